/*
 * Maps one JSON row with the keys eta, skucd, skunm, dt, boxqty, ordeR_QTY, buY_QTY and stk onto
 * private fields reached through getter and setter pairs. The class has only the implicit
 * no-argument constructor, so no validation runs on any value.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class On_order_value {
    /**
     * eta and dt stay raw strings; nothing here parses them, so any date format check falls to the
     * code that reads them.
     */
    @SerializedName("eta")
    @Expose
    private String eta;
    @SerializedName("skucd")
    @Expose
    private String skucd;
    @SerializedName("skunm")
    @Expose
    private String skunm;
    @SerializedName("dt")
    @Expose
    private String dt;
    @SerializedName("boxqty")
    @Expose
    private BigDecimal boxqty;
    @SerializedName("ordeR_QTY")
    @Expose
    private BigDecimal ordeRQTY;
    @SerializedName("buY_QTY")
    @Expose
    private BigDecimal buYQTY;
    @SerializedName("stk")
    @Expose
    private BigDecimal stk;

    public String getEta() {
        return eta;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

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

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public BigDecimal getBoxqty() {
        return boxqty;
    }

    public void setBoxqty(BigDecimal boxqty) {
        this.boxqty = boxqty;
    }

    public BigDecimal getOrdeRQTY() {
        return ordeRQTY;
    }

    public void setOrdeRQTY(BigDecimal ordeRQTY) {
        this.ordeRQTY = ordeRQTY;
    }

    public BigDecimal getBuYQTY() {
        return buYQTY;
    }

    public void setBuYQTY(BigDecimal buYQTY) {
        this.buYQTY = buYQTY;
    }

    public BigDecimal getStk() {
        return stk;
    }

    public void setStk(BigDecimal stk) {
        this.stk = stk;
    }

}
