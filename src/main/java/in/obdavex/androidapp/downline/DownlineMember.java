/*
 * One member entry from the Data array of the downline reply, filled by Gson from the key named in
 * each SerializedName. Every field, Balance included, is held as text and stays null when its key
 * is missing.
 */
package in.obdavex.androidapp.downline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DownlineMember {

    @Expose
    @SerializedName("MemberID")
    private String memberId;
    @Expose
    @SerializedName("MemberIdName")
    private String memberIdName;
    @Expose
    @SerializedName("MemberName")
    private String memberName;
    @Expose
    @SerializedName("MobileNo")
    private String mobileNo;
    /**
     * Shown as the server sent it; no numeric parsing happens here.
     */
    @Expose
    @SerializedName("Balance")
    private String balance;

/**
 * @return
 * The memberId
 */
public String getMemberId() {
        return memberId;
        }


/**
 * @return
 * The memberIdName
 */
public String getMemberIdName() {
        return memberIdName;
        }



/**
 * @return
 * The memberName
 */
public String getMemberName() {
        return memberName;
        }


/**
 * @return
 * The mobileNo
 */
public String getMobileNo() {
        return mobileNo;
        }



/**
 * @return
 * The balance
 */
public String getBalance() {
        return balance;
        }

}
