/*
 * Gson model for a reply with Status and a Data list of Transaction entries; only the status has a
 * getter.
 */
package in.obdavex.androidapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionListResponse {

    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("Data")
    private List<Transaction> data = null;

    public String getStatus() {
        return status;
    }

}
