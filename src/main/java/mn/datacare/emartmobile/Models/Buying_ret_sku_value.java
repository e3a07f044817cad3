/*
 * Pairs one Buying_ret_sku_info under RETURNSKUINFO with a list of Category_value under
 * RETURNMASTER. Gson fills both fields, and a missing key leaves its field null.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Buying_ret_sku_value {

    @SerializedName("RETURNSKUINFO")
    @Expose
    private Buying_ret_sku_info returnSkuIinfo;
    /**
     * Stays null, not empty, when RETURNMASTER is absent, so callers check for null before
     * iterating.
     */
    @SerializedName("RETURNMASTER")
    @Expose
    private List<Category_value> returnMaster = null;

    public Buying_ret_sku_info getReturnSkuIinfo() {
        return returnSkuIinfo;
    }

    public void setReturnSkuIinfo(Buying_ret_sku_info returnSkuIinfo) {
        this.returnSkuIinfo = returnSkuIinfo;
    }

    public List<Category_value> getReturnMaster() {
        return returnMaster;
    }

    public void setReturnMaster(List<Category_value> returnMaster) {
        this.returnMaster = returnMaster;
    }

}
