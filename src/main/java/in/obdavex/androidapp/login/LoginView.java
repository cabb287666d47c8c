/*
 * Lists what the login presenter needs from the screen: getters for the four input fields, actions
 * to clear fields and navigate, and the messages shown for missing input, failures, warnings and
 * success.
 */
package in.obdavex.androidapp.login;

public interface LoginView {
    void clearLoginFields();

    void showStatus(StatusResponse statusResponse);

    void showMessage(String message);

    void navigateToHome();

    void showSuccess(String statusResponse);

    String getUserName();

    void showError(String s);

    String getPassword();

    String getLapuId();

    void showLapuIdRequired();

    String getMobileNumber();


    void showMobileRequired();

    void clearForgotFields();

    void showUserNameRequired();

    void showPasswordRequired();

    void showLoginFailed();

    void navigateToForgotPassword();
}
