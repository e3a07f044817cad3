/*
 * Bundles a stock change into one object whose seven fields are set only by the constructor; with
 * no getters or setters, the values are read only by reflection, as Gson does when serializing
 * them to the keys in @SerializedName.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Stock_adjustment {
    @SerializedName("storecd")
    @Expose
    private String storecd;
    @SerializedName("skucd")
    @Expose
    private String skucd;
    @SerializedName("stk")
    @Expose
    private BigDecimal stk;
    @SerializedName("qty")
    @Expose
    private BigDecimal qty;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("empcd")
    @Expose
    private String empcd;
    @SerializedName("note")
    @Expose
    private String note;

    /**
     * Arguments are stored as given, in this order; a null argument is left out of Gson's output
     * unless the Gson instance has serializeNulls enabled.
     */
    public Stock_adjustment(String storecd,String skucd,BigDecimal stk, BigDecimal qty, String reason, String empcd,String note) {
        this.storecd=storecd;
        this.skucd=skucd;
        this.stk = stk;
        this.qty = qty;
        this.reason = reason;
        this.empcd = empcd;
        this.note = note;
    }
}
