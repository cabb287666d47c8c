/*
 * Renders RechargeHistoryItem entries as rows in the message_list_choice layout also used by
 * DayReportAdapter. getView inflates a row and copies operator, status, amount, serial, previous
 * balance and mobile number as text. It then chooses an operator logo through setOperatorLogo,
 * splits the date-time into separate date and time fields with DateUtils.convertDate, and colours
 * the header strip and status text by status. Unlike the day report rows, amount and balance
 * appear exactly as stored, with no number parsing.
 */
package in.obdavex.androidapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.obdavex.androidapp.R;
import in.obdavex.androidapp.DateUtils;
import in.obdavex.androidapp.model.RechargeHistoryItem;

import java.util.List;

public class TransactionListAdapter extends ArrayAdapter<RechargeHistoryItem> {

    private final Context context;
    /**
     * Indexed by position in getView; it is the same list passed to ArrayAdapter.
     */
    List<RechargeHistoryItem> items;

    public TransactionListAdapter(Context context, List<RechargeHistoryItem> objects) {
        super(context, R.layout.message_list_choice, objects);
        this.context = context;
        items = objects;
    }

    // Picks the operator logo by matching the operator name, first match wins
    private void setOperatorLogo(String operatorName, ImageView imageOperatorLog) {
        // Each test lower-cases both strings and checks for a substring, so the first match in the
        // chain wins. "airteldth" is caught before the shorter AIRTEL test, while "Airtel DTH",
        // with its space, misses it and gets the AIRTEL logo. "Reliance Jio" stops at JIO before
        // the Reliance branch is reached. The operator name must not be null.
        if (operatorName.toLowerCase().contains("AIRCEL".toLowerCase())) {
            imageOperatorLog.setImageResource(R.drawable.aircel_rgh);
        } else if (operatorName.toLowerCase().contains("AIRTELDTH".toLowerCase())) {
            imageOperatorLog.setImageResource(R.drawable.airtel_dth);
        } else if (operatorName.toLowerCase().contains("AIRTEL".toLowerCase())) {
            imageOperatorLog.setImageResource(R.drawable.airtel_rgh);
        } else if (operatorName.toLowerCase().contains("JIO".toLowerCase())) {
            imageOperatorLog.setImageResource(R.mipmap.jio);
        } else if (operatorName.toLowerCase().contains("BSNL".toLowerCase())) {
            imageOperatorLog.setImageResource(R.drawable.bsnl_rgh);
        } else if (operatorName.toLowerCase().contains("DOCOMO".toLowerCase())) {
            imageOperatorLog.setImageResource(R.drawable.tatadocomo_rgh);
        } else if (operatorName.toLowerCase().contains("MTNL".toLowerCase())) {
            imageOperatorLog.setImageResource(R.drawable.mtnl_logo);
        } else if (operatorName.toLowerCase().contains("UNINOR".toLowerCase())) {
            imageOperatorLog.setImageResource(R.drawable.telenor);
        } else if (operatorName.toLowerCase().contains("VIDEOCON".toLowerCase())) {
            imageOperatorLog.setImageResource(R.drawable.videocon_logo);
        } else if (operatorName.toLowerCase().contains("Idea".toLowerCase())) {
            imageOperatorLog.setImageResource(R.drawable.idea);
        } else if (operatorName.toLowerCase().contains("LOOP".toLowerCase())) {
            imageOperatorLog.setImageResource(R.drawable.loop);
        } else if (operatorName.toLowerCase().contains("MTS".toLowerCase())) {
            imageOperatorLog.setImageResource(R.drawable.mts_india);
        } else if (operatorName.toLowerCase().contains("TATAINDICOM".toLowerCase())) {
            imageOperatorLog.setImageResource(R.drawable.tataindicom_logo);
        } else if (operatorName.toLowerCase().contains("VIRGIN".toLowerCase())) {
            imageOperatorLog.setImageResource(R.drawable.virgin);
        } else if (operatorName.toLowerCase().contains("VODAFONE".toLowerCase())) {
            imageOperatorLog.setImageResource(R.drawable.vodafon_rgh);
        } else if (operatorName.toLowerCase().contains("Reliance".toLowerCase())) {
            imageOperatorLog.setImageResource(R.drawable.reliancegsm_rgh);
        } else if (operatorName.toLowerCase().contains("DISH".toLowerCase())) {
            imageOperatorLog.setImageResource(R.drawable.dishtv_dth);
        } else if (operatorName.toLowerCase().contains("SUNDIRECT".toLowerCase())) {
            imageOperatorLog.setImageResource(R.drawable.sun_dth);
        } else if (operatorName.toLowerCase().contains("TATA SKY".toLowerCase())) {
            imageOperatorLog.setImageResource(R.drawable.tatasky);
        } else if (operatorName.toLowerCase().contains("TATASKY".toLowerCase())) {
            imageOperatorLog.setImageResource(R.drawable.tatasky);
        } else if (operatorName.toLowerCase().contains("VIDEOCON".toLowerCase())) {
            imageOperatorLog.setImageResource(R.drawable.videocon_dth);
        } else {
            // Any name that matches no branch, including an empty one, gets the generic operater
            // drawable.
            imageOperatorLog.setImageResource(R.drawable.operater);
        }


    }


