/*
 * Holds one Gson-mapped row of three Strings and five BigDecimal amounts, read and written through
 * plain getters and setters with no checks.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Stock_info1_value {
    @SerializedName("skucd")
    @Expose
    private String skucd;
    @SerializedName("skunm")
    @Expose
    private String skunm;
    /**
     * BigDecimal fields are null when the JSON omits them, so a sum such as stock.add(buying)
     * needs a null check first; Gson parses the number text exactly, so 12.50 keeps scale 2.
     */
    @SerializedName("sprice")
    @Expose
    private BigDecimal sprice;
    @SerializedName("boxqty")
    @Expose
    private BigDecimal boxqty;
    @SerializedName("stock")
    @Expose
    private BigDecimal stock;
    @SerializedName("skugb")
    @Expose
    private String skugb;
    @SerializedName("buying")
    @Expose
    private BigDecimal buying;
    @SerializedName("moving")
    @Expose
    private BigDecimal moving;


    /**
     * Getters return the stored references; since String and BigDecimal are immutable, sharing
     * them cannot alter this object.
     */
    public String getSkucd() {
        return skucd;
    }

    public void setSkucd(String skucd) {
        this.skucd = skucd;
    }

    public String getSkunm() {
        return skunm;
    }

    public void setSkunm(String skunm) {
        this.skunm = skunm;
    }

    public BigDecimal getSprice() {
        return sprice;
    }

    public void setSprice(BigDecimal sprice) {
        this.sprice = sprice;
    }

    public BigDecimal getBoxqty() {
        return boxqty;
    }

    public void setBoxqty(BigDecimal boxqty) {
        this.boxqty = boxqty;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public String getSkugb() {
        return skugb;
    }

    public void setSkugb(String skugb) {
        this.skugb = skugb;
    }

    public BigDecimal getBuying() {
        return buying;
    }

    public void setBuying(BigDecimal buying) {
        this.buying = buying;
    }

    public BigDecimal getMoving() {
        return moving;
    }

    public void setMoving(BigDecimal moving) {
        this.moving = moving;
    }
}
