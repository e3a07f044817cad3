/*
 * Wraps two lists from one response: M_STOCKREPORTGRAPH rows under STOCKREPORT_GRAPH and
 * M_STOCKREPORTDEPT rows under STOCKREPORT_DEPT.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class M_Report_Stock_value {

    /**
     * Without an initializer, a missing key still leaves the field at its default of null, just as
     * the explicit null does in M_Report_Sale_value.
     */
    @SerializedName("STOCKREPORT_GRAPH")
    @Expose
    private List<M_STOCKREPORTGRAPH> sTOCKREPORTGRAPH;
    @SerializedName("STOCKREPORT_DEPT")
    @Expose
    private List<M_STOCKREPORTDEPT> sTOCKREPORTDEPT;

    public List<M_STOCKREPORTGRAPH> getSTOCKREPORTGRAPH() {
        return sTOCKREPORTGRAPH;
    }

    public void setSTOCKREPORTGRAPH(List<M_STOCKREPORTGRAPH> sTOCKREPORTGRAPH) {
        this.sTOCKREPORTGRAPH = sTOCKREPORTGRAPH;
    }

    public List<M_STOCKREPORTDEPT> getSTOCKREPORTDEPT() {
        return sTOCKREPORTDEPT;
    }

    public void setSTOCKREPORTDEPT(List<M_STOCKREPORTDEPT> sTOCKREPORTDEPT) {
        this.sTOCKREPORTDEPT = sTOCKREPORTDEPT;
    }

}
