/*
 * Packs an empcd and a message String into a body for Gson to serialize, with both values set only
 * in the constructor.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Feed {

    @SerializedName("empcd")
    @Expose
    private String empcd;

    public Feed(String empcd, String message) {
        this.empcd = empcd;
        this.message = message;
    }

    @SerializedName("message")
    @Expose
    private String message;

}
