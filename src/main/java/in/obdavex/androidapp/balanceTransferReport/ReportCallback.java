/*
 * Receives the outcome of TransferReportTask: parsed transactions, or a load failure whose data
 * may be null.
 */
package in.obdavex.androidapp.balanceTransferReport;

import in.obdavex.androidapp.model.Transaction;

import java.util.List;

public interface ReportCallback {

    void onDataLoaded(List<Transaction> data);
    void onLoadError(List<Transaction> data);
}
