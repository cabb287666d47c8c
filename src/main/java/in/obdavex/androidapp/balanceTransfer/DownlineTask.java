/*
 * Loads the downline members of the session's LapuId and reports them to a TransferCallback.
 * requestDownline POSTs the LapuId form field on a background thread, with the session Regid and
 * RechargeID headers, and returns the raw reply. onPostExecute passes that reply on the main
 * thread through dispatchResult to parseDownline, which chooses the callback method. The callback
 * must be set before execute.
 */
package in.obdavex.androidapp.balanceTransfer;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.obdavex.androidapp.SessionStore;
import in.obdavex.androidapp.api.ApiEndpoints;
import in.obdavex.androidapp.constants.Messages;
import in.obdavex.androidapp.downline.DownlineResponse;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownlineTask extends AsyncTask {

    HttpURLConnection connection;
    public TransferCallback callback = null;

    /**
     * Returns the reply with line breaks removed. On any exception it prints the trace and returns
     * what was read, usually an empty string.
     */
    protected String requestDownline(Void... params) {
        StringBuilder result = new StringBuilder();
        try {
            String strUrl = ApiEndpoints.baseUrl + ApiEndpoints.downlineUser;
            URL url = new URL(strUrl);
            String postParam = "LapuId=" + SessionStore.lapuId;
            connection = (HttpURLConnection) url.openConnection();
            Log.e("url", url.toString());
            connection.setRequestProperty("Regid", SessionStore.regId);
            connection.setRequestProperty("RechargeID", SessionStore.rechargeId);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);

            DataOutputStream wr = new DataOutputStream(
                    connection.getOutputStream());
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
        parseDownline(result);
    }

    /**
     * Status Success delivers the member list. A status equal to the data-unavailable message goes
     * to onFailure with that status, and any other status calls nothing. A reply Gson cannot
     * parse, or an empty one that parses to null and makes getStatus throw, sends the raw text to
     * onFailure.
     */
    void parseDownline(String jsonResponse) {
        Log.i("down=", jsonResponse);
        try {
            Gson g = new Gson();
            DownlineResponse response;
            Type responseType = new TypeToken<DownlineResponse>() {
            }.getType();
            response = g.fromJson(jsonResponse, responseType);
            if (response.getStatus().equalsIgnoreCase("Success")) {
                callback.onDownlineLoaded(response.getData());
            } else if (response.getStatus().equalsIgnoreCase(Messages.dataUnavailableMessage)) {
                callback.onFailure(response.getStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(jsonResponse);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The Void parameters are unused; the request takes everything it needs from SessionStore.
        return requestDownline();
    }

    @Override
    protected void onPostExecute(Object result) {
        dispatchResult((String) result);
    }
}
