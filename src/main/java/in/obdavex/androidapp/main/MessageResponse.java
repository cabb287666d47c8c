/*
 * Gson model for a notification reply, mapping the JSON field "Message" onto message.
 */
package in.obdavex.androidapp.main;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageResponse {
    public String getMessage() {
        return message;
    }
    @SerializedName("Message")
    @Expose
    private String message;
}
