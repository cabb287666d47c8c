/*
 * Fetches the recent transactions for the session's LapuId and hands them to a ReverseCallback.
 * doInBackground runs requestLastFive off the main thread, which POSTs the form body and returns
 * the raw reply text. onPostExecute then runs on the main thread and passes that text through
 * dispatchResult to parseLastFive. The callback field must be set before execute, since parsing
 * reports only to it.
 */
package in.obdavex.androidapp.balanceReverse;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.obdavex.androidapp.SessionStore;
import in.obdavex.androidapp.api.ApiEndpoints;
import in.obdavex.androidapp.model.NoticeResponse;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

public class LastFiveTask extends AsyncTask {
    HttpURLConnection connection;
    public ReverseCallback callback = null;

    /**
     * Returns the reply as one string with line breaks dropped by readLine. If any step throws,
     * the exception is printed and whatever was read so far, usually an empty string, is returned.
     */
    protected String requestLastFive(Void... params) {
        StringBuilder result = new StringBuilder();
        try {
            String strUrl = ApiEndpoints.baseUrl + "LastFiveResponse.asmx/LastFiveResponce";
            URL url = new URL(strUrl);
            // The form body has the single field LapuId, read from SessionStore at request time.
            String postParam = "LapuId=" + SessionStore.lapuId;
            connection = (HttpURLConnection) url.openConnection();
            Log.e("urll", url.toString());
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);

            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.writeBytes(postParam);
            wr.flush();
            wr.close();

            InputStream in = new BufferedInputStream(connection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));

            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            connection.disconnect();
        }
        return result.toString();
    }

    protected void dispatchResult(String result) {
        parseLastFive(result);
    }

    void parseLastFive(String jsonResponse) {
        if (jsonResponse != null) {
            Gson g = new Gson();
            NoticeResponse response;
            Type responseType = new TypeToken<NoticeResponse>() {
            }.getType();
            response = g.fromJson(jsonResponse, responseType);
            // An empty body (e.g. after a failed request) parses to null
            if (response != null && response.getStatus().equalsIgnoreCase("Success")) {
                // Reached only for a status of Success in any letter case. Other statuses call
                // nothing, so the view keeps its previous list.
                callback.onRecentTransactions(response.getData());
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestLastFive();
    }

    @Override
    protected void onPostExecute(Object result) {
        dispatchResult((String) result);
    }
}
