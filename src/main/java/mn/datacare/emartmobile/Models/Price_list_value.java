/*
 * Carries one JSON row keyed by jumcd and skucd with a name, a skugb string, a stock figure, two
 * decimal prices and a strymd string. Gson binds each key to its field, and callers use the getter
 * and setter pairs.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Price_list_value {
    @SerializedName("jumcd")
    @Expose
    private String jumcd;
    @SerializedName("skucd")
    @Expose
    private String skucd;
    @SerializedName("skunm")
    @Expose
    private String skunm;
    @SerializedName("skugb")
    @Expose
    private String skugb;
    /**
     * stk and both prices are BigDecimal, so the JSON digits survive without floating-point
     * rounding; compare them with compareTo, as equals treats 1.0 and 1.00 as different.
     */
    @SerializedName("stk")
    @Expose
    private BigDecimal stk;
    /**
     * Keys "olD_SPRICE" and "neW_SPRICE" must match the server's mixed casing exactly; a mismatch
     * leaves the field null rather than failing, since Gson skips unknown keys.
     */
    @SerializedName("olD_SPRICE")
    @Expose
    private BigDecimal olDSPRICE;
    @SerializedName("neW_SPRICE")
    @Expose
    private BigDecimal neWSPRICE;
    /**
     * strymd stays a raw string; nothing here parses or validates it.
     */
    @SerializedName("strymd")
    @Expose
    private String strymd;

    public String getStrymd() {
        return strymd;
    }

    public void setStrymd(String strymd) {
        this.strymd = strymd;
    }


    public String getJumcd() {
        return jumcd;
    }

    public void setJumcd(String jumcd) {
        this.jumcd = jumcd;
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

    public String getSkugb() {
        return skugb;
    }

    public void setSkugb(String skugb) {
        this.skugb = skugb;
    }

    public BigDecimal getOlDSPRICE() {
        return olDSPRICE;
    }

    public void setOlDSPRICE(BigDecimal olDSPRICE) {
        this.olDSPRICE = olDSPRICE;
    }

    public BigDecimal getNeWSPRICE() {
        return neWSPRICE;
    }

    public void setNeWSPRICE(BigDecimal neWSPRICE) {
        this.neWSPRICE = neWSPRICE;
    }

    public BigDecimal getStk() {
        return stk;
    }

    public void setStk(BigDecimal stk) {
        this.stk = stk;
    }



}
