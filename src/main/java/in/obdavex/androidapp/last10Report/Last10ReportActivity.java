/*
 * Shows the last ten recharge records in a list and acts as the view for a
 * Last10ReportPresenterImpl. On create it inflates the layout, finds the list, sets up the action
 * bar and builds a presenter bound to itself. It then asks the presenter to fetch the report, or
 * to report being offline when the network check fails. The presenter answers through showReport,
 * showMessage or showLoadFailure, which decide what the user sees.
 */
package in.obdavex.androidapp.last10Report;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import in.obdavex.androidapp.NetworkUtils;
import in.obdavex.androidapp.R;
import in.obdavex.androidapp.adapter.MessageListAdapter;
import in.obdavex.androidapp.constants.Messages;
import in.obdavex.androidapp.model.RechargeRecord;

import java.util.List;

public class Last10ReportActivity extends android.support.v7.app.AppCompatActivity implements Last10ReportView{
	Context context=this;

	ListView reportList;
	NetworkUtils networkUtil=new NetworkUtils();
	Messages appStrings;
	Last10ReportPresenterImpl presenter;
	/**
	 * Turns on the home/up affordance, shows the launcher icon as the logo and sets the report
	 * title.
	 */
	private void setupToolbar() {
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(R.mipmap.ic_launcher);
		getSupportActionBar().setDisplayUseLogoEnabled(true);
		getSupportActionBar().setTitle(appStrings.last10ReportTitle);

	}

	@Override
	public void showMessage(String message) {
		// The presenter passes "[]" when no records came back; that marker leads to the
		// data-unavailable toast, and any other text is shown in an error dialog.
		if(message!="[]"){
			cn.pedant.SweetAlert.SweetAlertDialog dialog=new cn.pedant.SweetAlert.SweetAlertDialog(context,cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE);
			dialog.setTitleText(appStrings.messageTitle).setContentText(message).show();
		}
		else{
			Toast.makeText(context, appStrings.dataUnavailableMessage,Toast.LENGTH_LONG).show();
		}
	}

	@Override
    public void showReport(List<RechargeRecord> data) {
			// A new adapter is built on every call, so each result fully replaces what the list
			// showed before.
			MessageListAdapter adapter=new MessageListAdapter(context,data);
	        reportList.setAdapter(adapter);
    }

	@Override
	public void showLoadFailure() {
		Toast.makeText(context, appStrings.noInternetMessage,Toast.LENGTH_LONG).show();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lastfive);	
		reportList=(ListView)findViewById(R.id.list_lastten);
		setupToolbar();
		// Created only after reportList is found, because showReport writes to that list when
		// results arrive.
		presenter=new Last10ReportPresenterImpl(this);
		if(networkUtil.isNetworkAvailable(context)){
			presenter.fetchReport();
		}
		else
			presenter.handleOffline();


	}

}
