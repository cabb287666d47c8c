/*
 * Gson model for one transaction row, mapping TransDate, Sender, Receiver, Amount, Balance and
 * Remarks to strings with getters; a missing key leaves its field null.
 */
package in.obdavex.androidapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Transaction {

    @Expose
    @SerializedName("TransDate")
    private String transDate;
    @Expose
    @SerializedName("Sender")
    private String sender;
    @Expose
    @SerializedName("Receiver")
    private String receiver;
    /**
     * Amount and balance are kept as text exactly as received; callers must parse them before any
     * arithmetic.
     */
    @Expose
    @SerializedName("Amount")
    private String amount;
    @Expose
    @SerializedName("Balance")
    private String balance;
    @Expose
    @SerializedName("Remarks")
    private String remarks;

    public String getTransDate() {
        return transDate;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public String getRemarks() {
        return remarks;
    }

}
