/*
 * Holds one Gson-mapped order row with item codes, names, box quantity, oc, weeknm and stock; the
 * accessors just read and replace fields, and nothing here checks the values.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Store_order_value {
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
     * boxqty and stock are BigDecimal and stay null if their keys are absent, so arithmetic with
     * them needs null checks first, and BigDecimal.divide throws ArithmeticException for a zero
     * divisor or, without a MathContext, for a non-terminating result such as 10 / 3.
     */
    @SerializedName("boxqty")
    @Expose
    private BigDecimal boxqty;
    @SerializedName("oc")
    @Expose
    private String oc;

    /**
     * weeknm is kept as a String; no week or date parsing happens here.
     */
    @SerializedName("weeknm")
    @Expose
    private String weeknm;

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

    public String getOc() {
        return oc;
    }

    public void setOc(String oc) {
        this.oc = oc;
    }

    public String getWeeknm() {
        return weeknm;
    }

    public void setWeeknm(String weeknm) {
        this.weeknm = weeknm;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }



}
