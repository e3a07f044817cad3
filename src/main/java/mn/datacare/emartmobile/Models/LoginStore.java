package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A store code and store name, mapped by Gson from storecd and storenm; it has only getters.
 */
public class LoginStore {

    @SerializedName("storecd")
    @Expose
    private String storecd;
    @SerializedName("storenm")
    @Expose
    private String storenm;

    public String getStorecd() {
        return storecd;
    }

    public String getStorenm() {
        return storenm;
    }
}
