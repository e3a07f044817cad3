package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped reply that carries a list of Sku_Note_Value rows with a success flag and a message;
 * value stays null unless the JSON has it.
 */
public class SkuNote {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("value")
    @Expose
    private List<Sku_Note_Value> value = null;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Sku_Note_Value> getValue() {
        return value;
    }
}
