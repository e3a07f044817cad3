/*
 * Gson fills this answer envelope from JSON: a success flag, a message and one Store_order_value
 * under value, which StoreOrder reads after a barcode lookup succeeds.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Store_order {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("value")
    @Expose
    private Store_order_value value;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Store_order_value getValue() {
        return value;
    }
}
