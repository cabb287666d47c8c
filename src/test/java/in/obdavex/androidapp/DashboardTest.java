/*
 * Checks the dashboard after login: the name, balance and latest notice it loads, the
 * balance-check dialog and its failure toast, which buttons a retailer sees, logout, and that the
 * button grid lays out within its bounds on a phone-sized screen. Failure cases first wait for the
 * initial balance to load and only then break the service address.
 */
package in.obdavex.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import in.obdavex.androidapp.api.ApiEndpoints;
import in.obdavex.androidapp.login.LoginActivity;
import in.obdavex.androidapp.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class DashboardTest extends AppTest {

    @Test
    public void showsNameBalanceAndLatestNotice() throws Exception {
        MainActivity main = login("retailer", "retail123");
        // Polled, as the balance is shown only once the service answers.
        waitFor(() -> text(main, R.id.textBalance).equals("1500"));
        waitFor(() -> text(main, R.id.txtNotification).equals("Welcome to the recharge service"));
        assertEquals("Ravi Retailer", text(main, R.id.textUserName));
    }

    @Test
    public void noNoticeShowsNoError() throws Exception {
        // With no notices, loading the dashboard must not raise an error toast.
        service.notices.clear();
        MainActivity main = login("retailer", "retail123");
        waitFor(() -> text(main, R.id.textBalance).equals("1500"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void balanceCheckShowsCurrentBalance() throws Exception {
        MainActivity main = login("distributor", "dist123");
        // The dialog shows two decimals, Rs.20000.00, where the dashboard field shows 20000.
        assertEquals("Your current balance is Rs.20000.00", balanceCheck(main));
    }

    @Test
    public void failedBalanceCheckIsReported() throws Exception {
        MainActivity main = login("distributor", "dist123");
        // Waiting for the first balance load keeps it away from the dead address, so only the
        // tapped check fails.
        waitFor(() -> text(main, R.id.textBalance).equals("20000"));
        ApiEndpoints.baseUrl = UNREACHABLE;
        click(main, R.id.btnBalanceCheck);
        waitFor(() -> "Server error".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void balanceReplyThatIsNotJsonIsReported() throws Exception {
        MainActivity main = login("distributor", "dist123");
        waitFor(() -> text(main, R.id.textBalance).equals("20000"));
        // An HTML page in place of JSON must give the same toast as an unreachable service.
        servePage();
        click(main, R.id.btnBalanceCheck);
        waitFor(() -> "Server error".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void retailerDoesNotSeeDistributorButtons() throws Exception {
        MainActivity main = login("retailer", "retail123");
        for (int id : new int[]{R.id.btn_baltransfer, R.id.btnBalReverse, R.id.btnActivation, R.id.btnDownline,
                R.id.btnAddNotification, R.id.btnBalanceTransferReport}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
        // The prepaid button stays visible for a retailer.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnPrepaid).getVisibility());
    }

    @Test
    public void confirmedLogoutOpensLogin() throws Exception {
        MainActivity main = login("owner", "owner123");
        click(main, R.id.btnLogout);
        Dialog confirm = dialogAfter(null);
        confirm(confirm);
        next(main, LoginActivity.class);
        // Logging out finishes the dashboard as well as opening login.
        assertTrue(main.isFinishing());
    }

    /**
     * Native graphics and a fixed 360 by 740 dp screen give real text layout and sizes to check.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void dashboardButtonsStayInsideTheGrid() throws Exception {
        MainActivity main = login("owner", "owner123");
        ViewGroup grid = (ViewGroup) main.findViewById(R.id.btnPrepaid).getParent();
        // A positive top shows the grid sits below other content, not at the screen's edge.
        assertTrue(grid.getTop() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View button = grid.getChildAt(i);
            assertTrue(button.getRight() <= grid.getWidth() && button.getBottom() <= grid.getHeight());
            if (button.getVisibility() == View.VISIBLE) {
                // Not narrower than it measured itself, so the label is not squeezed.
                assertTrue(button.getWidth() >= button.getMeasuredWidth());
                // A label wraps only between words.
                Layout label = ((Button) button).getLayout();
                for (int line = 0; line < label.getLineCount() - 1; line++) {
                    assertEquals(' ', label.getText().charAt(label.getLineEnd(line) - 1));
                }
            }
        }
    }
}
