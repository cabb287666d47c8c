package in.obdavex.androidapp.main;

import android.util.Log;

import in.obdavex.androidapp.model.BalanceResponse;

public class MainPresenter implements BalanceView {

    MainView view;
    
    public MainPresenter(MainView view) {
        this.view = view;
    }

    public void startLoading() {
        view.showLoading();
    }
    @Override
    public void onBalance(BalanceResponse response) {
        String balance=response.getBalance();

        Log.e("Balance", balance);
        view.updateBalance(balance);
        view.showMessage(balance);
    }

    @Override
    public void onMessage(MessageResponse response) {
        String balance=response.getMessage();
        view.showNotification(balance);
    }

    @Override
    public void onError(String message) {
        view.showServerError();
    }

    @Override
    public void login() {
        view.login();
    }

    public void onRechargeRequested(){
        view.openRechargeScreen();
    }
    public void onLoadingFinished(){
        view.hideLoading();
    }
    public void onHistoryRequested(){
        view.openHistory();
    }
    public void onNotificationsRequested(){
        view.openNotifications();
    }
    public void onProfileRequested(){
        view.openProfile();
    }
    public void onSettingsRequested(){
        view.openSettings();
    }
    public void onRefreshRequested(){
        view.refreshBalance();
    }
    public void onPurchaseReportRequested(){view.openPurchaseReport();}
    public void startBalanceTask(){
        BalanceTask balanceTask=new BalanceTask();
        balanceTask.listener=this;
        balanceTask.execute();

    }
    public void onFetchBalance(){
        startBalanceTask();

    }
    public void onWalletRequested(){
        view.openWallet();
    }
    public void onRechargeOpenRequested(){
        view.openRecharge();
    }
    public void onAddMoneyRequested(){
        view.openAddMoney();
    }
    public void onTransferRequested(){
        view.openTransfer();
    }
    public void onHelpRequested(){
        view.openHelp();
    }
    public void onComplaintRequested(){
        view.openComplaint();
    }
    public void onDataPlansRequested(){
        view.openDataPlans();
    }
    public void onTopUpRequested(){
        view.openTopUp();
    }
    public void onSupportRequested(){
        view.openSupport();
    }
    public void onOffersRequested(){
        view.openOffers();
    }
    public void onNotificationsFetch(){
        NotificationTask notificationTask=new NotificationTask();
        notificationTask.listener=this;
        notificationTask.execute();

    }
    public void onAboutRequested(){
        view.openAbout();
    }

}
