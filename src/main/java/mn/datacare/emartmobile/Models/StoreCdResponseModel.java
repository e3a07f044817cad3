/*
 * Gson fills these private fields from a JSON answer holding success, message and a list of
 * StoreCdModel under value; the getters only read them, and value stays null when that key is
 * absent.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreCdResponseModel {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("value")
    @Expose
    private List<StoreCdModel> value = null;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<StoreCdModel> getValue() {
        return value;
    }
}
