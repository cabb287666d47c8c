/*
 * Gson model for the whole purchase report reply: a Status string that PurchaseReportTask compares
 * with known messages, and a Data list of PurchaseRecord rows.
 */
package in.obdavex.androidapp.purchaseReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Class to represent the purchase report response
 */

public class PurchaseResponse {
    public String getStatus() {
        return status;
    }

    public List<PurchaseRecord> getData() {
        return data;
    }

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<PurchaseRecord> data = null;


}
