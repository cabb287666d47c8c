package in.obdavex.androidapp.purchaseReport;

import java.util.List;

/**
 * What PurchasePresenter needs from the report screen: its two selections and ways to show a list,
 * an error or a no-internet notice.
 */
public interface PurchaseReportView {
    void showToast();
    void showAlert(String message);
    void showReport(List<PurchaseRecord> records);
    String getReportType();
    String getReportDayCode();
}
