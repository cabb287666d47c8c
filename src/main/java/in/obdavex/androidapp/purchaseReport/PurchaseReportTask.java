/*
 * Loads the purchase report in the background. It takes the type and day code as parameters, posts
 * them form-encoded with the session headers to the gprsFundTransferReport endpoint, and collects
 * the reply text. On the UI thread, parseReport decodes the reply into a PurchaseResponse.
 * Depending on Status, it gives the record list to onReportLoaded or calls onError, and parse
 * exceptions also end at onError.
 */
package in.obdavex.androidapp.purchaseReport;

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
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class PurchaseReportTask extends AsyncTask<String,Void,String> {

    HttpURLConnection connection;
    /**
     * Must be assigned before execute; it receives the records or the raw reply on error.
     */
    public ReportListener listener=null;
    @Override
    protected String doInBackground(String... params) {
        StringBuilder result = new StringBuilder();
        try {

            URL url = new URL(ApiEndpoints.baseUrl + ApiEndpoints.gprsFundTransferReport);
            // A Uri built only from query parameters yields an encoded query that serves as the
            // form body. For example, type "P" and day code "7" become "Type=P&DayCode=7".
            Uri value = new Uri.Builder()
                    .appendQueryParameter("Type",params[0])
                    .appendQueryParameter("DayCode",params[1])
                    .build();
            String data = value.getEncodedQuery();
            connection = (HttpURLConnection) url.openConnection();
            Log.e("url", url.toString());

            connection.setRequestProperty(Messages.regIdHeader, SessionStore.regId);
            connection.setRequestProperty(Messages.rechargeIdHeader, SessionStore.rechargeId);
            connection.setRequestProperty(Messages.contentTypeHeader,Messages.formUrlEncodedType);
            connection.setRequestMethod(Messages.httpPost);
            connection.setDoOutput(true);
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            // writeBytes keeps only the low byte of each char, which is enough because the encoded
            // query is plain ASCII.
            wr.writeBytes(data);
            wr.flush();
            wr.close();
            BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));


            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }} catch (Exception e) {
            e.printStackTrace();

        } finally {
            connection.disconnect();
        }
        Log.i("!!!>>>>>Purchase report",result.toString());
        return result.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        this.deliverResult(s);
    }
    protected void deliverResult(String result) {
        this.parseReport(result);
    }

    void parseReport(String result){
        Log.i("Purchase>>>>>>>>>=",result);
        try {
            PurchaseResponse response = new Gson().fromJson(result, new TypeToken<PurchaseResponse>() {}.getType());
            // Status is compared without regard to case. A status that matches none of the three
            // constants triggers no callback at all.
            if(response.getStatus().equalsIgnoreCase(Messages.statusSuccess)){
                listener.onReportLoaded(response.getData());
            }else if(response.getStatus().equalsIgnoreCase(Messages.dataUnavailableMessage) || response.getStatus().equalsIgnoreCase(Messages.invalidUserMessage)){
                listener.onError(result);
            }
        }catch(Exception e){
            e.printStackTrace();
            listener.onError(result);
        }
}}
