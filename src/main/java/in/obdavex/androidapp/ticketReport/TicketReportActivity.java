/*
 * Shows the ticket report screen, requesting tickets once at creation and showing either a list or
 * an error. It implements TicketView for TicketPresenter and checks connectivity only up front.
 * With no network it shows a toast and makes no request.
 */
package in.obdavex.androidapp.ticketReport;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import in.obdavex.androidapp.NetworkUtils;
import in.obdavex.androidapp.R;
import in.obdavex.androidapp.adapter.TicketReportAdapter;
import in.obdavex.androidapp.constants.Messages;

import java.util.List;

public class TicketReportActivity extends AppCompatActivity implements TicketView {

    TicketPresenter presenter;
    ListView ticketList;
    Messages strings;
    NetworkUtils networkUtils = new NetworkUtils();


    Context context = this;

    private void setupToolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);

        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle(strings.ticketReportTitle);
    }

    @Override
    public void showNoInternetToast() {
        Toast.makeText(context, strings.noInternetMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showTickets(List<TicketItem> tickets) {
        // Each call builds a fresh adapter, replacing whatever the list showed before.
        TicketReportAdapter adapter = new TicketReportAdapter(context, tickets);
        ticketList.setAdapter(adapter);
    }

    @Override
    public void showFailureDialog() {
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(strings.messageTitle)
                .setContentText(strings.dataUnavailableMessage)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lastfive);
        setupToolbar();

        presenter = new TicketPresenter(this);
        // The list is bound before the request starts, so the result that arrives later in
        // onPostExecute has a view to fill.
        ticketList = (ListView) findViewById(R.id.list_lastten);

        // The connectivity check runs only here, so after an offline start this screen makes no
        // later request.
        if (networkUtils.isNetworkAvailable(context)) {
            presenter.requestTickets();
        } else {
            presenter.onOffline();
        }
    }
}
