/*
 * Lets the user pick a report type and a date, then shows the balance transfer report for them,
 * acting as the ReportView for TransferReportPresenter. The spinner stores a code from
 * DateUtils.reportTypeCodes in type, and the date picker stores daycode. The Show button validates
 * both, checks the network, and then calls presenter.loadReport or presenter.onOffline. The
 * presenter reads type and daycode back through getSelectedType and getDayCode, and answers
 * through showData or one of the alert methods.
 */
package in.obdavex.androidapp.balanceTransferReport;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import in.obdavex.androidapp.DateUtils;
import in.obdavex.androidapp.NetworkUtils;
import in.obdavex.androidapp.R;
import in.obdavex.androidapp.adapter.BalanceReportAdapter;
import in.obdavex.androidapp.constants.Messages;
import in.obdavex.androidapp.model.Transaction;

import java.util.Calendar;
import java.util.List;

public class BalanceTransferReportActivity extends AppCompatActivity implements ReportView{
    String types[] = {"Select Type", "Receiver", "Transfer"};
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;
    EditText edtdate;
    ListView listLastfive;
    Button btnShow;
    Spinner sptype;
    /**
     * Both stay null until the spinner reports a selection and a date is picked; validateInputs
     * checks the spinner position and the date text before they are used.
     */
    String type,daycode;
    Context context=this;
    NetworkUtils netCheck=new NetworkUtils();

    TransferReportPresenter presenter;
    Messages messages;

    private void setupActionBar(){
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle(messages.balanceTransferReportTitle);

    }

    @Override
    public void showData(List<Transaction> data) {
        // Each result gets a new adapter, so the list shows only the latest report and never adds
        // to earlier rows.
        BalanceReportAdapter adapter=new BalanceReportAdapter(context,data);
        listLastfive.setAdapter(adapter);
    }

    /**
     * Checks run in order and report only the first problem: the type first, then the date. It
     * returns true only when a real type is chosen and the date field has text.
     */
    public boolean validateInputs()
    {
        boolean isValid=false;

        // Position 0 is the placeholder entry, and -1 means nothing is selected, so both count as
        // no type.
        if(sptype.getSelectedItemPosition()<1)
        {
            Toast.makeText(getApplicationContext(), messages.selectTypeMessage,Toast.LENGTH_SHORT).show();
        }

        else if(edtdate.getText().toString().equals(""))
        {
            // The inline error stays until onDateSet clears it after a date is picked.
            edtdate.setError(messages.selectDateMessage);
            edtdate.requestFocus();
        }

        else
        {
            isValid=true;
        }

        return isValid;
    }

    @Override
    public void showToast() {

        Toast.makeText(context, messages.noInternetMessage,Toast.LENGTH_LONG).show();

    }


    @Override
    public void showErrorAlert() {

        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(messages.messageTitle).setContentText(messages.dataUnavailableMessage).show();

    }

    @Override
    public String getSelectedType()
    {
        return type;
    }

    @Override
    public String getDayCode()
    {
        return daycode;
    }

    @Override
    public void showLoadError() {

        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(messages.messageTitle).setContentText(messages.dataUnavailableMessage).show();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        setContentView(R.layout.activity_balance_transfer_report);
        // The presenter holds this activity as its view, so later callbacks reach the showData and
        // alert methods below.
        presenter=new TransferReportPresenter(this);

        sptype=(Spinner)findViewById(R.id.sp_type);
        edtdate=(EditText)findViewById(R.id.edtdate);
        listLastfive=(ListView)findViewById(R.id.list_lastfive);
        btnShow=(Button)findViewById(R.id.btnshow);

        // The labels come from DateUtils.reportTypes, while the listener indexes
        // DateUtils.reportTypeCodes by the same position. The two arrays must therefore match in
        // length and order.
        ArrayAdapter<String> typeAdapter=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,DateUtils.reportTypes);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sptype.setAdapter(typeAdapter);
        sptype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                type=DateUtils.reportTypeCodes[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The picker uses the date field, which is only assigned further down. That works because
        // the click can come only after onCreate has returned.
        edtdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new Calendar each time means the picker always opens on today's date, not the
                // one chosen before.
                myCalendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // daycode is sent as ddMMyyyy, the field shows a readable date
                String datestring= String.format("%02d%02d%d",dayOfMonth,(monthOfYear+1),year);
                // The picker's monthOfYear is zero-based, hence the +1 when datestring is built;
                // day 5 with monthOfYear 2 gives a string starting "0503".
                daycode= DateUtils.convertDate(datestring,"ddMMyyyy","ddMMyyyy");
                datestring= DateUtils.convertDate(datestring,"ddMMyyyy","dd MMMM yyyy");
                edtdate.setText(datestring);
                // Clears the error set by validateInputs once a date is filled in.
                edtdate.setError(null);
            }


        };

        btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation runs before the network check, so the offline toast appears only for
                // a complete form.
                if(validateInputs())
                {
                    if(netCheck.isNetworkAvailable(context))
                    {
                        presenter.loadReport();
                    }
                    else
                    {
                        presenter.onOffline();
                    }
                }


            }
        });




    }

}
