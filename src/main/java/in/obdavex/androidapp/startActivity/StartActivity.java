/*
 * Home screen with three buttons: one opens login, one opens the SMS screen, and one opens a store
 * page when the network is up. Login and SMS taps go through the presenter, which calls back
 * openLogin or openSms. A missing network likewise goes through the presenter to
 * showNoInternetAlert. The presenter is created in onCreate, so every callback assumes onCreate
 * has already run.
 */
package in.obdavex.androidapp.startActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import in.obdavex.androidapp.NetworkUtils;
import in.obdavex.androidapp.R;
import in.obdavex.androidapp.constants.Messages;
import in.obdavex.androidapp.login.LoginActivity;
import in.obdavex.androidapp.sms.SMSActivity;

public class StartActivity extends AppCompatActivity implements StartView {

    public Button smsButton;
    public Button gprsButton;
    public Button updateButton;

    private StartPresenter presenter;

    Context context=this;
    NetworkUtils networkChecker=new NetworkUtils();

    Messages constants;

    /**
     * Default back handling runs first and finishes the activity; the presenter is told
     * afterwards, and its handler does nothing.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        presenter.onExitRequested();

    }

    @Override
    public void openLogin() {
        Intent loginIntent=new Intent(this, LoginActivity.class);
        startActivity(loginIntent);
    }

    @Override
    public void openSms() {
        Intent smsIntent=new Intent(this, SMSActivity.class);
        startActivity(smsIntent);
    }

    @Override
    public void showNoInternetAlert() {
        SweetAlertDialog  sweetAlertDialog=new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog
                .setTitleText(constants.messageTitle)
                .setContentText(constants.noInternetMessage)
                .show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Hides the action bar so the layout fills the screen.
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();

        smsButton=findViewById(R.id.btn_sms);
        gprsButton=findViewById(R.id.btn_gprs);
        updateButton=findViewById(R.id.btn_update);
        // Must exist before any listener below fires, since all three call into it.
        presenter=new StartPresenterImpl(this);

        gprsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onLoginClicked();
            }
        });

        smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onSmsClicked();
            }
        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this button checks connectivity itself; without a network it asks the
                // presenter for the error dialog instead of starting the view intent.
                if(networkChecker.isNetworkAvailable(context)) {
                    // An ACTION_VIEW intent with a web address lets the system pick an app that
                    // can show the store page.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.mobiletopup"));
                    startActivity(intent);
                }
                else {
                    presenter.onNoInternet();
                }
            }
        });
    }


}
