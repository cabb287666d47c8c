/*
 * Screen that takes a mobile number, rejects an empty entry, checks for a network, and then asks
 * the presenter to search. The presenter calls back into this activity through the view methods.
 * These show an error dialog with the server's status text, fill the list with recharge history
 * rows, or show a long toast. onCreate must bind the views before the button is tapped, because
 * every view method reads the fields it sets.
 */
package in.obdavex.androidapp.searchNumber;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import in.obdavex.androidapp.NetworkUtils;
import in.obdavex.androidapp.R;
import in.obdavex.androidapp.adapter.TransactionListAdapter;
import in.obdavex.androidapp.constants.Messages;
import in.obdavex.androidapp.model.RechargeHistoryItem;

import java.util.List;

public class SearchNumberActivity extends AppCompatActivity implements SearchNumberView {

    EditText mobileNoInput;
    Button searchButton;
    ListView lastFiveList;
    Context context=this;
    NetworkUtils networkChecker=new NetworkUtils();
    SearchPresenter presenter;
    Messages constants;

    /**
     * Sets up the support action bar with an up arrow, the launcher logo as icon, and the screen
     * title.
     */
    private void setupActionBar(){
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle(constants.searchNumberTitle);
    }

    @Override
    public void showToast() {
        Toast.makeText(context,constants.noInternetMessage,Toast.LENGTH_LONG).show();

    }

    @Override
    public void showAlert(SearchResponse response) {
        // The reply's status string becomes the dialog body, so the user sees exactly what the
        // server returned.
        SweetAlertDialog sweetAlertDialog=new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog
                .setTitleText(constants.messageTitle)
                .setContentText(response.getStatus())
                .show();



    }

    @Override
    public void showResults(List<RechargeHistoryItem> results) {

        // A new adapter replaces whatever was shown before, so each call displays only the latest
        // list.
        TransactionListAdapter adapter=new TransactionListAdapter(context,results);
        lastFiveList.setAdapter(adapter);
    }


    @Override
    public void showMobileNoError() {
        mobileNoInput.setError(constants.enterNumberMessage);
        mobileNoInput.requestFocus();
    }

    @Override
    public String getMobileNo() {
        // Trimmed so surrounding spaces are never sent in the request; the click handler applies
        // the same trim when testing for emptiness.
        return mobileNoInput.getText().toString().trim();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_mobile_no);

        setupActionBar();

        // Created before the button listener can fire, with this activity as its view.
        presenter=new SearchPresenter(this);
        mobileNoInput=findViewById(R.id.edt_mobileno);
        searchButton=findViewById(R.id.btnsearch);
        lastFiveList=findViewById(R.id.list_lastfive);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order of checks matters: an all-whitespace entry is rejected before any
                // network check, and search() is reached only when a connection is reported.
                if(mobileNoInput.getText().toString().trim().length()<=0){
                    presenter.onEmptyMobileNo();
                }
                else if(networkChecker.isNetworkAvailable(context)){
                    presenter.search();
                }
                else{
                    presenter.showNoConnection();
                }
            }
        });

    }
}
