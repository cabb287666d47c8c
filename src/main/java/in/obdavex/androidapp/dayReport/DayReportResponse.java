/*
 * Top level of the day report reply as read by Gson. It holds the Status text that
 * DayReportFetcher checks and the Data list of DayReportEntry rows, which stays null when the key
 * is missing.
 */
package in.obdavex.androidapp.dayReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DayReportResponse {

    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("Data")
    private List<DayReportEntry> data = null;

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
public List<DayReportEntry> getData() {
        return data;
        }

}
