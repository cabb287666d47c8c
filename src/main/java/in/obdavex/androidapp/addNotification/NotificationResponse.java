package in.obdavex.androidapp.addNotification;

public class NotificationResponse {
    @com.a.a.a.a_2
    @com.a.a.a.b(a = "Status")
    private String status;

    public String getStatus() {
        return status;
    }
}
