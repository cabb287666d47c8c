/*
 * Builds one list row per DayReportEntry. getView inflates a fresh row, fills its text fields from
 * the entry at that position, picks an operator logo through setOperatorLogo, and tints the header
 * strip and status text by status. Amount and previous balance are parsed as numbers and printed
 * without decimals. The date-time string is split into a date field and a time field with
 * DateUtils.convertDate. Nothing is cached between calls, so each row depends only on its own
 * entry.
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
import in.obdavex.androidapp.dayReport.DayReportEntry;

import java.util.List;

public class DayReportAdapter extends ArrayAdapter<DayReportEntry> {

    private final Context context;
    /**
     * The list given to the constructor, which is the same list handed to ArrayAdapter. getView
     * indexes it by position, so its rows line up with the adapter's count.
     */
    List<DayReportEntry> items;

    public DayReportAdapter(Context context, List<DayReportEntry> items) {
        super(context, R.layout.message_list_choice, items);
        this.context = context;
        this.items = items;
    }

    // Picks the operator logo by matching the operator name, first match wins
    private void setOperatorLogo(String operatorName, ImageView imageOperatorLog) {
        // Each test lower-cases both strings and looks for a substring, so the first branch that
        // matches wins. AIRTELDTH is tested before AIRTEL because any name containing the longer
        // string also contains the shorter one. A spaced name such as "Airtel DTH" does not
        // contain "airteldth", so it falls to the AIRTEL logo. "Reliance Jio" stops at the JIO
        // branch before the Reliance test is reached. operatorName must not be null, because
        // toLowerCase is called on it.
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
            // A name that matches no branch, including an empty string, gets the generic operater
            // drawable.
            imageOperatorLog.setImageResource(R.drawable.operater);
        }


    }


    /**
     * Each call inflates a new row instead of reusing convertView, which is why the ViewHolder
     * lint warning is suppressed. As a result, a row never carries text or colours left over from
     * another entry.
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
        TextView imgsuccess=(TextView)rowView.findViewById(R.id.imgsuccess);
        ImageView imgoperator=(ImageView)rowView.findViewById(R.id.imgoperator);
        LinearLayout linTop = (LinearLayout) rowView.findViewById(R.id.linTop);
        // The entry must be non-null, because its getters are called without a check.
        final DayReportEntry mObj=items.get(position);
        txtoperator.setText(mObj.getOperator());

        imgsuccess.setText(mObj.getStatus());
        // The amount is parsed as a double and printed with zero decimals, half-up, in the default
        // locale, so "150.50" shows as 151 and "99.4" as 99. A null or non-numeric amount throws
        // from parseDouble and the row is not built. The previous balance below is formatted the
        // same way.
        txtamount.setText(String.format("%.0f",Double.parseDouble(mObj.getAmount())));
        txttransid.setText(mObj.getSn());
        txtbalance.setText(String.format("%.0f",Double.parseDouble(mObj.getPreviousBalance())));
        txtmobno.setText(mObj.getMobileNo());

        setOperatorLogo(mObj.getOperator(),imgoperator);

        txtdate.setText(mObj.getDateTime());


        String dateTime = mObj.getDateTime();
        // Both calls read the source pattern M/d/yyyy hh:mm:ss aa. The date field becomes a
        // two-digit day, a two-digit month and a four-digit year run together with no separators.
        // The time field keeps the 12-hour clock with its AM/PM marker, as in 02:05:09 PM.
        txtdate.setText(DateUtils.convertDate(dateTime, "M/d/yyyy hh:mm:ss aa", "ddMMyyyy"));
        txttime.setText(DateUtils.convertDate(dateTime, "M/d/yyyy hh:mm:ss aa", "hh:mm:ss a"));

        // Status is compared ignoring case, so "Success" also matches. FAIL, WRONG NUMBER and
        // WAITING share one colour pair and PROCESS has its own. Any other status keeps the
        // colours defined by the row layout. getStatus must not return null here.
        if(mObj.getStatus().equalsIgnoreCase("SUCCESS")){
            linTop.setBackgroundColor(Color.parseColor("#367113"));
            imgsuccess.setTextColor(Color.parseColor("#0f9b12"));

        }else if(mObj.getStatus().equalsIgnoreCase("FAIL") || mObj.getStatus().equalsIgnoreCase("WRONG NUMBER")|| mObj.getStatus().equalsIgnoreCase("WAITING")){
            linTop.setBackgroundColor(Color.parseColor("#f50300"));
            imgsuccess.setTextColor(Color.parseColor("#ff0000"));

        }else if(mObj.getStatus().equalsIgnoreCase("PROCESS")){
            linTop.setBackgroundColor(Color.parseColor("#ffd149"));
            imgsuccess.setTextColor(Color.parseColor("#e6891d"));

        }
        return rowView;
    }

}
