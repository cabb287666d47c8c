/*
 * Exercises balance transfer, balance reverse and the transfer report as the seeded distributor,
 * whose PIN 2222 send types into every request. pickMember chooses a downline member the way a
 * user would, through the member field's suggestion popup. The tests then check the alert text,
 * the balances both accounts report afterwards and the rows the screens list. The worked balances
 * start from the seeded 20000 for the distributor and 1500 for its retailer RT001. Other cases
 * check that a member id typed by hand does not count as a pick, that a failed request keeps the
 * form, and that DownlineTask delivers members through its callback when executed without
 * arguments.
 */
package in.obdavex.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.Spinner;

import in.obdavex.androidapp.api.ApiEndpoints;
import in.obdavex.androidapp.balanceReverse.BalanceReverseActivity;
import in.obdavex.androidapp.balanceTransfer.BalanceTransferActivity;
import in.obdavex.androidapp.balanceTransfer.DownlineTask;
import in.obdavex.androidapp.balanceTransfer.TransferCallback;
import in.obdavex.androidapp.balanceTransferReport.BalanceTransferReportActivity;
import in.obdavex.androidapp.downline.DownlineMember;
import in.obdavex.androidapp.main.MainActivity;
import in.obdavex.androidapp.model.NoticeItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class TransferTest extends AppTest {

    /** Types part of the member id and picks the first suggestion, as a user would. */
    static void pickMember(Activity screen, String typed) throws Exception {
        AutoCompleteTextView member = screen.findViewById(R.id.edtmemberid);
        // Waits until the screen attaches its suggestions adapter; text set before that would have
        // nothing to filter.
        waitFor(() -> member.getAdapter() != null);
        member.setText(typed);
        // Adapter filtering runs off the main thread and publishes later, so the count is polled
        // until the typed prefix matches a member.
        waitFor(() -> member.getAdapter().getCount() > 0);
        member.showDropDown();
        // AutoCompleteTextView keeps its suggestion popup in the private field mPopup, read by
        // reflection so the test can click one of its rows.
        ListPopupWindow suggestions = ReflectionHelpers.getField(member, "mPopup");
        // The popup's list gets its rows only after layout, so the click waits for the first row
        // to exist.
        waitFor(() -> suggestions.getListView().getChildCount() > 0);
        // Clicking through the popup runs the same item listener as a tap, which is what makes the
        // choice count as a pick.
        suggestions.performItemClick(0);
    }

    /** Types the amount and the distributor's PIN, taps the button and returns the answer shown. */
    static String send(Activity screen, int button, String amount) throws Exception {
        type(screen, R.id.edtamount, amount);
        // 2222 is the seeded distributor's PIN; the service checks it along with the user name and
        // password before moving any money.
        type(screen, R.id.edtpin, "2222");
        click(screen, button);
        return alert(null);
    }

    @Test
    public void transferReachesThePickedMemberAndShowsInLastFive() throws Exception {
        MainActivity main = login("distributor", "dist123");
        BalanceTransferActivity screen = open(main, R.id.btn_baltransfer, BalanceTransferActivity.class);
        // RT matches only RT001, whose suggestion reads as the member id, a dash and the member
        // name.
        pickMember(screen, "RT");
        assertEquals("RT001 - Ravi Retailer", text(screen, R.id.edtmemberid));
        assertEquals("Balance transfer request accepted.", send(screen, R.id.btn_transfer, "100"));
        // The newest message in the last-five list is the sender's own: Rs., the amount to two
        // decimals, then the receiving id.
        assertTrue(row(screen, R.id.reachlistMessages, 0, R.id.txtOpearatorName).contains("Rs.100.00 transferred to RT001"));
        // Moving 100 leaves the distributor's 20000 at 19900 and raises the retailer's 1500 to
        // 1600.
        assertEquals("Your current balance is Rs.19900.00", balanceCheck(main));
        assertEquals("Your current balance is Rs.1600.00", balanceCheck(login("retailer", "retail123")));
    }

    @Test
    public void transferNeedsAPickedMember() throws Exception {
        BalanceTransferActivity screen = open(login("distributor", "dist123"), R.id.btn_baltransfer, BalanceTransferActivity.class);
        // An amount is typed but no member picked, so the tap must end in an error on the member
        // field.
        type(screen, R.id.edtamount, "100");
        click(screen, R.id.btn_transfer);
        assertEquals("Please select member id", error(screen, R.id.edtmemberid));
    }

    @Test
    public void clearedFormNeedsTheMemberPickedAgain() throws Exception {
        MainActivity main = login("distributor", "dist123");
        for (Activity screen : new Activity[]{open(main, R.id.btn_baltransfer, BalanceTransferActivity.class),
                open(main, R.id.btnBalReverse, BalanceReverseActivity.class)}) {
            // Clear has to forget the earlier pick: RT002 typed by hand afterwards is not a pick,
            // so both screens must refuse the request.
            pickMember(screen, "RT");
            click(screen, R.id.btn_clear);
            type(screen, R.id.edtmemberid, "RT002");
            type(screen, R.id.edtamount, "100");
            // The two screens use different ids for their submit button.
            click(screen, screen instanceof BalanceTransferActivity ? R.id.btn_transfer : R.id.btnReverse);
            assertEquals("Please select member id", error(screen, R.id.edtmemberid));
        }
    }

    @Test
    public void failedTransferIsShownAsAFailure() throws Exception {
        BalanceTransferActivity screen = open(login("distributor", "dist123"), R.id.btn_baltransfer, BalanceTransferActivity.class);
        pickMember(screen, "RT");
        // Set only after the pick, so the downline still loads from the working address and only
        // the transfer request fails.
        ApiEndpoints.baseUrl = UNREACHABLE;
        assertEquals("Data not available", send(screen, R.id.btn_transfer, "100"));
        // The typed amount is still in the field after the failure.
        assertEquals("100", text(screen, R.id.edtamount));
    }

    /** The downline task also runs when started with no arguments. */
    @Test
    public void downlineTaskStartsWithoutArguments() throws Exception {
        // Logging in first sets up the session that the task's request is sent with.
        login("distributor", "dist123");
        List<DownlineMember> loaded = new ArrayList<>();
        DownlineTask task = new DownlineTask();
        // Only onDownlineLoaded matters here; the other callbacks are left empty.
        task.callback = new TransferCallback() {
            public void onResponse(String result) {}
            public void onRecentTransactions(List<NoticeItem> news) {}
            public void onFailure(String result) {}
            public void onDownlineLoaded(List<DownlineMember> members) { loaded.addAll(members); }
        };
        // Executing with no arguments is the case under test; the members arrive only through the
        // callback.
        task.execute();
        waitFor(() -> !loaded.isEmpty());
    }

    @Test
    public void reverseTakesTheAmountBackFromTheMember() throws Exception {
        MainActivity main = login("distributor", "dist123");
        BalanceReverseActivity screen = open(main, R.id.btnBalReverse, BalanceReverseActivity.class);
        // RT0 narrows the suggestions to RT001.
        pickMember(screen, "RT0");
        assertEquals("Balance transfer request accepted.", send(screen, R.id.btnReverse, "500"));
        // Reversing 500 takes it from the retailer's 1500, leaving 1000, and adds it to the
        // distributor's 20000, giving 20500.
        assertEquals("Your current balance is Rs.20500.00", balanceCheck(main));
        assertEquals("Your current balance is Rs.1000.00", balanceCheck(login("retailer", "retail123")));
    }

    @Test
    public void reverseAboveTheMembersBalanceClosesTheScreen() throws Exception {
        BalanceReverseActivity screen = open(login("distributor", "dist123"), R.id.btnBalReverse, BalanceReverseActivity.class);
        pickMember(screen, "RT0");
        // 5000 is more than the retailer's 1500 balance.
        type(screen, R.id.edtamount, "5000");
        type(screen, R.id.edtpin, "2222");
        click(screen, R.id.btnReverse);
        // The screen finishing is the whole expectation; no alert text is checked.
        waitFor(screen::isFinishing);
    }

    @Test
    public void transferReportShowsTheTransferForItsTypeAndDay() throws Exception {
        MainActivity main = login("distributor", "dist123");
        BalanceTransferActivity transfer = open(main, R.id.btn_baltransfer, BalanceTransferActivity.class);
        pickMember(transfer, "RT");
        // A transfer of 250 made today gives the report a row to list.
        send(transfer, R.id.btn_transfer, "250");
        BalanceTransferReportActivity report = open(main, R.id.btnBalanceTransferReport, BalanceTransferReportActivity.class);
        ((Spinner) report.findViewById(R.id.sp_type)).setSelection(2);
        pickToday(report);
        // The listener that records the spinner choice runs later, so the test waits for type 2,
        // the transfers the distributor sent, before tapping Show.
        waitFor(() -> "2".equals(report.getSelectedType()));
        click(report, R.id.btnshow);
        assertEquals("RT001", row(report, R.id.list_lastfive, 0, R.id.txtreciver));
        // The sent amount appears as a debit, written with two decimals.
        assertEquals("250.00", row(report, R.id.list_lastfive, 0, R.id.txtdebit));
    }
}
