/*
 * Carries one area row as Gson reads or writes it, with five String fields each tied to a JSON key
 * and no logic beyond getters and setters.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields are public and can also be written through setters.
 */
public class Count_AreaModel {

    /**
     * areacode and areacd map to two separate JSON keys and are never copied into each other here,
     * so each must be set on its own.
     */
    @SerializedName("areacode")
    @Expose
    public String areacode;
    @SerializedName("areacd")
    @Expose
    public String areacd;
    @SerializedName("areanm")
    @Expose
    public String areanm;
    @SerializedName("stage")
    @Expose
    public String stage;
    @SerializedName("pda")
    @Expose
    public String pda;

    /**
     * Gson uses this no-argument constructor when it creates instances.
     */
    public Count_AreaModel() {
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getAreacd() {
        return areacd;
    }

    public void setAreacd(String areacd) {
        this.areacd = areacd;
    }

    public String getAreanm() {
        return areanm;
    }

    public void setAreanm(String areanm) {
        this.areanm = areanm;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getPda() {
        return pda;
    }

    public void setPda(String pda) {
        this.pda = pda;
    }

}
