/*
 * Base class for the screen tests: before each test it starts a RechargeService on a free port,
 * points ApiEndpoints.baseUrl at it, installs its TLS context and gives the app a phone-state
 * permission and device id; afterwards it stops the service and any page server. Tests change
 * baseUrl to make calls fail, and the next @Before resets it. The helpers type, tap and open
 * screens as a user would, and wait by polling with waitFor, which runs the main looper and lets
 * background requests finish. Dialogs are told apart by identity, so callers pass the last one
 * they saw.
 */
package in.obdavex.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import in.obdavex.androidapp.api.ApiEndpoints;
import in.obdavex.androidapp.login.LoginActivity;
import in.obdavex.androidapp.main.MainActivity;
import in.obdavex.androidapp.rechargeActivity.RechargeActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.RechargeService;

/** Runs the app's screens against a fresh in-process stand-in of the web service. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** A base address where nothing listens, as when the service can't be reached. */
    protected static final String UNREACHABLE = "http://127.0.0.1:1/WebServiceses/";

    /**
     * Visible to subclasses so tests can change its state, such as notices or minVersion.
     */
    protected RechargeService service;
    /**
     * Set only by servePage; null when no test asked for a page server.
     */
    HttpServer page;

    @Before
    public void startService() throws Exception {
        // Port 0 lets the system pick a free port, so the tests need no fixed one.
        service = RechargeService.start(0);
        ApiEndpoints.baseUrl = service.url();
        // Replaces the process-wide default, so HttpsURLConnection instances created afterwards
        // use the context from trust().
        HttpsURLConnection.setDefaultSSLSocketFactory(RechargeService.trust().getSocketFactory());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A fixed device id for the app to read; LoginTest checks that this same value comes
        // through.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
    }

    @After
    public void stopService() {
        service.stop();
        if (page != null) {
            page.stop(0);
        }
    }

    /** Points the app at a server that answers every call with an HTML page, as a Wi-Fi sign-in portal does. */
    protected void servePage() throws IOException {
        // Bound to loopback on a free port; the root context below catches every path.
        page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", exchange -> {
            byte[] body = "<html><body>Sign in to this network</body></html>".getBytes(StandardCharsets.UTF_8);
            // Status 200 with the exact body length, so the reply looks like an ordinary page.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        // Keeps the same path suffix as the other addresses, so only host and port differ.
        ApiEndpoints.baseUrl = "http://127.0.0.1:" + page.getAddress().getPort() + "/WebServiceses/";
    }

    /** Lets the main looper run, and time pass, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline on the wall clock, not on Robolectric's clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Advances Robolectric's clock by 100 ms and runs due main-thread tasks, so delayed
            // posts and callbacks fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A real pause lets background threads, such as network requests, make progress
            // between checks.
            Thread.sleep(10);
        }
    }

    /** Waits for the activity to start another one of the given class, and opens it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // peek leaves the intent queued; getNextStartedActivity below then takes it, so a later
        // call sees the following intent.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the started intent so its extras reach the new activity; setup runs it
        // through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        // performClick runs the view's click listener synchronously on this thread.
        activity.findViewById(id).performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String error(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getError().toString();
    }

    /** Waits for a dialog other than the one given, showing. */
    protected static Dialog dialogAfter(Dialog previous) throws InterruptedException {
        // Compared by identity with previous, so a dialog already seen is not returned again even
        // while still showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a new SweetAlert dialog and returns its content text. */
    protected static String alert(Dialog previous) throws InterruptedException {
        Dialog d = dialogAfter(previous);
        // content_text is the message view inside a SweetAlert dialog.
        return ((TextView) d.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    protected static void confirm(Dialog dialog) {
        View button = dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button);
        // Fails with a clear assertion when the dialog has no confirm button, rather than a
        // NullPointerException on click.
        assertNotNull(button);
        button.performClick();
    }

    /** Opens a screen from the dashboard with one of its buttons. */
    protected static <T extends Activity> T open(MainActivity main, int button, Class<T> type) throws InterruptedException {
        click(main, button);
        return next(main, type);
    }

    /** Picks the first operator of a recharge form, types number and amount, and taps Recharge. */
    protected static void submit(Activity screen, int operator, int number, int amount, int button, String to, String rupees) {
        ((Spinner) screen.findViewById(operator)).setSelection(1);
        type(screen, number, to);
        type(screen, amount, rupees);
        click(screen, button);
    }

    /** Confirms the recharge that the form asks about, and returns the service's answer. */
    protected static String confirmRecharge() throws InterruptedException {
        // The first dialog is the form's question; the service's answer is a different, later
        // dialog.
        Dialog question = dialogAfter(null);
        confirm(question);
        return alert(question);
    }

    /** Recharges a prepaid number from the dashboard, as a user would, and closes the screen. */
    protected static void recharge(MainActivity main, String number, String amount) throws InterruptedException {
        RechargeActivity screen = open(main, R.id.btnPrepaid, RechargeActivity.class);
        submit(screen, R.id.sp_OperatorPrepaid, R.id.edt_mobilenoPrepaid, R.id.edt_amountPrepaid, R.id.btn_rechargePrepaid,
                number, amount);
        assertEquals("Recharge request accepted.", confirmRecharge());
        screen.finish();
    }

    /** Taps the dashboard's Balance Check and returns what it shows. */
    protected static String balanceCheck(MainActivity main) throws InterruptedException {
        // Remembered before the tap so an older dialog is not taken for the answer.
        Dialog before = ShadowDialog.getLatestDialog();
        click(main, R.id.btnBalanceCheck);
        return alert(before);
    }

    /** Taps the date field and accepts the date picker's day, today. */
    protected static void pickToday(Activity screen) throws InterruptedException {
        click(screen, R.id.edtdate);
        DatePickerDialog picker = (DatePickerDialog) dialogAfter(null);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever main-thread work the button queued before the caller reads the field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list has the row, and returns the text of the given view in it. */
    protected static String row(Activity screen, int list, int position, int field) throws InterruptedException {
        ListView rows = screen.findViewById(list);
        // Waits until an adapter is set and holds more than position rows; position 1 needs at
        // least two.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > position);
        // A null convertView makes the adapter build a fresh row view.
        View row = rows.getAdapter().getView(position, null, rows);
        return ((TextView) row.findViewById(field)).getText().toString();
    }

    protected static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Logs in through the login screen and opens the dashboard it leads to. */
    protected static MainActivity login(String user, String password) throws InterruptedException {
        LoginActivity login = openLogin();
        type(login, R.id.edt_username, user);
        type(login, R.id.edt_password, password);
        click(login, R.id.btn_login);
        return next(login, MainActivity.class);
    }
}
