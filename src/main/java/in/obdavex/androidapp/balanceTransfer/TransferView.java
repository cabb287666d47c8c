/*
 * Screen operations TransferPresenter drives: reading member ID, amount and PIN, showing the
 * transfer result, recent transactions, downline members or an error alert, and clearing the form.
 */
package in.obdavex.androidapp.balanceTransfer;

import in.obdavex.androidapp.adapter.HistoryItem;
import in.obdavex.androidapp.downline.DownlineMember;

import java.util.ArrayList;
import java.util.List;

public interface TransferView {
    void showTransferResult(String message);

    void showRecentTransactions(ArrayList<HistoryItem> recentList);

    void showDownline(List<DownlineMember> members);

    void clearForm();

    void showErrorAlert();

    String getAmount();

    String getMemberId();

    String getPin();
}
