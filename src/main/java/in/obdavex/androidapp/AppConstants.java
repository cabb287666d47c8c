/*
 * Holds the app's display name as a shared, mutable static string.
 */
package in.obdavex.androidapp;

public class AppConstants {
	
	public static String appName = "Demo Topup";
	
}
