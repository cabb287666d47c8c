/*
 * Connects the recharge screen to the background network tasks and acts as their result listener.
 * loadArguments chooses the prepaid, DTH or postpaid screen from the intent extras. Each validate
 * method checks its form and then starts a balance task. The matching balance callback compares
 * the entered amount with the balance, and then shows either a low-balance warning or a confirm
 * dialog. The start methods read the form and submit a RechargeTask. onRechargeResponse shows the
 * outcome, resets the current form and reloads the last-five history. buttonName is static and
 * must be set by loadArguments before refreshScreen runs.
 */
package in.obdavex.androidapp.rechargeActivity;

import android.os.Bundle;

import in.obdavex.androidapp.NetworkUtils;
import in.obdavex.androidapp.SessionStore;
import in.obdavex.androidapp.adapter.HistoryItem;
import in.obdavex.androidapp.model.BalanceResponse;
import in.obdavex.androidapp.model.NoticeItem;
import in.obdavex.androidapp.model.StatusResult;

import java.util.ArrayList;
import java.util.List;

public class RechargePresenter implements RechargeResultView {
    RechargeView view;
    RechargeActivity activity;
    /**
     * Static, so these values are shared by every presenter instance and overwritten by the most
     * recent loadArguments.
     */
    static String rechargeType, buttonName;
    NetworkUtils helper = new NetworkUtils();
    ArrayList<Operator> operators = new ArrayList<Operator>();


    public RechargePresenter(RechargeView view, RechargeActivity rechargeActivity) {
        this.view = view;
        activity = rechargeActivity;

    }

    /**
     * Refresh the Screen
     */
    public void refreshScreen() {
        // Any buttonName other than postpaid or dth, including "mobile", falls through to the
        // prepaid reset.
        if (buttonName.equalsIgnoreCase("postpaid")) {
            view.resetPostpaidForm();
        } else if (buttonName.equalsIgnoreCase("dth")) {
            view.resetDthForm();
        } else {
            view.resetPrepaidForm();
        }
    }


    /**
     * The array order must match the indexes RechargeTask reads: HLR, amount, number, user name,
     * password, service id. A new task is created on each call because an AsyncTask instance can
     * execute only once.
     */
    private void submitRecharge(String hlr, String amount, String mobileNumber, String userName, String password, String serviceId) {
        String[] params={hlr, amount, mobileNumber,userName,password,serviceId};

        RechargeTask task = new RechargeTask();
        task.listener = this;
        task.execute(params);

    }

    @Override
    public void onBalanceRefused(BalanceResponse response) {
        // Shows the server's own status text, such as "Invalid user", as the error message.
        String status = response.getStatus();
        view.showErrorAlert(status);

    }

    @Override
    public void onRechargeResponse(StatusResult statusResult) {
        String status = statusResult.getStatus();
        view.showSuccessAlert(status);
        refreshScreen();
        startLastFiveTask();
    }

    @Override
    public void onRechargeError(String message) {
        view.showErrorAlert(message);
    }

    @Override
    public void onLastFiveLoaded(List<NoticeItem> response) {
        ArrayList<HistoryItem> items = new ArrayList<>();
        items.clear();
        for (NoticeItem item : response) {
            items.add(new HistoryItem(item.getDocument(), item.getMessage()));
        }
        view.showMessages(items);
    }

    public void loadArguments() {
        // Reads the "type" and "buttonname" extras. A buttonname other than mobile, dth or
        // postpaid shows no screen but is still stored.
        Bundle extras = view.getIntentExtras();
        rechargeType = extras.getString("type");
        buttonName = extras.getString("buttonname");
        if (buttonName.equalsIgnoreCase("mobile")) {
            view.showPrepaidScreen();
        } else if (buttonName.equalsIgnoreCase("dth")) {
            view.showDthScreen();
        } else if (buttonName.equalsIgnoreCase("postpaid")) {
            view.showPostpaidScreen();
        }
    }

    @Override
    public void onPrepaidBalance(BalanceResponse response) {
        String amount = view.getPrepaidAmount();
        String balance = response.getBalance();
        Double amountValue = Double.parseDouble(amount);
        Double balanceValue = Double.parseDouble(balance);
        if (amountValue > balanceValue) {
            view.showLowBalance();
        } else {
            view.showPrepaidConfirmDialog();
        }
    }

