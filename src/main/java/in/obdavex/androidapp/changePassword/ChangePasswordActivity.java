/*
 * Runs the change-password screen as the passive view of an MVP pair. It owns the three password
 * fields, the two buttons and the show-password checkbox, and hands every user action to
 * ChangePasswordPresenter. The presenter calls back through the ChangePasswordView methods to read
 * trimmed field text, flag field errors, clear the form or show result dialogs. A successful
 * change opens LoginActivity and closes this screen; every other dialog just clears the form.
 */
package in.obdavex.androidapp.changePassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import in.obdavex.androidapp.ConsistyEditTextView;
import in.obdavex.androidapp.NetworkUtils;
import in.obdavex.androidapp.R;
import in.obdavex.androidapp.constants.Messages;
import in.obdavex.androidapp.login.LoginActivity;

public class ChangePasswordActivity extends android.support.v7.app.AppCompatActivity implements ChangePasswordView {

    ConsistyEditTextView oldPasswordField;
    ConsistyEditTextView newPasswordField;
    ConsistyEditTextView confirmPasswordField;
    Button changeButton, cancelButton;
    CheckBox showPasswordCheckBox;

    ChangePasswordPresenter presenter;
    /**
     * Every title, label and message on this screen is read from this field's Messages values.
     */
    Messages strings;
    /**
     * Dialogs are built on this activity reference, while the toast uses the application context.
     */
    Context context=this;
    NetworkUtils networkUtils = new NetworkUtils();

    /**
     * Turns on the up/home affordance, shows the launcher icon as the logo and sets the title; it
     * dereferences getSupportActionBar() directly, so the activity theme must supply an action
     * bar.
     */
    private void setupActionBar() {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle(strings.changePasswordTitle);
    }

    /**
     * Opens LoginActivity with the string extra "type" set to "GPRS"; FLAG_ACTIVITY_CLEAR_TOP
     * drops any activities stacked above an existing LoginActivity, and finish() removes this
     * screen so Back cannot return to it.
     */
    private void navigateToLogin() {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "GPRS");
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void showSuccessDialog(String message) {
        // Shows a success-style dialog whose OK button dismisses it, moves to login and then
        // clears the fields.
        new cn.pedant.SweetAlert.SweetAlertDialog(context, cn.pedant.SweetAlert.SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(strings.messageTitle)
                .setContentText(message)
                .setConfirmText(strings.okLabel).setConfirmClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sDialog) {
                sDialog.dismiss();
                navigateToLogin();
                // finish() only schedules destruction, so the views still exist when the presenter
                // clears them here.
                presenter.resetForm();
            }
        })
                .show();
    }

    @Override
    public void showErrorDialog(String message) {
        cn.pedant.SweetAlert.SweetAlertDialog pDialog;

        // Reached when the server status reports the password was not updated; OK clears all three
        // fields so the user starts again from the old password.
        pDialog = new cn.pedant.SweetAlert.SweetAlertDialog(context, cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText(strings.messageTitle)
                .setContentText(message)
                .setConfirmText(strings.okLabel).setConfirmClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sDialog) {
                sDialog.dismiss();
                presenter.resetForm();
            }
        }).show();
    }

    @Override
    public void showWarningDialog(String message) {
        cn.pedant.SweetAlert.SweetAlertDialog pDialog;

        // Uses the same error style and OK behaviour as showErrorDialog, so the two look identical
        // on screen.
        pDialog = new cn.pedant.SweetAlert.SweetAlertDialog(context, cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText(strings.messageTitle)
                .setContentText(message)
                .setConfirmText(strings.okLabel).setConfirmClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sDialog) {
                sDialog.dismiss();
                presenter.resetForm();
            }
        }).show();
    }

    @Override
    public void showFailureDialog(String message) {
        cn.pedant.SweetAlert.SweetAlertDialog pDialog;

        // Shows whatever text PasswordChangeTask passed to onFailure: either the raw response body
        // or the no-internet message.
        pDialog = new cn.pedant.SweetAlert.SweetAlertDialog(context, cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText(strings.messageTitle)
                .setContentText(message)
                .setConfirmText(strings.okLabel).setConfirmClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sDialog) {
                sDialog.dismiss();
                presenter.resetForm();
            }
        }).show();
    }

    @Override
    public String getOldPassword() {
        // Trimming makes whitespace-only input count as empty for the presenter's checks, and "
        // abc " is both validated and sent as "abc".
        return oldPasswordField.getText().toString().trim();
    }

    @Override
    public String getNewPassword() {
        return newPasswordField.getText().toString().trim();
    }

    @Override
    public String getConfirmPassword() {
        return confirmPasswordField.getText().toString().trim();
    }

    @Override
    public void showOldPasswordRequired() {
        // The presenter calls this both for an empty old password and for one that differs from
        // the stored session password, so both cases show the same message.
        oldPasswordField.setError(strings.enterOldPasswordMessage);
        oldPasswordField.requestFocus();
    }

    @Override
    public void showNewPasswordRequired() {
        newPasswordField.setError(strings.enterNewPasswordMessage);
        newPasswordField.requestFocus();
    }

    @Override
    public void showConfirmPasswordRequired() {
        confirmPasswordField.setError(strings.enterConfirmPasswordMessage);
        confirmPasswordField.requestFocus();
    }

    @Override
    public void showPasswordMismatch() {
        // Flags the confirmation field, because that is the value compared against the new
        // password.
        confirmPasswordField.setError(strings.passwordMismatchMessage);
        confirmPasswordField.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        setContentView(R.layout.activity_change_password);
        // Created before the click listeners below, which all call into it.
        presenter = new ChangePasswordPresenter(this);

        oldPasswordField = (ConsistyEditTextView)findViewById(R.id.edtOldpass);
        newPasswordField = (ConsistyEditTextView)findViewById(R.id.edtNewpass);
        confirmPasswordField = (ConsistyEditTextView)findViewById(R.id.edtConfpass);
        changeButton = (Button)findViewById(R.id.btnChange);
        cancelButton = (Button)findViewById(R.id.btnCancel);
        showPasswordCheckBox = (CheckBox)findViewById(R.id.chk_show);

        // Asks for the soft keyboard to be shown as soon as the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps only show the no-internet toast; no validation or request happens
                // until a network is available.
                if(networkUtils.isNetworkAvailable(context)){
                    presenter.validateForm();
                } else {
                    presenter.showErrorToast();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only clears the fields; it does not leave the screen.
                presenter.resetForm();
            }
        });

        showPasswordCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // Checked switches all three fields to visible-password input so the text is
                // readable; unchecked restores text-class password input, which masks it again.
                if(checkBox.isChecked()) {
                    oldPasswordField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    newPasswordField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    confirmPasswordField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    oldPasswordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                    newPasswordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                    confirmPasswordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                }
            }
        });
    }

    @Override
    public void showNoInternetToast() {
        Toast.makeText(getApplicationContext(), strings.noInternetMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * Clearing text and error together removes stale error markers from earlier validation; focus
     * then returns to the first field.
     */
    @Override
    public void clearForm() {
        oldPasswordField.setText("");
        oldPasswordField.setError(null);

        newPasswordField.setText("");
        newPasswordField.setError(null);

        confirmPasswordField.setText("");
        confirmPasswordField.setError(null);

        oldPasswordField.requestFocus();
    }
}
