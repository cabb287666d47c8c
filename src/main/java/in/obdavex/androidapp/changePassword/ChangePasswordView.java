/*
 * Callbacks the change-password screen implements: getters for the three typed passwords,
 * per-field required and mismatch flags, dialogs for each service outcome, a no-connection toast
 * and a form reset.
 */
package in.obdavex.androidapp.changePassword;

public interface ChangePasswordView {
    void showSuccessDialog(String message);

    void showErrorDialog(String message);

    void showWarningDialog(String message);

    void showFailureDialog(String message);

    String getOldPassword();

    String getNewPassword();

    String getConfirmPassword();

    void showOldPasswordRequired();

    void showNewPasswordRequired();

    void showConfirmPasswordRequired();

    void showPasswordMismatch();

    void showNoInternetToast();

    void clearForm();
}
