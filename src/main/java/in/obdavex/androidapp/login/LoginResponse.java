/*
 * Holds the JSON reply of a login as Gson parses it in LoginTask. Each field maps to the key named
 * in its SerializedName, and LoginPresenterImpl copies the getters into SessionStore.
 */
package in.obdavex.androidapp.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @Expose
    @SerializedName("RechargeID")
    private String rechargeId;
    @Expose
    @SerializedName("Regid")
    private String regId;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("UserName")
    private String userName;
    @Expose
    @SerializedName("Mobile_Number")
    private String mobileNumber;
    @Expose
    @SerializedName("UserType")
    private String userType;
    @Expose
    @SerializedName("LapuId")
    private String lapuId;
    /**
     * These two keys start in lower case, unlike the others; Gson matches keys exactly, so the
     * JSON has to use this spelling.
     */
    @Expose
    @SerializedName("userTypeOtomax")
    private String userTypeOtomax;
    @Expose
    @SerializedName("userCodeOtomax")
    private String userCodeOtomax;
    /**
     * Decides whether the presenter goes to the home screen; only Success, in any letter case,
     * counts.
     */
    @Expose
    @SerializedName("Status")
    private String status;

    public String getRechargeId() {
        return rechargeId;
    }

    public String getRegId() {
        return regId;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getUserType() {
        return userType;
    }

    public String getLapuId() {
        return lapuId;
    }

    public String getUserTypeOtomax() {
        return userTypeOtomax;
    }

    public String getUserCodeOtomax() {
        return userCodeOtomax;
    }

    public String getStatus() {
        return status;
    }
}