    /**
     * No view recycling takes place: a new row is inflated every time, so status colours never
     * carry over from a previously shown item.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("ViewHolder") View rowView = inflater.inflate(R.layout.message_list_choice, parent, false);

        TextView txtdate = (TextView) rowView.findViewById(R.id.txtdate);
        TextView txttime = (TextView) rowView.findViewById(R.id.txttime);
        TextView txtoperator = (TextView) rowView.findViewById(R.id.txtoperator);
        TextView txtamount = (TextView) rowView.findViewById(R.id.txtamount);
        TextView txttransid = (TextView) rowView.findViewById(R.id.txttransid);
        TextView txtbalance = (TextView) rowView.findViewById(R.id.txtbalance);
        TextView txtmobno = (TextView) rowView.findViewById(R.id.txtmobno);
        TextView imgsuccess = (TextView) rowView.findViewById(R.id.imgsuccess);


        ImageView imgoperator = (ImageView) rowView.findViewById(R.id.imgoperator);
        LinearLayout linTop = (LinearLayout) rowView.findViewById(R.id.linTop);
        // Each getter result is used directly, so the item at this position must be non-null.
        final RechargeHistoryItem mObj = items.get(position);

        txtoperator.setText(mObj.getOperator());

        imgsuccess.setText(mObj.getStatus());
        // Amount and previous balance are set unformatted, so "150.50" shows as 150.50.
        txtamount.setText(mObj.getAmount());
        txttransid.setText(mObj.getSn());
        txtbalance.setText(mObj.getPreviousBalance());
        txtmobno.setText(mObj.getMobileNo());

        setOperatorLogo(mObj.getOperator(), imgoperator);

        String dateTime = mObj.getDateTime();
        // Both conversions read the same M/d/yyyy hh:mm:ss aa source. The date field becomes a
        // two-digit day, a two-digit month and a four-digit year run together. The time keeps the
        // 12-hour form with AM/PM, such as 02:05:09 PM.
        txtdate.setText(DateUtils.convertDate(dateTime, "M/d/yyyy hh:mm:ss aa", "ddMMyyyy"));
        txttime.setText(DateUtils.convertDate(dateTime, "M/d/yyyy hh:mm:ss aa", "hh:mm:ss a"));

        // Status matching ignores case. FAIL, WRONG NUMBER and WAITING share one colour pair and
        // PROCESS has its own. Any other status keeps the layout's colours. A null status throws
        // here.
        if (mObj.getStatus().equalsIgnoreCase("SUCCESS")) {
            linTop.setBackgroundColor(Color.parseColor("#367113"));
            imgsuccess.setTextColor(Color.parseColor("#0f9b12"));

        } else if (mObj.getStatus().equalsIgnoreCase("FAIL") ||
                mObj.getStatus().equalsIgnoreCase("WRONG NUMBER") || mObj.getStatus().equalsIgnoreCase("WAITING")) {
            linTop.setBackgroundColor(Color.parseColor("#f50300"));
            imgsuccess.setTextColor(Color.parseColor("#ff0000"));

        } else if (mObj.getStatus().equalsIgnoreCase("PROCESS")) {
            linTop.setBackgroundColor(Color.parseColor("#ffd149"));
            imgsuccess.setTextColor(Color.parseColor("#e6891d"));

        }


        return rowView;
    }

}