    /**
     * Only the first failed check is reported, in this order: the number must be exactly 10
     * characters, the amount must be non-empty, and an operator past the placeholder at position 0
     * must be chosen. For example, "98765" gives a number error even when the amount is also
     * empty.
     */
    public void validatePrepaid() {
        String number = view.getPrepaidNumber();
        String amount = view.getPrepaidAmount();

        if (number.isEmpty() || number.length() != 10) {
            view.showPrepaidNumberError();
        } else if (amount.isEmpty()) {
            view.showPrepaidAmountError();
        } else if (view.getPrepaidOperatorPosition() <= 0) {
            view.showPrepaidOperatorRequired();
        } else {
            startBalanceRefreshTask();
        }

    }

    @Override
    public void onPostpaidBalance(BalanceResponse response) {
        String amount = view.getPostpaidAmount();
        String balance = response.getBalance();
        Double amountValue = Double.parseDouble(amount);
        Double balanceValue = Double.parseDouble(balance);
        if (amountValue > balanceValue) {
            view.showLowBalance();
        } else {
            view.showPostpaidConfirmDialog();

        }

    }

    /**
     * Sends the selected operator's code as HLR and its type as the service id, for example "1"
     * for a prepaid entry, with the session's stored credentials.
     */
    public void startPrepaidRecharge() {
        // Then use recharge API
        String number = view.getPrepaidNumber();
        String amount = view.getPrepaidAmount();
        Operator op = view.getPrepaidOperator();
        String hlr = op.getOperatorCode();
        String operatorid = String.valueOf(op.getOperatorType());
        submitRecharge(hlr, amount, number,SessionStore.userName,SessionStore.password,operatorid);

    }

    @Override
    public void onDthBalance(BalanceResponse response) {
        String amount = view.getDthAmount();
        String balance = response.getBalance();
        Double amountValue = Double.parseDouble(amount);
        Double balanceValue = Double.parseDouble(balance);
        if (amountValue > balanceValue) {
            view.showLowBalance();
        } else {
            view.showDthConfirmDialog();

        }
    }

    /**
     * Each start method sets this presenter as the listener before execute, because results come
     * back only through the listener.
     */
    public void startLastFiveTask() {
        LastFiveTask task = new LastFiveTask();
        task.listener = this;
        task.execute();
    }

    /**
     * Prepaid uses BalanceRefreshTask, which answers on onPrepaidBalance; postpaid and DTH use
     * BalanceCheckTask and BalanceTask, which answer on their own callbacks.
     */
    public void startBalanceRefreshTask() {
        BalanceRefreshTask task = new BalanceRefreshTask();
        task.listener = this;
        task.execute();
    }

    public void startPostpaidRecharge() {
        // Then use recharge API
        String number = view.getPostpaidNumber();
        String amount = view.getPostpaidAmount();
        Operator op = view.getPostpaidOperator();
        String hlr = op.getOperatorCode();
        // A postpaid entry has type 4, so "4" is sent as the service id.
        String operatorid = String.valueOf(op.getOperatorType());
        submitRecharge(hlr, amount, number, SessionStore.userName, SessionStore.password, operatorid);


    }

    public void validatePostpaid() {
        String number = view.getPostpaidNumber();
        String amount = view.getPostpaidAmount();

        if (number.isEmpty() || number.length() != 10) {
            view.showPostpaidNumberError();
        } else if (amount.isEmpty()) {
            view.showPostpaidAmountError();
        } else if (view.getPostpaidOperatorPosition() <= 0) {
            view.showPostpaidOperatorRequired();
        } else {
            startBalanceCheckTask();
        }

    }

    public void startBalanceCheckTask() {
        BalanceCheckTask task = new BalanceCheckTask();
        task.listener = this;
        task.execute();
    }


    public void resetPostpaid() {
        view.resetPostpaidForm();
    }

    public void startDthRecharge() {
        // Then use recharge API
        String number = view.getDthNumber();
        String amount = view.getDthAmount();
        Operator op = view.getDthOperator();
        String hlr = op.getOperatorCode();
        String operatorid = String.valueOf(op.getOperatorType());
        submitRecharge(hlr, amount, number, SessionStore.userName, SessionStore.password, operatorid);
    }

    /**
     * DTH numbers have no length rule; they only need to be non-empty, unlike the 10-character
     * rule for prepaid and postpaid.
     */
    public void validateDth() {
        String number = view.getDthNumber();
        String amount = view.getDthAmount();

        if (number.isEmpty()) {
            view.showDthNumberError();
        } else if (amount.isEmpty()) {
            view.showDthAmountError();
        } else if (view.getDthOperatorPosition() <= 0) {
            view.showDthOperatorRequired();
        } else {
            startBalanceTask();
        }

    }

    public void onOffline() {
        view.showErrorToast();
    }


    public void startBalanceTask() {
        BalanceTask task = new BalanceTask();
        task.listener = this;
        task.execute();
    }


    public void resetDth() {
        view.resetDthForm();
    }


}
