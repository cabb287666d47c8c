/*
 * Presenter for the main screen: it forwards each menu request to MainView and starts the balance
 * and notification fetches. It implements BalanceView so that BalanceTask and NotificationTask
 * report back to it. Their callbacks arrive on the UI thread through onPostExecute, so they may
 * touch the view directly. A balance updates both the screen and a dialog, a message becomes a
 * notification, and any failure becomes a generic server error.
 */
package in.obdavex.androidapp.main;

import android.util.Log;

import in.obdavex.androidapp.model.BalanceResponse;

public class MainPresenter implements BalanceView {

    /**
     * Set once by the constructor; every result and navigation request goes out through this view.
     */
    MainView view;
    
    public MainPresenter(MainView view) {
        this.view = view;
    }

    public void onPrepaidRequested() {
        view.openPrepaidRecharge();
    }
    @Override
    public void onBalance(BalanceResponse response) {
        // The same balance string feeds both the persistent display and the pop-up dialog.
        String balance=response.getBalance();

        Log.e("Balance", balance);
        view.updateBalance(balance);
        view.showBalanceDialog(balance);
    }

    @Override
    public void onMessage(MessageResponse response) {
        String message=response.getMessage();
        view.showNotification(message);
    }

    @Override
    public void onError(String message) {
        // The server text is not passed on; the view shows its own fixed error presentation.
        view.showServerError();
    }

    @Override
    public void login() {
        view.login();
    }

    public void onDthRequested(){
        view.openDthRecharge();
    }
    public void onPostpaidRequested(){
        view.openPostpaidRecharge();
    }
    public void onDayReportRequested(){
        view.openDayReport();
    }
    public void onBalanceTransferRequested(){
        view.openBalanceTransfer();
    }
    public void onBalanceReverseRequested(){
        view.openBalanceReverse();
    }
    public void onActivationRequested(){
        view.openUserActivation();
    }
    public void onLast10ReportRequested(){
        view.openLast10Report();
    }
    public void onSearchNumberRequested(){view.openSearchNumber();}
    /**
     * A new task is created on each call because an AsyncTask instance can be executed only once.
     * The listener is set before execute so that onPostExecute has a receiver.
     */
    public void startBalanceTask(){
        BalanceTask balanceTask=new BalanceTask();
        balanceTask.listener=this;
        balanceTask.execute();

    }
    public void onFetchBalance(){
        startBalanceTask();

    }
    public void onBalanceCheckOffline(){
        view.showBalanceCheckOffline();
    }
    public void onDownlineRequested(){
        view.openDownline();
    }
    public void onChangePasswordRequested(){
        view.openChangePassword();
    }
    public void onPurchaseReportRequested(){
        view.openPurchaseReport();
    }
    public void onBalanceTransferReportRequested(){
        view.openBalanceTransferReport();
    }
    public void onTicketRequested(){
        view.openTicketReport();
    }
    public void onStatementReportRequested(){
        view.openStatementReport();
    }
    public void onHelpRequested(){
        view.openHelp();
    }
    public void onLogoutRequested(){
        view.confirmLogout();
    }
    public void onAddNotificationRequested(){
        view.openAddNotification();
    }
    public void onNotificationsFetch(){
        // Follows the same pattern as the balance fetch; a parsed notification comes back through
        // onMessage.
        NotificationTask notificationTask=new NotificationTask();
        notificationTask.listener=this;
        notificationTask.execute();

    }
    public void onOffline(){
        view.showOffline();
    }

}
