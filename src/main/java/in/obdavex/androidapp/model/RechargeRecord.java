/*
 * Gson model with exactly the same seven JSON keys and getters as RechargeHistoryItem, so the same
 * recharge entry JSON can be read into either class; absent keys leave fields null.
 */
package in.obdavex.androidapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeRecord {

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
    @Expose
    @SerializedName("Status")
    private String status;
    /**
     * Like amount, this is kept as received text and must be parsed before arithmetic.
     */
    @Expose
    @SerializedName("PreviousBalance")
    private String previousBalance;
    @Expose
    @SerializedName("Amount")
    private String amount;

    public String getOperator() {
        return operator;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getSn() {
        return sn;
    }

    public String getStatus() {
        return status;
    }

    public String getPreviousBalance() {
        return previousBalance;
    }

    public String getAmount() {
        return amount;
    }

}
