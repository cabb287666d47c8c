/*
 * Defines what the recharge screen offers its presenter; RechargeActivity implements it and passes
 * itself to RechargePresenter. For each of prepaid, postpaid and DTH the contract reads the
 * trimmed number and amount, the selected operator and its spinner position, shows field errors, a
 * confirm dialog and the screen itself, and resets the form. Shared methods read the launch extras
 * and show success, warning, low-balance and no-internet feedback.
 */
package in.obdavex.androidapp.rechargeActivity;

import android.os.Bundle;

import in.obdavex.androidapp.adapter.HistoryItem;

import java.util.ArrayList;

/**
 * Interface to MVP View for the RechargeActivity
 * Declares the methods to be implemented by the view in form of an Interface
 */
public interface RechargeView {

    String getDthAmount();

    Integer getDthOperatorPosition();

    void showDthOperatorRequired();

    void showDthNumberError();

    void showDthAmountError();

    void resetDthForm();

    void showDthScreen();

    Operator getDthOperator();

    void showMessages(ArrayList<HistoryItem> messages);

    Bundle getIntentExtras();

    void showSuccessAlert(String message);

    void showErrorToast();

    void showErrorAlert(String message);

    void showLowBalance();

    /**
     * Shows the number and amount captured at the last recharge click, and confirming starts the
     * prepaid recharge.
     */
    void showPrepaidConfirmDialog();

    String getPrepaidNumber();

    String getPrepaidAmount();

    void showPrepaidOperatorRequired();

    void showPrepaidNumberError();

    void showPrepaidAmountError();

    void showPrepaidScreen();

    void resetPrepaidForm();

    Operator getPrepaidOperator();

    void showPostpaidConfirmDialog();

    Integer getPrepaidOperatorPosition();

    String getPostpaidNumber();

    String getPostpaidAmount();

    Integer getPostpaidOperatorPosition();

    void showPostpaidOperatorRequired();

    void showPostpaidNumberError();

    void showPostpaidAmountError();

    void resetPostpaidForm();

    void showPostpaidScreen();

    Operator getPostpaidOperator();

    void showDthConfirmDialog();

    String getDthNumber();

}
