package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped reply that holds only a list of Count_AreaModel; any other keys in the JSON are
 * ignored.
 */
public class Count_Area {

    @SerializedName("value")
    @Expose
    private List<Count_AreaModel> value = null;

    public List<Count_AreaModel> getValue() {
        return value;
    }
}
