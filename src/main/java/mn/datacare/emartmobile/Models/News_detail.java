/*
 * Maps one row keyed by PSNID, with EMPCD and EMPNM Strings plus a CHK boolean, all read by Gson
 * from upper-case keys.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class News_detail {

    @SerializedName("PSNID")
    @Expose
    private String pSNID;
    @SerializedName("EMPCD")
    @Expose
    private String eMPCD;
    @SerializedName("EMPNM")
    @Expose
    private String eMPNM;
    /**
     * Gson builds this class through its implicit no-argument constructor, so the initializer runs
     * and chk stays false when CHK is absent. setChk lets a caller change it afterwards.
     */
    @SerializedName("CHK")
    @Expose
    private boolean chk = false;

    public String getPSNID() {
        return pSNID;
    }

    public void setPSNID(String pSNID) {
        this.pSNID = pSNID;
    }

    public String getEMPCD() { return eMPCD; }

    public void setEMPCD(String eMPCD) {
        this.eMPCD = eMPCD;
    }

    public String getEMPNM() {
        return eMPNM;
    }

    public void setEMPNM(String eMPNM) {
        this.eMPNM = eMPNM;
    }

    public boolean getChk() {
        return chk;
    }

    public void setChk(boolean chk) {
        this.chk = chk;
    }
}
