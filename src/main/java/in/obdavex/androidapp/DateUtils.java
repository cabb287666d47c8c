/*
 * Holds static state shared by the report and dashboard screens: the balance text, three pairs of
 * option lists whose labels and codes line up by index, and a pattern-to-pattern date rewriter
 * that falls back to its input.
 */
package in.obdavex.androidapp;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date conversion and the fixed option lists of the report screens. Entry 0 of each list is the
 * "Select ..." prompt that the screens reject; the codes are what the web service receives.
 */
public class DateUtils {

    // Shown on the dashboard until the service reports the balance.
    public static String balance = "0";

    public static String[] reportTypes = {"Select Type", "Receiver", "Transfer"};
    /**
     * Same length and order as reportTypes: the label at index i is sent as the code at index i.
     */
    public static String[] reportTypeCodes = {"0", "1", "2"};

    public static String[] typeOptions = {"Select Type", "Fund Transfer", "Topup"};
    public static String[] typeCodes = {"0", "1", "2"};

    // A day code is the number of days, today included, that the report covers.
    public static String[] dayOptions = {"Select Days", "Today", "Last 7 Days", "Last 30 Days"};
    public static String[] dayCodes = {"0", "1", "7", "30"};

    /**
     * Rewrites date from the pattern from to the pattern to. Text that does not match from is
     * returned as it came.
     */
    public static String convertDate(String date, String from, String to) {
        try {
            Date parsed = new SimpleDateFormat(from).parse(date);
            return new SimpleDateFormat(to).format(parsed);
        } catch (Exception e) {
            // Also reached for a null date or an invalid pattern, so null can come back.
            return date;
        }
    }
}
