/*
 * Implements the login presenter: it checks input read from a LoginView, starts LoginTask or
 * ForgotPasswordTask, and turns their results into view calls. Each task gets this presenter
 * before execute, so it can call back onLoginResult, onStatusResult, onForgotPasswordSent,
 * onMessage or onWarning on the main thread. A login result first copies the user's details into
 * SessionStore, then goes to the home screen only when its status reads Success.
 */
package in.obdavex.androidapp.login;

import in.obdavex.androidapp.SessionStore;

public class LoginPresenterImpl implements LoginPresenter {

    LoginView view;

    public LoginPresenterImpl(LoginView view) {
        this.view = view;
    }


    @Override
    public void onForgotCancelClicked() {
        view.clearForgotFields();
    }


    @Override
    public void onLoginResult(LoginResponse loginResponse) {
        try {
            // Session fields are stored before the status is checked, so they are overwritten even
            // when the login fails. Any exception in this block, such as from a null status, shows
            // the wrong-credentials message instead of navigating.
            SessionStore.setUserType(loginResponse.getUserType());
            SessionStore.setName(loginResponse.getName());
            SessionStore.setMobileNumber(loginResponse.getMobileNumber());
            SessionStore.userName = loginResponse.getUserName();
            SessionStore.setRechargeId(loginResponse.getRechargeId());
            SessionStore.setRegId(loginResponse.getRegId());
            SessionStore.setLapuId(loginResponse.getLapuId());
            SessionStore.setUserTypeOtomax(loginResponse.getUserTypeOtomax());
            SessionStore.setUserCodeOtomax(loginResponse.getUserCodeOtomax());
            if (loginResponse.getStatus().equalsIgnoreCase("Success")) {
                this.view.navigateToHome();
            } else {
                this.view.showLoginFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.showMessage("Username or password wrong!");
        }

    }

    @Override
    public void onStatusResult(StatusResponse statusResponse) {
        this.view.showStatus(statusResponse);
    }

    @Override
    public void onForgotPasswordSent(String statusResponse) {
        view.showSuccess(statusResponse);
    }

    @Override
    public void onClearClicked() {
        this.view.clearLoginFields();
    }

    @Override
    public void onMessage(String message) {
        this.view.showMessage(message);
    }

    @Override
    public void onForgotPasswordClicked() {
        view.navigateToForgotPassword();
    }

    @Override
    public void onWarning(String s) {
        view.showError(s);
    }

    @Override
    public void onForgotSubmitClicked() {
        String lapuId = this.view.getLapuId();
        String mobileNumber = this.view.getMobileNumber();
        // The fields are checked in order, so an empty LapuId is reported first and the mobile
        // number is checked only once the LapuId is filled in.
        if (lapuId.toString().equals("")) {
            this.view.showLapuIdRequired();
        } else if (mobileNumber.toString().equals("")) {
            this.view.showMobileRequired();

        } else {
            startForgotPassword();
        }
    }

    @Override
    public void onLoginClicked() {
        String username = this.view.getUserName();
        String password = this.view.getPassword();
        if (username.isEmpty()) {
            this.view.showUserNameRequired();
        } else if (password.isEmpty()) {
            this.view.showPasswordRequired();
        } else {
            startLogin();
        }
    }


    /**
     * Reads the fields again instead of taking them from onForgotSubmitClicked. The array order,
     * LapuId then mobile number, is the order ForgotPasswordTask reads them in.
     */
    public void startForgotPassword() {
        String lapuId = this.view.getLapuId();
        String mobileNumber = this.view.getMobileNumber();
        ForgotPasswordTask task = new ForgotPasswordTask();
        task.presenter = this;
        task.execute(new String[]{lapuId, mobileNumber});
    }

    /**
     * Username goes first and password second, which matches how performLogin reads its
     * parameters.
     */
    public void startLogin() {
        String username = this.view.getUserName();
        String password = this.view.getPassword();
        LoginTask task = new LoginTask();
        task.presenter = this;
        task.execute(new String[]{username, password});
    }
}
