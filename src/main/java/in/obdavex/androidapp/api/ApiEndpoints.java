/*
 * Holds the relative paths of the web service calls as public static strings, and each fetcher
 * builds its request address by joining baseUrl with one of them, such as baseUrl +
 * dayRechargeReport. None of the fields is final, so any code may reassign one, and every request
 * made after that sees the new value.
 */
package in.obdavex.androidapp.api;

public class ApiEndpoints {

    // Base of every web service call; a run points it at another host by reassigning it.
    public static String baseUrl = "https://topupservice.example/WebServiceses/";

    /**
     * The only path that ends in an open query parameter, so a caller must append the IP value
     * right after it instead of posting it as form data.
     */
    public static String validateUser = "LoginUser.asmx/ValidateUser?IP=";
    public static String forgotPassword = "ForgetPassword.asmx/ForgotPass";
    public static String addNotification = "AddNotification.asmx/addNotication";
    public static String balanceTransfer = "BalaneTransfer.asmx/UserBalanceTransfer";
    public static String balanceReverse = "BalaneTransfer.asmx/UserBalanceTransfer";
    public static String balanceHistory = "BalanceHistory.asmx/MemberBalanceHistory";
    public static String dayRechargeReport = "DayReport.asmx/DayRechargeReport";
    public static String balanceStatement = "BalanceStatement.asmx/getBalanceStatement";
    public static String mobileRechargeStatus = "MobileRechargeStatus.asmx/MobileNoRechargeStatus";
    public static String changePassword = "ChangePassword.asmx/ChangePassWord";
    public static String downlineUser = "DownlineService.asmx/UserDownline";
    public static String last10Recharges = "GPRSLast10Trans.asmx/Last10RechargeDetails";
    public static String gprsFundTransferReport = "GprsFundTransferReport.asmx/fundTransferTopupReport";
    public static String userActivation = "UserActivation.asmx/NewUserActivation";
    public static String getBalance = "LoginUser.asmx/GetBalance";
    public static String gprsRecharge = "GPRSRecharge.asmx/Recharge";
    public static String viewTicket = "GprsViewTicket.asmx/ViewTicket";
}
