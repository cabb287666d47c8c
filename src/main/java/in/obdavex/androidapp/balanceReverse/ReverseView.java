/*
 * Screen operations ReversePresenter drives: reading the member ID, amount and PIN fields, and
 * showing results, recent transactions, downline members, toasts and navigation back.
 */
package in.obdavex.androidapp.balanceReverse;

import in.obdavex.androidapp.adapter.HistoryItem;
import in.obdavex.androidapp.downline.DownlineMember;

import java.util.ArrayList;
import java.util.List;

public interface ReverseView {
    void showReverseResult(String message);
    void showRecentTransactions(ArrayList<HistoryItem> recentList);
    void showDownline(List<DownlineMember> members);
    void clearForm();
    void goBack();
    String getPin();
    void showUnavailableToast();

    String getAmount();
    String getMemberId();

    void showNoInternetToast();
}
