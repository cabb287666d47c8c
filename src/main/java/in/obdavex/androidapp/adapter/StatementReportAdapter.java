/*
 * Fills one statement row per StatementRecord with date, member name, operator, mobile, amount,
 * serial number, commission and remarks. All of them are copied as text without any reformatting.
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
import in.obdavex.androidapp.statmentReport.StatementRecord;

import java.util.ArrayList;

public class StatementReportAdapter extends ArrayAdapter<StatementRecord> {

    /**
     * Used only to obtain the LayoutInflater in getView.
     */
    private final Context context;
    ArrayList<StatementRecord> items;

    public StatementReportAdapter(Context context,   ArrayList<StatementRecord>  objects) {
        super(context, R.layout.statement_report_listview, objects);
        this.context = context;
        items = objects;
    }

    /**
     * Each call inflates a new row and ignores convertView, so a row never shows values left over
     * from another record.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("ViewHolder") View rowView = inflater.inflate(R.layout.statement_report_listview, parent, false);

        TextView txtDate=(TextView) rowView.findViewById(R.id.txtDate);
        TextView txtName=(TextView) rowView.findViewById(R.id.txtName);
        TextView txtOperator=(TextView) rowView.findViewById(R.id.txtOperator);
        TextView txtMobile=(TextView) rowView.findViewById(R.id.txtMobile);
        TextView txtAmount=(TextView) rowView.findViewById(R.id.txtAmount);
        TextView txtCommi =(TextView) rowView.findViewById(R.id.txtCommi);
        TextView txtBalance=(TextView) rowView.findViewById(R.id.txtBalance);
        TextView txtSN=(TextView) rowView.findViewById(R.id.txtSN);
        TextView txtRemark=(TextView) rowView.findViewById(R.id.txtRemark);
        final StatementRecord mObj=items.get(position);
        // A null element in the list is tolerated: the row is returned with every field as the
        // layout defines it.
        if(mObj!= null) {
            // The date-time string is shown exactly as stored, without the DateUtils conversion
            // used in the other report adapters.
            txtDate.setText(mObj.getDateTime());
            txtName.setText(mObj.getMemberName());
            txtOperator.setText(mObj.getOperatorName());
            txtAmount.setText(mObj.getAmount());
            txtSN.setText(mObj.getSerialNumber());
            txtCommi.setText(mObj.getCommission());
            txtRemark.setText(mObj.getRemarks());
            // The mobile field shows the record's destination value.
            txtMobile.setText(mObj.getDestination());
        }
        return rowView;
    }

}
