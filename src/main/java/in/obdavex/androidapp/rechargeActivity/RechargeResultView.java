/*
 * Callbacks that report recharge-related results: balances for prepaid, postpaid and DTH, a
 * refused balance, a recharge status, a list of the last five notices, and an error message.
 */
package in.obdavex.androidapp.rechargeActivity;

import in.obdavex.androidapp.model.BalanceResponse;
import in.obdavex.androidapp.model.NoticeItem;
import in.obdavex.androidapp.model.StatusResult;

import java.util.List;

public interface RechargeResultView {

    public void onBalanceRefused(BalanceResponse result);
    public void onRechargeResponse(StatusResult result);
    public void onLastFiveLoaded(List<NoticeItem> result);
    public void onPrepaidBalance(BalanceResponse result);
    public void onPostpaidBalance(BalanceResponse result);
    public void onDthBalance(BalanceResponse result);
    public void onRechargeError(String message);
}
