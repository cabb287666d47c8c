/*
 * Validates the change-password form in a fixed order and, when every check passes, starts a
 * PasswordChangeTask with itself as the callback. Server outcomes come back through onResponse or
 * onFailure and are shown through the ChangePasswordView.
 */
package in.obdavex.androidapp.changePassword;

import android.util.Log;

import in.obdavex.androidapp.SessionStore;
import in.obdavex.androidapp.model.PasswordChangeResponse;

public class ChangePasswordPresenter implements PasswordChangeCallback {

    ChangePasswordView view;

    public ChangePasswordPresenter(ChangePasswordView view) {
        this.view = view;
    }

    /**
     * Checks stop at the first failure: old password empty or different from
     * SessionStore.password, then new empty, then confirmation empty, then mismatch. Example:
     * correct old password, new "ab", confirm "ac" shows the mismatch error and sends nothing.
     */
    public void validateForm() {
        String oldPassword = view.getOldPassword();
        String newPassword = view.getNewPassword();
        String confirmPassword = view.getConfirmPassword();

        // Check for old password
        if (oldPassword.equals("")) {
            view.showOldPasswordRequired();
        } else if(!(oldPassword.equals(SessionStore.password))){
            view.showOldPasswordRequired();
        }
        // Check for new password
        else if (newPassword.equals("")) {
            view.showNewPasswordRequired();
        }
        // Check for confirmation password
        else if (confirmPassword.equals("")) {
            view.showConfirmPasswordRequired();
        }
        // Check whether password and confirm password are same
        else if (confirmPassword!=null && !confirmPassword.equals(newPassword)) {
            view.showPasswordMismatch();
        }
        // Proceed to change password
        else {
            submitPasswordChange();
        }
    }


    @Override
    public void onResponse(PasswordChangeResponse serverResponse) {
        // Picks the dialog by substring of the status: "Password updated Successfully" gives
        // success, "Password Not updated" gives error, and any other status shows nothing.
        if(!(serverResponse.equals(""))) {
            String response = serverResponse.getStatus();
            if(response.contains("Password updated Successfully")) {
                view.showSuccessDialog(response);
            } else if(response.contains("Password Not updated")) {
                view.showErrorDialog(response);
            }
        } else {
            view.showWarningDialog("");
        }
    }

    @Override
    public void onFailure(String response) {
        view.showFailureDialog(response);
    }

    public void showErrorToast() {
        view.showNoInternetToast();
    }

    public void resetForm() {
        view.clearForm();
    }

    /**
     * Fields are read again rather than reused from validation; the array order lapuId, old, new
     * must match the indices sendRequest reads, and the listener is set before execute so the
     * result reaches this presenter.
     */
    public void submitPasswordChange() {
        String oldPass = view.getOldPassword();
        String newPass = view.getNewPassword();
        PasswordChangeTask task = new PasswordChangeTask();
        task.listener = this;
        task.execute(new String[]{SessionStore.lapuId, oldPass, newPass});
        Log.i("LapuID", SessionStore.lapuId);
    }
}
