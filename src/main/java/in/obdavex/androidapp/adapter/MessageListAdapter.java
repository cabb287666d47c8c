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

/**
 * Recharge history rows: operator logo, rounded amounts, reformatted date and time, and a
 * status-colored header.
 */
public class MessageListAdapter extends ArrayAdapter<RechargeRecord>{
    private final Context context;
    List<RechargeRecord> items;
    
	public MessageListAdapter(Context context,List<RechargeRecord> items) {
		super(context, R.layout.message_list_choice,items);
        this.context = context;
        this.items=items;
	}
	
    /**
     * Matching is case-insensitive and by substring, and the first branch that matches wins, so
     * order matters. AIRTELDTH must precede AIRTEL because "airteldth" also contains "airtel".
     * TATA SKY is accepted with or without the space. Unknown operators get the generic drawable,
     * and a null operator throws.
     */
    private void setOperatorImage(String getRe_Operator,ImageView txtSenderimg) {
        if (getRe_Operator.toLowerCase().contains("AIRCEL".toLowerCase())) {
        	txtSenderimg.setImageResource(R.drawable.aircel_rgh);
          
        } else if (getRe_Operator.toLowerCase().contains("AIRTELDTH".toLowerCase())) {
        	 txtSenderimg.setImageResource(R.drawable.airtel_dth);
        } else if (getRe_Operator.toLowerCase().contains("AIRTEL".toLowerCase())) {
        	 txtSenderimg.setImageResource(R.drawable.airtel_rgh);
        } 
        else if (getRe_Operator.toLowerCase().contains("JIO".toLowerCase())) {
       	 txtSenderimg.setImageResource(R.mipmap.jio);
        }
        else if (getRe_Operator.toLowerCase().contains("BSNL".toLowerCase())) {
        	 txtSenderimg.setImageResource(R.drawable.bsnl_rgh);
        }
        else if (getRe_Operator.toLowerCase().contains("DOCOMO".toLowerCase())) {
       	 txtSenderimg.setImageResource(R.drawable.tatadocomo_rgh);
        }
        else if (getRe_Operator.toLowerCase().contains("MTNL".toLowerCase())) {
        	 txtSenderimg.setImageResource(R.drawable.mtnl_logo);
          
        } else if (getRe_Operator.toLowerCase().contains("UNINOR".toLowerCase())) {
        	 txtSenderimg.setImageResource(R.drawable.telenor);
        }
        else if (getRe_Operator.toLowerCase().contains("VIDEOCON".toLowerCase())) {
        	
        	 txtSenderimg.setImageResource(R.drawable.videocon_logo);
        }
        else if (getRe_Operator.toLowerCase().contains("Idea".toLowerCase())) {
        	 txtSenderimg.setImageResource(R.drawable.idea);
        } else if (getRe_Operator.toLowerCase().contains("LOOP".toLowerCase())) {
        	 txtSenderimg.setImageResource(R.drawable.loop);
         
        } else if (getRe_Operator.toLowerCase().contains("MTS".toLowerCase())) {
        	 txtSenderimg.setImageResource(R.drawable.mts_india);
         
        }
        else if (getRe_Operator.toLowerCase().contains("TATAINDICOM".toLowerCase())) {
        	 txtSenderimg.setImageResource(R.drawable.tataindicom_logo);
         }
        else if (getRe_Operator.toLowerCase().contains("VIRGIN".toLowerCase())) {
       	 txtSenderimg.setImageResource(R.drawable.virgin);
        }
        else if (getRe_Operator.toLowerCase().contains("VODAFONE".toLowerCase())) {
        	 txtSenderimg.setImageResource(R.drawable.vodafon_rgh);
         
        } else if (getRe_Operator.toLowerCase().contains("Reliance".toLowerCase())) {
        	 txtSenderimg.setImageResource(R.drawable.reliancegsm_rgh);
       }
        else if (getRe_Operator.toLowerCase().contains("DISH".toLowerCase())) {
        	  txtSenderimg.setImageResource(R.drawable.dishtv_dth);
         }
        else if (getRe_Operator.toLowerCase().contains("SUNDIRECT".toLowerCase())) {
        	txtSenderimg.setImageResource(R.drawable.sun_dth);
        }
        else if (getRe_Operator.toLowerCase().contains("TATA SKY".toLowerCase())) {
        	txtSenderimg.setImageResource(R.drawable.tatasky);
        } 
        else if (getRe_Operator.toLowerCase().contains("TATASKY".toLowerCase())) {
        	txtSenderimg.setImageResource(R.drawable.tatasky);
        }
        else if (getRe_Operator.toLowerCase().contains("VIDEOCON".toLowerCase())) {
        	 txtSenderimg.setImageResource(R.drawable.videocon_dth);
       }
        else {
        	txtSenderimg.setImageResource(R.drawable.operater); 
        } 
        
        
    }
    
    @Override
    @SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) { 	
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
        // A new row is inflated for every position and convertView is not reused.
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
        LinearLayout linTop = (LinearLayout) rowView.findViewById(R.id.linTop);
        

        RechargeRecord view = new RechargeRecord();	
        view= items.get(position);
        txtoperator.setText(view.getOperator());
        imgsuccess.setText(view.getStatus());
        // Amount and previous balance must parse as doubles or getView throws. Both are rounded to
        // whole units, e.g. "149.75" shows "150".
        txtamount.setText(String.format("%.0f", Double.parseDouble(view.getAmount())));
        txttransid.setText(view.getSn());
        txtbalance.setText(String.format("%.0f", Double.parseDouble(view.getPreviousBalance())));
        txtmobno.setText(view.getMobileNo());
        setOperatorImage(view.getOperator(), imgoperator);
        // The raw timestamp is set first and then replaced by the DateUtils result below.
        txtdate.setText(view.getDateTime());
        String str = view.getDateTime();
        String format1 = "M/d/yyyy hh:mm:ss aa";
        String newFormat = "ddMMyyyy";
    	// The same timestamp is converted twice from pattern M/d/yyyy hh:mm:ss aa: to ddMMyyyy for
    	// the date field and to 12-hour hh:mm:ss a for the time field.
    	String midDate = DateUtils.convertDate(str, format1, newFormat);	
    	txtdate.setText(midDate);
    	String format2 = "M/d/yyyy hh:mm:ss aa";
    	String newFormat2 = "hh:mm:ss a";
    	String midDate2 = DateUtils.convertDate(str, format2, newFormat2);
    	txttime.setText(midDate2);
        
        
        // Status is compared case-insensitively and must not be null. WAITING shares the failure
        // colors with FAIL and WRONG NUMBER. Any status other than these and PROCESS is left
        // uncolored here.
        if(view.getStatus().equalsIgnoreCase("SUCCESS")){
        	linTop.setBackgroundColor(Color.parseColor("#367113"));
        	imgsuccess.setTextColor(Color.parseColor("#0f9b12"));
        }else if (view.getStatus().equalsIgnoreCase("FAIL") || view.getStatus().equalsIgnoreCase("WRONG NUMBER") || view.getStatus().equalsIgnoreCase("WAITING")){
        	linTop.setBackgroundColor(Color.parseColor("#f50300"));
        	imgsuccess.setTextColor(Color.parseColor("#ff0000"));
        }else if(view.getStatus().equalsIgnoreCase("PROCESS")){
        	linTop.setBackgroundColor(Color.parseColor("#ffd149"));
        	imgsuccess.setTextColor(Color.parseColor("#e6891d"));
        }
       
        return rowView;
    }
}
