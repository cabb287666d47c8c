/*
 * One row of the day recharge report, which Gson fills from an object in the reply's Data array.
 * Each field maps to the JSON key named in its SerializedName, and a field whose key is missing
 * stays null. Every value, amounts and balances included, is kept as text, so arithmetic needs
 * parsing first.
 */
package in.obdavex.androidapp.dayReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class corresponds to each item returned from server
 */

/**
 * This class contains fields to extract each record from response
 */

public class DayReportEntry {
    @Expose
    @SerializedName("Operator")
    private String operator;
    @Expose
    @SerializedName("DateTime")
    private String dateTime;
    @Expose
    @SerializedName("MobileNo")
    private String mobileNo;
    @Expose
    @SerializedName("Sn")
    private String sn;
    /**
     * The presenter looks for "Data not found" in this text to choose between showing the list and
     * showing the no-data dialog.
     */
    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("PreviousBalance")
    private String previousBalance;
    /**
     * Kept as the server's text; nothing here checks that it is a number.
     */
    @Expose
    @SerializedName("Amount")
    private String amount;

/**
 * @return
 * The operator
 */
public String getOperator() {
        return operator;
        }



/**
 * @return
 * The dateTime
 */
public String getDateTime() {
        return dateTime;
        }


/**
 * @return
 * The mobileNo
 */
public String getMobileNo() {
        return mobileNo;
        }


/**
 * @return
 * The sn
 */
public String getSn() {
        return sn;
        }


/**
 * @return
 * The status
 */
public String getStatus() {
        return status;
        }


/**
 * @return
 * The previousBalance
 */
public String getPreviousBalance() {
        return previousBalance;
        }


/**
 * @return
 * The amount
 */
public String getAmount() {
        return amount;
        }


}
