package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped reply with a success flag, a message and one Report_RealTime_value object; each
 * field stays null when its key is missing.
 */
public class Report_RealTime {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("value")
    @Expose
    private Report_RealTime_value value;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Report_RealTime_value getValue() {
        return value;
    }
}
