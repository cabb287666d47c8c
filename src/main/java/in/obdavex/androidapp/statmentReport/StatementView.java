/*
 * Screen operations called by StatementPresenter; getDate returns an empty string before a pick.
 */
package in.obdavex.androidapp.statmentReport;

import java.util.ArrayList;
import java.util.Calendar;

public interface StatementView {
    String getDate();
    void showDateRequiredError();
    void showStatements(ArrayList<StatementRecord> statements);
    void showEmptyDialog();
    Calendar showDatePicker();
    void showFailureDialog();
}
