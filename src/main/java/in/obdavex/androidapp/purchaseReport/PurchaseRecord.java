/*
 * Gson model for one row of the purchase report, mapping the server fields TransDate, Hrs, Credit,
 * Debit, Balance and Remarks. Every value is kept as the string the server sent, with no numeric
 * parsing. The fields are filled only by Gson reflection and are read only through the getters.
 */
package in.obdavex.androidapp.purchaseReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseRecord {

    /**
     * Matching the JSON relies on the annotation value, so renaming the Java field is harmless but
     * changing the quoted name would leave it null.
     */
    @SerializedName("TransDate")
    @Expose
    private String transDate;
    @SerializedName("Hrs")
    @Expose
    private String hrs;
    @SerializedName("Credit")
    @Expose
    private String credit;
    @SerializedName("Debit")
    @Expose
    private String debit;
    @SerializedName("Balance")
    @Expose
    private String balance;
    @SerializedName("Remarks")
    @Expose
    private String remarks;

    /**
     *
     * @return
     * The transDate
     */
    public String getTransDate() {
        return transDate;
    }


    /**
     *
     * @return
     * The hrs
     */
    public String getHrs() {
        return hrs;
    }


    /**
     *
     * @return
     * The credit
     */
    public String getCredit() {
        return credit;
    }


    /**
     *
     * @return
     * The debit
     */
    public String getDebit() {
        return debit;
    }


    /**
     *
     * @return
     * The balance
     */
    public String getBalance() {
        return balance;
    }


    /**
     *
     * @return
     * The remarks
     */
    public String getRemarks() {
        return remarks;
    }


}
