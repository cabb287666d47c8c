/*
 * Turns DownlineMember records into list rows with ID, name, mobile number and balance. A new row
 * is inflated on each call, and backgrounds are striped by even and odd position.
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
import in.obdavex.androidapp.downline.DownlineMember;

import java.util.List;

public class DownlineAdapter extends ArrayAdapter<DownlineMember> {
    private final Context context;
    List<DownlineMember> items;

    public DownlineAdapter(Context context, List<DownlineMember> items) {
        super(context, R.layout.down_listitem, items);
        this.context = context;
        this.items = items;
    }

    @Override
    @SuppressLint("ViewHolder")
	public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
        View rowView = inflater.inflate(R.layout.down_listitem, parent, false);
        TextView txtID = (TextView) rowView.findViewById(R.id.txtID);
        TextView txtName = (TextView) rowView.findViewById(R.id.txtName);
        TextView txtMobile = (TextView) rowView.findViewById(R.id.txtMobile);
        TextView txtBalance = (TextView) rowView.findViewById(R.id.txtBalance);

        // The position indexes the same list that was passed to the constructor.
        DownlineMember member = items.get(position);
        txtID.setText(member.getMemberId());
        txtName.setText(member.getMemberName());
        txtMobile.setText(member.getMobileNo());
        // The balance string is shown with one decimal, so "250.75" becomes "250.8". Nothing here
        // catches the exception Float.parseFloat throws for null or non-numeric text, so it
        // propagates out of getView.
        float balance = Float.parseFloat(member.getBalance());
		String balStr = String.format("%.1f", balance);
        txtBalance.setText(balStr);
       
        // Even rows are white and odd rows light purple, as in the balance report list.
        if (position % 2 == 0) {
			rowView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
		} else {
			rowView.setBackgroundColor(getContext().getResources().getColor(R.color.lightpurple));
		}

        return rowView;
    }
}
