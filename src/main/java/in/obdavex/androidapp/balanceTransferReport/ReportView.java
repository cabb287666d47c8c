/*
 * Lets TransferReportPresenter read the chosen type and day code, and show results, an offline
 * notice or error alerts.
 */
package in.obdavex.androidapp.balanceTransferReport;

import in.obdavex.androidapp.model.Transaction;

import java.util.List;

public interface ReportView {

    public void showData(List<Transaction> data) ;

    public void showToast();

    public void showErrorAlert();

    public String getSelectedType();

    public String getDayCode();

    public void showLoadError();

}
