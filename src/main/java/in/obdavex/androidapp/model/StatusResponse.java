/*
 * Gson model holding only the Status string of a reply; null if the key is missing.
 */
package in.obdavex.androidapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @Expose
    @SerializedName("Status")
    private String status;

    public String getStatus() {
        return status;
    }
}
