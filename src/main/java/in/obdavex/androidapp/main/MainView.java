/*
 * Screen operations the main presenter drives: opening each recharge, report and account screen,
 * showing balance, notification, error and offline states, and the login and logout flows.
 */
package in.obdavex.androidapp.main;

public interface MainView {
    void openPrepaidRecharge();
    void openPostpaidRecharge();
    void login();
    void updateBalance(String balance);
    void showNotification(String message);
    void showBalanceDialog(String balance);
    void showServerError();
    void openDthRecharge();
    void openDayReport();
    void openBalanceTransfer();
    void openBalanceReverse();
    void openUserActivation();
    void openLast10Report();
    void showBalanceCheckOffline();
    void openChangePassword();
    void openPurchaseReport();
    void openBalanceTransferReport();
    void showOffline();
    void openDownline();
    void openStatementReport();
    void openHelp();
    void openSearchNumber();
    void confirmLogout();
    void openAddNotification();
    void openTicketReport();

}
