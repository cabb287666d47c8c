/*
 * Hook through which SendNotificationTask reports a parsed success response or an error text.
 */
package in.obdavex.androidapp.addNotification;

public interface NotificationCallback {
    void onResponse(NotificationResponse response);

    void onError(String error);
}
