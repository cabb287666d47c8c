/*
 * The contract the presenter uses to read the form, clear it and show results.
 */
package in.obdavex.androidapp.userActivation;

import in.obdavex.androidapp.model.PasswordChangeResponse;

public interface UserActivationView {

    public void showFailure(PasswordChangeResponse message);
    public void showSuccess(String message);

    public String getName();
    public String getAddress();
    public String getMobileNumber();
    public String getPin();
    public void clearFields();
}
