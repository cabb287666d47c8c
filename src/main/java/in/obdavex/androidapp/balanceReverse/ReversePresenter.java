/*
 * Connects a ReverseView to the reverse, recent-transaction and downline tasks. Each load or
 * submit method builds a new task, sets this presenter as its callback and executes it, and the
 * callback methods turn results into view calls. submitReverse reads member ID, amount and PIN
 * from the view and adds the session user name and password in the order the task expects.
 */
package in.obdavex.androidapp.balanceReverse;

import in.obdavex.androidapp.SessionStore;
import in.obdavex.androidapp.adapter.HistoryItem;
import in.obdavex.androidapp.model.NoticeItem;
import in.obdavex.androidapp.downline.DownlineMember;

import java.util.ArrayList;
import java.util.List;

public class ReversePresenter implements ReverseCallback {
    ReverseView view;

    public ReversePresenter(ReverseView v) {
        this.view = v;
    }

    /*Recent Transactions*/
    public void loadLastFive() {
        LastFiveTask task = new LastFiveTask();
        task.callback = this;
        task.execute(new Void[0]);
    }

    @Override
    public void onResponse(String result) {
        String message = result;
        // An exact match of Invalid user or No record found, or the empty string a failed request
        // produces, shows the unavailable toast. Anything else is shown as the result and clears
        // the form.
        if(message.equals("Invalid user") || message.equals("No record found") || message.equals("")) {
            view.showUnavailableToast();
        }
        else {
            // Exceptions from the view are caught and ignored, so a throw in showReverseResult
            // also skips clearForm.
            try {
                view.showReverseResult(message);
                view.clearForm();
            } catch (Exception e){
            }
        }
    }

    @Override
    public void onRecentTransactions(List<NoticeItem> recentItems) {
        ArrayList<HistoryItem> recentList = new ArrayList<>();
        recentList.clear();
        for (NoticeItem notice : recentItems) {
            recentList.add(new HistoryItem(notice.getDocument(), notice.getMessage()));
        }
        view.showRecentTransactions(recentList);
    }

    /*Downline*/
    public void loadDownline() {
        DownlineLoadTask task = new DownlineLoadTask();
        task.listener = this;
        task.execute(new Void[0]);
    }

    @Override
    public void onFailure(String result) {
        view.goBack();
    }

    @Override
    public void onDownlineLoaded(List<DownlineMember> members) {
        view.showDownline(members);
    }

    public void submitReverse(){
        String memberId = view.getMemberId();
        String amount = view.getAmount();
        String pin = view.getPin();
        ReverseBalanceTask task = new ReverseBalanceTask();
        task.callback = this;
        task.execute(new String[]{memberId, amount, SessionStore.userName, SessionStore.password, pin});
    }

    public void onOffline(){
        view.showNoInternetToast();
    }

    public void onClearClicked(){
        view.clearForm();
    }
}
