/*
 * Screen where the user picks a purchase report type and a day range and then sees the result as a
 * list. onCreate inflates the layout and wires two spinners, whose selection listeners turn
 * positions into codes from DateUtils. It also wires a Show button that validates the choice,
 * checks connectivity and then asks the presenter to load the report. The presenter answers
 * through PurchaseReportView by filling the list, raising an error dialog or showing a no-internet
 * toast.
 */
package in.obdavex.androidapp.purchaseReport;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import in.obdavex.androidapp.DateUtils;
import in.obdavex.androidapp.NetworkUtils;
import in.obdavex.androidapp.R;
import in.obdavex.androidapp.adapter.PurchaseReportAdapter;
import in.obdavex.androidapp.constants.Messages;

import java.util.List;

public class PurchaseReportActivity extends AppCompatActivity implements PurchaseReportView {

    /**
     * The activity itself, used as the context for toasts, dialogs and the list adapter.
     */
    Context context=this;
    Spinner daysSpinner,typeSpinner;
    EditText dateEditText;
    ListView resultList;
    /**
     * Codes for the current spinner choices, written by the selection listeners and read by the
     * presenter through the getters.
     */
    String selectedDays,selectedType;
    Button showButton;
    PurchasePresenter presenter;
    NetworkUtils connectivityChecker=new NetworkUtils();
    Messages strings;
    /**
     * Gives the action bar a home/up affordance and the launcher icon as its logo, with the
     * purchase report title.
     */
    private void setupActionBar(){
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle(strings.purchaseReportTitle);
    }
    @Override
    public void showToast() {
        Toast.makeText(context,strings.noInternetMessage,Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAlert(String message) {
        // The dialog always shows the fixed data-unavailable text; the message argument is not
        // displayed.
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(strings.messageTitle)
                .setContentText(strings.dataUnavailableMessage)
                .show();
    }

    @Override
    public void showReport(List<PurchaseRecord> records) {
        // A new adapter is built for each result, replacing whatever list was shown before.
        PurchaseReportAdapter adapter = new PurchaseReportAdapter(context,records);
        resultList.setAdapter(adapter);
    }

    @Override
    public String getReportType() {
        return selectedType;
    }

    @Override
    public String getReportDayCode() {
        return selectedDays;
    }
    /**
     * Position 0 in each spinner counts as "not chosen", so only positions of 1 or more pass. The
     * type is checked first: with both spinners at 0, only the type prompt appears and false is
     * returned.
     */
    public boolean validateSelection(){
        boolean valid=false;
        if(typeSpinner.getSelectedItemPosition()<1){
            Toast.makeText(getApplicationContext(), strings.selectTypeMessage, Toast.LENGTH_SHORT).show();
        }else if(daysSpinner.getSelectedItemPosition()<1){
            Toast.makeText(getApplicationContext(), strings.selectDaysMessage, Toast.LENGTH_SHORT).show();
        }else{
            valid=true;
        }
        return valid;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_report);
        setupActionBar();
        presenter = new PurchasePresenter(this);
        daysSpinner= (Spinner) findViewById(R.id.sp_days);
        typeSpinner= (Spinner) findViewById(R.id.sp_type);
        dateEditText= (EditText) findViewById(R.id.edtdate);
        resultList = (ListView) findViewById(R.id.list_lastfive);
        showButton= (Button) findViewById(R.id.btn_Show);
        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is validation, then connectivity, then the request, so no task starts
                // for an incomplete choice or while offline.
                if(validateSelection()) {
                    if (connectivityChecker.isNetworkAvailable(context)) {
                        presenter.requestReport();
                    } else {
                        presenter.showToast();
                    }
                }
            }
        });
        // Labels come from typeOptions, while the listener reads typeCodes by the same position,
        // so the two arrays must stay index-aligned.
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, DateUtils.typeOptions);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A spinner reports its initial selection too, so selectedType holds typeCodes[0]
                // before any user action. Choosing position 2 stores typeCodes[2].
                selectedType= DateUtils.typeCodes[position];

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<String> daysAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, DateUtils.dayOptions);
        daysAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        daysSpinner.setAdapter(daysAdapter);
        daysSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Works the same way as the type listener: the position selected in dayOptions
                // picks the code at that index of dayCodes.
                selectedDays= DateUtils.dayCodes[position];
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
