/*
 * Screen where the user picks a day and sees that day's recharge report in a list. It is the
 * DayReportView for a DayReportPresenter created in onCreate: taps on the date field and the Show
 * button go to the presenter, which calls back into the show methods. The picker's listener stores
 * the chosen day in selectedDate. The presenter reads it through getSelectedDate before it starts
 * a fetch, so until a date is picked, Show only flags the field.
 */
package in.obdavex.androidapp.dayReport;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import in.obdavex.androidapp.R;
import in.obdavex.androidapp.DateUtils;
import in.obdavex.androidapp.adapter.DayReportAdapter;
import in.obdavex.androidapp.constants.Messages;

import java.util.Calendar;
import java.util.List;

/**
 * This activity is for  viewing day wise report
 * It fetches date from user and then sends fetched date to server for report
 */
public class DayReportActivity extends AppCompatActivity implements DayReportView {
    Messages constants;

    /**
     * Stays empty until the picker sets it, and the presenter treats empty as "no date chosen". It
     * must therefore start as "" and not as null.
     */
    String selectedDate = "";
    Calendar calendar;
    /**
     * Assigned in onCreate and handed to every dialog that showDatePicker opens, so a picked date
     * always reaches the listener built there.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;

    Context context = this;

    EditText dateEditText;
    Button showButton;

    ListView reportList;

    DayReportPresenter presenter;
    // configures the action bar: logo, home button and title
    private void setupActionBar() {
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        this.getSupportActionBar().setDisplayUseLogoEnabled(true);
        this.getSupportActionBar().setTitle(constants.dayReportTitle);
    }
    @Override
    public void showReports(List<DayReportEntry> data) {
        // A new adapter is built on every call, so it replaces whatever list was shown before.
        DayReportAdapter adapter = new DayReportAdapter(context,data);
        reportList.setAdapter(adapter);
    }
    @Override
    public void showDateError() {
        // The message appears on the field itself and focus moves there; onDateSet clears it again
        // once a date is picked.
        dateEditText.setError(constants.selectDateMessage);
        dateEditText.requestFocus();
    }
    @Override
    public Calendar showDatePicker() {

        // The dialog opens on today's date. The Calendar is returned to the caller, but the picked
        // value arrives through dateSetListener and not through this object.
        calendar = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();

        return calendar;
    }

    @Override
    public void showErrorDialog() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog
                .setTitleText(constants.messageTitle)
                .setContentText(constants.dataUnavailableMessage)
                .show();
    }

    @Override
    public void showNoDataDialog() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog
                .setTitleText(constants.messageTitle)
                .setContentText(constants.dataUnavailableMessage)
                .show();
    }

    @Override
    public String getSelectedDate() {
        // Returns the ddMMyyyy text stored by the picker, or "" if no date has been chosen yet.
        Log.i("Date send",selectedDate);
        return selectedDate;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_report);
        setupActionBar();


        dateEditText = (EditText) findViewById(R.id.edtdate);
        showButton = (Button) findViewById(R.id.btnshow);
        reportList = (ListView) findViewById(R.id.list_lastfive);
       // The presenter keeps this activity as its view, and it is created before the click
       // listeners below so their taps always have a target.
       presenter = new DayReportPresenter(this);


        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onShowClicked();
            }
        });

        dateEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onDateFieldClicked();
            }
        });


        // Assigned after the click listeners, but no dialog can open until onCreate has returned
        // and the user taps the field, so every picker receives this listener.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                String inputPattern = "ddMMyyyy";
                // monthOfYear starts at zero, hence the +1. Day and month are padded to two digits
                // but the year is not: day 5 with month index 2 gives "0503" followed by the year
                // digits.
                String date = String.format("%02d%02d%d", dayOfMonth, (monthOfYear + 1), year);

                // Input and output patterns are the same, so selectedDate keeps the ddMMyyyy text
                // that is later posted as the Date parameter.
                selectedDate = DateUtils.convertDate(date, inputPattern, "ddMMyyyy");

                // The longer form with the month name is used only to display the date in the
                // field.
                String setDate = DateUtils.convertDate(date, inputPattern,
                        "dd MMMM yyyy");
                dateEditText.setText(setDate);
                // Clears any error that showDateError left after a Show tap with no date.
                dateEditText.setError(null);
            }

        };



    }




}
