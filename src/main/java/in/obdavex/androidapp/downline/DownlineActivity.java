/*
 * Screen that lists the downline members of the user in the current session. onCreate builds the
 * presenter and then asks NetworkUtils whether a connection is available. With a connection it
 * starts loading the list; without one it only shows the no-internet toast. The list is therefore
 * requested at most once each time the screen is created, and nothing here retries. The presenter
 * then calls back into showMembers or one of the error methods.
 */
package in.obdavex.androidapp.downline;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import in.obdavex.androidapp.R;
import in.obdavex.androidapp.NetworkUtils;
import in.obdavex.androidapp.adapter.DownlineAdapter;
import in.obdavex.androidapp.constants.Messages;

import java.util.List;

public class DownlineActivity extends AppCompatActivity implements DownlineView {

    Context context = this;
    Messages constants;

    ListView memberList;
    DownlinePresenter presenter;
    String listType;
    NetworkUtils networkUtils = new NetworkUtils();
    // configures the action bar: logo, home button and title
    private void setupActionBar() {
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        this.getSupportActionBar().setDisplayUseLogoEnabled(true);
        this.getSupportActionBar().setTitle(constants.downlineListTitle);
    }

    @Override
    public void showMembers(List<DownlineMember> members) {
        DownlineAdapter adapter = new DownlineAdapter(context,members);
        memberList.setAdapter(adapter);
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
    public void showInfoToast() {
        // Shown only in the offline case decided in onCreate.
        Toast.makeText(context,constants.noInternetMessage,Toast.LENGTH_LONG).show();
    }

    @Override
    public void showErrorToast() {
        // Used when the reply could not be turned into a member list, while showErrorDialog is
        // kept for failures in showing the list.
        Toast.makeText(context, constants.dataUnavailableMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downline_list);
        setupActionBar();

        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with a "type" extra or onCreate throws.
        listType = getIntent().getExtras().getString("type");


        // Created before memberList is looked up. That order is fine because no callback can
        // arrive until the fetch finishes after onCreate has returned.
        presenter = new DownlinePresenter(this);
        memberList = (ListView) findViewById(R.id.down_list);


        if(networkUtils.isNetworkAvailable(context)){
            presenter.loadDownline();
        }else{
            presenter.onOffline();
        }

    }
}
