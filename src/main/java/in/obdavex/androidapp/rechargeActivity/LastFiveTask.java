/*
 * Loads the five most recent history entries for the session's LapuId and hands them to the
 * listener's onLastFiveLoaded. The background half posts a form field to a fixed path under the
 * base URL. The main-thread half parses the reply as a NoticeResponse. Only a "Success" status
 * produces a callback; every other status and every failure is silent, so the history on screen
 * stays as it was. RechargePresenter runs it again after each accepted recharge.
 */
package in.obdavex.androidapp.rechargeActivity;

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

public class LastFiveTask extends AsyncTask<Void, Void, String> {
    /**
     * Set before execute; only the success path of parseResponse uses it.
     */
    public RechargeResultView listener = null;
    HttpURLConnection connection;

    @Override
    protected String doInBackground(Void... params) {
        return fetchLastFive(params);
    }

    /**
     * Unlike the balance tasks, this request sends no session headers and carries its only input
     * in the body. Failures print a stack trace and return the partial or empty text, which is
     * also logged.
     */
    protected String fetchLastFive(Void... strings) {
        StringBuilder result = new StringBuilder();
        try {
            final URL url = new URL(ApiEndpoints.baseUrl + "LastFiveResponse.asmx/LastFiveResponce");
            // The value is concatenated as it stands, with no URL encoding, into a single form
            // field.
            String data = "LapuId=" + ((SessionStore.lapuId));
            // Send the request

            connection = (HttpURLConnection) url.openConnection();
            Log.e("urll", url.toString());
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.writeBytes(data);
            wr.flush();
            wr.close();
            InputStream in = new BufferedInputStream(connection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            connection.disconnect();
        }
        Log.i("Result", result.toString());


        return result.toString();
    }


    @Override
    protected void onPostExecute(String result) {
        onResult(result);
    }

    protected void onResult(String result) {
        parseResponse(result);
    }

    /**
     * A "Success" status in any case forwards the list from getData. A parse failure or an empty
     * reply, which makes Gson return null, is only printed and never reaches the listener.
     */
    void parseResponse(String json) {
        try {

            Gson gson = new Gson();
            Type type = new TypeToken<NoticeResponse>() {
            }.getType();
            NoticeResponse response = gson.fromJson(json, type);
            if (response.getStatus().equalsIgnoreCase("Success")) {

                listener.onLastFiveLoaded(response.getData());


            } else if (response.getStatus().equalsIgnoreCase("Data not available")) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
