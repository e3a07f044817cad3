/*
 * Maps one row that pairs a PSNID with a PSNNM, both Strings read from upper-case JSON keys.
 * News_detail rows use the same PSNID key.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class News_header {

    @SerializedName("PSNID")
    @Expose
    private String pSNID;
    @SerializedName("PSNNM")
    @Expose
    private String pSNNM;

    public String getPSNID() {
        return pSNID;
    }

    public void setPSNID(String pSNID) {
        this.pSNID = pSNID;
    }

    public String getPSNNM() {
        return pSNNM;
    }

    public void setPSNNM(String pSNNM) {
        this.pSNNM = pSNNM;
    }

}
