package in.obdavex.androidapp.last10Report;

import in.obdavex.androidapp.model.RechargeRecord;

import java.util.List;

public class ReportResponse {

    @com.a.a.a.a_2
    @com.a.a.a.b(a = "Status")
    private String status;
    @com.a.a.a.a_2
    @com.a.a.a.b(a = "Data")
    private List<RechargeRecord> data = null;

    public String getStatus() {
        return status;
    }

    public List<RechargeRecord> getData() {
        return data;
    }

}
