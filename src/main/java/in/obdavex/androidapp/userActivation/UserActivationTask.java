/*
 * Sends one activation request off the main thread and reports the outcome. doInBackground posts
 * the form fields and session credentials as a URL-encoded body and returns the raw reply text.
 * onPostExecute then parses that text on the main thread as a status response and routes it to the
 * callback. The callback field must be set before execute is called.
 */
package in.obdavex.androidapp.userActivation;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import in.obdavex.androidapp.SessionStore;
import in.obdavex.androidapp.api.ApiEndpoints;
import in.obdavex.androidapp.constants.Messages;
import in.obdavex.androidapp.model.PasswordChangeResponse;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UserActivationTask extends AsyncTask<String,Void,String> {

    /**
     * processResponse calls this without a null check, so it has to be assigned before the task
     * runs.
     */
    public UserActivationCallback callback = null;

    HttpURLConnection connection = null;

    @Override
    protected String doInBackground(String... params) {
        return sendRequest(params);
    }

    @Override
    protected void onPostExecute(String requestResponse) {
        handleResponse(requestResponse);
    }

    /**
     * params must hold six values in this order: name, address, mobile number, user name,
     * password, pin.
     */
    protected String sendRequest(String... params){
        // If any step throws, the text read so far is returned, which may be an empty string.
        StringBuilder httpResult =new StringBuilder();
        try {
            URL url = new URL(ApiEndpoints.baseUrl + ApiEndpoints.userActivation);
            Uri.Builder builder = new Uri.Builder()
                    .appendQueryParameter("Name", params[0])
                    .appendQueryParameter("Address", params[1])
                    .appendQueryParameter("MobNumber", params[2])
                    .appendQueryParameter("UserName", params[3])
                    .appendQueryParameter("Password", params[4])
                    .appendQueryParameter("pin", params[5]);

            // The percent-encoded pairs, joined as Name=...&Address=..., form the POST body and
            // are not added to the URL.
            String queryStr = builder.build().getEncodedQuery();
            connection = (HttpURLConnection) url.openConnection();
            Log.e("urll", url.toString());

            // These headers carry the stored session identifiers alongside the credentials in the
            // body.
            connection.setRequestProperty(Messages.regIdHeader, SessionStore.regId);
            connection.setRequestProperty(Messages.rechargeIdHeader, SessionStore.rechargeId);
            connection.setRequestProperty(Messages.contentTypeHeader,Messages.formUrlEncodedType);

            // Send POST output.
            connection.setRequestMethod(Messages.httpPost);
            // Output must be enabled before getOutputStream, or the body cannot be written.
            connection.setDoOutput(true);

            // writeBytes keeps only the low byte of each char. The encoded query is plain ASCII,
            // so the bytes sent match the string.
            DataOutputStream printout = new DataOutputStream(connection.getOutputStream());
            printout.writeBytes(queryStr);
            printout.flush();
            printout.close();

            // Get Response
            InputStream is = new BufferedInputStream(connection.getInputStream());
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            String line;
            // Lines are joined with no separator, which is harmless for a JSON body.
            while ((line = rd.readLine()) != null) {
                httpResult.append(line);
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            connection.disconnect();
        }
        Log.i("Result>>>", httpResult.toString());
        return httpResult.toString();
    }

    /**
     * This runs on the main thread from onPostExecute, so the callback may update views directly.
     */
    protected void handleResponse(String response) {
        processResponse(response);
    }

    /**
     * A status matching activationAcceptedMessage, ignoring case, goes to onSuccess. Any other
     * status goes to onFailure, and a reply that fails to parse goes there as activationRejectedMessage.
     */
    void processResponse(String response) {
        try {
            // For an empty reply, such as after a failed connection, Gson returns null. getStatus
            // then throws, and the catch below reports activationRejectedMessage.
            PasswordChangeResponse activationResponse = new Gson().fromJson(response, new com.google.gson.reflect.TypeToken<PasswordChangeResponse>() {}.getType());
            if(activationResponse.getStatus().equalsIgnoreCase(Messages.activationAcceptedMessage)){
                callback.onSuccess(activationResponse);

            }else {
                callback.onFailure(activationResponse);
            }

        }catch (Exception e){
            Log.e("jsonError", response);
            callback.onFailure(new PasswordChangeResponse(Messages.activationRejectedMessage));
        }
    }
}
