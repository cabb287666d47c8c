/*
 * Links DayReportView to DayReportFetcher. It checks that a date was picked, starts a fetch for
 * that date, and turns the fetcher's callbacks into calls on the view.
 */
package in.obdavex.androidapp.dayReport;

import android.util.Log;

import java.util.List;

/**
 * This class manages activity and fetcher and acts as mediator between view and model
 */

public class DayReportPresenter implements DayReportCallback{

    DayReportView view;

    //constructor that also attaches view to presenter
    public DayReportPresenter(DayReportView dayReportView){
        this.view = dayReportView;
    }

    //what to do when view button clicked
    public void onShowClicked(){
        // getSelectedDate returns "" until a date is picked, so an empty value means no fetch is
        // started.
        if(view.getSelectedDate().isEmpty()){
            //no date selected yet, show error on date field
            view.showDateError();
        }else{
            //when date field has a value
            requestReport();
        }
    }


    //when report is received
    @Override
    public void onReportLoaded(List<DayReportEntry> data) {
        for (DayReportEntry entry:data) {
            try{
               // A status containing "Data not found" shows the no-data dialog instead of the
               // list. A null status throws and ends in the same dialog.
               if(entry.getStatus().contains("Data not found")){
                   view.showNoDataDialog();
               }
                else{
                   view.showReports(data);
               }
            }catch (Exception ex){
                view.showNoDataDialog();

            }

        }
    }


    //what to do when date field is clicked
    public void onDateFieldClicked(){
        view.showDatePicker();
    }

    //when invalid user or data not available received
    @Override
    public void onReportError(List<DayReportEntry> data) {
        // The rows passed in are ignored, so every error shows the same dialog.
        view.showErrorDialog();
    }


    public void requestReport(){
        String date = view.getSelectedDate();
        // A new fetcher is built for each request because an AsyncTask can be executed only once.
        DayReportFetcher fetcher = new DayReportFetcher();
        fetcher.listener = this;
        //asynctask runs parallel to ui thread
        fetcher.execute(date);
        Log.e("sendDate",date);

    }
}
