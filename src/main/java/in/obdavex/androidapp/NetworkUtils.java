/*
 * Reports whether the device has a connected mobile or Wi-Fi network, and returns false when the
 * connectivity service is unavailable.
 */
package in.obdavex.androidapp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils { 
	
	public boolean isNetworkAvailable(Context context) {
		
		boolean status = false;
		
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		if (cm != null) {
			// devices without a mobile or Wi-Fi radio report no info for that type
			NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
			NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
			
			// Only these two types are checked, so a connection of any other type leaves the
			// result false.
			if (mobile == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTED) {
				status = true;  
			}
		}
		return status;      
	} 
	
}
