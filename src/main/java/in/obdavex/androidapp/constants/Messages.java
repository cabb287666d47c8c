/*
 * Holds the shared user-facing text, HTTP header names and values, server status strings, and
 * toolbar titles as public static strings. Activities use them as dialog titles, inline field
 * errors and toasts. The network tasks use some of them as request headers, and compare others
 * against the server's Status field. Because the server comparisons depend on these exact texts,
 * editing a status string changes how replies are classified, not just what the user sees.
 */
package in.obdavex.androidapp.constants;

/**
 * The fields are static but not final, so any code can reassign them at runtime, and the change is
 * seen everywhere.
 */
public class Messages {

    /**
     * Used as the title of every SweetAlertDialog on the add-notification and balance-reverse
     * screens.
     */
    public static String messageTitle = "Message";
    public static String okLabel = "Ok";
    public static String cancelLabel = "Cancel";
    public static String appName = "Topline";

    //Error Messages
    public static String noInternetMessage = "Internet connection is not available";
    /**
     * Shown as the inline error on the notification field when the trimmed text is empty.
     */
    public static String enterNotificationMessage = "Please enter notification";
    /**
     * Shown in both the failure dialog and the failure toast of the add-notification screen.
     */
    public static String notificationFailedMessage = "Notification failed";
    /**
     * Inline error on the member-id field when no dropdown member has been picked.
     */
    public static String selectMemberIdMessage = "Please select member id";
    public static String enterAmountMessage = "Please enter amount";
    public static String enterPinMessage = "Please enter pin";
    public static String enterUsernameMessage = "Please enter username";
    public static String enterPasswordMessage = "Please enter password";
    public static String enterAddressMessage = "Please enter address";
    public static String invalidCredentialsMessage = "Please enter correct username or password";
    public static String invalidMemberMessage = "Please enter correct member id or mobile number";
    public static String enterRegisteredMobileMessage = "Please enter registered mobile number";
    public static String enterMobileMessage = "Please enter mobile number";
    public static String selectTypeMessage = "Please select type";
    public static String selectDateMessage = "Please select date";
    public static String selectDaysMessage = "Please select days";
    public static String enterOldPasswordMessage = "Please enter old password";
    public static String enterNewPasswordMessage = "Please enter new password";
    public static String enterConfirmPasswordMessage = "Please enter confirm password";
    public static String passwordMismatchMessage = "Confirm password is not the same as new password";
    public static String telPrefix = "tel:+91";
    public static String emailSubject = "subject of email";
    public static String emailBody = "body of email";
    public static String sendMailChooserTitle = "Send mail...";
    public static String noEmailClientMessage = "There are no email clients installed.";
    public static String lowBalanceMessage = "Your current balance is lower than recharge amount.";
    public static String selectOperatorMessage = "Select operater";
    public static String enterNumberMessage = "Please enter number";

    //Info Messages
    public static String dataUnavailableMessage = "Data not available";
    /**
     * SendNotificationTask compares this case-insensitively with the reply's Status; only a match
     * counts as success, so it must track the server's wording. The dataUnavailableMessage above
     * plays the same role in DownlineLoadTask and is also shown as a toast.
     */
    public static String notificationAddedMessage = "Notification added successfully";

    //Http
    public static String regIdHeader = "Regid";
    /**
     * Together with regIdHeader, this names the session headers sent by SendNotificationTask.
     * DownlineLoadTask writes the same names as literals, so a rename here does not reach it.
     */
    public static String rechargeIdHeader = "RechargeID";
    public static String contentTypeHeader = "Content-Type";
    public static String formUrlEncodedType = "application/x-www-form-urlencoded";
    /**
     * Passed to HttpURLConnection.setRequestMethod, so it must be an exact method name.
     */
    public static String httpPost = "POST";
    public static String httpGet = "GET";

    //Status
    public static String statusSuccess = "Success";
    /**
     * Same text as the literal that NotificationPresenter checks with contains.
     */
    public static String invalidUserMessage = "Invalid user";

    //Toolbar Titles
    public static String balanceTransferTitle = "Balance Transfer";
    /**
     * Each screen's setupToolbar passes one of these titles to the action bar.
     */
    public static String balanceReverseTitle = "Balance Reverse";
    public static String balanceTransferReportTitle = "Balance Transfer Report";
    public static String changePasswordTitle = "Change Password";
    public static String addNotificationTitle = "Add Notification";
    public static String dayReportTitle = "Day Report";
    public static String downlineListTitle = "Downline List";
    public static String helpTitle = "HELP";
    public static String last10ReportTitle = "Last 10 Report";
    public static String loginTitle = "Login";
    public static String purchaseReportTitle = "Purchase Report";
    public static String rechargeTitle = "Recharge";
    public static String searchNumberTitle = "Search Number";
    public static String statementReportTitle = "Statement Report";
    public static String ticketReportTitle = "Ticket Report";
    public static String userActivationTitle = "User Activation";
    public static String resetPasswordTitle = "Reset Password";
    public static String prepaidRechargeTitle = "Prepaid Recharge";
    public static String postpaidRechargeTitle = "Postpaid Recharge";
    public static String dthRechargeTitle = "Dth Recharge";

    public static String confirmTitle = "Please Confirm";

    public static String rechargeAcceptedMessage = "Recharge request accepted.";
    public static String rechargeRejectedMessage = "Recharge request not accepted.";
    public static String activationAcceptedMessage = "Activation request accepted";
    public static String activationRejectedMessage = "Activation request not accepted";

    public static String balanceTransferAcceptedMessage = "Balance transfer request accepted.";
    public static String passwordUpdatedMessage = "Password updated Successfully.";

}
