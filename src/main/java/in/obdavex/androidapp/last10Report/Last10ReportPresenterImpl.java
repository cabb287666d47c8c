/*
 * Sits between the fetch task and the view. fetchReport starts a ReportFetchTask with this
 * presenter as its listener, and the task later calls onReportLoaded. That method forwards the
 * records to the view, or sends the "[]" marker when given null. handleOffline skips the fetch and
 * shows the load failure directly.
 */
package in.obdavex.androidapp.last10Report;

import in.obdavex.androidapp.model.RechargeRecord;

import java.util.List;

public class Last10ReportPresenterImpl extends android.support.v7.app.AppCompatActivity implements Last10ReportPresenter {
    Last10ReportView view;

    public Last10ReportPresenterImpl(Last10ReportView view) {
        this.view = view;
    }

    @Override
    public void onReportLoaded(List<RechargeRecord> report) {
        if(report==null){
            view.showMessage("[]");
        }
        else
            view.showReport(report);
    }

    @Override
    public void fetchReport() {
        ReportFetchTask caller = new ReportFetchTask();
        caller.listener=this;
        caller.execute();
    }
    public void handleOffline(){
        view.showLoadFailure();
    }
}
