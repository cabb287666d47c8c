/*
 * Gson model for the password-change reply; PasswordChangeTask compares its Status to choose
 * success or failure.
 */
package in.obdavex.androidapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PasswordChangeResponse {

    @Expose
    @SerializedName("Status")
    private String status;

    public PasswordChangeResponse() {
    }

    /**
     * Builds a response with a given status without any JSON.
     */
    public PasswordChangeResponse(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

}
