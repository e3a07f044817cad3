/*
 * Groups a skunm with a list of Inventory_History_Detail rows through plain getters and setters.
 * details stays null until it is set.
 */
package mn.datacare.emartmobile.Models;

import java.util.List;

public class Inventory_History_Value {

    private String skunm;
    private List<Inventory_History_Detail> details;

    public String getSkunm() {
        return skunm;
    }

    public void setSkunm(String skunm) {
        this.skunm = skunm;
    }

    public List<Inventory_History_Detail> getDetails() {
        return details;
    }

    public void setDetails(List<Inventory_History_Detail> details) {
        this.details = details;
    }

}
