/*
 * Turns each PurchaseRecord into a row showing date, hours, remarks, debit, credit and balance,
 * alternating two background colours by position. Every field except the date is copied as stored
 * text. The date is the part of the transaction date before the first space.
 */
package in.obdavex.androidapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.obdavex.androidapp.R;
import in.obdavex.androidapp.purchaseReport.PurchaseRecord;

import java.util.List;

public class PurchaseReportAdapter extends ArrayAdapter<PurchaseRecord> {

    private final Context context;
    List<PurchaseRecord> items;

    public PurchaseReportAdapter(Context context, List<PurchaseRecord> objects) {
        super(context, R.layout.purchase_list_report, objects);
        this.context = context;
        items = objects;
    }


    /**
     * A new row is inflated on every call and convertView is not reused, so the background set
     * below is the only one the row ever gets.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("ViewHolder") View rowView = inflater.inflate(R.layout.purchase_list_report, parent, false);

        TextView txtdate = (TextView) rowView.findViewById(R.id.txtdate);
        TextView txttime = (TextView) rowView.findViewById(R.id.txttime);
        TextView txtremark = (TextView) rowView.findViewById(R.id.txtremark);
        TextView txtdebit = (TextView) rowView.findViewById(R.id.txtdebit);
        TextView txtcredit = (TextView) rowView.findViewById(R.id.txtcredit);
        TextView txtbalance = (TextView) rowView.findViewById(R.id.txtbalance);
        TextView txthrs = (TextView) rowView.findViewById(R.id.txthrs);
        final PurchaseRecord mObj = items.get(position);

        // The time field and the hours field are both filled from getHrs.
        txttime.setText(mObj.getHrs());
        txtremark.setText(mObj.getRemarks());
        txtdebit.setText(mObj.getDebit());
        txtcredit.setText(mObj.getCredit());
        txthrs.setText(mObj.getHrs());
        txtbalance.setText(mObj.getBalance());

        // A null transaction date throws inside the try and is only logged, leaving the date field
        // as the layout defines it. A string containing no space is shown whole.
        try {
            // Only the date part before the first space is shown
            String date = mObj.getTransDate().split(" ")[0];
            txtdate.setText(date);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Alternate row colours
        if (position % 2 == 0) {
            // Even positions (0, 2, 4 and so on) get white and odd positions get lightpurple.
            rowView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        } else {
            rowView.setBackgroundColor(getContext().getResources().getColor(R.color.lightpurple));
        }


        return rowView;
    }

}
