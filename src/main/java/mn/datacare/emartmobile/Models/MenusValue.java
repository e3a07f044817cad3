/*
 * Maps one row of four Strings, empcd, menuid, menugroup and menunm, which Gson binds to
 * same-named JSON keys, with getters and setters and no logic.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenusValue {

    @SerializedName("empcd")
    @Expose
    private String empcd;
    /**
     * Each key is matched case-sensitively, so a JSON key such as MENUID would leave the field
     * null.
     */
    @SerializedName("menuid")
    @Expose
    private String menuid;
    @SerializedName("menugroup")
    @Expose
    private String menugroup;
    @SerializedName("menunm")
    @Expose
    private String menunm;

    public String getEmpcd() {
        return empcd;
    }

    public void setEmpcd(String empcd) {
        this.empcd = empcd;
    }

    public String getMenuid() {
        return menuid;
    }

    public void setMenuid(String menuid) {
        this.menuid = menuid;
    }

    public String getMenugroup() {
        return menugroup;
    }

    public void setMenugroup(String menugroup) {
        this.menugroup = menugroup;
    }

    public String getMenunm() {
        return menunm;
    }

    public void setMenunm(String menunm) {
        this.menunm = menunm;
    }

}
