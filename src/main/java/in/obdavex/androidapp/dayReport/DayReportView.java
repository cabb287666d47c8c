/*
 * Calls the presenter makes on the day report screen; DayReportActivity implements them to update
 * its widgets and to read the picked date.
 */
package in.obdavex.androidapp.dayReport;

import java.util.Calendar;
import java.util.List;

/**
 * this is view interface for day report feature
 */

public interface DayReportView {
    void showReports(List<DayReportEntry> data);
    void showDateError();
    Calendar showDatePicker();
    void showErrorDialog();
    void showNoDataDialog();
    String getSelectedDate();
}
