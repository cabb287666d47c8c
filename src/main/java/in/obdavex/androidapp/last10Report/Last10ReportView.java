/*
 * Callbacks the report presenter uses to show records, a message or marker, or an offline failure.
 */
package in.obdavex.androidapp.last10Report;

import in.obdavex.androidapp.model.RechargeRecord;

import java.util.List;

public interface Last10ReportView {
    public void showMessage(String message);
    public void showReport(List<RechargeRecord> report);
    public void showLoadFailure();
}
