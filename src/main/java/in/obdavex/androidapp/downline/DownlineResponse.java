/*
 * Top level of the downline reply as read by Gson. It holds the Status text that DownlineFetcher
 * checks and the Data list of members, which is null when the key is absent.
 */
package in.obdavex.androidapp.downline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownlineResponse {

    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("Data")
    private List<DownlineMember> data = null;



/**
 * @return
 * The status
 */
public String getStatus() {
        return status;
        }



/**
 * @return
 * The data
 */
public List<DownlineMember> getData() {
        return data;
        }


}
