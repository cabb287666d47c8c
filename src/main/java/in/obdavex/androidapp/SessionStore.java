package in.obdavex.androidapp;

/**
 * Process-wide string holders shared by every caller; values are lost when the process ends.
 * Fields without a setter here, such as userName, password and appVersion, are written directly.
 */
public class SessionStore {
	public static String userName, userType, name, mobileNumber, rechargeId,regId,lapuId,userTypeOtomax,userCodeOtomax,deviceId,password,appVersion; 
	public static String loginUrlSuffix = "";
	public static void setUserType(String userType) {
		SessionStore.userType = userType;
	} 
	public static void setName(String name) {
		SessionStore.name = name;
	}  
	public static void setMobileNumber(String mobileNumber) {
		SessionStore.mobileNumber = mobileNumber;
	} 
	public static void setRechargeId(String rechargeId) {
		SessionStore.rechargeId = rechargeId;
	}
	public static void setRegId(String regId) {
		SessionStore.regId = regId;
	}
	public static void setLapuId(String lapuId) {
		SessionStore.lapuId = lapuId;
	}
	public static void setUserTypeOtomax(String userTypeOtomax) {
		SessionStore.userTypeOtomax = userTypeOtomax;
	}
	public static void setUserCodeOtomax(String userCodeOtomax) {
		SessionStore.userCodeOtomax = userCodeOtomax;
	}
	public static void setDeviceId(String deviceId) {
		SessionStore.deviceId = deviceId;
	}
}
