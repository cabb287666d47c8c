/*
 * Adapts a list of HistoryItem objects to rows showing a date, a time and an operator name. It
 * reuses a recycled row view when the ListView passes one in.
 */
package in.obdavex.androidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.obdavex.androidapp.R;
import in.obdavex.androidapp.DateUtils;

import java.util.ArrayList;

public class HistoryAdapter extends BaseAdapter {
 
    Context context;
    public ArrayList<HistoryItem> items;
 
    public HistoryAdapter(Context context, ArrayList<HistoryItem> items) {
        this.context = context;
        this.items = items;
    }
 
    @Override
    public int getCount() {
        return items.size();
    }
 
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
 
    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids shift whenever items are inserted or removed.
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryItem item = items.get(position);
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A row is inflated only when no recycled view is supplied. Passing a null parent
            // means the root's layout params are not resolved against the ListView.
            convertView = inflater.inflate(R.layout.listitem, null);
        }
        TextView txtTime=(TextView)convertView.findViewById(R.id.txtTime);
        // The date is written into the view whose id is txtMobileNumber. Both the date and the
        // time are derived from the same M/d/yyyy hh:mm:ss aa string, and the date is rendered as
        // dd-MMM-yyyy.
        TextView txtDate=(TextView)convertView.findViewById(R.id.txtMobileNumber);
        TextView txtOpt=(TextView)convertView.findViewById(R.id.txtOpearatorName);

        txtDate.setText(DateUtils.convertDate(item.getDate(),"M/d/yyyy hh:mm:ss aa","dd-MMM-yyyy"));
        txtTime.setText(DateUtils.convertDate(item.getDate(),"M/d/yyyy hh:mm:ss aa","hh:mm:ss a"));

        txtOpt.setText(item.getOperatorName());

        return convertView;
    }
 
}
