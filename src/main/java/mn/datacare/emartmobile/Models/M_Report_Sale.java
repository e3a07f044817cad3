package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped reply with a success flag and one M_Report_Sale_value; it has no message field, so
 * any message in the JSON is dropped.
 */
public class M_Report_Sale {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("value")
    @Expose
    private M_Report_Sale_value value;

    public Boolean getSuccess() {
        return success;
    }

    public M_Report_Sale_value getValue() {
        return value;
    }
}
