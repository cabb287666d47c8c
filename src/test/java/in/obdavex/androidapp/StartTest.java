/*
 * Checks the app's entry screens under Robolectric: the manifest's launcher activity leads to the
 * start screen with its three buttons, the GPRS and SMS buttons each start their own screen, and
 * Update reports a missing connection when every network is marked down. Screens are built with
 * Robolectric.buildActivity, and the activity each one starts is taken with next.
 */
package in.obdavex.androidapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;

import in.obdavex.androidapp.login.LoginActivity;
import in.obdavex.androidapp.sms.SMSActivity;
import in.obdavex.androidapp.startActivity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class StartTest extends AppTest {

    /** The start command: Android's launcher activity, its splash, then the start screen. */
    @Test
    public void launcherShowsStartScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent is resolved from the app's manifest, so the test follows whatever
        // activity the app declares as its entry point instead of naming the splash class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The splash must hand over to the start screen; next takes the activity it launched.
        StartActivity start = next(splash, StartActivity.class);
        String shown = ((Button) start.findViewById(R.id.btn_gprs)).getText() + ", "
                + ((Button) start.findViewById(R.id.btn_sms)).getText() + ", "
                + ((Button) start.findViewById(R.id.btn_update)).getText();
        System.out.println("Start screen showing: " + shown);
        assertEquals("GPRS, SMS, Update", shown);
    }

    @Test
    public void gprsOpensLoginAndSmsOpensSms() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Both buttons are tapped on the same start screen, so it has to stay usable after
        // starting the login screen.
        click(start, R.id.btn_gprs);
        next(start, LoginActivity.class);
        click(start, R.id.btn_sms);
        next(start, SMSActivity.class);
    }

    @Test
    public void updateWithoutNetworkShowsNoInternet() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile and Wi-Fi are both marked disconnected, so no network type the update check might
        // look at reports a connection.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        click(start, R.id.btn_update);
        assertEquals("Internet connection is not available", alert(null));
    }
}
