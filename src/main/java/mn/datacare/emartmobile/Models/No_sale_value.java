/*
 * Holds one row of a JSON payload keyed by skucd, with department fields deptcd and deptnm, a name
 * skunm and three decimal figures. Each private field is bound to its JSON key through
 * @SerializedName and is reached only through its plain getter and setter pair.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class No_sale_value {
    @SerializedName("skucd")
    @Expose
    private String skucd;
    /**
     * Boxed Integer, so it is null when the key is missing or JSON null, and unboxing it into an
     * int then throws NullPointerException.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("deptcd")
    @Expose
    private String deptcd;
    @SerializedName("deptnm")
    @Expose
    private String deptnm;
    @SerializedName("skunm")
    @Expose
    private String skunm;
    /**
     * Gson matches keys case-sensitively, so the server must send exactly "c2QTY" or the field
     * stays null.
     */
    @SerializedName("c2QTY")
    @Expose
    private BigDecimal c2QTY;
    /**
     * BigDecimal keeps the sent digits exactly; compare with compareTo, since equals also compares
     * scale (2.0 and 2.00 differ).
     */
    @SerializedName("sprice")
    @Expose
    private BigDecimal sprice;
    @SerializedName("amount")
    @Expose
    private BigDecimal amount;

    public String getSkucd() {
        return skucd;
    }

    public void setSkucd(String skucd) {
        this.skucd = skucd;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public String getDeptcd() {
        return deptcd;
    }

    public void setDeptcd(String deptcd) {
        this.deptcd = deptcd;
    }

    public String getDeptnm() {
        return deptnm;
    }

    public void setDeptnm(String deptnm) {
        this.deptnm = deptnm;
    }

    public String getSkunm() {
        return skunm;
    }

    public void setSkunm(String skunm) {
        this.skunm = skunm;
    }

    public BigDecimal getC2QTY() {
        return c2QTY;
    }

    public void setC2QTY(BigDecimal c2QTY) {
        this.c2QTY = c2QTY;
    }

    public BigDecimal getSprice() {
        return sprice;
    }

    public void setSprice(BigDecimal sprice) {
        this.sprice = sprice;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

}
