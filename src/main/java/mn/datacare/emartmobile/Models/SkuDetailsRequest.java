/*
 * Describes one item line bound to the JSON keys skucd, seq, skuname, catid, qty, insemp and
 * insymd, with getter and setter pairs and no logic.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SkuDetailsRequest {
    @SerializedName("skucd")
    @Expose
    private String skucd;
    /**
     * seq, catid and qty are primitive int: a missing key leaves them at 0 rather than null, so 0
     * cannot be told apart from absent, and a fractional or out-of-range JSON number makes Gson
     * throw.
     */
    @SerializedName("seq")
    @Expose
    private int seq;
    @SerializedName("skuname")
    @Expose
    private String skuname;
    @SerializedName("catid")
    @Expose
    private int catid;
    @SerializedName("qty")
    @Expose
    private int qty;
    @SerializedName("insemp")
    @Expose
    private String insemp;
    /**
     * insymd is a plain string with no format check here.
     */
    @SerializedName("insymd")
    @Expose
    private String insymd;

    public String getInsymd() {
        return insymd;
    }

    public void setInsymd(String insymd) {
        this.insymd = insymd;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getCatid() {
        return catid;
    }

    public void setCatid(int catid) {
        this.catid = catid;
    }

    public String getSkucd() {
        return skucd;
    }

    public void setSkucd(String skucd) {
        this.skucd = skucd;
    }

    public String getSkuname() {
        return skuname;
    }

    public void setSkuname(String skuname) {
        this.skuname = skuname;
    }

    public String getInsemp() {
        return insemp;
    }

    public void setInsemp(String insemp) {
        this.insemp = insemp;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
