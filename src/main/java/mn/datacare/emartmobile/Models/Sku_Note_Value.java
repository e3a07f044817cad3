/*
 * Carries one Gson-mapped record with six JSON-bound fields plus a local ischecked flag; the
 * getters and setters just read and overwrite fields without validation.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sku_Note_Value {
    /**
     * notecd and qty are primitive ints, so an absent or null JSON value becomes 0.
     */
    @SerializedName("notecd")
    @Expose
    private int notecd;
    @SerializedName("jumcd")
    @Expose
    private String jumcd;
    @SerializedName("catname")
    @Expose
    private String catname;
    @SerializedName("insymd")
    @Expose
    private String insymd;
    @SerializedName("insemp")
    @Expose
    private String insemp;
    @SerializedName("qty")
    @Expose
    private int qty;
    private boolean ischecked;

    public int getNotecd() {
        return notecd;
    }

    public void setNotecd(int notecd) {
        this.notecd = notecd;
    }

    public String getJumcd() {
        return jumcd;
    }

    public void setJumcd(String jumcd) {
        this.jumcd = jumcd;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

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

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
