/*
 * Requests the account balance for the prepaid flow and reports it to the listener's
 * onPrepaidBalance, onBalanceRefused or onRechargeError. The background half posts to the same
 * balance endpoint with the session's Regid and RechargeID headers and gathers the reply into one
 * string. The main-thread half parses that string as a BalanceResponse. RechargePresenter starts
 * this task from validatePrepaid and must set the listener before execute.
 */
package in.obdavex.androidapp.rechargeActivity;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.obdavex.androidapp.SessionStore;
import in.obdavex.androidapp.api.ApiEndpoints;
import in.obdavex.androidapp.constants.Messages;
import in.obdavex.androidapp.model.BalanceResponse;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

public class BalanceRefreshTask extends AsyncTask<Void, Void, String> {
    /**
     * Must be set before execute; all three outcomes in parseBalanceRefresh are delivered through
     * it.
     */
    public RechargeResultView listener = null;
    HttpURLConnection connection;

    @Override
    protected String doInBackground(Void... params) {
        return fetchRefreshedBalance(params);
    }

    /**
     * Reads the reply line by line into one string. Any failure prints its stack trace and returns
     * what was collected, often the empty string, which the parser then reports as an error.
     */
    protected String fetchRefreshedBalance(Void... strings) {
        StringBuilder result = new StringBuilder();
        try {
            final URL url = new URL(ApiEndpoints.baseUrl + ApiEndpoints.getBalance);
            // The form body is empty, so writing it below sends zero bytes, just like the balance
            // tasks that write nothing.
            String params = "";
            // Send the request

            connection = (HttpURLConnection) url.openConnection();
            Log.e("urll", url.toString());
            connection.setRequestProperty("Regid", SessionStore.regId);
            connection.setRequestProperty("RechargeID", SessionStore.rechargeId);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The output stream must be opened and closed before getInputStream so that the POST
            // body is sent first.
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.writeBytes(params);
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
        parseBalanceRefresh(result);
    }

    /**
     * Unlike the sibling tasks, the reply is not logged before the null check. Success needs
     * "SUCCESS" in any case. An empty or unparsable reply throws inside the try and becomes
     * onRechargeError with the no-internet message.
     */
    void parseBalanceRefresh(String response) {
        if (response != null) {

            try {
                Gson gson = new Gson();
                Type type = new TypeToken<BalanceResponse>() {
                }.getType();
                BalanceResponse balanceResponse = gson.fromJson(response, type);
                if ((balanceResponse.getStatus()).equalsIgnoreCase("SUCCESS")) {
                    listener.onPrepaidBalance(balanceResponse);
                }
                else if ((balanceResponse.getStatus()).toLowerCase().contains(("Invalid").toLowerCase())) {
                    listener.onBalanceRefused(balanceResponse);
                }

            } catch (Exception e) {
                Log.e("Json Error", response);
                listener.onRechargeError(Messages.noInternetMessage);
            }
        }

    }

}
