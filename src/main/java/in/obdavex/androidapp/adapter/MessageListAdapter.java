/*
 * Turns RechargeRecord entries into list rows showing operator, status, amount, transaction
 * serial, previous balance, mobile number, and date and time. getView fills the text fields, picks
 * an operator logo through setOperatorImage by matching keywords in the operator name, and colors
 * the row header and the status text by status. A new row is inflated on every call.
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

import in.obdavex.androidapp.DateUtils;
import in.obdavex.androidapp.R;
import in.obdavex.androidapp.model.RechargeRecord;

import java.util.List;

public class MessageListAdapter extends ArrayAdapter<RechargeRecord>{
    private final Context context;
    List<RechargeRecord> items;
    
	public MessageListAdapter(Context context,List<RechargeRecord> items) {
		super(context, R.layout.message_list_choice,items);
        this.context = context;
        this.items=items;
	}
	
    /**
     * Matching is a case-insensitive substring search checked top to bottom, and the first hit
     * wins, so order matters. AIRTELDTH must come before AIRTEL because "airteldth" also contains
     * "airtel": "AIRTELDTH" hits the second branch, while "Airtel Prepaid" misses it and hits the
     * third. Names that match no keyword get the generic operater image. A null name throws on
     * toLowerCase.
     */
    private void setOperatorImage(String operatorName,ImageView imageOperator) {
        if (operatorName.toLowerCase().contains("AIRCEL".toLowerCase())) {
        	imageOperator.setImageResource(R.drawable.aircel_rgh);
          
        } else if (operatorName.toLowerCase().contains("AIRTELDTH".toLowerCase())) {
        	 imageOperator.setImageResource(R.drawable.airtel_dth);
        } else if (operatorName.toLowerCase().contains("AIRTEL".toLowerCase())) {
        	 imageOperator.setImageResource(R.drawable.airtel_rgh);
        } 
        else if (operatorName.toLowerCase().contains("JIO".toLowerCase())) {
       	 imageOperator.setImageResource(R.mipmap.jio);
        }
        else if (operatorName.toLowerCase().contains("BSNL".toLowerCase())) {
        	 imageOperator.setImageResource(R.drawable.bsnl_rgh);
        }
        else if (operatorName.toLowerCase().contains("DOCOMO".toLowerCase())) {
       	 imageOperator.setImageResource(R.drawable.tatadocomo_rgh);
        }
        else if (operatorName.toLowerCase().contains("MTNL".toLowerCase())) {
        	 imageOperator.setImageResource(R.drawable.mtnl_logo);
          
        } else if (operatorName.toLowerCase().contains("UNINOR".toLowerCase())) {
        	 imageOperator.setImageResource(R.drawable.telenor);
        }
        else if (operatorName.toLowerCase().contains("VIDEOCON".toLowerCase())) {
        	
        	 imageOperator.setImageResource(R.drawable.videocon_logo);
        }
        else if (operatorName.toLowerCase().contains("Idea".toLowerCase())) {
        	 imageOperator.setImageResource(R.drawable.idea);
        } else if (operatorName.toLowerCase().contains("LOOP".toLowerCase())) {
        	 imageOperator.setImageResource(R.drawable.loop);
         
        } else if (operatorName.toLowerCase().contains("MTS".toLowerCase())) {
        	 imageOperator.setImageResource(R.drawable.mts_india);
         
        }
        else if (operatorName.toLowerCase().contains("TATAINDICOM".toLowerCase())) {
        	 imageOperator.setImageResource(R.drawable.tataindicom_logo);
         }
        else if (operatorName.toLowerCase().contains("VIRGIN".toLowerCase())) {
       	 imageOperator.setImageResource(R.drawable.virgin);
        }
        else if (operatorName.toLowerCase().contains("VODAFONE".toLowerCase())) {
        	 imageOperator.setImageResource(R.drawable.vodafon_rgh);
         
        } else if (operatorName.toLowerCase().contains("Reliance".toLowerCase())) {
        	 imageOperator.setImageResource(R.drawable.reliancegsm_rgh);
       }
        else if (operatorName.toLowerCase().contains("DISH".toLowerCase())) {
        	  imageOperator.setImageResource(R.drawable.dishtv_dth);
         }
        else if (operatorName.toLowerCase().contains("SUNDIRECT".toLowerCase())) {
        	imageOperator.setImageResource(R.drawable.sun_dth);
        }
        else if (operatorName.toLowerCase().contains("TATA SKY".toLowerCase())) {
        	imageOperator.setImageResource(R.drawable.tatasky);
        } 
        else if (operatorName.toLowerCase().contains("TATASKY".toLowerCase())) {
        	imageOperator.setImageResource(R.drawable.tatasky);
        }
        else if (operatorName.toLowerCase().contains("VIDEOCON".toLowerCase())) {
        	 imageOperator.setImageResource(R.drawable.videocon_dth);
       }
        else {
        	imageOperator.setImageResource(R.drawable.operater); 
        } 
        
        
    }
    
    @Override
    @SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) { 	
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
        View rowView = inflater.inflate(R.layout.message_list_choice, parent, false); 
        TextView txtdate = (TextView) rowView.findViewById(R.id.txtdate);
        TextView txttime = (TextView) rowView.findViewById(R.id.txttime);
        TextView txtoperator = (TextView) rowView.findViewById(R.id.txtoperator);
        TextView txtamount = (TextView) rowView.findViewById(R.id.txtamount);
        TextView txttransid = (TextView) rowView.findViewById(R.id.txttransid);
        TextView txtbalance = (TextView) rowView.findViewById(R.id.txtbalance);
        TextView txtmobno = (TextView) rowView.findViewById(R.id.txtmobno);
        TextView imgsuccess = (TextView) rowView.findViewById(R.id.imgsuccess);
        ImageView imgoperator =   ( ImageView) rowView.findViewById(R.id.imgoperator);
        // linTop's background is recolored by status further down.
        LinearLayout linTop = (LinearLayout) rowView.findViewById(R.id.linTop);
        

        RechargeRecord record = items.get(position);
        txtoperator.setText(record.getOperator());
        // The status text is shown as is, and its color is set further down.
        imgsuccess.setText(record.getStatus());
        // Amount and previous balance are parsed as doubles and shown with no decimals, rounding
        // half up, so "99.5" shows as "100". A null or non-numeric value throws out of getView,
        // since nothing here catches it.
        txtamount.setText(String.format("%.0f", Double.parseDouble(record.getAmount())));
        txttransid.setText(record.getSn());
        txtbalance.setText(String.format("%.0f", Double.parseDouble(record.getPreviousBalance())));
        txtmobno.setText(record.getMobileNo());
        // The logo is chosen from the same operator string shown in txtoperator.
        setOperatorImage(record.getOperator(), imgoperator);
        txtdate.setText(record.getDateTime());
        String dateTime = record.getDateTime();
    	// The stored date-time string is converted twice with the input pattern M/d/yyyy hh:mm:ss
    	// aa: once to ddMMyyyy for the date field and once to a 12-hour hh:mm:ss a time for the
    	// time field.
    	txtdate.setText(DateUtils.convertDate(dateTime, "M/d/yyyy hh:mm:ss aa", "ddMMyyyy"));
    	txttime.setText(DateUtils.convertDate(dateTime, "M/d/yyyy hh:mm:ss aa", "hh:mm:ss a"));
        
        
        // The status comparison ignores case. SUCCESS gets one header and text color pair, FAIL,
        // WRONG NUMBER and WAITING share a second, and PROCESS gets a third. Any other status
        // keeps the colors set in the layout, and a null status throws.
        if(record.getStatus().equalsIgnoreCase("SUCCESS")){
        	linTop.setBackgroundColor(Color.parseColor("#367113"));
        	imgsuccess.setTextColor(Color.parseColor("#0f9b12"));
        }else if (record.getStatus().equalsIgnoreCase("FAIL") || record.getStatus().equalsIgnoreCase("WRONG NUMBER") || record.getStatus().equalsIgnoreCase("WAITING")){
        	linTop.setBackgroundColor(Color.parseColor("#f50300"));
        	imgsuccess.setTextColor(Color.parseColor("#ff0000"));
        }else if(record.getStatus().equalsIgnoreCase("PROCESS")){
        	linTop.setBackgroundColor(Color.parseColor("#ffd149"));
        	imgsuccess.setTextColor(Color.parseColor("#e6891d"));
        }
       
        return rowView;
    }
}
