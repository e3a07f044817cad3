/*
 * Holds one record deserialized by Gson, which matches each field to the JSON key named in its
 * @SerializedName annotation and fills it by reflection; the getters and setters only read and
 * overwrite the fields, with no checks or conversion.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sku_Note_Detail_Value {
    @SerializedName("insymd")
    @Expose
    private String insymd;
    @SerializedName("insemp")
    @Expose
    private String insemp;
    /**
     * qty, seq and catid are primitive ints, so a missing or null JSON value leaves 0, and a
     * caller cannot tell that apart from a real zero.
     */
    @SerializedName("qty")
    @Expose
    private int qty;
    @SerializedName("seq")
    @Expose
    private int seq;
    @SerializedName("skucd")
    @Expose
    private String skucd;
    @SerializedName("skuname")
    @Expose
    private String skuname;
    @SerializedName("catid")
    @Expose
    private int catid;



    public String getInsymd() {
        return insymd;
    }

    public void setInsymd(String insymd) {
        this.insymd = insymd;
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



}
