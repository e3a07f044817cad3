/*
 * Groups note header fields (insemp, jumcd, catname, insymd, notecd) with two lists:
 * Sku_Note_Detail_Value items under "skudetails" and DeletedDetails items under "deletedId". Gson
 * reads each list's element type from the field's declared ArrayList type, and callers set or read
 * everything through getters and setters.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SkuNoteRequest {
   @SerializedName("insemp")
   @Expose
    private String insemp;
    @SerializedName("jumcd")
    @Expose
    private String jumcd;
    @SerializedName("catname")
   @Expose
    private String catname;
    @SerializedName("insymd")
    @Expose
    private String insymd;
    /**
     * notecd is a primitive int, so it is written as 0 when never set and defaults to 0 when the
     * key is missing on read.
     */
    @SerializedName("notecd")
    @Expose
    private int notecd;
    /**
     * Both lists start null; with Gson's default settings a null field is left out of the written
     * JSON rather than sent as an empty array.
     */
    @SerializedName("skudetails")
    @Expose
    private ArrayList<Sku_Note_Detail_Value> skuDetailsRequests;
    @SerializedName("deletedId")
    @Expose
    private ArrayList <DeletedDetails> deletedId;

    /**
     * The getter hands back the stored list itself, so adding to it changes what this request will
     * send.
     */
    public ArrayList<Sku_Note_Detail_Value> getSkuDetailsRequests() {
        return skuDetailsRequests;
    }

    public void setSkuDetailsRequests(ArrayList<Sku_Note_Detail_Value> skuDetailsRequests) {
        this.skuDetailsRequests = skuDetailsRequests;
    }

    public String getInsemp() {
        return insemp;
    }

    public void setInsemp(String insemp) {
        this.insemp = insemp;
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

    public int getNotecd() {
        return notecd;
    }

    public void setNotecd(int notecd) {
        this.notecd = notecd;
    }

    public ArrayList<DeletedDetails> getDeletedId() {
        return deletedId;
    }

    public void setDeletedId(ArrayList<DeletedDetails> deletedId) {
        this.deletedId = deletedId;
    }
}
