/*
 * Builds the add-notification screen and serves as the NotificationView that NotificationPresenter
 * drives. onCreate inflates the layout, creates the presenter with this activity, and wires the
 * Add and Cancel buttons. Add checks connectivity first, then hands off to the presenter. The
 * presenter reads the text back through getNotificationText and reports every outcome by calling
 * one of the show or clear methods here. All of those calls run on the UI thread, so they can
 * create dialogs and touch views directly.
 */
package in.obdavex.androidapp.addNotification;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import in.obdavex.androidapp.ConsistyEditTextView;
import in.obdavex.androidapp.NetworkUtils;
import in.obdavex.androidapp.R;
import in.obdavex.androidapp.constants.Messages;

public class AddNotificationActivity extends android.support.v7.app.AppCompatActivity implements NotificationView {
    /**
     * Never assigned; it is only used to reach static fields of Messages, which Java resolves by
     * the declared type, so the null reference is never dereferenced.
     */
    Messages messages;

    ConsistyEditTextView notificationInput;
    Button addButton;
    Button cancelButton;
    NotificationPresenter notificationPresenter;
    /**
     * Kept as a field so the anonymous click listeners below can pass the activity as a Context;
     * inside them, `this` would be the listener.
     */
    Context context = this;
    NetworkUtils connectionChecker = new NetworkUtils();

    private void setupToolbar() {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle(messages.addNotificationTitle);
    }

    @Override
    public void showSuccess(String statusMesssage) {
        // No confirm text is set here, so the button keeps the dialog library's default label;
        // tapping it only dismisses the dialog.
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(messages.messageTitle)
                .setContentText(statusMesssage)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void showError(String message) {
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(messages.messageTitle)
                .setContentText(message)
                .setConfirmText(messages.okLabel)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void showNoInternet() {
        // Unlike the other dialogs, this one sets no confirm text and no listener of its own.
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(messages.messageTitle)
                .setContentText(messages.noInternetMessage)
                .show();
    }

    @Override
    public void showEmptyError() {
        // The message appears as the field's inline error, and focus moves to the field so the
        // user can type straight away.
        notificationInput.setError(messages.enterNotificationMessage);
        notificationInput.requestFocus();
    }

    @Override
    public String getNotificationText() {
        // Trimming makes whitespace-only input come back as "", so submit treats "   " as empty.
        return notificationInput.getText().toString().trim();
    }

    @Override
    public void showFailure() {
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(messages.messageTitle)
                .setContentText(messages.notificationFailedMessage)
                .setConfirmText(messages.okLabel)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void showFailureToast() {
        Toast.makeText(this, messages.notificationFailedMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void clearInput() {
        // Clears both the inline error and the text, returning the field to its state when the
        // screen opened.
        notificationInput.setError(null);
        notificationInput.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nofication);
        setupToolbar();
        notificationPresenter = new NotificationPresenter(this);
        // Asks for the soft keyboard to be shown when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        notificationInput = (ConsistyEditTextView) findViewById(R.id.edtNotification);
        addButton = (Button) findViewById(R.id.btnAdd);
        cancelButton = (Button) findViewById(R.id.btnCancel);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before the presenter is involved, so no network task is
                // started while offline; the user gets the no-internet dialog instead.
                if (connectionChecker.isNetworkAvailable(context)) {
                    notificationPresenter.submit();
                } else {
                    notificationPresenter.onNoConnection();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationPresenter.cancel();
            }
        });
    }
}
