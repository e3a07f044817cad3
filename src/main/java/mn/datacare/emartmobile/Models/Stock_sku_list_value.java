/*
 * Holds one Gson-mapped list row of four String fields and one BigDecimal price, with getters and
 * setters that only read and replace the values.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Stock_sku_list_value {
    /**
     * The code fields skucd and ctrcd are Strings, so values keep any leading zeros and compare as
     * text.
     */
    @SerializedName("skucd")
    @Expose
    private String skucd;
    @SerializedName("skunm")
    @Expose
    private String skunm;
    @SerializedName("ctrcd")
    @Expose
    private String ctrcd;
    @SerializedName("ctrnm")
    @Expose
    private String ctrnm;
    /**
     * sprice is null when its key is absent; Gson reads the number text exactly, with no double
     * rounding.
     */
    @SerializedName("sprice")
    @Expose
    private BigDecimal sprice;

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

    public String getCtrcd() {
        return ctrcd;
    }

    public void setCtrcd(String ctrcd) {
        this.ctrcd = ctrcd;
    }

    public String getCtrnm() {
        return ctrnm;
    }

    public void setCtrnm(String ctrnm) {
        this.ctrnm = ctrnm;
    }

    public BigDecimal getSprice() {
        return sprice;
    }

    public void setSprice(BigDecimal sprice) {
        this.sprice = sprice;
    }
}
