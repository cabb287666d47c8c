/*
 * Callbacks through which the add-notification screen's logic reads the typed notice and shows
 * each outcome.
 */
package in.obdavex.androidapp.addNotification;

public interface NotificationView {
    void showSuccess(String statusMesssage);

    void showError(String message);

    void showNoInternet();

    void showEmptyError();

    String getNotificationText();

    void showFailure();

    void showFailureToast();

    void clearInput();
}
