/*
 * Holds one ticket row as Gson maps it from the Data array of the ticket reply. All values stay
 * strings, and a key missing from the JSON leaves its field null.
 */
package in.obdavex.androidapp.ticketReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketItem {
    @SerializedName("MemberID")
    @Expose
    private String memberId;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;

    @SerializedName("Network")
    @Expose
    private String network;

    @SerializedName("Amount")
    @Expose
    private String amount;

    @SerializedName("Status")
    @Expose
    private String status;

    /**
     * Filled from the JSON key DOC.
     */
    @SerializedName("DOC")
    @Expose
    private String doc;

    public String getMemberId() {
        return memberId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getNetwork() {
        return network;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getDoc() {
        return doc;
    }
}
