/*
 * Gson-mapped reply whose value is a plain list of strings, null when the JSON has no value key.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Count_Numbers {

    @SerializedName("value")
    @Expose
    private List<String> value = null;

    public List<String> getValue() {
        return value;
    }
}
