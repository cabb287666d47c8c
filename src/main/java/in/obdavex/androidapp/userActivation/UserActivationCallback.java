/*
 * Takes the parsed activation reply from the task, sorted into accepted or not.
 */
package in.obdavex.androidapp.userActivation;

import in.obdavex.androidapp.model.PasswordChangeResponse;

public interface UserActivationCallback {
    public void onSuccess(PasswordChangeResponse response);
    public void onFailure(PasswordChangeResponse response);
}
