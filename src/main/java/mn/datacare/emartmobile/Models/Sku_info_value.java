/*
 * Carries one item's full detail as parsed by Gson, which maps each field to the JSON key in its
 * @SerializedName annotation and sets it by reflection. Codes, names, contact details and dates
 * are kept as Strings exactly as sent, while quantities and prices are BigDecimal and shortagedate
 * is a boxed Integer. Any key missing from the JSON leaves its field null, because no field here
 * is a primitive. The getters and setters only read and overwrite fields, with no validation,
 * conversion or links between fields.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Sku_info_value {
    /**
     * skucd and the other code fields are Strings, so a JSON string value is kept exactly as sent,
     * including leading zeros such as 00123, and is compared as text rather than as a number.
     */
    @SerializedName("skucd")
    @Expose
    private String skucd;
    @SerializedName("skunm")
    @Expose
    private String skunm;
    @SerializedName("deptcd")
    @Expose
    private String deptcd;
    @SerializedName("catcd")
    @Expose
    private String catcd;
    @SerializedName("subcatcd")
    @Expose
    private String subcatcd;
    @SerializedName("ctrcd")
    @Expose
    private String ctrcd;
    @SerializedName("ctrnm")
    @Expose
    private String ctrnm;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("mgcd")
    @Expose
    private String mgcd;
    @SerializedName("skugb")
    @Expose
    private String skugb;
    /**
     * Gson builds each BigDecimal from the JSON number's text, so 0.1 stays exactly 0.1 rather
     * than a binary double approximation; every BigDecimal field is null when its key is missing,
     * so callers doing arithmetic must check for null first.
     */
    @SerializedName("boxqty")
    @Expose
    private BigDecimal boxqty;
    @SerializedName("deliverygb")
    @Expose
    private String deliverygb;
    @SerializedName("tag")
    @Expose
    private String tag;
    /**
     * When comparing BigDecimal values such as sprice and esprice, equals also compares scale, so
     * 5.0 and 5.00 are unequal, while compareTo returns 0 for them.
     */
    @SerializedName("sprice")
    @Expose
    private BigDecimal sprice;
    @SerializedName("esprice")
    @Expose
    private BigDecimal esprice;
    @SerializedName("dms")
    @Expose
    private BigDecimal dms;

    /**
     * The JSON key c2QTY is matched case-sensitively, so a payload that spells it c2qty leaves
     * this field null.
     */
    @SerializedName("c2QTY")
    @Expose
    private BigDecimal c2QTY;
    @SerializedName("stock")
    @Expose
    private BigDecimal stock;
    @SerializedName("cntr")
    @Expose
    private String cntr;
    @SerializedName("intransit")
    @Expose
    private BigDecimal intransit;
    @SerializedName("mov")
    @Expose
    private BigDecimal mov;


    @SerializedName("event")
    @Expose
    private String event;
    @SerializedName("oc")
    @Expose
    private String oc;
    /**
     * buyername through assistmobile are Strings passed through as received; the mobile fields are
     * not parsed as numbers, so leading characters such as a plus sign or zero survive.
     */
    @SerializedName("buyername")
    @Expose
    private String buyername;
    @SerializedName("buyermobile")
    @Expose
    private String buyermobile;
    @SerializedName("assistant")
    @Expose
    private String assistant;
    @SerializedName("assistmobile")
    @Expose
    private String assistmobile;
    @SerializedName("overstk")
    @Expose
    private BigDecimal overstk;
    @SerializedName("nosaleweek")
    @Expose
    private BigDecimal nosaleweek;
    /**
     * shortagedate is a boxed Integer, so a missing value stays null instead of 0; auto-unboxing
     * it, for example in arithmetic or when assigning it to an int, throws NullPointerException
     * when it is null. A JSON value with a fractional part, such as 2.5, makes Gson fail with
     * JsonSyntaxException.
     */
    @SerializedName("shortagedate")
    @Expose
    private Integer shortagedate;
    /**
     * intransitdate and movdate are raw Strings; no date parsing happens here, so their format is
     * whatever the JSON supplies.
     */
    @SerializedName("intransitdate")
    @Expose
    private String intransitdate;
    @SerializedName("movdate")
    @Expose
    private String movdate;

    /**
     * Getters return the stored references directly; String and BigDecimal are immutable, so
     * callers cannot change this object through them.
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

    public String getDeptcd() {
        return deptcd;
    }

    public void setDeptcd(String deptcd) {
        this.deptcd = deptcd;
    }

    public String getCatcd() {
        return catcd;
    }

    public void setCatcd(String catcd) {
        this.catcd = catcd;
    }

    public String getSubcatcd() {
        return subcatcd;
    }

    public void setSubcatcd(String subcatcd) {
        this.subcatcd = subcatcd;
    }

    public String getCtrcd() {
        return ctrcd;
    }

    public void setCtrcd(String ctrcd) {
        this.ctrcd = ctrcd;
    }

    public String getCtrnm() {
        return ctrnm;
    }

    public void setCtrnm(String ctrnm) {
        this.ctrnm = ctrnm;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getMgcd() {
        return mgcd;
    }

    public void setMgcd(String mgcd) {
        this.mgcd = mgcd;
    }

    public String getSkugb() {
        return skugb;
    }

    public void setSkugb(String skugb) {
        this.skugb = skugb;
    }

    public BigDecimal getBoxqty() {
        return boxqty;
    }

    public void setBoxqty(BigDecimal boxqty) {
        this.boxqty = boxqty;
    }

    public String getDeliverygb() {
        return deliverygb;
    }

    public void setDeliverygb(String deliverygb) {
        this.deliverygb = deliverygb;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public BigDecimal getSprice() {
        return sprice;
    }

    public void setSprice(BigDecimal sprice) {
        this.sprice = sprice;
    }

    public BigDecimal getEsprice() {
        return esprice;
    }

    public void setEsprice(BigDecimal esprice) {
        this.esprice = esprice;
    }

    public BigDecimal getDms() {
        return dms;
    }

    public void setDms(BigDecimal dms) {
        this.dms = dms;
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

    public String getCntr() {
        return cntr;
    }

    public void setCntr(String cntr) {
        this.cntr = cntr;
    }

    public BigDecimal getIntransit() {
        return intransit;
    }

    public void setIntransit(BigDecimal intransit) {
        this.intransit = intransit;
    }

    public BigDecimal getMov() {
        return mov;
    }

    public void setMov(BigDecimal mov) {
        this.mov = mov;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getOc() {
        return oc;
    }

    public void setOc(String oc) {
        this.oc = oc;
    }

    public String getBuyername() {
        return buyername;
    }

    public void setBuyername(String buyername) {
        this.buyername = buyername;
    }

    public String getBuyermobile() {
        return buyermobile;
    }

    public void setBuyermobile(String buyermobile) {
        this.buyermobile = buyermobile;
    }

    public String getAssistant() {
        return assistant;
    }

    public void setAssistant(String assistant) {
        this.assistant = assistant;
    }

    public String getAssistmobile() {
        return assistmobile;
    }

    public void setAssistmobile(String assistmobile) {
        this.assistmobile = assistmobile;
    }

    public BigDecimal getOverstk() {
        return overstk;
    }

    public void setOverstk(BigDecimal overstk) {
        this.overstk = overstk;
    }

    public BigDecimal getNosaleweek() {
        return nosaleweek;
    }

    public void setNosaleweek(BigDecimal nosaleweek) {
        this.nosaleweek = nosaleweek;
    }

    public Integer getShortagedate() {
        return shortagedate;
    }

    public void setShortagedate(Integer shortagedate) {
        this.shortagedate = shortagedate;
    }

    public String getIntransitdate() {
        return intransitdate;
    }

    public void setIntransitdate(String intransitdate) {
        this.intransitdate = intransitdate;
    }

    public String getMovdate() {
        return movdate;
    }

    public void setMovdate(String movdate) {
        this.movdate = movdate;
    }
}
