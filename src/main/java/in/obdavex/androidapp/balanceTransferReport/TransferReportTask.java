/*
 * Loads the balance transfer report for a type and a date code in the background, then reports the
 * result to a ReportCallback. The request is a form-encoded POST to the balanceHistory endpoint,
 * carrying registration and recharge id headers from SessionStore. On the UI thread the reply is
 * parsed as a TransferReportResponse and sent on by status. The data-unavailable status calls
 * onLoadError with the data, the success status calls onDataLoaded, and any other status calls
 * nothing.
 */
package in.obdavex.androidapp.balanceTransferReport;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.obdavex.androidapp.SessionStore;
import in.obdavex.androidapp.api.ApiEndpoints;
import in.obdavex.androidapp.constants.Messages;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

public class TransferReportTask extends AsyncTask<String,Void,String> {
    HttpURLConnection connection;
    public ReportCallback listener = null;
    @Override
    protected String doInBackground(String... param) {
        StringBuilder result = new StringBuilder();

        try {
            URL request = null;

                request = new URL(ApiEndpoints.baseUrl + ApiEndpoints.balanceHistory);


            // Uri.Builder percent-encodes each value and joins them as Type=...&Date=..., taken
            // from param[0] and param[1].
            String data = new Uri.Builder()
                    .appendQueryParameter("Type", param[0])
                    .appendQueryParameter("Date", param[1])
                    .build()
                    .getEncodedQuery();

            connection = (HttpURLConnection) request.openConnection();
            Log.e("url", request.toString());
            // Headers and method must be set before getOutputStream opens the connection; setting
            // them afterwards throws.
            connection.setRequestProperty(Messages.regIdHeader, SessionStore.regId);
            connection.setRequestProperty(Messages.rechargeIdHeader, SessionStore.rechargeId);
            connection.setRequestProperty(Messages.contentTypeHeader, Messages.formUrlEncodedType);
            connection.setRequestMethod(Messages.httpPost);
            connection.setDoOutput(true);

            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            // The encoded query is pure ASCII, so writeBytes writes one byte per character without
            // losing data.
            wr.writeBytes(data);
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

        Log.e("Transfer report", result.toString());
        return result.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        deliverResult(s);
    }

    protected void deliverResult(String jsonResponse)
    {
        parseResponse(jsonResponse);
    }

    void parseResponse(String response)
    {
        try
        {
            Type listType = new TypeToken<TransferReportResponse>() {}.getType();
            TransferReportResponse responseBody = new Gson().fromJson(response, listType);



            // The status is compared, ignoring case, against Messages.dataUnavailableMessage and
            // then Messages.statusSuccess. A status matching neither produces no callback.
            if(responseBody.getStatus().equalsIgnoreCase(Messages.dataUnavailableMessage))
            {
                listener.onLoadError(responseBody.getData());
            }

            else if(responseBody.getStatus().equalsIgnoreCase(Messages.statusSuccess))
            {
                listener.onDataLoaded(responseBody.getData());

            }
        }
        catch (Exception e)
        {
            // Gson turns an empty body, such as one left by a failed request, into null, so
            // reading the status throws and ends up here with null data.
            listener.onLoadError(null);
        }
    }
}
