/*
 * Builds one ticket report row per TicketItem, copying status, date, member id, amount, network
 * and mobile number into text fields. The row background alternates by position.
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
import in.obdavex.androidapp.ticketReport.TicketItem;

import java.util.List;

public class TicketReportAdapter extends ArrayAdapter<TicketItem> {

    private final Context context;
    List<TicketItem> items;

    public TicketReportAdapter(Context context, List<TicketItem> objects) {
        super(context, R.layout.view_ticket_report, objects);
        this.context = context;
        items = objects;
    }

    /**
     * A new row is inflated on every call instead of reusing convertView, so each row's background
     * is set fresh below.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("ViewHolder") View rowView = inflater.inflate(R.layout.view_ticket_report, parent, false);


        TextView txtstatus=(TextView) rowView.findViewById(R.id.txtstatus);
        TextView txtdate=(TextView) rowView.findViewById(R.id.txtdate);
        TextView txttime=(TextView) rowView.findViewById(R.id.txttime);
        TextView txtmemid=(TextView) rowView.findViewById(R.id.txtmemid);
        TextView txtamount=(TextView) rowView.findViewById(R.id.txtamount);
        TextView txtoperator=(TextView) rowView.findViewById(R.id.txtoperator);
        TextView txtmob=(TextView) rowView.findViewById(R.id.txtmob);
        // The item must be non-null, because its getters are called without a check.
        final TicketItem mObj=items.get(position);
        txtstatus.setText(mObj.getStatus());
        // The date field takes the getDoc value as it is, and the network value fills the operator
        // field.
        txtdate.setText(mObj.getDoc());
        txtmemid.setText(mObj.getMemberId());
        txtamount.setText(mObj.getAmount());
        txtoperator.setText(mObj.getNetwork());
        txtmob.setText(mObj.getMobileNo());


        // Alternate row colours
        if (position % 2 == 0) {
            // Even positions get white and odd positions get lightpurple, so row 0 is white and
            // row 1 is lightpurple.
            rowView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        } else {
            rowView.setBackgroundColor(getContext().getResources().getColor(R.color.lightpurple));
        }


        return rowView;
    }

}
