/*
 * Callback through which PurchaseReportTask returns the decoded records or the raw error text to
 * its presenter.
 */
package in.obdavex.androidapp.purchaseReport;

import java.util.List;

public interface ReportListener {
    void onReportLoaded(List<PurchaseRecord> records);
    void onError(String message);
}
