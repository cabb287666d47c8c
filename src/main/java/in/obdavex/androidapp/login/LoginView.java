package in.obdavex.androidapp.login;

public interface LoginView {
    void showProgress();

    void showStatus(StatusResponse statusResponse);

    void showMessage(String message);

    void navigateToHome();

    void showToast(String statusResponse);

    String getUserName();

    void showError(String s);

    String getPassword();

    String getLapuId();

    void showLapuIdRequired();

    String getMobileNumber();


    void showMobileRequired();

    void hideProgress();

    void showUserNameRequired();

    void showPasswordRequired();

    void navigateAfterLogin();

    void navigateToForgotPassword();
}
