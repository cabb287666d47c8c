/*
 * Gson model for a reply with a Status string and a Data array of NoticeItem entries; data stays
 * null when Data is absent.
 */
package in.obdavex.androidapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoticeResponse {

    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("Data")
    private List<NoticeItem> data = null;

    public String getStatus() {
        return status;
    }

    public List<NoticeItem> getData() {
        return data;
    }

}
