/*
 * Gson target for the add-notification reply; only the JSON "Status" field is mapped, and
 * getStatus reads it.
 */
package in.obdavex.androidapp.addNotification;

public class NotificationResponse {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Status")
    private String status;

    public String getStatus() {
        return status;
    }
}
