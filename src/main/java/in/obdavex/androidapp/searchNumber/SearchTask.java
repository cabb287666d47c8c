/*
 * Posts the mobile number as a form field, with session headers, to the recharge status endpoint
 * on a background thread, and reads the whole reply into one string. Back on the main thread the
 * reply is parsed with Gson and routed to the listener. Success passes on the data list, the
 * data-unavailable status raises an alert, and any exception while parsing or dispatching is
 * reported as no connection. The listener must be set before execute.
 */
package in.obdavex.androidapp.searchNumber;

import android.os.AsyncTask;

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
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class SearchTask extends AsyncTask<String, String, String> {

    HttpURLConnection connection;
    public SearchCallback listener = null;

    @Override
    protected String doInBackground(String... strings) {
        // Whatever was read before a failure is returned; if the request fails before reading
        // starts, the result is an empty string.
        StringBuilder result=new StringBuilder();

        try {
            URL url = new URL(ApiEndpoints.baseUrl + ApiEndpoints.mobileRechargeStatus);

            // URL-encoding keeps characters such as + or & in the number from breaking the form
            // body, which writeBytes then sends as single-byte characters.
            String urlParameters  = "MobileNo="+URLEncoder.encode(strings[0], "UTF-8");

            connection = (HttpURLConnection) url.openConnection();
            // Headers and method must be set before getOutputStream, because opening the stream
            // connects and fixes the request.
            connection.setRequestProperty(Messages.regIdHeader, SessionStore.regId);
            connection.setRequestProperty(Messages.rechargeIdHeader, SessionStore.rechargeId);
            connection.setRequestProperty(Messages.contentTypeHeader, Messages.formUrlEncodedType);
            connection.setRequestMethod(Messages.httpPost);
            connection.setDoOutput(true);


            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.writeBytes (urlParameters);
            wr.flush();
            wr.close();

            InputStream in = new BufferedInputStream(connection.getInputStream());

            BufferedReader reader = new BufferedReader(new InputStreamReader(in));



            String line="";

            // Lines are joined without separators, which keeps JSON valid because newlines between
            // tokens carry no meaning.
            while((line=reader.readLine())!=null){
                result.append(line);

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            connection.disconnect();
        }

        return result.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        handleResult(s);

    }


    protected void handleResult(String res){
       parseResponse(res);
    }

    void parseResponse(String message){
        try{
            Gson gson=new Gson();
            SearchResponse searchResponse=gson.fromJson(message,new TypeToken<SearchResponse>(){}.getType());
            // Any status other than success or data-unavailable produces no callback at all. An
            // empty reply makes Gson return null, so this call throws and the catch reports no
            // connection.
            if(searchResponse.getStatus().equalsIgnoreCase(Messages.statusSuccess)){
                listener.showResults(searchResponse.getData());
            }

            else if(searchResponse.getStatus().equalsIgnoreCase(Messages.dataUnavailableMessage)){
                listener.showAlert(searchResponse);
            }
        }
        catch (Exception e){
            e.printStackTrace();
            listener.showNoConnection();
        }
    }

}
