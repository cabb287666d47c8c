/*
 * Gson model for a reply carrying Status and Balance strings; either stays null when its JSON key
 * is absent.
 */
package in.obdavex.androidapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BalanceResponse {

    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("Balance")
    private String balance;

    public String getStatus() {
        return status;
    }

    public String getBalance() {
        return balance;
    }

}
