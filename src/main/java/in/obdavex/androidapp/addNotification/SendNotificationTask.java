/*
 * Posts one notification text to the add-notification endpoint as a form-encoded body, with the
 * session's Regid and RechargeID headers. The request runs in doInBackground. onPostExecute runs
 * on the UI thread, parses the reply with Gson and calls the listener. A status equal to
 * Messages.notificationAddedMessage goes to onResponse; any other status, and any parse failure,
 * goes to onError. Each instance can be executed only once, so send creates a new one per
 * submission.
 */
package in.obdavex.androidapp.addNotification;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import in.obdavex.androidapp.SessionStore;
import in.obdavex.androidapp.api.ApiEndpoints;
import in.obdavex.androidapp.constants.Messages;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class SendNotificationTask extends AsyncTask<String, Void, String> {
    /**
     * Must be assigned before execute, because parseResponse calls it without a null check.
     */
    public NotificationCallback listener = null;
    HttpURLConnection conn = null;

    protected String postNotification(String... arg) {
        StringBuilder result = new StringBuilder();
        Log.e("result", result.toString());
        String notificationText = arg[0];
        try {
            URL url = new URL(ApiEndpoints.baseUrl + ApiEndpoints.addNotification);
            Uri.Builder builder = new Uri.Builder()
                    .appendQueryParameter("NotificationText", notificationText);

            // Builds a percent-encoded form body; for example, "Hi there" becomes
            // "NotificationText=Hi%20there".
            String query = builder.build().getEncodedQuery();
            Log.e("urll", url.toString());
            conn = (HttpURLConnection) url.openConnection();
            // Session identifiers travel as headers, not in the form body.
            conn.setRequestProperty(Messages.regIdHeader, SessionStore.regId);
            conn.setRequestProperty(Messages.rechargeIdHeader, SessionStore.rechargeId);
            conn.setRequestProperty(Messages.contentTypeHeader, Messages.formUrlEncodedType);
            conn.setRequestMethod(Messages.httpPost);
            conn.setDoOutput(true);
            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            wr.writeBytes(query);
            wr.flush();
            wr.close();

            InputStream in = new BufferedInputStream(conn.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line;
            // Lines are joined with no separator, which is harmless for a JSON reply.
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            conn.disconnect();
        }
        // If the request fails, the exception is only logged and this returns whatever was read so
        // far, often "". parseResponse then reports that through onError.
        return result.toString();
    }

    protected void deliverResult(String result) {
        parseResponse(result);
    }

    void parseResponse(String json) {
        try {
            NotificationResponse responseData = new com.google.gson.Gson().fromJson(json, new com.google.gson.reflect.TypeToken<NotificationResponse>() {
            }.getType());
            String status = responseData.getStatus();
            // The match ignores case, so "NOTIFICATION ADDED SUCCESSFULLY" also counts as success.
            if (status.equalsIgnoreCase(Messages.notificationAddedMessage)) {
                listener.onResponse(responseData);
            } else {
                listener.onError(status);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The raw body is passed on, so an empty or malformed reply arrives at the listener as
            // the error text.
            listener.onError(json);
        }
    }

    @Override
    protected String doInBackground(String... arg) {
        return postNotification(arg);
    }

    @Override
    protected void onPostExecute(String result) {
        deliverResult(result);
    }
}
