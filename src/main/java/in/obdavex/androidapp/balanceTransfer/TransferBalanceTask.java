/*
 * Sends a balance transfer and reports the server reply to a TransferCallback. The caller passes
 * member ID, amount, user name, password and PIN in that order. sendTransferRequest encodes them
 * as a form body and POSTs it on a background thread with the session Regid and RechargeID
 * headers. onPostExecute hands the raw reply, on the main thread, to parseResponse.
 */
package in.obdavex.androidapp.balanceTransfer;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.obdavex.androidapp.SessionStore;
import in.obdavex.androidapp.api.ApiEndpoints;
import in.obdavex.androidapp.constants.Messages;
import in.obdavex.androidapp.model.TransactionListResponse;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

public class TransferBalanceTask extends AsyncTask {

    HttpURLConnection connection;
    public TransferCallback callback = null;

    /**
     * Returns the reply with line breaks dropped. When a step throws, the trace is printed and the
     * partial or empty text is returned.
     */
    protected String sendTransferRequest(String... params) {

        StringBuilder result = new StringBuilder();
        Log.e("result", result.toString());
        try {
            String strUrl = ApiEndpoints.baseUrl + ApiEndpoints.balanceTransfer;
            URL url = new URL(strUrl);
            /*Parameters*/
            Uri.Builder builder = new Uri.Builder()
                    .appendQueryParameter("MemberID", params[0])
                    .appendQueryParameter("Amount", params[1])
                    .appendQueryParameter("Pin", params[4]);
            builder.appendQueryParameter("UserName", params[2])
                    .appendQueryParameter("Password", params[3]);
            Log.e("result", result.toString());
            // Body fields run MemberID, Amount, Pin, UserName, Password, taken from params 0, 1,
            // 4, 2, 3 and percent-encoded by the builder. For example, member M1, amount 100 and
            // PIN 1234 give MemberID=M1&Amount=100&Pin=1234, followed by the two session fields.
            Uri uri = builder.build();
            String param = uri.getEncodedQuery();
            Log.e("urll", url.toString());
            /*Connection*/
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Regid", SessionStore.regId);
            connection.setRequestProperty("RechargeID", SessionStore.rechargeId);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);

            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            // writeBytes keeps only the low byte of each char, which is enough here because the
            // encoded query is plain ASCII.
            wr.writeBytes(param);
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
        Log.i("Result", result.toString());
        return result.toString();
    }

    protected void dispatchResult(String result) {
        parseResponse(result);
    }

    /**
     * An accepted status sends just the status to onResponse. Any other status sends the raw reply
     * to onResponse too, where the presenter checks its text. Only a reply that fails to parse
     * goes to onFailure, including an empty one whose null result makes getStatus throw.
     */
    void parseResponse(String jsonResponse) {
        try {
            Gson g = new Gson();
            TransactionListResponse response;
            Type responseType = new TypeToken<TransactionListResponse>() {
            }.getType();
            response = g.fromJson(jsonResponse, responseType);
            if (response.getStatus().equalsIgnoreCase(Messages.balanceTransferAcceptedMessage)) {
                callback.onResponse(response.getStatus());
            } else {
                Log.i("Result", jsonResponse);
                callback.onResponse(jsonResponse);
            }
        } catch (Exception e){
            callback.onFailure(jsonResponse);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // execute receives a String[], which arrives here as the varargs array itself, so the cast
        // holds.
        return sendTransferRequest((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        dispatchResult((String) result);
    }
}
