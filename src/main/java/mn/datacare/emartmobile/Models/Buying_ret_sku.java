/*
 * Gson-mapped reply of the buying-return lookup: a success flag, the server message, and a value
 * from which BuyingReturn reads both the SKU details and the return reasons.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Buying_ret_sku {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("value")
    @Expose
    private Buying_ret_sku_value value;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Buying_ret_sku_value getValue() {
        return value;
    }
}
