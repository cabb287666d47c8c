/*
 * Sits between the add-notification screen and the network task. submit validates the view's text
 * and calls send. send starts a SendNotificationTask with this presenter as its listener, and the
 * task later calls back into onResponse or onError. The presenter holds no state beyond the view
 * reference.
 */
package in.obdavex.androidapp.addNotification;

import android.util.Log;

public class NotificationPresenter implements NotificationCallback {
    NotificationView view;

    public NotificationPresenter(NotificationView view) {
        this.view = view;
    }

    public void onNoConnection() {
        this.view.showNoInternet();
    }

    @Override
    public void onResponse(NotificationResponse response) {
        // SendNotificationTask calls this only after the status matched
        // Messages.notificationAddedMessage, so the dialog shows the server's own success text.
        if (response != null) {
            String status = response.getStatus();
            if (status.contains("Notification add Successfully") || status != null) {
                this.view.showSuccess(status);
            } else if (status.contains("Invalid user")) {
                view.showError(status);
            }
        } else {
            view.showFailure();
        }
    }

    @Override
    public void onError(String errorMessage) {
        // The error text passed in is not shown; the user always sees the fixed failure toast.
        this.view.showFailureToast();
    }

    public void submit() {
        String text = this.view.getNotificationText();
        // The view has already trimmed the text, so blank input lands here as "".
        if (text.equals("")) {
            this.view.showEmptyError();
        } else {
            send();
        }
    }

    public void cancel() {
        this.view.clearInput();
    }

    public void send() {
        String notificationText = this.view.getNotificationText();
        SendNotificationTask task = new SendNotificationTask();
        // The listener must be set before execute, because onPostExecute reaches it through
        // parseResponse.
        task.listener = this;
        task.execute(notificationText);

        Log.i("Notification>>>>>", notificationText);
    }
}
