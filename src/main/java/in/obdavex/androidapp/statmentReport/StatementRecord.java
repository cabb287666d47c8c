/*
 * Holds one row of the statement reply as Gson maps it from JSON. Every value, amounts included,
 * stays a string as sent.
 */
package in.obdavex.androidapp.statmentReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatementRecord {
    /**
     * Status can also carry the server's text messages, which StatementPresenter checks for the
     * no-data cases.
     */
    @SerializedName("Status")
    @Expose
    private String status;

    /**
     * Keys must match the server's JSON exactly, spaces and case included, or the field stays
     * null.
     */
    @SerializedName("Date Time")
    @Expose
    private String dateTime;

    @SerializedName("Member Name")
    @Expose
    private String memberName;

    @SerializedName("OPERATOR_NAME")
    @Expose
    private String operatorName;

    /**
     * The JSON key Tujuan fills the destination field.
     */
    @SerializedName("Tujuan")
    @Expose
    private String destination;

    @SerializedName("SN")
    @Expose
    private String serialNumber;

    @SerializedName("Amount")
    @Expose
    private String amount;

    @SerializedName("Commision")
    @Expose
    private String commission;

    @SerializedName("Remarks")
    @Expose
    private String remarks;

    public String getStatus() {
        return status;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getDestination() {
        return destination;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getCommission() {
        return commission;
    }

    public String getRemarks() {
        return remarks;
    }
}
