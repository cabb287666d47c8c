/*
 * Connects a TransferView to the recent-transaction, downline and transfer tasks. Each load or
 * submit method creates a fresh task, registers this presenter with it and executes it, and the
 * callback methods turn results into view calls. submitTransfer must run only after the view's
 * form validation, because it reads the selected member ID directly.
 */
package in.obdavex.androidapp.balanceTransfer;

import in.obdavex.androidapp.SessionStore;
import in.obdavex.androidapp.adapter.HistoryItem;
import in.obdavex.androidapp.model.NoticeItem;
import in.obdavex.androidapp.model.StringHolder;
import in.obdavex.androidapp.downline.DownlineMember;

import java.util.ArrayList;
import java.util.List;

public class TransferPresenter implements TransferCallback {
    ArrayList<StringHolder> recentEntries = new ArrayList<>();

    TransferView view;

    public TransferPresenter(TransferView v) {
        this.view = v;
    }

    /*Recent Transactions*/
    public void loadLastFive() {
        LastFiveTask task = new LastFiveTask();
        task.listener = this;
        task.execute(new Void[0]);
    }

    @Override
    public void onResponse(String result) {
        String message = result.toString();
        // contains matches these phrases anywhere, including inside a raw JSON reply that
        // TransferBalanceTask forwards for a non-accepted status. Such replies show the error
        // alert; anything else gets the success dialog.
        if (result.contains("Invalid user") || result.contains("No record found")) {
            view.showErrorAlert();
        } else {
            // Exceptions from the view are swallowed, so clearForm is skipped if
            // showTransferResult throws.
            try {
                view.showTransferResult(message);
                view.clearForm();
            } catch (Exception e) {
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

    public void loadDownline() {
        DownlineTask task = new DownlineTask();
        task.callback = this;
        task.execute(new Void[0]);
    }

    @Override
    public void onFailure(String result) {
        view.showErrorAlert();
    }

    @Override
    public void onDownlineLoaded(List<DownlineMember> members) {
        view.showDownline(members);
    }

    public void submitTransfer() {
        String memberId = view.getMemberId();
        String amount = view.getAmount();
        String pin = view.getPin();
        TransferBalanceTask task = new TransferBalanceTask();
        task.callback = this;
        // The array order must match the task's indices: member ID, amount, user name, password,
        // PIN.
        task.execute(new String[]{memberId, amount, SessionStore.userName, SessionStore.password, pin});
    }

    /*On Clear*/
    public void onClearClicked() {
        view.clearForm();
    }
}
