/*
 * Fetches the ticket list for the current session off the main thread and hands it to the
 * callback. doInBackground posts to the view-ticket endpoint, and onPostExecute passes the body to
 * parseTickets on the main thread. Every outcome ends in exactly one onTicketsLoaded call, with
 * null standing for any failure. The callback must be set before execute.
 */
package in.obdavex.androidapp.ticketReport;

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

public class TicketFetchTask extends AsyncTask<Void, Void, String> {
    HttpURLConnection connection;
    public TicketCallback callback = null;

    protected String fetchTickets(Void... params) {
        StringBuilder sb = new StringBuilder();
        try {
            URL url = new URL(ApiEndpoints.baseUrl + ApiEndpoints.viewTicket);

            connection = (HttpURLConnection) url.openConnection();
            Log.e("url",url.toString());
            // The session is identified through headers only; the request carries no form fields.
            connection.setRequestProperty("Regid", SessionStore.regId);
            connection.setRequestProperty("RechargeID", SessionStore.rechargeId);
            connection.setRequestProperty(Messages.contentTypeHeader, Messages.formUrlEncodedType);
            connection.setRequestMethod(Messages.httpPost);
            connection.setDoOutput(true);

            // Opening and closing the output stream sends an empty POST body.
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.flush();
            wr.close();

            BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
            BufferedReader r = new BufferedReader(new InputStreamReader(in));

            String line;
            while ((line = r.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            connection.disconnect();
        }

        return sb.toString();
    }

    protected void onResponse(String response) {
        parseTickets(response);
    }

    void parseTickets(String response) {

        try {
            Gson gson = new Gson();
            TicketResponse tickets = gson.fromJson(response, new TypeToken<TicketResponse>() {
            }.getType());
            // Status is compared ignoring case. Any other value, or a reply with no Status, ends
            // in null. A successful reply without Data also passes null on, and TicketPresenter
            // shows that as a failure.
            if (tickets.getStatus().equalsIgnoreCase(Messages.statusSuccess)) {
                callback.onTicketsLoaded(tickets.getData());
            } else {
                callback.onTicketsLoaded(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onTicketsLoaded(null);
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchTickets(params);
    }

    @Override
    protected void onPostExecute(String s) {
        onResponse(s);
    }
}
