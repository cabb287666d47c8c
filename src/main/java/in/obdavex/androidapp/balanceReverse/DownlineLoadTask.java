/*
 * Fetches the downline members for the session's LapuId by POSTing a form body with the Regid and
 * RechargeID headers. The request runs in doInBackground. onPostExecute runs on the UI thread and
 * parses the reply into DownlineResponse with Gson. A "Success" status passes the member data to
 * listener.onDownlineLoaded. A "Data not available" status, or any parse failure, goes to
 * listener.onFailure. listener must be set before execute.
 */
package in.obdavex.androidapp.balanceReverse;

import android.os.AsyncTask;
import android.util.Log;

import in.obdavex.androidapp.SessionStore;
import in.obdavex.androidapp.api.ApiEndpoints;
import in.obdavex.androidapp.constants.Messages;
import in.obdavex.androidapp.downline.DownlineResponse;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownlineLoadTask extends AsyncTask<Void, Void, String> {
    public ReverseCallback listener = null;
    HttpURLConnection conn;

    protected String fetchDownline(Void... arg) {

        StringBuilder result = new StringBuilder();
        try {
            URL url = new URL(ApiEndpoints.baseUrl + ApiEndpoints.downlineUser);
            // The value is concatenated directly into the body, without URL-encoding.
            String param = "LapuId=" + SessionStore.lapuId;
            conn = (HttpURLConnection) url.openConnection();
            Log.e("url", url.toString());
            // These literal header names and values are the same text as the Regid, RechargeID,
            // Content-Type and form-type constants in Messages.
            conn.setRequestProperty("Regid", SessionStore.regId);
            conn.setRequestProperty("RechargeID", SessionStore.rechargeId);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            wr.writeBytes(param);
            wr.flush();
            wr.close();

            InputStream in = new BufferedInputStream(conn.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            conn.disconnect();
        }

        // On a failed request the exception is only logged, and a partial or empty body is
        // returned for parseDownline to handle.
        return result.toString();
    }

    protected void deliverResult(String result) {
        parseDownline(result);
    }

    void parseDownline(String json) {
        Log.i("down=", json);
        try {
            DownlineResponse response = new com.google.gson.Gson().fromJson(json,
                    new com.google.gson.reflect.TypeToken<DownlineResponse>() {
                    }.getType());
            String status = response.getStatus();
            // Both comparisons ignore case. A status that matches neither "Success" nor
            // Messages.dataUnavailableMessage triggers no callback at all.
            if (status.equalsIgnoreCase("Success")) {
                listener.onDownlineLoaded(response.getData());
            } else if (status.equalsIgnoreCase(Messages.dataUnavailableMessage)) {
                listener.onFailure(response.getStatus());
            }

        } catch (Exception e) {
            e.printStackTrace();
            // An empty or malformed body ends up here, and the raw text is passed to onFailure.
            listener.onFailure(json);
        }
    }

    @Override
    protected String doInBackground(Void... arg) {
        return fetchDownline(arg);
    }

    @Override
    protected void onPostExecute(String result) {
        deliverResult(result);
    }
}
