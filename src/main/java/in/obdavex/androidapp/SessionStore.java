package in.obdavex.androidapp;

/**
 * Process-wide string holders shared by every caller; values are lost when the process ends.
 * Fields without a setter here, such as sessionA, K and L, are written directly.
 */
public class SessionStore {
	public static String sessionA, sessionB, sessionC, sessionD, sessionE,sessionF,sessionG,sessionH,sessionI,sessionJ,sessionK,sessionL; 
	public static void setSessionB(String sessionB) {
		SessionStore.sessionB = sessionB;
	} 
	public static void setSessionC(String sessionC) {
		SessionStore.sessionC = sessionC;
	}  
	public static void setSessionD(String sessionD) {
		SessionStore.sessionD = sessionD;
	} 
	public static void setSessionE(String sessionE) {
		SessionStore.sessionE = sessionE;
	}
	public static void setSessionF(String sessionF) {
		SessionStore.sessionF = sessionF;
	}
	public static void setSessionG(String sessionG) {
		SessionStore.sessionG = sessionG;
	}
	public static void setSessionH(String sessionH) {
		SessionStore.sessionH = sessionH;
	}
	public static void setSessionI(String sessionI) {
		SessionStore.sessionI = sessionI;
	}
	public static void setSessionJ(String sessionJ) {
		SessionStore.sessionJ = sessionJ;
	}
}
