/*
 * Fetches the latest notification from the ShowNotification endpoint and passes it to a
 * BalanceView. The request has the same shape as in BalanceTask: an empty form-encoded POST
 * authenticated by the Regid and RechargeID headers, with the reply lines joined in the
 * background. On the UI thread, parseNotifications ignores an empty JSON array. Otherwise it
 * decodes a single MessageResponse and calls onMessage, and it routes a null decode or any
 * exception to onError.
 */
package in.obdavex.androidapp.main;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.obdavex.androidapp.SessionStore;
import in.obdavex.androidapp.api.ApiEndpoints;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class NotificationTask extends AsyncTask<Void,Void,String> {

    HttpURLConnection connection;
    /**
     * Must be assigned before execute; it receives onMessage or onError.
     */
    public BalanceView listener=null;
    @Override
    protected String doInBackground(Void... params) {
        StringBuilder result = new StringBuilder();
        try {

            // The endpoint path is written out here rather than taken from ApiEndpoints, while the
            // base URL still comes from it.
            URL url = new URL(ApiEndpoints.baseUrl + "AddNotification.asmx/ShowNotification");

            connection = (HttpURLConnection) url.openConnection();
            Log.e("urll", url.toString());

            connection.setRequestProperty("Regid", SessionStore.regId);
            connection.setRequestProperty("RechargeID", SessionStore.rechargeId);

            connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Nothing is written, so the POST body is empty and the headers alone identify the
            // session.
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.flush();
            wr.close();
            BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));


            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            Log.i("show NotificationResult",result.toString());
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            connection.disconnect();
        }
        Log.i("Notification",result.toString());
        return result.toString();



    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String s) {
        this.deliverResult(s);
    }
    protected void deliverResult(String result) {
        this.parseNotifications(result);
    }

    private void parseNotifications(String response) {

        try {
            // an empty JSON array means there is no notification, so nothing is shown
            if(response.equals("[]")){
                return;
            }else if(response !=null){
                // The reply must be a single JSON object with a "Message" field. A non-empty JSON
                // array cannot bind to MessageResponse, so Gson throws and the catch block reports
                // it through onError.
                MessageResponse messageResponse=new Gson().fromJson(response, new TypeToken<MessageResponse>(){}.getType());
                if(messageResponse !=null){

                    listener.onMessage(messageResponse);


                }else{
                    listener.onError(response);
                }
            }}

        catch (Exception e) {
            // Every failure in this method, including decode errors, is reported to the listener
            // with the raw reply.
            e.printStackTrace();
            listener.onError(response);}

    }
}
