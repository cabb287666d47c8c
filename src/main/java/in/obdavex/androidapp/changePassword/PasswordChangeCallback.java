/*
 * Delivers a password-change result: a parsed response, or a failure message.
 */
package in.obdavex.androidapp.changePassword;

import in.obdavex.androidapp.model.PasswordChangeResponse;

public interface PasswordChangeCallback {
    void onResponse(PasswordChangeResponse response);
    void onFailure(String response);
}
