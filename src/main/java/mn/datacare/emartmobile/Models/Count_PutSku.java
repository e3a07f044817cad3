/*
 * Holds four String values that the constructor sets together, which Gson serializes under the
 * keys in @SerializedName. Unlike Count_PutCountSku, it also offers getters and setters, so a
 * caller can change a field after construction and before serializing.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Count_PutSku {

    @SerializedName("invcd")
    @Expose
    private String invcd;
    @SerializedName("areacd")
    @Expose
    private String areacd;
    @SerializedName("skucd")
    @Expose
    private String skucd;
    @SerializedName("insemp")
    @Expose
    private String insemp;

    /**
     * With no no-argument constructor, Gson deserializing this type has to allocate it without
     * running this constructor.
     */
    public Count_PutSku(String invcd, String areacd, String skucd, String insemp) {
        this.invcd = invcd;
        this.areacd = areacd;
        this.skucd = skucd;
        this.insemp = insemp;
    }

    public String getInvcd() {
        return invcd;
    }

    public void setInvcd(String invcd) {
        this.invcd = invcd;
    }

    public String getAreacd() {
        return areacd;
    }

    public void setAreacd(String areacd) {
        this.areacd = areacd;
    }

    public String getSkucd() {
        return skucd;
    }

    public void setSkucd(String skucd) {
        this.skucd = skucd;
    }

    public String getInsemp() {
        return insemp;
    }

    public void setInsemp(String insemp) {
        this.insemp = insemp;
    }

}
