/*
 * Builds a body for Gson to serialize. All eight values are fixed through the constructor, and
 * with no getters or setters Gson reads the private fields by reflection.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Count_PutCountSku {

    @SerializedName("skucd")
    @Expose
    private String skucd;
    @SerializedName("store")
    @Expose
    private String store;
    @SerializedName("invcd")
    @Expose
    private String invcd;
    @SerializedName("areacd")
    @Expose
    private String areacd;
    @SerializedName("insemp")
    @Expose
    private String insemp;
    @SerializedName("stage")
    @Expose
    private String stage;
    @SerializedName("addsku")
    @Expose
    private String addsku;
    /**
     * qty is a boxed Integer, so null can be passed, and Gson leaves null fields out of its output
     * unless the instance is set to serialize nulls.
     */
    @SerializedName("qty")
    @Expose
    private Integer qty;

    public Count_PutCountSku(String skucd, String store, String invcd, String areacd, String insemp, String stage, String addsku, Integer qty) {
        this.skucd = skucd;
        this.store = store;
        this.invcd = invcd;
        this.areacd = areacd;
        this.insemp = insemp;
        this.stage = stage;
        this.addsku = addsku;
        this.qty = qty;
    }
}
