/*
 * Gson model of the report reply: a "Status" string and a "Data" list of RechargeRecord, read only
 * through getters. data stays null when the reply carries no "Data" field.
 */
package in.obdavex.androidapp.last10Report;

import in.obdavex.androidapp.model.RechargeRecord;

import java.util.List;

public class ReportResponse {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Status")
    private String status;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Data")
    private List<RechargeRecord> data = null;

    public String getStatus() {
        return status;
    }

    public List<RechargeRecord> getData() {
        return data;
    }

}
