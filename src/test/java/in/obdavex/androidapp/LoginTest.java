package in.obdavex.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import in.obdavex.androidapp.login.LoginActivity;
import in.obdavex.androidapp.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTest {

    @Test
    public void seededAccountReachesDashboard() throws Exception {
        MainActivity main = login("retailer", "retail123");
        assertEquals("Ravi Retailer", text(main, R.id.textUserName));
        assertEquals("RT001", SessionStore.lapuId);
    }

    @Test
    public void wrongPasswordShowsInvalidCredentials() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.edt_username, "retailer");
        type(login, R.id.edt_password, "nope");
        click(login, R.id.btn_login);
        assertEquals("Please enter correct username or password", alert(null));
    }

    @Test
    public void outdatedAppIsAskedToUpdate() throws Exception {
        service.minVersion = "2.0";
        LoginActivity login = openLogin();
        type(login, R.id.edt_username, "retailer");
        type(login, R.id.edt_password, "retail123");
        click(login, R.id.btn_login);
        assertEquals("Please update latest version from playstore", alert(null));
    }

    @Test
    public void rememberMeFillsTheFieldsNextTime() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.edt_username, "owner");
        type(login, R.id.edt_password, "owner123");
        ((CheckBox) login.findViewById(R.id.chk_login)).setChecked(true);
        click(login, R.id.btn_login);
        next(login, MainActivity.class);
        LoginActivity again = openLogin();
        assertEquals("owner", text(again, R.id.edt_username));
        assertEquals("owner123", text(again, R.id.edt_password));
        assertTrue(((CheckBox) again.findViewById(R.id.chk_login)).isChecked());
    }

    @Test
    public void emptyUsernameIsFlagged() {
        LoginActivity login = openLogin();
        click(login, R.id.btn_login);
        assertEquals("Please enter username", ((EditText) login.findViewById(R.id.edt_username)).getError().toString());
    }

    @Test
    public void forgotPasswordWithMatchingMobileSucceeds() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.btn_forget);
        Dialog forget = ShadowDialog.getLatestDialog();
        ((EditText) forget.findViewById(R.id.edt_MemberID)).setText("RT001");
        ((EditText) forget.findViewById(R.id.edt_MobileNo)).setText("9000000003");
        forget.findViewById(R.id.btnForget).performClick();
        assertEquals("Password send successfully on register mobileno", alert(forget));
    }

    @Test
    public void forgotPasswordWithOtherMobileIsRefused() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.btn_forget);
        Dialog forget = ShadowDialog.getLatestDialog();
        ((EditText) forget.findViewById(R.id.edt_MemberID)).setText("RT001");
        ((EditText) forget.findViewById(R.id.edt_MobileNo)).setText("9000000009");
        forget.findViewById(R.id.btnForget).performClick();
        assertEquals("Member ID and mobile number do not match", alert(forget));
    }
}
