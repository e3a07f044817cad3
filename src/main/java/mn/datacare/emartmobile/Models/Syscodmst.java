/*
 * Gson fills this answer envelope from JSON: success, message and a list of Syscodmst_value under
 * value; only the getters read it, and value stays null when the JSON has no value key.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Syscodmst {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("value")
    @Expose
    private ArrayList<Syscodmst_value> value = null;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Syscodmst_value> getValue() {
        return value;
    }
}
