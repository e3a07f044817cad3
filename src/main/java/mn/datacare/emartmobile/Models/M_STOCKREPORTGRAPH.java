/*
 * Maps one row with a weeknum String and two float figures, netsale and stkamt, which Gson fills
 * and the getters return unchanged. Missing figures read as 0.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class M_STOCKREPORTGRAPH {

    @SerializedName("weeknum")
    @Expose
    private String weeknum;
    /**
     * Unlike in M_SALEREPORTGRAPH, netsale is a float here, so fractions survive but large totals
     * lose exact units.
     */
    @SerializedName("netsale")
    @Expose
    private float netsale;
    @SerializedName("stkamt")
    @Expose
    private float stkamt;

    public String getWeeknum() {
        return weeknum;
    }

    public void setWeeknum(String weeknum) {
        this.weeknum = weeknum;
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

}
