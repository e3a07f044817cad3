package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson-mapped reply that carries a list of Category_value code/name pairs with a success flag and
 * a message; value stays null when the JSON has no value key.
 */
public class Categories {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("value")
    @Expose
    private ArrayList<Category_value> value = null;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Category_value> getValue() {
        return value;
    }
}
