/*
 * Connects a ReportView to TransferReportTask. loadReport reads type and daycode from the view and
 * starts a new task with this presenter as its listener. The task's callbacks are passed back to
 * the view as a list or an error alert. A new task is made on every call, since an AsyncTask
 * instance can run only once.
 */
package in.obdavex.androidapp.balanceTransferReport;

import android.util.Log;

import in.obdavex.androidapp.model.Transaction;

import java.util.List;

public class TransferReportPresenter implements ReportCallback{


    ReportView view;

    public TransferReportPresenter(ReportView view) {
        this.view = view;
    }



    public void onOffline() {
        view.showToast();
    }

    @Override
    public void onDataLoaded(List<Transaction> data) {

        if(data.contains("Data not found".toLowerCase()) || data.contains("Invalid user".toLowerCase()))
        {
            view.showErrorAlert();
        }

        else
        {
            view.showData(data);
        }

    }

    public void loadReport()
    {
        String type=view.getSelectedType();
        String daycode=view.getDayCode();

        TransferReportTask task =new TransferReportTask();
        task.listener=this;
        // The order of arguments matters: the task reads type as param[0] and daycode as param[1].
        task.execute(type,daycode);
        Log.i("Type",type);
        Log.i("daycode",daycode);
    }

    @Override
    public void onLoadError(List<Transaction> data) {

        // The data passed in is ignored, and it is null when parsing failed.
        view.showLoadError();
    }
}
