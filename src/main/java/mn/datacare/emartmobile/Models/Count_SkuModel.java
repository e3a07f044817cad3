/*
 * Maps one row from JSON through Gson, with thirteen fields each bound to a key and matching
 * getters and setters that do no computation. The numeric fields are boxed Integers, so a key that
 * is missing or null leaves its field null rather than 0.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Count_SkuModel {

    @SerializedName("skucd")
    @Expose
    private String skucd;
    /**
     * Gson reads Integer fields as ints, so a fractional value such as 12.5, or one beyond the int
     * range, fails the whole parse instead of being rounded.
     */
    @SerializedName("seq")
    @Expose
    private Integer seq;
    @SerializedName("freq")
    @Expose
    private Integer freq;
    @SerializedName("skunm")
    @Expose
    private String skunm;
    @SerializedName("skugb")
    @Expose
    private String skugb;
    @SerializedName("ctrcd")
    @Expose
    private String ctrcd;
    @SerializedName("deptcd")
    @Expose
    private String deptcd;
    @SerializedName("catcd")
    @Expose
    private String catcd;
    /**
     * boxqty is an Integer here, while Buying_ret_sku_info holds the same key as a BigDecimal, so
     * values moved between the two need conversion.
     */
    @SerializedName("boxqty")
    @Expose
    private Integer boxqty;
    @SerializedName("sprice")
    @Expose
    private Integer sprice;
    /**
     * cntsku and addsku are Strings, matching the addsku String that Count_PutCountSku sends, so
     * the value can be passed on unchanged.
     */
    @SerializedName("cntsku")
    @Expose
    private String cntsku;
    @SerializedName("cqty")
    @Expose
    private Integer cqty;
    @SerializedName("addsku")
    @Expose
    private String addsku;

    /**
     * Gson uses this constructor when it creates instances.
     */
    public Count_SkuModel() {
    }

    public String getSkucd() {
        return skucd;
    }

    public void setSkucd(String skucd) {
        this.skucd = skucd;
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public Integer getFreq() {
        return freq;
    }

    public void setFreq(Integer freq) {
        this.freq = freq;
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

    public String getCtrcd() {
        return ctrcd;
    }

    public void setCtrcd(String ctrcd) {
        this.ctrcd = ctrcd;
    }

    public String getDeptcd() {
        return deptcd;
    }

    public void setDeptcd(String deptcd) {
        this.deptcd = deptcd;
    }

    public String getCatcd() {
        return catcd;
    }

    public void setCatcd(String catcd) {
        this.catcd = catcd;
    }

    public Integer getBoxqty() {
        return boxqty;
    }

    public void setBoxqty(Integer boxqty) {
        this.boxqty = boxqty;
    }

    public Integer getSprice() {
        return sprice;
    }

    public void setSprice(Integer sprice) {
        this.sprice = sprice;
    }

    public String getCntsku() {
        return cntsku;
    }

    public void setCntsku(String cntsku) {
        this.cntsku = cntsku;
    }

    /**
     * Returns null when cqty was absent, so unboxing the result into an int throws
     * NullPointerException.
     */
    public Integer getCqty() {
        return cqty;
    }

    public void setCqty(Integer cqty) {
        this.cqty = cqty;
    }

    public String getAddsku() {
        return addsku;
    }

    public void setAddsku(String addsku) {
        this.addsku = addsku;
    }

}
