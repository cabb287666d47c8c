/*
 * Gson model for the report reply: "Status" maps to status and "Data" to a list of Transaction.
 * data stays null when the reply has no Data field.
 */
package in.obdavex.androidapp.balanceTransferReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.obdavex.androidapp.model.Transaction;

import java.util.List;

public class TransferReportResponse {
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<Transaction> data = null;

    public String getStatus() {
        return status;
    }

    public List<Transaction> getData() {
        return data;
    }

}
