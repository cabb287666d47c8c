package in.obdavex.androidapp.rechargeActivity;

import in.obdavex.androidapp.model.BalanceResponse;
import in.obdavex.androidapp.model.NoticeItem;
import in.obdavex.androidapp.model.StatusResult;

import java.util.List;

public interface RechargeResultView {

    /**
     * These are callbacks for results of recharge submissions, status checks and plan loading.
     */
    public void onRechargeSubmitted(BalanceResponse result);
    public void onRechargeResponse(StatusResult result);
    public void onPlansLoaded(List<NoticeItem> result);
    public void onRechargeFailed(BalanceResponse result);
    public void onRechargeSucceeded(BalanceResponse result);
    public void onRechargeChecked(BalanceResponse result);
    public void onRechargeError(String message);
}
