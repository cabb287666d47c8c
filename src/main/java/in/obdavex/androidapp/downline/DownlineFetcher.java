/*
 * Fetches the members listed under the session's LapuId on a background thread. doInBackground
 * posts LapuId as form data with the session header values and returns the whole reply as one
 * string. onPostExecute then parses that string on the UI thread. A success status delivers the
 * member list, and every other outcome passes the raw text to onRawResponse.
 */
package in.obdavex.androidapp.downline;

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

public class DownlineFetcher extends AsyncTask<Void,Void,String>{

    HttpURLConnection connection;
    /**
     * Must be set before execute, because parseResponse calls it without checking.
     */
    public DownlineCallback listener = null;

    @Override
    protected String doInBackground(Void... params) {
        String reportUrl = ApiEndpoints.baseUrl + ApiEndpoints.downlineUser;
        StringBuilder result = new StringBuilder();
        URL url;
        try {
            url = new URL(reportUrl);
            String query= "LapuId=" + SessionStore.lapuId;


            //create connection
            connection = (HttpURLConnection) url.openConnection();
            Log.e("url",url.toString());
            connection.setRequestProperty(Messages.regIdHeader, SessionStore.regId);
            connection.setRequestProperty(Messages.rechargeIdHeader, SessionStore.rechargeId);
            connection.setRequestProperty(Messages.contentTypeHeader, Messages.formUrlEncodedType);
            connection.setRequestMethod(Messages.httpPost);
            connection.setDoOutput(true);

            //get outputstream and post data
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.writeBytes(query);
            wr.flush();
            wr.close();


            InputStream in = new BufferedInputStream(connection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));

            //if response received, read data line by line
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
        } catch (Exception e) {
            // On failure the partly read or empty text is still returned, and parsing then sends
            // it to onRawResponse.
            e.printStackTrace();
        } finally {
            connection.disconnect();
        }

        return result.toString();
    }



    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

    protected void handleResult(String result){
        parseResponse(result);
    }

    void parseResponse(String response){
        Log.i("down=",response);
        Gson gson = new Gson();
        Type type = new TypeToken<DownlineResponse>(){}.getType();
        DownlineResponse data = null;
        try{
            // For empty input Gson returns null, so getStatus throws and the catch block below
            // reports the raw text.
            data = gson.fromJson(response,type);
            // Compared ignoring case against the success text held in Messages.
            if(data.getStatus().equalsIgnoreCase(Messages.statusSuccess)){
                listener.onMembersLoaded(data.getData());
            }else{
                listener.onRawResponse(response);
            }

        }catch (Exception e) {
            // Also reached when onMembersLoaded itself throws, so a failure in the view is
            // reported the same way as an unusable reply.
            listener.onRawResponse(response);
        }

    }

}
