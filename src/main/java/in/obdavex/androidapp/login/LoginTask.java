/*
 * Performs the login request off the main thread and passes the reply to the presenter.
 * performLogin sends the username, password and app version as headers on a GET and returns only
 * the first line of the reply, or null on an I/O failure or an empty body. handleResponse sorts
 * the reply by its text: a wrong-credentials message, an update notice parsed as a StatusResponse,
 * or otherwise a full LoginResponse. As with ForgotPasswordTask, presenter must be set before
 * execute.
 */
package in.obdavex.androidapp.login;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.obdavex.androidapp.SessionStore;
import in.obdavex.androidapp.api.ApiEndpoints;
import in.obdavex.androidapp.constants.Messages;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoginTask extends AsyncTask {

    public LoginPresenter presenter = null;
    /**
     * Holds the first line read, which performLogin returns.
     */
    String response;
    String responseBody = null;

    /**
     * Parses the update notice into a StatusResponse and forwards it. An exception thrown by the
     * presenter is logged and not rethrown.
     */
    private void handleStatus(String s) {
        Gson gson = new Gson();
        StatusResponse statusResponse = gson.fromJson(s, new TypeToken<StatusResponse>() {
        }.getType());
        try {
            presenter.onStatusResult(statusResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected String performLogin(String... params) {
        HttpURLConnection urlConnection = null;
        try {
            // The address is built only from static values, and the suffix comes from SessionStore
            // rather than from params.
            URL url = new URL(ApiEndpoints.baseUrl +
                    ApiEndpoints.validateUser +
                    SessionStore.loginUrlSuffix
            );

            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod(Messages.httpGet);
            // Credentials are sent as request headers, not in the URL or a body.
            urlConnection.setRequestProperty("userName", params[0]);
            urlConnection.setRequestProperty("password", params[1]);
            urlConnection.setRequestProperty("Version", SessionStore.appVersion);
            urlConnection.connect();
            Log.i("URL", url.toString());
            InputStream inputStream = urlConnection.getInputStream();
            StringBuffer buffer = new StringBuffer();
            if (inputStream == null) {
                return null;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            // Only the first line of the response is used
            if ((this.response = reader.readLine()) != null) {
                return this.response;
            }
            if (buffer.length() == 0) {
                return null;
            }
            responseBody = buffer.toString();
            Log.i("Login response", responseBody);

        } catch (IOException ignored) {
            // An I/O failure returns null, and handleResponse shows null as the no-internet
            // warning. This includes an HTTP error status, where getInputStream throws.
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }

        }
        return responseBody;
    }

    protected void deliverResult(String result) {
        handleResponse(result);
    }

    void handleResponse(String response) {
        if (response != null) {
            try {
                // Only this first check ignores case; the update notice must match its exact text.
                if (response.toLowerCase().contains("Wrong User Name or Password".toLowerCase())) {
                    presenter.onMessage(response);
                } else if (response.contains("Please update latest version from playstore")) {
                    Log.i("ResultUpdate", response);
                    handleStatus(response);
                } else {
                    // Any other reply is parsed as a LoginResponse. Malformed JSON throws, and the
                    // catch below reports a generic Error message.
                    Gson gson = new Gson();
                    LoginResponse loginResponse = gson.fromJson(
                            response,
                            new TypeToken<LoginResponse>() {
                            }.getType());
                    Log.i("ResultUpdate", loginResponse.getStatus());
                    presenter.onLoginResult(loginResponse);
                }
            } catch (Exception e) {
                e.printStackTrace();
                presenter.onMessage("Error");
            }
        } else {
            presenter.onWarning(Messages.noInternetMessage);
        }

    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return performLogin((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        deliverResult((String) o);
    }
}
