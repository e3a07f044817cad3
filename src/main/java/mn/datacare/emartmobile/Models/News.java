package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped reply with a success flag, a message and a single News_value object, whereas
 * News_received holds a list.
 */
public class News {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("value")
    @Expose
    private News_value value;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public News_value getValue() {
        return value;
    }
}
