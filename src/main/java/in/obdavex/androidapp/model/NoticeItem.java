/*
 * Gson model for one notice entry, mapping the JSON keys DOC and Pesan to the document and message
 * strings.
 */
package in.obdavex.androidapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoticeItem {

    @Expose
    @SerializedName("DOC")
    private String document;
    @Expose
    @SerializedName("Pesan")
    private String message;

    public String getDocument() {
        return document;
    }

    public String getMessage() {
        return message;
    }

}
