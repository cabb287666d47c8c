/*
 * Posts the chosen date to the day recharge report service on a background thread and turns the
 * JSON reply into a callback. doInBackground sends Date and DeviceID as form data, along with the
 * session header values, and collects the whole reply into one string. onPostExecute then runs on
 * the UI thread, where parseResponse maps the string to a DayReportResponse and calls the
 * listener. The listener must be set before execute, because every outcome is delivered through
 * it.
 */
package in.obdavex.androidapp.dayReport;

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

/**
 * This class fetches day wise report from server
 */

public class DayReportFetcher extends AsyncTask<String,Void,String>{
    /**
     * Kept as a field so that the finally block can disconnect it.
     */
    HttpURLConnection connection;

    /**
     * Null until the caller assigns it, and parseResponse calls it without checking.
     */
    public DayReportCallback listener = null;

    @Override
    protected String doInBackground(String... params) {
        // Read when the task runs, so a reassigned baseUrl applies to the next fetch.
        String reportUrl = ApiEndpoints.baseUrl + ApiEndpoints.dayRechargeReport;
        StringBuilder result = new StringBuilder();
        URL url;
        try {
            url = new URL(reportUrl);
            //create url for parameters and start connection
            String query = new Uri.Builder()
                    .appendQueryParameter("Date", params[0])
                    .appendQueryParameter("DeviceID", SessionStore.deviceId)
                    .build()
                    .getEncodedQuery();
            connection = (HttpURLConnection) url.openConnection();

            //log for testing
            Log.e("urll",url.toString());

            //add headers for content type, regid and rechargeid
            connection.setRequestProperty(Messages.regIdHeader, SessionStore.regId);
            connection.setRequestProperty(Messages.rechargeIdHeader, SessionStore.rechargeId);
            connection.setRequestProperty(Messages.contentTypeHeader, Messages.formUrlEncodedType);
            //set method to post
            connection.setRequestMethod(Messages.httpPost);
            // Needed before getOutputStream can be used to send the form body.
            connection.setDoOutput(true);

            //get outputstream and post data
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            // writeBytes keeps only the low byte of each char. That is enough here because
            // getEncodedQuery returns percent-encoded ASCII text.
            wr.writeBytes(query);
            wr.flush();
            wr.close();

            //start input stream after server responds
            InputStream in = new BufferedInputStream(connection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));

            //read line by line and append to output
            String line;
            // Lines are joined with no separator, which leaves JSON content intact.
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
        } catch (Exception e) {
            // Errors are only printed. Whatever text was read so far, possibly an empty string, is
            // still returned and parsed.
            e.printStackTrace();
        } finally {
            connection.disconnect();
        }

        //return output
        Log.e("day report::",result.toString());
        return result.toString();
    }


    //operation to perform after background task is done
    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

    //handle result
    protected void handleResult(String result){
        parseResponse(result);
        Log.e("day report",result);
    }

    //parse response
    void parseResponse(String response){
        Gson gson = new Gson();
        Type type = new TypeToken<DayReportResponse>(){}.getType();
        DayReportResponse  data = null;
        try{
            // For an empty string Gson returns null instead of throwing, so data can be null here.
            // The status check below then fails and ends in the catch block.
            data = gson.fromJson(response,type);
        }catch (Exception e) {
            e.printStackTrace();
            listener.onReportError(null);
            return;
        }
        //signal listener after parsing completed
        try {
            // The status is compared ignoring case. Any status other than these three produces no
            // callback at all.
            if(data.getStatus().equalsIgnoreCase("Success")){
                listener.onReportLoaded(data.getData());
            }else if(data.getStatus().equalsIgnoreCase("Invalid user") || data.getStatus().equalsIgnoreCase("Data not available")){
                listener.onReportError(data.getData());
            }
        } catch (Exception e) {
            try{
                // Reached when data or its status is null, or when a listener call throws. The
                // error callback receives the rows if any were parsed.
                listener.onReportError(data == null ? null : data.getData());
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
    }
}
