/*
 * Maps one row keyed by deptcd, with seven float figures that Gson reads from their JSON keys and
 * each getter returns unchanged. Because every figure is a primitive float, a missing key reads as
 * 0 rather than null.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class M_STOCKREPORTDEPT {

    @SerializedName("deptcd")
    @Expose
    private String deptcd;
    /**
     * A float carries about seven significant digits, so a large amount such as 123456789 is
     * stored as 123456792.
     */
    @SerializedName("netsale")
    @Expose
    private float netsale;
    @SerializedName("stkamt")
    @Expose
    private float stkamt;
    @SerializedName("stkday")
    @Expose
    private float stkday;
    /**
     * overstkrate and scrstkrate arrive as ready-made values; nothing here derives them from the
     * amounts.
     */
    @SerializedName("overstkamt")
    @Expose
    private float overstkamt;
    @SerializedName("overstkrate")
    @Expose
    private float overstkrate;
    @SerializedName("scramt")
    @Expose
    private float scramt;
    @SerializedName("scrstkrate")
    @Expose
    private float scrstkrate;

    public String getDeptcd() {
        return deptcd;
    }

    public void setDeptcd(String deptcd) {
        this.deptcd = deptcd;
    }

    public float getNetsale() {
        return netsale;
    }

    public void setNetsale(float netsale) {
        this.netsale = netsale;
    }

    public float getStkamt() {
        return stkamt;
    }

    public void setStkamt(float stkamt) {
        this.stkamt = stkamt;
    }

    public float getStkday() {
        return stkday;
    }

    public void setStkday(float stkday) {
        this.stkday = stkday;
    }

    public float getOverstkamt() {
        return overstkamt;
    }

    public void setOverstkamt(float overstkamt) {
        this.overstkamt = overstkamt;
    }

    public float getOverstkrate() {
        return overstkrate;
    }

    public void setOverstkrate(float overstkrate) {
        this.overstkrate = overstkrate;
    }

    public float getScramt() {
        return scramt;
    }

    public void setScramt(float scramt) {
        this.scramt = scramt;
    }

    public float getScrstkrate() {
        return scrstkrate;
    }

    public void setScrstkrate(float scrstkrate) {
        this.scrstkrate = scrstkrate;
    }

}
