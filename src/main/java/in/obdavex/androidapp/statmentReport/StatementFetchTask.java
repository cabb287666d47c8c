/*
 * Posts the chosen date to the balance statement endpoint off the main thread and turns the JSON
 * reply into statement records. doInBackground runs fetchStatement. The whole response body then
 * returns to the main thread through onPostExecute and onResponse to parseStatements, which calls
 * the callback. The callback field must be set before execute, since parsing dereferences it for
 * every non-null response.
 */
package in.obdavex.androidapp.statmentReport;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.obdavex.androidapp.SessionStore;
import in.obdavex.androidapp.api.ApiEndpoints;
import in.obdavex.androidapp.constants.Messages;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class StatementFetchTask extends AsyncTask<String, Void, String> {
    HttpURLConnection connection;
    public StatementCallback callback = null;

    protected String fetchStatement(String... params) {
        StringBuilder sb = new StringBuilder();
        String parameters;
        try {
            URL url = new URL(ApiEndpoints.baseUrl + ApiEndpoints.balanceStatement);
            // The body is a form with one field, Date, whose value is URL-encoded as UTF-8.
            parameters = "Date=" + URLEncoder.encode(params[0], "UTF-8");

            connection = (HttpURLConnection) url.openConnection();
            Log.e("urll",url.toString());
            // The session identifiers from SessionStore travel as headers, not in the body.
            connection.setRequestProperty(Messages.regIdHeader, SessionStore.regId);
            connection.setRequestProperty(Messages.rechargeIdHeader, SessionStore.rechargeId);
            connection.setRequestProperty(Messages.contentTypeHeader, Messages.formUrlEncodedType);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);

            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.writeBytes(parameters);
            wr.flush();
            wr.close();

            BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
            BufferedReader r = new BufferedReader(new InputStreamReader(in));

            String line;
            // Lines are joined with no separator, which keeps JSON intact but drops the line
            // breaks.
            while ((line = r.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            connection.disconnect();
        }

        return sb.toString();
    }

    protected void onResponse(String response) {
        parseStatements(response);
        Log.e("day report", response);
    }

    void parseStatements(String response) {
        if (response != null) {
            try {
                Gson gson = new Gson();
                ArrayList<StatementRecord> statements = gson.fromJson(response, new TypeToken<ArrayList<StatementRecord>>() {
                }.getType());
                // An empty list counts as failure, and the raw response is passed on as the
                // message. A body that parses to nothing, or to another shape, lands in the catch
                // and does the same.
                if (statements.size() != 0) {
                    callback.onStatementsLoaded(statements);
                } else {
                    callback.onError(response);
                }
            } catch (Exception e) {
                callback.onError(response);
            }
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchStatement(params);
    }

    @Override
    protected void onPostExecute(String s) {
        // This runs on the main thread, so the callback, and through it the view, is updated
        // there.
        onResponse(s);
    }
}
