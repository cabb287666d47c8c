package in.obdavex.androidapp.rechargeActivity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.obdavex.androidapp.R;

import java.util.ArrayList;

/**
 * Spinner adapter that draws each operator's logo and name in a custom row, using the same layout
 * for the closed spinner and its drop-down list.
 */
public class OperatorAdapter extends ArrayAdapter<Operator> {
    /**
     * Holds the same list object that is given to ArrayAdapter, so each position here matches the
     * adapter's own positions.
     */
    ArrayList<Operator> operators;
    LayoutInflater inflater;
    int layoutResourceId;

    /**
     * The resource argument is the row layout that getView inflates. textViewResourceId is handed
     * to ArrayAdapter as its layout, but rows are never built through the superclass.
     */
    public OperatorAdapter(Activity context, int resource,
                           int textViewResourceId, ArrayList<Operator> objects) {
        super(context, textViewResourceId, objects);
        operators = objects;

        inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        layoutResourceId = resource;

    }

    /**
     * Returning getView means the open list shows the same logo-and-name rows as the closed
     * spinner.
     */
    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, without using convertView. The layout must contain
        // views with the ids img and txt, or the lookups below return null.
        View row = inflater.inflate(layoutResourceId, parent, false);

        ImageView img = (ImageView) row.findViewById(R.id.img);

        img.setImageResource(operators.get(position).getOperatorLogo());
        TextView txt = (TextView) row.findViewById(R.id.txt);
        txt.setText(operators.get(position).getOperatorName());
        return row;

    }
}
