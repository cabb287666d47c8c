/*
 * Turns a list of Transaction records into list rows showing date, remarks, sender, receiver,
 * amount and balance. Each row is built fresh in getView, amount and balance are normalised to two
 * decimals when both are present, and rows alternate between two background colors by position.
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
import in.obdavex.androidapp.model.Transaction;

import java.util.List;

public class BalanceReportAdapter extends ArrayAdapter<Transaction> { 
    private final Context context;
    List<Transaction> items;

    public BalanceReportAdapter(Context context, List<Transaction> items) {
        super(context, R.layout.activity_balance_transfer_reportadapter, items);
        this.context = context;
        this.items = items;
    }

    @Override
    @SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.activity_balance_transfer_reportadapter, parent, false); 
        
        TextView txtdate = (TextView) rowView.findViewById(R.id.txtdate);
        TextView txttime = (TextView) rowView.findViewById(R.id.txttime);
        TextView txtremark = (TextView) rowView.findViewById(R.id.txtremark);
        TextView txtcredit = (TextView) rowView.findViewById(R.id.txtcredit);
        TextView txtsender = (TextView) rowView.findViewById(R.id.txtsender);
        TextView txtreciver = (TextView) rowView.findViewById(R.id.txtreciver);
        TextView txtdebit = (TextView) rowView.findViewById(R.id.txtdebit);

        Transaction transaction = items.get(position);	
        txtremark.setText(transaction.getRemarks());	
        txtdate.setText(transaction.getTransDate());
        
        txtsender.setText(transaction.getSender());
        txtreciver.setText(transaction.getReceiver());
        // The raw amount and balance are set before the try, so if parsing below fails they stay
        // on screen unformatted.
        txtdebit.setText(transaction.getAmount());
        txtcredit.setText(transaction.getBalance());

		try {
			// An empty amount or balance shows both as 0.00; otherwise each is reformatted to two
			// decimals, so "1500" becomes "1500.00". A null value or non-numeric text throws, is
			// caught and printed, and the raw text stays.
			if (transaction.getBalance().equals("") || transaction.getAmount().equals("")) {
				txtdebit.setText("0.00");
				txtcredit.setText("0.00");
			} else {
				float amount = Float.parseFloat(transaction.getAmount());
				txtdebit.setText(String.format("%.02f", amount));
				float balance = Float.parseFloat(transaction.getBalance());
				txtcredit.setText(String.format("%.02f", balance));	
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}

      // Even positions get a white background and odd ones light purple, which stripes the list.
      if (position % 2 == 0) {
			rowView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
		} else {
			rowView.setBackgroundColor(getContext().getResources().getColor(R.color.lightpurple));
		}
      return rowView;	
    }
}
