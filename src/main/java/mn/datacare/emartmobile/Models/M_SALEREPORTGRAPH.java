/*
 * Maps one row keyed by a weeknum String, with planamt, netsale and custcnt as boxed Integers that
 * Gson fills with no computation.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class M_SALEREPORTGRAPH {

    /**
     * weeknum is a String, so any text comparison puts "10" before "9".
     */
    @SerializedName("weeknum")
    @Expose
    private String weeknum;
    /**
     * A fractional JSON number in any of these Integer fields makes Gson reject the response, and
     * a missing key leaves the field null.
     */
    @SerializedName("planamt")
    @Expose
    private Integer planamt;
    @SerializedName("netsale")
    @Expose
    private Integer netsale;
    @SerializedName("custcnt")
    @Expose
    private Integer custcnt;

    public String getWeeknum() {
        return weeknum;
    }

    public void setWeeknum(String weeknum) {
        this.weeknum = weeknum;
    }

    public Integer getPlanamt() {
        return planamt;
    }

    public void setPlanamt(Integer planamt) {
        this.planamt = planamt;
    }

    public Integer getNetsale() {
        return netsale;
    }

    public void setNetsale(Integer netsale) {
        this.netsale = netsale;
    }

    public Integer getCustcnt() {
        return custcnt;
    }

    public void setCustcnt(Integer custcnt) {
        this.custcnt = custcnt;
    }

}
