/*
 * Fetches the last five transactions for the current session in the background and passes them to
 * a TransferCallback. doInBackground POSTs the session's LapuId as a form body to the
 * LastFiveResponse endpoint and reads the whole reply into one string. onPostExecute then runs on
 * the UI thread and parses that string as a NoticeResponse. Only a status of "Success" (in any
 * case) reaches listener.onRecentTransactions. Any other status gives no callback, and any
 * exception is only printed. The caller assigns listener before execute.
 */
package in.obdavex.androidapp.balanceTransfer;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.obdavex.androidapp.SessionStore;
import in.obdavex.androidapp.api.ApiEndpoints;
import in.obdavex.androidapp.model.NoticeResponse;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

public class LastFiveTask extends AsyncTask<Void,Void,String> {

    HttpURLConnection connection;
    public TransferCallback listener=null;
    @Override
    protected String doInBackground(Void... params) {
        StringBuilder result = new StringBuilder();

        try {

            URL request = new URL(ApiEndpoints.baseUrl + "LastFiveResponse.asmx/LastFiveResponce");
            // The body is built by plain concatenation with no URL encoding, so a lapuId of 123
            // sends exactly "LapuId=123".
            String postParam = "LapuId="+SessionStore.lapuId;

            connection = (HttpURLConnection) request.openConnection();
            Log.e("urll", request.toString());
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);

            // setDoOutput(true) must come before getOutputStream, and closing the stream ends the
            // body before the response is read.
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.writeBytes(postParam);
            wr.flush();
            wr.close();

            InputStream in = new BufferedInputStream(connection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));

            String  line;
            // readLine drops line breaks, so a reply spread over several lines is joined into one
            // string with no separators.
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
        }
        catch (Exception e) {
            // On failure, whatever was read so far, often an empty string, is still returned and
            // handed to parseResponse.
            e.printStackTrace();
        }

        finally {
            connection.disconnect();
        }

        return result.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        // onPostExecute runs on the main thread, so the listener callback can update views
        // directly.
        deliverResult(s);
    }

    protected void deliverResult(String value)
    {
        parseResponse(value);
    }

    void parseResponse(String response)
    {
        try
        {
            Type listType = new TypeToken<NoticeResponse>() {}.getType();
            NoticeResponse noticeResponse=new Gson().fromJson(response,listType);

            // The status is compared ignoring case, so "success" and "SUCCESS" also deliver the
            // data.
            if (noticeResponse.getStatus().equalsIgnoreCase("Success"))
            {
              listener.onRecentTransactions(noticeResponse.getData());

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
