/*
 * Receives a response from Gson: a token String under the case-sensitive key access_Token and a
 * list of LoginStore entries under storeList.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginValue {

    @SerializedName("access_Token")
    @Expose
    private String accessToken;
    /**
     * Remains null, not empty, when storeList is missing from the JSON.
     */
    @SerializedName("storeList")
    @Expose
    private List<LoginStore> storeList = null;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public List<LoginStore> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<LoginStore> storeList) {
        this.storeList = storeList;
    }
}
