/*
 * Links the statement screen to the fetch task. It checks that a date was picked, starts a
 * StatementFetchTask with itself as the callback, and turns the result into a list, an empty-data
 * dialog or a failure dialog.
 */
package in.obdavex.androidapp.statmentReport;

import android.util.Log;

import java.util.ArrayList;

public class StatementPresenter implements StatementCallback {
    StatementView view;

    public StatementPresenter(StatementView view) {
        this.view = view;
    }

    public void onFetchClicked() {
        // The view returns an empty string until a date is picked, so an empty value blocks the
        // request.
        if (view.getDate().toString().equals("")) {
            view.showDateRequiredError();
        } else {
            fetchStatement();
        }
    }

    @Override
    public void onStatementsLoaded(ArrayList<StatementRecord> statements) {

        for (StatementRecord statement : statements) {

            // The first record whose status holds either server marker ends the method with the
            // empty dialog, so a reply made only of such a row shows no list.
            if (statement.getStatus().contains("Invalid user")
                    || statement.getStatus().contains("No record found")) {
                view.showEmptyDialog();
                return;
            } else {
                view.showStatements(statements);
            }
        }
        view.showStatements(statements);
    }

    @Override
    public void onError(String serverMessage) {
        view.showFailureDialog();
    }

    public void onDateFieldClicked() {
        view.showDatePicker();
    }

    public void fetchStatement() {
        String sendDate = view.getDate();
        StatementFetchTask task = new StatementFetchTask();
        task.callback = this;
        task.execute(sendDate.toString());
        Log.e("sendDate", sendDate.toString());
    }
}
