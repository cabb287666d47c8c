/*
 * Shows the statement report screen. The user picks a date in a dialog and taps the button, and
 * the fetched records fill a list. The activity only implements StatementView: clicks go to
 * StatementPresenter, which reads the date back through getDate and calls the show methods with
 * the outcome. The picked date is kept in two forms, a compact ddMMyyyy string in selectedDate for
 * the request and a readable one in the text field.
 */
package in.obdavex.androidapp.statmentReport;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import in.obdavex.androidapp.DateUtils;
import in.obdavex.androidapp.R;
import in.obdavex.androidapp.adapter.StatementReportAdapter;
import in.obdavex.androidapp.constants.Messages;

import java.util.ArrayList;
import java.util.Calendar;

public class StatementReportActivity extends AppCompatActivity implements StatementView {

    EditText dateEditText;
    Button showButton;
    Calendar calendar;
    DatePickerDialog.OnDateSetListener dateSetListener;
    ListView statementList;
    Messages strings;
    /**
     * Stays empty until a date is picked, and the presenter's required-date check relies on that.
     */
    public String selectedDate = "";
    Context context = this;
    StatementPresenter presenter;

    private void setupToolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);

        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle(strings.statementReportTitle);
    }

    @Override
    public void showDateRequiredError() {
        dateEditText.setError(strings.selectDateMessage);
        dateEditText.requestFocus();
    }

    @Override
    public void showStatements(ArrayList<StatementRecord> statements) {
        // A new adapter replaces the whole list on each call, so earlier results are not kept.
        StatementReportAdapter adapter = new StatementReportAdapter(context, statements);
        statementList.setAdapter(adapter);
    }

    @Override
    public Calendar showDatePicker() {
        // The dialog opens at today's date, and the presenter never reads the returned calendar.
        calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();

        return calendar;
    }

    @Override
    public void showFailureDialog() {
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(strings.messageTitle)
                .setContentText(strings.dataUnavailableMessage)
                .show();
    }

    @Override
    public void showEmptyDialog() {
        // Uses the same title and message as the failure dialog, so the user sees no difference
        // between no data and an error.
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(strings.messageTitle)
                .setContentText(strings.dataUnavailableMessage)
                .show();
    }



    @Override
    public String getDate() {
        return selectedDate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_report);

        setupToolbar();
        // The view fields are bound before any listener is attached, because the presenter's calls
        // write to them.
        dateEditText = (EditText) findViewById(R.id.edtdate);
        showButton = (Button) findViewById(R.id.btnshow);
        statementList = (ListView) findViewById(R.id.list_lastfive);

        presenter = new StatementPresenter(this);

        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onFetchClicked();
            }
        });

        dateEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onDateFieldClicked();
            }
        });

        // The listener is built last, but it is only read when the date field is clicked, after
        // onCreate has returned.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // picked date as ddMMyyyy (month is zero-based)
                String selectedDateRaw = String.format("%02d%02d%d", dayOfMonth, monthOfYear + 1, year);

                // With dayOfMonth 5 and monthOfYear 2, the raw string starts 0503 and ends with
                // the year digits. selectedDate keeps that pattern for the request, while readable
                // spells the month out for display.
                selectedDate = DateUtils.convertDate(selectedDateRaw,
                        "ddMMyyyy", "ddMMyyyy");

                String readable = DateUtils.convertDate(selectedDateRaw, "ddMMyyyy",
                        "dd MMMM yyyy");

                dateEditText.setText(readable);

                // Clears the error that showDateRequiredError set, now that a date exists.
                dateEditText.setError(null);
            }
        };
    }
}
