/*
 * Pairs a key string with its display name; Gson fills both from keydata and keydatanm, and
 * toString returns the name.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Syscodmst_value {
    @SerializedName("keydata")
    @Expose
    private String keydata;
    @SerializedName("keydatanm")
    @Expose
    private String keydatanm;

    public Syscodmst_value(String keydata, String keydatanm)
    {
        this.keydata=keydata;
        this.keydatanm=keydatanm;
    }

    public String getKeydata() {
        return keydata;
    }

    public void setKeydata(String keydata) {
        this.keydata = keydata;
    }

    public String getKeydatanm() {
        return keydatanm;
    }

    public void setKeydatanm(String keydatanm) {
        this.keydatanm = keydatanm;
    }

    /**
     * Widgets that render items through toString, such as an Android ArrayAdapter, show keydatanm;
     * it returns null when keydatanm is null.
     */
    @Override
    public String toString() {
        return keydatanm;
    }
}
