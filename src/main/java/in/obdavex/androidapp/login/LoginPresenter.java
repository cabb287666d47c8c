/*
 * Declares the callbacks that connect the login screen, the presenter and the background tasks:
 * clicks come in from the view, and results and messages come back from LoginTask and
 * ForgotPasswordTask.
 */
package in.obdavex.androidapp.login;

public interface LoginPresenter {

    void onForgotCancelClicked();

    void onLoginResult(LoginResponse loginResponse);

    void onStatusResult(StatusResponse statusResponse);

    void onForgotPasswordSent(String statusResponse);

    void onClearClicked();

    void onMessage(String message);

    void onForgotPasswordClicked();

    void onWarning(String s);

    void onForgotSubmitClicked();

    void onLoginClicked();
}
