/*
 * Describes one element of the STOCKREPORT_STORE list inside Stock_info_value, which Gson builds
 * once per JSON array entry; each entry carries its own jumcd and skucd along with five BigDecimal
 * amounts.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Stock_info_store {
    /**
     * jumcd is a String, so each list entry keeps the code exactly as sent; nothing here enforces
     * distinct jumcd values across entries of one list.
     */
    @SerializedName("jumcd")
    @Expose
    private String jumcd;
    @SerializedName("skucd")
    @Expose
    private String skucd;
    @SerializedName("sprice")
    @Expose
    private BigDecimal sprice;
    /**
     * The key c2QTY is matched case-sensitively; any BigDecimal here is null when its key is
     * missing, and equals treats 3.0 and 3.00 as different, while compareTo does not.
     */
    @SerializedName("c2QTY")
    @Expose
    private BigDecimal c2QTY;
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

    public String getJumcd() {
        return jumcd;
    }

    public void setJumcd(String jumcd) {
        this.jumcd = jumcd;
    }

    public String getSkucd() {
        return skucd;
    }

    public void setSkucd(String skucd) {
        this.skucd = skucd;
    }

    public BigDecimal getSprice() {
        return sprice;
    }

    public void setSprice(BigDecimal sprice) {
        this.sprice = sprice;
    }

    public BigDecimal getC2QTY() {
        return c2QTY;
    }

    public void setC2QTY(BigDecimal c2QTY) {
        this.c2QTY = c2QTY;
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
