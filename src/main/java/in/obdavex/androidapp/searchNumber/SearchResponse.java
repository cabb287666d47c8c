/*
 * Gson model for the recharge status reply: a status string and a list of recharge history items,
 * read from the JSON keys Status and Data.
 */
package in.obdavex.androidapp.searchNumber;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.obdavex.androidapp.model.RechargeHistoryItem;

import java.util.List;

public class SearchResponse {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<RechargeHistoryItem> data = null;

    public String getStatus() {
        return status;
    }

    public List<RechargeHistoryItem> getData() {
        return data;
    }
}
