/*
 * Drives the account screens end to end against the local service: changing a password and logging
 * in with it, activating a new user, posting a dashboard notice, field errors and the help
 * screen's call and mail links. Each test logs in through the real login screen, opens a screen
 * from the dashboard, types into its fields and reads back dialog text, field errors or toasts.
 * Setting ApiEndpoints.baseUrl to UNREACHABLE after login makes only the later request fail.
 */
package in.obdavex.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import in.obdavex.androidapp.addNotification.AddNotificationActivity;
import in.obdavex.androidapp.api.ApiEndpoints;
import in.obdavex.androidapp.changePassword.ChangePasswordActivity;
import in.obdavex.androidapp.downline.DownlineActivity;
import in.obdavex.androidapp.help.HelpActivity;
import in.obdavex.androidapp.login.LoginActivity;
import in.obdavex.androidapp.main.MainActivity;
import in.obdavex.androidapp.userActivation.AddNewUserActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    @Test
    public void newPasswordLogsInAndOldOneDoesNot() throws Exception {
        ChangePasswordActivity screen = open(login("retailer", "retail123"), R.id.btnChangePassword, ChangePasswordActivity.class);
        changePassword(screen, "retail123", "secret9");
        // Kept as a reference so the later alert(done) waits for a dialog other than this success
        // one.
        Dialog done = dialogAfter(null);
        assertEquals("Password updated Successfully.", alert(null));
        // After the success dialog is confirmed, the change screen must start LoginActivity, which
        // next checks.
        confirm(done);
        LoginActivity login = next(screen, LoginActivity.class);
        type(login, R.id.edt_username, "retailer");
        type(login, R.id.edt_password, "secret9");
        click(login, R.id.btn_login);
        // The new password must open the dashboard; next fails after ten seconds otherwise.
        next(login, MainActivity.class);
        // The same login screen is reused with the old password, which the service must now
        // refuse.
        type(login, R.id.edt_password, "retail123");
        click(login, R.id.btn_login);
        assertEquals("Please enter correct username or password", alert(done));
    }

    /** Types the old password and the new one twice, and taps Change. */
    static void changePassword(ChangePasswordActivity screen, String oldPassword, String newPassword) {
        type(screen, R.id.edtOldpass, oldPassword);
        type(screen, R.id.edtNewpass, newPassword);
        type(screen, R.id.edtConfpass, newPassword);
        click(screen, R.id.btnChange);
    }

    @Test
    public void passwordWithFormCharactersLogsIn() throws Exception {
        changePassword(open(login("retailer", "retail123"), R.id.btnChangePassword, ChangePasswordActivity.class),
                "retail123", "a&b=c+d%");
        assertEquals("Password updated Successfully.", alert(null));
        login("retailer", "a&b=c+d%");
    }

    @Test
    public void passwordChangeWithServiceUnreachableIsReported() throws Exception {
        ChangePasswordActivity screen = open(login("retailer", "retail123"), R.id.btnChangePassword, ChangePasswordActivity.class);
        // Switched only after login, so login succeeds and just the password change meets the dead
        // address.
        ApiEndpoints.baseUrl = UNREACHABLE;
        changePassword(screen, "retail123", "secret9");
        assertEquals("Internet connection is not available", alert(null));
    }

    @Test
    public void mismatchedConfirmationIsFlagged() throws Exception {
        ChangePasswordActivity screen = open(login("retailer", "retail123"), R.id.btnChangePassword, ChangePasswordActivity.class);
        type(screen, R.id.edtOldpass, "retail123");
        type(screen, R.id.edtNewpass, "secret9");
        type(screen, R.id.edtConfpass, "secret8");
        click(screen, R.id.btnChange);
        // The mismatch shows as an error on the confirm field, not as a dialog.
        assertEquals("Confirm password is not the same as new password", error(screen, R.id.edtConfpass));
    }

    @Test
    public void activatedUserAppearsInTheDownline() throws Exception {
        MainActivity main = login("distributor", "dist123");
        AddNewUserActivity screen = open(main, R.id.btnActivation, AddNewUserActivity.class);
        type(screen, R.id.edt_name, "Neha New");
        type(screen, R.id.edt_address, "12 Market Road");
        // No pin is typed here, unlike in activate().
        type(screen, R.id.edt_mobileno, "9123456780");
        click(screen, R.id.btnAdd);
        assertEquals("Activation request accepted", alert(null));
        DownlineActivity downline = open(main, R.id.btnDownline, DownlineActivity.class);
        // Reads position 1, the second row, where the new user is expected.
        assertEquals("Neha New", row(downline, R.id.down_list, 1, R.id.txtName));
    }

    /** Fills the activation form for a new retailer with the given pin, and taps Add. */
    static void activate(AddNewUserActivity screen, String pin) {
        type(screen, R.id.edt_name, "Neha New");
        type(screen, R.id.edt_address, "12 Market Road");
        type(screen, R.id.edt_mobileno, "9123456780");
        type(screen, R.id.edt_pin, pin);
        click(screen, R.id.btnAdd);
    }

    @Test
    public void activatedUserLogsInWithTheTypedPin() throws Exception {
        activate(open(login("distributor", "dist123"), R.id.btnActivation, AddNewUserActivity.class), "4321");
        assertEquals("Activation request accepted", alert(null));
        // The mobile number serves as the username and the typed pin as the password.
        login("9123456780", "4321");
    }

    @Test
    public void refusedOrFailedActivationIsShown() throws Exception {
        AddNewUserActivity screen = open(login("distributor", "dist123"), R.id.btnActivation, AddNewUserActivity.class);
        activate(screen, "4321");
        // Each dialog is kept so the next alert call waits for a newer one instead of rereading
        // it.
        Dialog accepted = dialogAfter(null);
        // Sending the same form again must be refused by the service.
        click(screen, R.id.btnAdd);
        assertEquals("Activation request not accepted", alert(accepted));
        Dialog refused = dialogAfter(accepted);
        ApiEndpoints.baseUrl = UNREACHABLE;
        click(screen, R.id.btnAdd);
        // An unreachable service yields the same message as a refusal, so the screen does not tell
        // the two apart.
        assertEquals("Activation request not accepted", alert(refused));
    }

    @Test
    public void addedNoticeAppearsOnTheDashboard() throws Exception {
        AddNotificationActivity screen = open(login("owner", "owner123"), R.id.btnAddNotification, AddNotificationActivity.class);
        type(screen, R.id.edtNotification, "Servers down at midnight");
        click(screen, R.id.btnAdd);
        assertEquals("Notification added successfully", alert(null));
        // A retailer's dashboard, not the owner's, must show the owner's notice.
        MainActivity main = login("retailer", "retail123");
        // Polled, since the notice may show only after the dashboard's request returns.
        waitFor(() -> text(main, R.id.txtNotification).equals("Servers down at midnight"));
    }

    @Test
    public void noticeNotSentIsReported() throws Exception {
        AddNotificationActivity screen = open(login("owner", "owner123"), R.id.btnAddNotification, AddNotificationActivity.class);
        ApiEndpoints.baseUrl = UNREACHABLE;
        type(screen, R.id.edtNotification, "Servers down at midnight");
        click(screen, R.id.btnAdd);
        // A failed send shows as a toast, not a dialog, and is polled because it follows the
        // failed request.
        waitFor(() -> "Notification failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyNoticeIsFlagged() throws Exception {
        AddNotificationActivity screen = open(login("owner", "owner123"), R.id.btnAddNotification, AddNotificationActivity.class);
        click(screen, R.id.btnAdd);
        assertEquals("Please enter notification", error(screen, R.id.edtNotification));
    }

    /** The app's own fields drop their error once their text changes, even where Android keeps it. */
    @Test
    public void editingAFieldDropsItsError() {
        LoginActivity screen = openLogin();
        // Checks both of the app's text-field classes, each built directly on the login screen's
        // context.
        for (EditText field : new EditText[]{new ConsistyEditTextView(screen), new ConsistyAutoCompletTextView(screen)}) {
            field.setError("wrong");
            field.setText("1");
            assertNull(field.getError());
        }
    }

    @Test
    public void helpCallsTheNumberAndMailsTheAddress() throws Exception {
        // Granted up front; the test then expects the phone tap to start ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HelpActivity help = open(login("retailer", "retail123"), R.id.btnHelp, HelpActivity.class);
        click(help, R.id.textPhoneNumber);
        Intent call = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled URI is the shown number with +91 put before it.
        assertEquals("tel:+91" + text(help, R.id.textPhoneNumber), call.getData().toString());
        click(help, R.id.txtemail);
        // The mail tap starts a chooser that wraps the actual mail intent in EXTRA_INTENT.
        Intent chooser = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shown address must be the first recipient.
        assertEquals(text(help, R.id.txtemail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
