package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped reply with a success flag and one Count_SkuModel; it has no message field, so any
 * server message is dropped.
 */
public class Count_GetSku {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("value")
    @Expose
    private Count_SkuModel value;

    public Boolean getSuccess() {
        return success;
    }

    public Count_SkuModel getValue() {
        return value;
    }
}
