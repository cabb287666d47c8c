/*
 * Wraps the ticket reply: a Status string that TicketFetchTask checks, and a Data list of
 * TicketItem that stays null when the JSON has no Data key.
 */
package in.obdavex.androidapp.ticketReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketResponse {
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<TicketItem> data = null;

    public String getStatus() {
        return status;
    }

    public List<TicketItem> getData() {
        return data;
    }
}
