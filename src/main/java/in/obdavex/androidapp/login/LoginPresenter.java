package in.obdavex.androidapp.login;

public interface LoginPresenter {

    void onRefreshClicked();

    void onLoginResult(LoginResponse loginResponse);

    void onStatusResult(StatusResponse statusResponse);

    void onErrorResult(String statusResponse);

    void onSuccessNavigate();

    void onMessage(String message);

    void onCancelClicked();

    void onWarning(String s);

    void onForgotPasswordClicked();

    void onLoginClicked();
}
