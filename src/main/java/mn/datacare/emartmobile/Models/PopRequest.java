/*
 * Builds an outgoing body: the constructor takes store, employee and template ids plus a list of
 * Value items, and Gson writes that list under the key "skuList" even though the field is named
 * value. Each Value is a static nested class filled entirely by its five-argument constructor.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class PopRequest {
    @SerializedName("storeId")
    @Expose
    private String storeId;
    @SerializedName("empCd")
    @Expose
    private String empCd;
    @SerializedName("tempId")
    @Expose
    private Integer tempId;
    @SerializedName("skuList")
    @Expose
    private List<PopRequest.Value> value = null;

    public static class Value {
        @SerializedName("skucd")
        @Expose
        private String skucd;
        private String skunm;
        private BigDecimal sprice;
        @SerializedName("qty")
        @Expose
        private BigDecimal qty;
        /**
         * Primitive boolean, false unless the constructor or setter says otherwise; its getter is
         * named getChk rather than isChk.
         */
        private boolean chk;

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

        public BigDecimal getQty() {
            return qty;
        }

        public void setQty(BigDecimal qty) {
            this.qty = qty;
        }

        public boolean getChk() {
            return chk;
        }

        public void setChk(boolean chk) {
            this.chk = chk;
        }

        public Value(String skucd, String skunm, BigDecimal sprice, BigDecimal qty, boolean chk) {
            this.skucd = skucd;
            this.skunm = skunm;
            this.sprice = sprice;
            this.qty = qty;
            this.chk = chk;
        }
    }


    /**
     * The list is stored as passed, not copied, so later changes by the caller show up when the
     * request is serialized.
     */
    public PopRequest(String storeId, String empCd, Integer tempId, List<PopRequest.Value> value) {
        this.storeId = storeId;
        this.empCd = empCd;
        this.tempId = tempId;
        this.value = value;
    }



}
