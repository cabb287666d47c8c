/*
 * Sends a forgot-password request on a background thread and routes the server's reply back to the
 * login presenter. doInBackground casts its arguments to a String array and hands them to
 * requestForgotPassword, which posts them as a form body and returns the whole reply as text.
 * onPostExecute passes that text through deliverResult to handleResponse on the main thread. The
 * caller must set presenter before execute, because handleResponse reports every outcome through
 * it.
 */
package in.obdavex.androidapp.login;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.obdavex.androidapp.api.ApiEndpoints;
import in.obdavex.androidapp.constants.Messages;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ForgotPasswordTask extends AsyncTask {

    /**
     * Assigned by the caller before execute; handleResponse calls it directly, so it has to be set
     * by the time the reply arrives.
     */
    public LoginPresenter presenter = null;
    /**
     * Kept as a field so the finally block can reach it and disconnect it after the reply is read.
     */
    HttpURLConnection connection;

    /**
     * Expects params[0] to be the LapuId and params[1] the mobile number. Returns the reply lines
     * joined together, or an empty string if any step throws, because result is only filled inside
     * the try.
     */
    protected String requestForgotPassword(String... params) {
        StringBuilder result = new StringBuilder();
        try {

            URL url = new URL(ApiEndpoints.baseUrl + ApiEndpoints.forgotPassword);
            // Values are joined into the form body as given, e.g. "L1" and "9000000000" give
            // LapuId=L1&MobileNo=9000000000.
            String urlParameters = "LapuId=" + params[0] + "&MobileNo=" + params[1];
            Log.i("ForgotQuery:", urlParameters.toString());
            connection = (HttpURLConnection) url.openConnection();
            Log.e("urll", url.toString());
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Writing the body sends the POST, so it has to happen before getInputStream reads the
            // reply.
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.writeBytes(urlParameters);
            wr.flush();
            wr.close();
            BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line;
            // readLine drops line breaks, so a reply spread over several lines arrives as one
            // joined string.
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

    protected void deliverResult(String result) {
        handleResponse(result);
    }

    /**
     * A null response is ignored. An empty one is shown as the no-internet warning, and
     * requestForgotPassword returns an empty string after a failure.
     */
    void handleResponse(String response) {
        if (response != null) {
            if (!response.isEmpty()) {
                Gson gson = new Gson();

                StatusResponse statusResponse = gson.fromJson(response, new TypeToken<StatusResponse>() {
                }.getType());

                // Success is recognised only by message text. A status that contains the first
                // phrase, or equals the second ignoring case, goes to onForgotPasswordSent; any
                // other status is shown as a warning.
                if (statusResponse.getStatus().contains("Password send successfully on register mobileno")) {
                    presenter.onForgotPasswordSent(statusResponse.getStatus());
                } else if (statusResponse.getStatus().equalsIgnoreCase("Password successfully on register mobileno")) {
                    presenter.onForgotPasswordSent(statusResponse.getStatus());
                } else {
                    presenter.onWarning(statusResponse.getStatus());

                }
            } else {
                presenter.onWarning(Messages.noInternetMessage);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // AsyncTask hands over the arguments given to execute, so the String[] built by the
        // presenter casts straight back.
        return requestForgotPassword((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        // Runs on the main thread, so the presenter callbacks reached from here may update the
        // view.
        deliverResult((String) o);
    }
}
