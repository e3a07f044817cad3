/*
 * Holds the single item object nested under the STOCKREPORT_SKU key of Stock_info_value, with Gson
 * filling its three fields from the matching JSON keys.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Stock_info_sku {
    @SerializedName("skucd")
    @Expose
    private String skucd;
    @SerializedName("skunm")
    @Expose
    private String skunm;
    /**
     * boxqty is a BigDecimal and stays null if its key is absent.
     */
    @SerializedName("boxqty")
    @Expose
    private BigDecimal boxqty;

    public String getSkucd() {
        return skucd;
    }

    public void setSkucd(String skucd) {
        this.skucd = skucd;
    }

    public String getSkunm() {
        return skunm;
    }

    public void setSkunm(String skunm) {
        this.skunm = skunm;
    }

    public BigDecimal getBoxqty() {
        return boxqty;
    }

    public void setBoxqty(BigDecimal boxqty) {
        this.boxqty = boxqty;
    }

}
