/*
 * Tests the login screen against the local service: a good login opens the dashboard and fills
 * SessionStore, bad or unreachable logins and outdated versions show dialogs, remember-me refills
 * the fields, and forgot-password checks member id against mobile. One test grants the phone
 * permission late to show the device id is read then. The last test inspects the compiled classes
 * rather than the running ones, checking that the shipped address uses HTTPS and that cleartext
 * traffic is off.
 */
package in.obdavex.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.EditText;

import in.obdavex.androidapp.api.ApiEndpoints;
import in.obdavex.androidapp.login.LoginActivity;
import in.obdavex.androidapp.main.MainActivity;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTest {

    @Test
    public void seededAccountReachesDashboard() throws Exception {
        MainActivity main = login("retailer", "retail123");
        assertEquals("Ravi Retailer", text(main, R.id.textUserName));
        // lapuId takes the account's code RT001, the same code the forgot-password tests use as
        // member id.
        assertEquals("RT001", SessionStore.lapuId);
    }

    @Test
    public void loginKeepsTheUserCode() throws Exception {
        login("retailer", "retail123");
        // userCodeOtomax holds the same code.
        assertEquals("RT001", SessionStore.userCodeOtomax);
    }

    @Test
    public void grantingPhonePermissionLoadsTheDeviceId() {
        Application app = RuntimeEnvironment.getApplication();
        // Denied and cleared first so the login screen has to ask and starts with no device id.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SessionStore.setDeviceId(null);
        LoginActivity login = openLogin();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Replays the grant with the request code the screen used, as the system would once the
        // user allows it.
        login.onRequestPermissionsResult(shadowOf(login).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The value AppTest gave TelephonyManager, read once the grant arrives.
        assertEquals("356938035643809", SessionStore.deviceId);
    }

    /** Taps Login with the given credentials and returns the dialog's text. */
    static String refusedLogin(String user, String password) throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.edt_username, user);
        type(login, R.id.edt_password, password);
        click(login, R.id.btn_login);
        return alert(null);
    }

    /** Sends the forgot-password form and returns the dialog that answers it. */
    static String forgotPassword(String memberId, String mobile) throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.btn_forget);
        // The forgot-password form is itself a dialog, the latest one after the tap.
        Dialog forget = ShadowDialog.getLatestDialog();
        ((EditText) forget.findViewById(R.id.edt_MemberID)).setText(memberId);
        ((EditText) forget.findViewById(R.id.edt_MobileNo)).setText(mobile);
        forget.findViewById(R.id.btnForget).performClick();
        // Passing the form makes alert wait for the answer dialog that follows it.
        return alert(forget);
    }

    @Test
    public void wrongPasswordShowsInvalidCredentials() throws Exception {
        assertEquals("Please enter correct username or password", refusedLogin("retailer", "nope"));
    }

    @Test
    public void unreachableServiceIsReported() throws Exception {
        ApiEndpoints.baseUrl = UNREACHABLE;
        assertEquals("Internet connection is not available", refusedLogin("retailer", "retail123"));
    }

    @Test
    public void outdatedAppIsAskedToUpdate() throws Exception {
        // A minimum above the app's version makes the service demand an update.
        service.minVersion = "2.0";
        assertEquals("Please update latest version from playstore", refusedLogin("retailer", "retail123"));
    }

    @Test
    public void rememberMeFillsTheFieldsNextTime() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.edt_username, "owner");
        type(login, R.id.edt_password, "owner123");
        ((CheckBox) login.findViewById(R.id.chk_login)).setChecked(true);
        click(login, R.id.btn_login);
        next(login, MainActivity.class);
        // A fresh login screen must read back what the checked box saved.
        LoginActivity again = openLogin();
        assertEquals("owner", text(again, R.id.edt_username));
        assertEquals("owner123", text(again, R.id.edt_password));
        assertTrue(((CheckBox) again.findViewById(R.id.chk_login)).isChecked());
    }

    @Test
    public void emptyUsernameIsFlagged() {
        LoginActivity login = openLogin();
        click(login, R.id.btn_login);
        assertEquals("Please enter username", error(login, R.id.edt_username));
    }

    @Test
    public void forgotPasswordWithMatchingMobileSucceeds() throws Exception {
        // The mobile given here is the one the service holds for RT001; any other is refused, as
        // the next test shows.
        assertEquals("Password send successfully on register mobileno", forgotPassword("RT001", "9000000003"));
    }

    @Test
    public void forgotPasswordWithOtherMobileIsRefused() throws Exception {
        assertEquals("Member ID and mobile number do not match", forgotPassword("RT001", "9000000009"));
    }

    @Test
    public void forgotPasswordWithServiceUnreachableIsReported() throws Exception {
        ApiEndpoints.baseUrl = UNREACHABLE;
        assertEquals("Internet connection is not available", forgotPassword("RT001", "9000000003"));
    }

    /** Credentials and session ids go only over TLS: the shipped service address and the manifest. */
    @Test
    public void serviceIsReachedOverHttpsOnly() throws Exception {
        // target/classes holds the compiled app classes.
        URL classes = new File("target/classes").toURI().toURL();
        // A loader with no parent loads its own copy of ApiEndpoints, so baseUrl is its initial
        // compiled value, not the one AppTest reassigns.
        Object shipped = new URLClassLoader(new URL[]{classes}, null).loadClass(ApiEndpoints.class.getName())
                .getField("baseUrl").get(null);
        assertTrue(shipped.toString().startsWith("https://"));
        // The manifest must not turn on cleartext traffic: that flag bit must be zero.
        assertEquals(0, RuntimeEnvironment.getApplication().getApplicationInfo().flags
                & ApplicationInfo.FLAG_USES_CLEARTEXT_TRAFFIC);
    }
}
