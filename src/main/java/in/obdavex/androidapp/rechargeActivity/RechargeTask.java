/*
 * Submits a recharge as a URL-encoded form POST and reports the server's verdict to the listener.
 * The caller passes six strings in a fixed order, and the device id is taken from the session. The
 * background half also sends the session's Regid and RechargeID headers and collects the reply.
 * The main-thread half parses the reply as a StatusResult and treats only one status text as
 * success.
 */
package in.obdavex.androidapp.rechargeActivity;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.obdavex.androidapp.SessionStore;
import in.obdavex.androidapp.api.ApiEndpoints;
import in.obdavex.androidapp.constants.Messages;
import in.obdavex.androidapp.model.StatusResult;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

public class RechargeTask extends AsyncTask<String, Void, String> {
    /**
     * Set before execute; parseRechargeResult reports every outcome through it.
     */
    public RechargeResultView listener = null;
    HttpURLConnection connection;

    @Override
    protected String doInBackground(String... params) {

        return fetchRecharge(params);
    }

    /**
     * params must hold six entries in the order HLR, amount, number, user name, password, service
     * id. With fewer entries the index access throws, the error is caught, and the empty text that
     * results ends as a rejected-recharge error.
     */
    protected String fetchRecharge(String... params) {
        StringBuilder result = new StringBuilder();
        try {
            final URL url = new URL(ApiEndpoints.baseUrl + ApiEndpoints.gprsRecharge);
            // Uri.Builder percent-encodes every name and value. getEncodedQuery joins them with
            // '&', giving text such as "HLR=AT&Amount=10&MobileNumber=…".
            Uri.Builder builder = new Uri.Builder()
                    .appendQueryParameter("HLR", params[0])
                    .appendQueryParameter("Amount", params[1])
                    .appendQueryParameter("MobileNumber", params[2])
                    .appendQueryParameter("DeviceID", SessionStore.deviceId)
                    .appendQueryParameter("UserName", params[3])
                    .appendQueryParameter("Password", params[4])
                    .appendQueryParameter("ServiceID", params[5]);

            String data = builder.build().getEncodedQuery();
            // Send the request

            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Regid", SessionStore.regId);
            connection.setRequestProperty("RechargeID", SessionStore.rechargeId);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            // writeBytes keeps only the low byte of each char, which is enough because the encoded
            // query contains only ASCII characters.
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


        return result.toString();
    }


    @Override
    protected void onPostExecute(String result) {
        onResult(result);
    }

    protected void onResult(String result) {
        parseRechargeResult(result);
    }

    /**
     * A case-insensitive match on "Recharge request accepted." is the only success. Any other
     * status is passed word for word to onRechargeError. A reply that cannot be parsed, or an
     * empty reply that Gson turns into null, throws and is reported with the rejected-recharge
     * message.
     */
    void parseRechargeResult(String json) {
        Log.i("Recharge Result:", json);
        try {

            Gson gson = new Gson();
            Type type = new TypeToken<StatusResult>() {
            }.getType();
            StatusResult statusResult = gson.fromJson(json, type);
            if (statusResult.getStatus().equalsIgnoreCase("Recharge request accepted.")) {

                listener.onRechargeResponse(statusResult);


            } else {

                listener.onRechargeError(statusResult.getStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onRechargeError(Messages.rechargeRejectedMessage);
        }
    }

}
