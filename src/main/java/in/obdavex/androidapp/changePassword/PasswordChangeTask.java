/*
 * Posts the password-change form to the server on a background thread, then parses the JSON reply
 * on the UI thread and reports it to the registered PasswordChangeCallback. Success means the
 * Status equals Messages.passwordUpdatedMessage, ignoring case; anything else becomes a failure.
 */
package in.obdavex.androidapp.changePassword;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.obdavex.androidapp.SessionStore;
import in.obdavex.androidapp.api.ApiEndpoints;
import in.obdavex.androidapp.constants.Messages;
import in.obdavex.androidapp.model.PasswordChangeResponse;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PasswordChangeTask extends AsyncTask {

    public PasswordChangeCallback listener = null;
    HttpURLConnection connection;

    /**
     * Any exception during connect, write or read is printed and swallowed, so the result is
     * whatever was read so far, often an empty string.
     */
    protected String sendRequest(String... params) {

        StringBuilder output = new StringBuilder(); //The output holder

        try {

            URL url = new URL(ApiEndpoints.baseUrl + ApiEndpoints.changePassword);
            // params[0], [1] and [2] become LapuId, oldpass and newpass; each is URL-encoded as
            // UTF-8, so "a&b" is sent as "a%26b" and cannot split the form.
            final String urlParameters = "LapuId=" + URLEncoder.encode(params[0], "UTF-8") +
                    "&oldpass=" + URLEncoder.encode(params[1], "UTF-8") +
                    "&newpass=" + URLEncoder.encode(params[2], "UTF-8");
            connection = (HttpURLConnection) url.openConnection();
            Log.e("urll",url.toString());


            // Session values go in headers, not the body; all properties and the method must be
            // set before getOutputStream() opens the connection.
            connection.setRequestProperty("Regid", SessionStore.regId);
            connection.setRequestProperty("RechargeID", SessionStore.rechargeId);
            connection.setRequestProperty(Messages.contentTypeHeader, Messages.formUrlEncodedType);
            connection.setRequestMethod(Messages.httpPost);
            connection.setDoOutput(true);
            final DataOutputStream wr = new DataOutputStream (connection.getOutputStream());
            wr.writeBytes(urlParameters);
            wr.flush();
            wr.close();

            BufferedInputStream input = new BufferedInputStream(connection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));

            String line;
            // readLine() drops line breaks, so a multi-line reply is joined into one string before
            // parsing.
            while ((line = reader.readLine()) != null) {
                output.append(line);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            connection.disconnect();
        }
        Log.i("Change Password result", output.toString());
        return output.toString();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast works because the presenter passes a String[] directly as the varargs array.
        return sendRequest((String[])params);
    }


    // Once the response has been received
    @Override
    protected void onPostExecute (Object output) {
        onResult((String) output);
    }

    protected void onResult(String output) {
        parseResponse(output);
    }

    /**
     * An empty body parses to null in Gson, and a missing Status makes getStatus() return null;
     * either NullPointerException lands in the catch, which reports the no-internet message. A
     * status that does not match passes the raw body to onFailure.
     */
    void parseResponse(String response) {
        if (response != null) {
            PasswordChangeResponse serverResponse;

            try {
                // Parse JSON response
                serverResponse = new Gson().fromJson(response, new TypeToken<PasswordChangeResponse>() {
                }.getType());

                // Pass response to callback
                if(serverResponse.getStatus().equalsIgnoreCase(Messages.passwordUpdatedMessage)){
                    listener.onResponse(serverResponse);
                } else {
                    listener.onFailure(response);
                }
            } catch (Exception e) {
                Log.e("JsonError",response);
                listener.onFailure(Messages.noInternetMessage);
            }
        }
    }
}
