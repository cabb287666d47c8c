/*
 * Connects the purchase report screen to PurchaseReportTask. requestReport reads the chosen type
 * and day code from the view, starts a task with them as parameters, and gets back either the
 * decoded records or an error through ReportListener.
 */
package in.obdavex.androidapp.purchaseReport;

import android.util.Log;

import java.util.List;

/**
 * Class to represent PurchaseReportActivity MVP Presenter
 */
public class PurchasePresenter implements ReportListener {

    PurchaseReportView view;

    public PurchasePresenter(PurchaseReportView view) {
        this.view = view;
    }

    public void showToast() {
        view.showToast();
    }


    @Override
    public void onError(String message) {
        view.showAlert(message);
    }


    @Override
    public void onReportLoaded(List<PurchaseRecord> records) {
        for(PurchaseRecord record : records){
            view.showReport(records);
        }
    }

    public void requestReport(){
        String type=view.getReportType();
        String daycode=view.getReportDayCode();
        // A fresh task is needed per request; the argument order, type then day code, matches
        // params[0] and params[1] in the task.
        PurchaseReportTask task = new PurchaseReportTask();
        task.listener = this;
        task.execute(type,daycode);
        Log.i("Type",type);
        Log.i("daycode",daycode);
    }
}
