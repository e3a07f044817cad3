/*
 * Carries five String values in public fields that only the constructor sets, for Gson to
 * serialize under the keys in @SerializedName.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Login {

    @SerializedName("empcd")
    @Expose
    public String empcd;
    @SerializedName("pwd")
    @Expose
    public String pwd;
    /**
     * The Java name macAddress is written under the lower-case key macaddress.
     */
    @SerializedName("macaddress")
    @Expose
    public String macAddress;
    @SerializedName("storecd")
    @Expose
    public String storecd;
    @SerializedName("storenm")
    @Expose
    public String storenm;

    public Login(String empcd, String pwd, String macAddress, String storecd, String storenm) {
        this.empcd = empcd;
        this.pwd = pwd;
        this.macAddress = macAddress;
        this.storecd = storecd;
        this.storenm = storenm;
    }



}
