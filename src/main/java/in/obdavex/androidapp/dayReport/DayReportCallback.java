/*
 * Lets DayReportFetcher hand the parsed report rows back to its listener, through one method for
 * success and one for failure.
 */
package in.obdavex.androidapp.dayReport;

import java.util.List;

/**
 * Interface for day report related callbacks
 */

public interface DayReportCallback {
    void onReportLoaded(List<DayReportEntry> data);
    void onReportError(List<DayReportEntry> data);
}
