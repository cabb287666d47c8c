/*
 * Contract for the report presenter: start a fetch, then receive the parsed records, or null when
 * the fetch or parse failed.
 */
package in.obdavex.androidapp.last10Report;

import in.obdavex.androidapp.model.RechargeRecord;

import java.util.List;

public interface Last10ReportPresenter {
    public void fetchReport();
    public void onReportLoaded(List<RechargeRecord> report);
}
