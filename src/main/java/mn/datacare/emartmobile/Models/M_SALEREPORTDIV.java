/*
 * Maps one row keyed by divcd, with three boxed Integer figures and one primitive float, which
 * Gson reads from JSON and the getters and setters expose.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class M_SALEREPORTDIV {

    @SerializedName("divcd")
    @Expose
    private String divcd;
    /**
     * Integer fields stay null when their key is missing, so unboxing them throws.
     */
    @SerializedName("netsale")
    @Expose
    private Integer netsale;
    @SerializedName("salegw")
    @Expose
    private Integer salegw;
    @SerializedName("custcnt")
    @Expose
    private Integer custcnt;
    /**
     * custgw is a primitive float, so a missing key leaves 0.0 and a fractional value such as 3.75
     * is kept.
     */
    @SerializedName("custgw")
    @Expose
    private float custgw;

    public String getDivcd() {
        return divcd;
    }

    public void setDivcd(String divcd) {
        this.divcd = divcd;
    }

    public Integer getNetsale() {
        return netsale;
    }

    public void setNetsale(Integer netsale) {
        this.netsale = netsale;
    }

    public Integer getSalegw() {
        return salegw;
    }

    public void setSalegw(Integer salegw) {
        this.salegw = salegw;
    }

    public Integer getCustcnt() {
        return custcnt;
    }

    public void setCustcnt(Integer custcnt) {
        this.custcnt = custcnt;
    }

    public float getCustgw() {
        return custgw;
    }

    public void setCustgw(float custgw) {
        this.custgw = custgw;
    }

}
