/*
 * Delivers a statement fetch's result: parsed records, or the raw response on failure.
 */
package in.obdavex.androidapp.statmentReport;

import java.util.ArrayList;

public interface StatementCallback {
    void onStatementsLoaded(ArrayList<StatementRecord> statements);
    void onError(String serverMessage);
}
