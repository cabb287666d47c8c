/*
 * Tests the prepaid, postpaid and DTH recharge forms as a retailer whose balance starts at 1500 in
 * each fresh service: accepted requests lower the balance by the amount, oversized amounts and
 * short numbers are refused, and a request that gets no reply is not reported as accepted. The
 * phonebook button is tested with two contact providers registered under the contacts authority,
 * one holding a typed number and one with no row, and with no picker installed at all.
 */
package in.obdavex.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import in.obdavex.androidapp.api.ApiEndpoints;
import in.obdavex.androidapp.main.MainActivity;
import in.obdavex.androidapp.rechargeActivity.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RechargeTest extends AppTest {

    /**
     * Kept by open so a test can run a balance check on the dashboard after the recharge.
     */
    MainActivity main;

    RechargeActivity open(int button) throws Exception {
        // A fresh login per test; each form is opened from its own dashboard button.
        main = login("retailer", "retail123");
        return open(main, button, RechargeActivity.class);
    }

    @Test
    public void prepaidRechargeIsAcceptedAndLowersBalance() throws Exception {
        RechargeActivity screen = open(R.id.btnPrepaid);
        submit(screen, R.id.sp_OperatorPrepaid, R.id.edt_mobilenoPrepaid, R.id.edt_amountPrepaid, R.id.btn_rechargePrepaid,
                "9876543210", "10");
        assertEquals("Recharge request accepted.", confirmRecharge());
        // 1500 minus 10 leaves Rs.1490.00.
        assertEquals("Your current balance is Rs.1490.00", balanceCheck(main));
    }

    @Test
    public void prepaidRechargeThatGetsNoReplyIsNotShownAsAccepted() throws Exception {
        RechargeActivity screen = open(R.id.btnPrepaid);
        submit(screen, R.id.sp_OperatorPrepaid, R.id.edt_mobilenoPrepaid, R.id.edt_amountPrepaid, R.id.btn_rechargePrepaid,
                "9876543210", "10");
        Dialog question = dialogAfter(null);
        // Broken after the question shows, so the form is filled and only the confirmed request
        // fails.
        ApiEndpoints.baseUrl = UNREACHABLE;
        confirm(question);
        assertEquals("Recharge request not accepted.", alert(question));
        // The number stays in the field when the request is not accepted.
        assertEquals("9876543210", text(screen, R.id.edt_mobilenoPrepaid));
    }

    @Test
    public void prepaidAmountAboveBalanceIsRefused() throws Exception {
        RechargeActivity screen = open(R.id.btnPrepaid);
        submit(screen, R.id.sp_OperatorPrepaid, R.id.edt_mobilenoPrepaid, R.id.edt_amountPrepaid, R.id.btn_rechargePrepaid,
                "9876543210", "2000");
        // 2000 is above the 1500 balance, so the dialog found is this refusal, not a question.
        assertEquals("Your current balance is lower than recharge amount.", alert(null));
    }

    @Test
    public void prepaidNumberMustHaveTenDigits() throws Exception {
        RechargeActivity screen = open(R.id.btnPrepaid);
        type(screen, R.id.edt_mobilenoPrepaid, "98765");
        click(screen, R.id.btn_rechargePrepaid);
        // Five digits are rejected on the field, since the number must have ten.
        assertEquals("Please enter number", error(screen, R.id.edt_mobilenoPrepaid));
    }

    @Test
    public void postpaidRechargeIsAcceptedAndClearsTheForm() throws Exception {
        RechargeActivity screen = open(R.id.btnPostpaid);
        submit(screen, R.id.sp_OperatorPostpaid, R.id.edt_mobilenoPostpaid, R.id.edt_amountPostpaid, R.id.btn_rechargePostpaid,
                "9876543211", "200");
        assertEquals("Recharge request accepted.", confirmRecharge());
        // An accepted postpaid recharge empties the number field; 1500 minus 200 leaves 1300.
        assertEquals("", text(screen, R.id.edt_mobilenoPostpaid));
        assertEquals("Your current balance is Rs.1300.00", balanceCheck(main));
    }

    @Test
    public void dthRechargeIsAcceptedAndClearsTheForm() throws Exception {
        RechargeActivity screen = open(R.id.btnDth);
        submit(screen, R.id.sp_OperatorDth, R.id.edt_DthNumber, R.id.edt_amountDth, R.id.btn_rechargeDth, "3012345678", "300");
        assertEquals("Recharge request accepted.", confirmRecharge());
        assertEquals("", text(screen, R.id.edt_DthNumber));
        // An accepted DTH recharge empties the field too; 1500 minus 300 leaves 1200.
        assertEquals("Your current balance is Rs.1200.00", balanceCheck(main));
    }

    /** Opens the postpaid form, taps its phonebook button and returns from the picker with the given phone row. */
    RechargeActivity pickPostpaidContact(Class<? extends ContentProvider> contacts, String row) throws Exception {
        // Registers the given provider as the phone's contacts for this test.
        Robolectric.setupContentProvider(contacts, ContactsContract.AUTHORITY);
        RechargeActivity screen = open(R.id.btnPostpaid);
        click(screen, R.id.phnbook);
        // The intent the phonebook button started for a result.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Replies as the picker would, with a URI for the given row in the phone table.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, row)));
        return screen;
    }

    @Test
    public void pickedContactFillsThePostpaidNumber() throws Exception {
        // +91 98765-43212 in the contact becomes 9876543212 in the field: the country code, space
        // and dash are gone.
        assertEquals("9876543212", text(pickPostpaidContact(Contacts.class, "1"), R.id.edt_mobilenoPostpaid));
    }

    @Test
    public void pickedContactWithoutARowLeavesThePostpaidNumber() throws Exception {
        // An empty cursor for the picked row leaves the field as it was.
        assertEquals("", text(pickPostpaidContact(NoContacts.class, "2"), R.id.edt_mobilenoPostpaid));
    }

    @Test
    public void missingContactPickerShowsAToast() throws Exception {
        RechargeActivity screen = open(R.id.btnPrepaid);
        // With activity checking on, starting an intent that nothing resolves throws, as on a
        // phone with no contact picker.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(screen, R.id.phnbook);
        // The screen answers that failure with a toast; only the toast's start is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Number is not format"));
    }

    /** The phone's contacts, holding one number as a person would have typed it. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One NUMBER column whatever the query asks for, so every pick gets this number.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"+91 98765-43212"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The phone's contacts, where the picked contact's row is gone. A second query fails, so asking again does not hang. */
    public static class NoContacts extends Contacts {
        /**
         * Counts query calls; the first returns an empty cursor and any later one throws.
         */
        int queries;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (++queries > 1) {
                throw new IllegalStateException("asked again for a contact that has no row");
            }
            return new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
        }
    }
}
