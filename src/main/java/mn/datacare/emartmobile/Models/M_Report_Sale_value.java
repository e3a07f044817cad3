/*
 * Wraps two lists that Gson reads from one response: M_SALEREPORTGRAPH rows under SALEREPORT_GRAPH
 * and M_SALEREPORTDIV rows under SALEREPORT_DIV.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class M_Report_Sale_value {

    @SerializedName("SALEREPORT_GRAPH")
    @Expose
    private List<M_SALEREPORTGRAPH> sALEREPORTGRAPH = null;
    @SerializedName("SALEREPORT_DIV")
    @Expose
    private List<M_SALEREPORTDIV> sALEREPORTDIV = null;

    public List<M_SALEREPORTGRAPH> getSALEREPORTGRAPH() {
        return sALEREPORTGRAPH;
    }

    public void setSALEREPORTGRAPH(List<M_SALEREPORTGRAPH> sALEREPORTGRAPH) {
        this.sALEREPORTGRAPH = sALEREPORTGRAPH;
    }

    public List<M_SALEREPORTDIV> getSALEREPORTDIV() {
        return sALEREPORTDIV;
    }

    public void setSALEREPORTDIV(List<M_SALEREPORTDIV> sALEREPORTDIV) {
        this.sALEREPORTDIV = sALEREPORTDIV;
    }

}
