/*
 * Holds one Gson-mapped record pairing an item's codes and names with its price and stock, both
 * BigDecimal; the accessors only read and overwrite fields.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Stock_sku_value {
    @SerializedName("skucd")
    @Expose
    private String skucd;
    @SerializedName("skunm")
    @Expose
    private String skunm;
    /**
     * sprice and stock become null when missing; compare them with compareTo, because equals also
     * checks scale, so 1.0 and 1.00 are not equal.
     */
    @SerializedName("sprice")
    @Expose
    private BigDecimal sprice;
    @SerializedName("stock")
    @Expose
    private BigDecimal stock;
    /**
     * ctrcd and ctrnm are separate Strings; nothing here keeps them in step when one is changed
     * through its setter.
     */
    @SerializedName("ctrcd")
    @Expose
    private String ctrcd;
    @SerializedName("ctrnm")
    @Expose
    private String ctrnm;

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

    public BigDecimal getSprice() {
        return sprice;
    }

    public void setSprice(BigDecimal sprice) {
        this.sprice = sprice;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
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
}
