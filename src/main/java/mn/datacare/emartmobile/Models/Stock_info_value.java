/*
 * Wraps one response in two parts, a single Stock_info_sku under STOCKREPORT_SKU and a list of
 * Stock_info_store under STOCKREPORT_STORE, both filled by Gson.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Stock_info_value {
    @SerializedName("STOCKREPORT_SKU")
    @Expose
    private Stock_info_sku stock_info_sku;
    /**
     * Starts as null and stays null if the JSON lacks the key, so callers must check before
     * iterating.
     */
    @SerializedName("STOCKREPORT_STORE")
    @Expose
    private List<Stock_info_store> stock_info_stores = null;

    public Stock_info_sku getStock_info_sku() {
        return stock_info_sku;
    }

    public void setStock_info_sku(Stock_info_sku stock_info_sku) {
        this.stock_info_sku = stock_info_sku;
    }

    public List<Stock_info_store> getStock_info_stores() {
        return stock_info_stores;
    }

    public void setStock_info_stores(List<Stock_info_store> stock_info_stores) {
        this.stock_info_stores = stock_info_stores;
    }


}
