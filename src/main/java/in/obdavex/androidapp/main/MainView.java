package in.obdavex.androidapp.main;

public interface MainView {
    void showLoading();
    void hideLoading();
    void login();
    void updateBalance(String balance);
    void showNotification(String message);
    void showMessage(String message);
    void showServerError();
    void openRechargeScreen();
    void openHistory();
    void openNotifications();
    void openProfile();
    void openSettings();
    void refreshBalance();
    void openWallet();
    void openAddMoney();
    void openTransfer();
    void openHelp();
    void openAbout();
    void openRecharge();
    void openDataPlans();
    void openTopUp();
    void openPurchaseReport();
    void openSupport();
    void openOffers();
    void openComplaint();

}
