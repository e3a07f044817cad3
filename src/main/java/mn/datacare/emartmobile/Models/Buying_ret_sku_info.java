/*
 * Holds one record that Gson reads from JSON, with each field bound to the key in its
 * @SerializedName and plain getters and setters but no logic. It is the single object carried
 * under RETURNSKUINFO in Buying_ret_sku_value.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Buying_ret_sku_info {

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
     * BigDecimal keeps the exact decimal digits of the JSON number, so 1.10 keeps its scale
     * instead of becoming the double 1.1.
     */
    @SerializedName("boxqty")
    @Expose
    private BigDecimal boxqty;
    @SerializedName("stock")
    @Expose
    private BigDecimal stock;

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

    public BigDecimal getBoxqty() {
        return boxqty;
    }

    public void setBoxqty(BigDecimal boxqty) {
        this.boxqty = boxqty;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

}
