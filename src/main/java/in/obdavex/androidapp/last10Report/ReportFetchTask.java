/*
 * Runs the last-ten-recharges request off the UI thread and hands the parsed result to its
 * listener. doInBackground posts an empty form body to the report endpoint, with the session's reg
 * and recharge ids as headers, and reads the whole reply into one string. onPostExecute parses
 * that string as a ReportResponse and calls listener.onReportLoaded with the records on a success
 * status, or with null otherwise. The listener must be set before execute.
 */
package in.obdavex.androidapp.last10Report;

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

public class ReportFetchTask extends AsyncTask<Void, Void, String> {
    public Last10ReportPresenter listener=null;
    HttpURLConnection urlConnection;

    @Override
    protected String doInBackground(Void... params) {
        return requestReport(params);
    }
    protected String requestReport(Void... params) {
        StringBuilder result = new StringBuilder();
        try {
            URL url = new URL(ApiEndpoints.baseUrl + ApiEndpoints.last10Recharges);
            urlConnection = (HttpURLConnection) url.openConnection();
            Log.e("url",url.toString());

            // Both header values come from SessionStore, so the session must be filled in before
            // this task runs.
            urlConnection.setRequestProperty(Messages.regIdHeader,SessionStore.regId);
            urlConnection.setRequestProperty(Messages.rechargeIdHeader, SessionStore.rechargeId);
            urlConnection.setRequestProperty(Messages.contentTypeHeader, Messages.formUrlEncodedType);
            urlConnection.setRequestMethod(Messages.httpPost);
            urlConnection.setDoOutput(true);

            // Opening and closing the output stream without writing anything sends the POST with
            // an empty body.
            DataOutputStream out = new DataOutputStream(urlConnection.getOutputStream());
            out.flush();
            out.close();

            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(in));
            String line;
            // readLine drops line breaks, so a multi-line reply is joined into one string; JSON
            // parsing does not need them.
            while ((line=bufferedReader.readLine())!=null)
                result.append(line);
        } catch (Exception e) {
            // On any network error the partly read text, possibly empty, is still returned and
            // reaches parseResponse.
            e.printStackTrace();
        }
        finally {
            urlConnection.disconnect();
        }
        Log.i("LAst10Report",result.toString());
        return result.toString();
    }

    @Override
    protected void onPostExecute(String result) {
        deliverResult(result);
    }

    protected void deliverResult(String result) {
        parseResponse(result);
    }

    void parseResponse(String result) {
        // An empty or malformed reply makes Gson return null or throw; either way the catch below
        // turns it into onReportLoaded(null).
        if(result!=null){
            try {
                ReportResponse response=new com.google.gson.Gson().fromJson(result,new com.google.gson.reflect.TypeToken<ReportResponse>(){}.getType());
                // Any status other than statusSuccess (compared ignoring case) also yields null,
                // so the view sees a server refusal and a parse failure the same way.
                if(response.getStatus().equalsIgnoreCase(Messages.statusSuccess)){
                    listener.onReportLoaded(response.getData());
                }
                else
                    listener.onReportLoaded(null);
            } catch (Exception e) {
                e.printStackTrace();
                listener.onReportLoaded(null);
            }
        }
    }
}
