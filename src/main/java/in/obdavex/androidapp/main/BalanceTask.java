/*
 * Fetches the account balance on a background thread and hands the parsed result to a BalanceView.
 * doInBackground sends an empty form-encoded POST that carries the session's Regid and RechargeID
 * headers, then joins the reply lines into one string. onPostExecute runs on the UI thread and
 * passes that text through deliver to parseBalance. parseBalance decodes it with Gson into a
 * BalanceResponse and calls the listener's onBalance or onError. The listener must be assigned
 * before execute, as MainPresenter does.
 */
package in.obdavex.androidapp.main;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.obdavex.androidapp.SessionStore;
import in.obdavex.androidapp.api.ApiEndpoints;
import in.obdavex.androidapp.constants.Messages;
import in.obdavex.androidapp.model.BalanceResponse;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class BalanceTask extends AsyncTask<Void,Void,String> {

    /**
     * Kept as a field so the finally block can reach the connection and disconnect it after
     * reading or after a failure.
     */
    HttpURLConnection connection;
    /**
     * Receives the outcome on the UI thread; it is assigned by the caller before execute.
     */
    public BalanceView listener=null;

    @Override
    protected String doInBackground(Void... params) {
        // Any exception is caught below, so the task returns whatever text was read before the
        // failure rather than throwing.
        StringBuilder result = new StringBuilder();
        try {

            URL url = new URL(ApiEndpoints.baseUrl + ApiEndpoints.getBalance);

            connection = (HttpURLConnection) url.openConnection();
            Log.e("urll", url.toString());

            // The session identifiers travel only in headers, because the request body is left
            // empty.
            connection.setRequestProperty("Regid", SessionStore.regId);
            connection.setRequestProperty("RechargeID", SessionStore.rechargeId);

                connection.setRequestProperty(Messages.contentTypeHeader,Messages.formUrlEncodedType);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
            // Opening and closing the output stream without writing sends the POST with an empty
            // body.
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.flush();
            wr.close();
            BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));


            String line;
            // Lines are appended without separators, which is harmless for a JSON reply.
            while ((line = reader.readLine()) != null) {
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
        this.deliver(s);
    }
    protected void deliver(String result) {
        this.parseBalance(result);
    }
    void parseBalance(String response){
        Log.e("Balance",response);
        // A null decode result and a Gson exception both go to onError with the raw reply text.
        if(response!=null){
            try{
                BalanceResponse balanceResponse = new Gson().fromJson(response,new TypeToken<BalanceResponse>(){}.getType());
                if(balanceResponse!=null){
                    listener.onBalance(balanceResponse);
                }else{
                    listener.onError(response);
                }
            }catch(Exception e){
                Log.e("Json Error",response);
                listener.onError(response);
            }
        }
    }
}
