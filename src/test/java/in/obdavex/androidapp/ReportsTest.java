/*
 * Drives each report screen of the app under Robolectric and checks the first list row, a field
 * error or the alert text. Each screen is reached from the main screen after logging in as the
 * seeded retailer (retailer/retail123) or distributor (distributor/dist123). Tests that need data
 * first go through retailerWithARecharge, so the day, last-ten, purchase, search and statement
 * reports have one recharge to list. Failure cases point the shared ApiEndpoints.baseUrl at
 * UNREACHABLE, set SessionStore.regId to a value the service never issued, or call servePage. Each
 * of these failures expects the same "Data not available" text.
 */
package in.obdavex.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Spinner;

import in.obdavex.androidapp.api.ApiEndpoints;
import in.obdavex.androidapp.dayReport.DayReportActivity;
import in.obdavex.androidapp.downline.DownlineActivity;
import in.obdavex.androidapp.last10Report.Last10ReportActivity;
import in.obdavex.androidapp.main.MainActivity;
import in.obdavex.androidapp.purchaseReport.PurchaseReportActivity;
import in.obdavex.androidapp.searchNumber.SearchNumberActivity;
import in.obdavex.androidapp.statmentReport.StatementReportActivity;
import in.obdavex.androidapp.ticketReport.TicketReportActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReportsTest extends AppTest {

    /**
     * Logs in the retailer and recharges 10 to 9876543210, giving the reports that use it exactly
     * one recharge of today to show.
     */
    MainActivity retailerWithARecharge() throws Exception {
        MainActivity main = login("retailer", "retail123");
        recharge(main, "9876543210", "10");
        return main;
    }

    @Test
    public void dayReportListsTheDaysRecharges() throws Exception {
        DayReportActivity screen = open(retailerWithARecharge(), R.id.btnDayReport, DayReportActivity.class);
        // The day report lists only recharges whose date matches the picked day, so picking today
        // takes in the recharge made moments ago.
        pickToday(screen);
        click(screen, R.id.btnshow);
        assertEquals("9876543210", row(screen, R.id.list_lastfive, 0, R.id.txtmobno));
    }

    @Test
    public void dayReportTellsWhenTheServiceCannotBeReached() throws Exception {
        DayReportActivity screen = open(login("retailer", "retail123"), R.id.btnDayReport, DayReportActivity.class);
        pickToday(screen);
        // The picker is the latest dialog before the request; it is handed to alert as the dialog
        // already on screen, so the check is not confused with it.
        Dialog picker = ShadowDialog.getLatestDialog();
        ApiEndpoints.baseUrl = UNREACHABLE;
        click(screen, R.id.btnshow);
        assertEquals("Data not available", alert(picker));
    }

    @Test
    public void dayReportNeedsADate() throws Exception {
        DayReportActivity screen = open(login("retailer", "retail123"), R.id.btnDayReport, DayReportActivity.class);
        // No date is picked, so the tap must end in an error on the date field instead of a
        // report.
        click(screen, R.id.btnshow);
        assertEquals("Please select date", error(screen, R.id.edtdate));
    }

    @Test
    public void downlineListsTheMembers() throws Exception {
        DownlineActivity screen = open(login("distributor", "dist123"), R.id.btnDownline, DownlineActivity.class);
        // The seeded distributor's only downline member is the retailer RT001, whose starting
        // balance is 1500.
        assertEquals("RT001", row(screen, R.id.down_list, 0, R.id.txtID));
        assertEquals("1500.0", row(screen, R.id.down_list, 0, R.id.txtBalance));
    }

    @Test
    public void last10ReportListsRecentRecharges() throws Exception {
        Last10ReportActivity screen = open(retailerWithARecharge(), R.id.btnLast10Report, Last10ReportActivity.class);
        assertEquals("Airtel", row(screen, R.id.list_lastten, 0, R.id.txtoperator));
    }

    @Test
    public void last10ReportTellsWhenItHasNothingToShow() throws Exception {
        MainActivity main = login("retailer", "retail123");
        open(main, R.id.btnLast10Report, Last10ReportActivity.class);
        // The retailer has made no recharges yet, so the service answers with no rows and the
        // screen shows the message as a toast.
        waitFor(() -> "Data not available".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the recorded toast; without this the next wait would pass at once on the toast
        // left by the first opening.
        ShadowToast.reset();
        // From here the reply is a page in place of data, and the second opening must show the
        // same message.
        servePage();
        open(main, R.id.btnLast10Report, Last10ReportActivity.class);
        waitFor(() -> "Data not available".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void purchaseReportListsTodaysTopups() throws Exception {
        PurchaseReportActivity screen = open(retailerWithARecharge(), R.id.btnPurchaseReport, PurchaseReportActivity.class);
        ((Spinner) screen.findViewById(R.id.sp_type)).setSelection(2);
        ((Spinner) screen.findViewById(R.id.sp_days)).setSelection(1);
        // A spinner's selection reaches the activity through its listener only when the looper
        // runs it, so the test waits for day code 1 before tapping Show rather than racing the
        // selection.
        waitFor(() -> "1".equals(screen.getReportDayCode()));
        click(screen, R.id.btn_Show);
        // The chosen type with day code 1 lists today's top-ups, where the recharge of 10 appears
        // as a debit of 10.00.
        assertEquals("10.00", row(screen, R.id.list_lastfive, 0, R.id.txtdebit));
    }

    @Test
    public void purchaseReportTellsWhenTheSessionExpiredOrTheServiceCannotBeReached() throws Exception {
        PurchaseReportActivity screen = open(login("retailer", "retail123"), R.id.btnPurchaseReport, PurchaseReportActivity.class);
        ((Spinner) screen.findViewById(R.id.sp_type)).setSelection(2);
        ((Spinner) screen.findViewById(R.id.sp_days)).setSelection(1);
        waitFor(() -> "1".equals(screen.getReportDayCode()));
        // The service finds no account holding this session id, treats the caller as unknown, and
        // the screen reports that as no data.
        SessionStore.regId = "expired";
        click(screen, R.id.btn_Show);
        assertEquals("Data not available", alert(null));
        // The session alert is kept so the second check is told which dialog was already showing.
        Dialog expired = ShadowDialog.getLatestDialog();
        ApiEndpoints.baseUrl = UNREACHABLE;
        click(screen, R.id.btn_Show);
        assertEquals("Data not available", alert(expired));
    }

    @Test
    public void searchNumberListsItsRecharges() throws Exception {
        SearchNumberActivity screen = open(retailerWithARecharge(), R.id.btnSearchNumber, SearchNumberActivity.class);
        type(screen, R.id.edt_mobileno, "9876543210");
        click(screen, R.id.btnsearch);
        // On a fresh service this is the first recharge, numbered TX1001 because the counter
        // starts at 1000 and is incremented before use.
        assertEquals("TX1001", row(screen, R.id.list_lastfive, 0, R.id.txttransid));
    }

    @Test
    public void searchForAnUnknownNumberFindsNothing() throws Exception {
        SearchNumberActivity screen = open(login("retailer", "retail123"), R.id.btnSearchNumber, SearchNumberActivity.class);
        // No recharge was ever made to this number, so the search returns no rows.
        type(screen, R.id.edt_mobileno, "9000000999");
        click(screen, R.id.btnsearch);
        assertEquals("Data not available", alert(null));
    }

    @Test
    public void statementListsThePickedDay() throws Exception {
        StatementReportActivity screen = open(retailerWithARecharge(), R.id.btnStatementReport, StatementReportActivity.class);
        // The statement keeps only recharges whose ddMMyyyy date equals the picked day.
        pickToday(screen);
        click(screen, R.id.btnshow);
        assertEquals("9876543210", row(screen, R.id.list_lastfive, 0, R.id.txtMobile));
    }

    @Test
    public void statementTellsWhenAPageComesInsteadOfData() throws Exception {
        StatementReportActivity screen = open(login("retailer", "retail123"), R.id.btnStatementReport, StatementReportActivity.class);
        pickToday(screen);
        Dialog picker = ShadowDialog.getLatestDialog();
        // After the date is picked, the service replies with a page instead of rows, and the
        // screen must fall back to the no-data alert.
        servePage();
        click(screen, R.id.btnshow);
        assertEquals("Data not available", alert(picker));
    }

    @Test
    public void ticketReportListsTheTickets() throws Exception {
        TicketReportActivity screen = open(login("retailer", "retail123"), R.id.btnTicket, TicketReportActivity.class);
        // The seeded ticket belongs to RT001 and names Airtel as its network; only containment is
        // checked for the operator cell.
        assertEquals("RT001", row(screen, R.id.list_lastten, 0, R.id.txtmemid));
        assertTrue(row(screen, R.id.list_lastten, 0, R.id.txtoperator).contains("Airtel"));
    }

    @Test
    public void ticketReportTellsWhenTheSessionExpired() throws Exception {
        MainActivity main = login("retailer", "retail123");
        // Set before the screen opens, because the ticket list is requested as the screen starts,
        // with no tap needed.
        SessionStore.regId = "expired";
        open(main, R.id.btnTicket, TicketReportActivity.class);
        assertEquals("Data not available", alert(null));
    }
}
