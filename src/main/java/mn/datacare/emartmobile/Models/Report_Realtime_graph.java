/*
 * Holds one object of decimal figures read from JSON: a catcode string, plaN_AMT, perf, forecast,
 * hour, and a run of sigaN fields whose key suffixes are 00 and then 09 through 22. Each field
 * maps to one key through @SerializedName and is read and written through its own getter and
 * setter, with no logic between them. The figures are BigDecimal, so they keep the exact digits
 * sent and must be compared with compareTo rather than equals.
 */
package mn.datacare.emartmobile.Models;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Report_Realtime_graph {
     @SerializedName("catcode")
     @Expose
     private String catcode;
     /**
      * The key "plaN_AMT" is matched case-sensitively and also appears in Report_Realtime_list, so
      * a rename on the server breaks both classes at once.
      */
     @SerializedName("plaN_AMT")
     @Expose
     private BigDecimal plaNAMT;
     @SerializedName("perf")
     @Expose
     private BigDecimal perf;
     @SerializedName("forecast")
     @Expose
     private BigDecimal forecast;
     @SerializedName("hour")
     @Expose
     @Nullable
     private BigDecimal hour;
     /**
      * No fields exist for suffixes 01 through 08; Gson skips any JSON key without a matching
      * field, so such keys would be dropped silently.
      */
     @SerializedName("sigaN00")
     @Expose
     @Nullable
     private BigDecimal sigaN00;
     @SerializedName("sigaN09")
     @Expose
     @Nullable
     private BigDecimal sigaN09;
     @SerializedName("sigaN10")
     @Expose
     @Nullable
     private BigDecimal sigaN10;
     @SerializedName("sigaN11")
     @Expose
     @Nullable
     private BigDecimal sigaN11;
     @SerializedName("sigaN12")
     @Expose
     @Nullable
     private BigDecimal sigaN12;
     @SerializedName("sigaN13")
     @Expose
     @Nullable
     private BigDecimal sigaN13;
     @SerializedName("sigaN14")
     @Expose
     @Nullable
     private BigDecimal sigaN14;
     @SerializedName("sigaN15")
     @Expose
     @Nullable
     private BigDecimal sigaN15;
     @SerializedName("sigaN16")
     @Expose
     @Nullable
     private BigDecimal sigaN16;
     @SerializedName("sigaN17")
     @Expose
     @Nullable
     private BigDecimal sigaN17;
     @SerializedName("sigaN18")
     @Expose
     @Nullable
     private BigDecimal sigaN18;
     @SerializedName("sigaN19")
     @Expose
     @Nullable
     private BigDecimal sigaN19;
     @SerializedName("sigaN20")
     @Expose
     @Nullable
     private BigDecimal sigaN20;
     @SerializedName("sigaN21")
     @Expose
     @Nullable
     private BigDecimal sigaN21;
     @SerializedName("sigaN22")
     @Expose
     @Nullable
     private BigDecimal sigaN22;

     public String getCatcode() {
         return catcode;
     }

     public void setCatcode(String catcode) {
         this.catcode = catcode;
     }

     public BigDecimal getPlaNAMT() {
         return plaNAMT;
     }

     public void setPlaNAMT(BigDecimal plaNAMT) {
         this.plaNAMT = plaNAMT;
     }

     public BigDecimal getPerf() {
         return perf;
     }

     public void setPerf(BigDecimal perf) {
         this.perf = perf;
     }

     public BigDecimal getForecast() {
         return forecast;
     }

     public void setForecast(BigDecimal forecast) {
         this.forecast = forecast;
     }

     /**
      * Each sigaN getter returns the field as is, possibly null, so code summing several of them
      * must guard against null before calling add.
      */
     public BigDecimal getSigaN00() {
         return sigaN00;
     }

     public void setSigaN00(BigDecimal sigaN00) {
         this.sigaN00 = sigaN00;
     }

     public BigDecimal getSigaN09() {
         return sigaN09;
     }

     public void setSigaN09(BigDecimal sigaN09) {
         this.sigaN09 = sigaN09;
     }

     public BigDecimal getSigaN10() {
         return sigaN10;
     }

     public void setSigaN10(BigDecimal sigaN10) {
         this.sigaN10 = sigaN10;
     }

     public BigDecimal getSigaN11() {
         return sigaN11;
     }

     public void setSigaN11(BigDecimal sigaN11) {
         this.sigaN11 = sigaN11;
     }

     public BigDecimal getSigaN12() {
         return sigaN12;
     }

     public void setSigaN12(BigDecimal sigaN12) {
         this.sigaN12 = sigaN12;
     }

     public BigDecimal getSigaN13() {
         return sigaN13;
     }

     public void setSigaN13(BigDecimal sigaN13) {
         this.sigaN13 = sigaN13;
     }

     public BigDecimal getSigaN14() {
         return sigaN14;
     }

     public void setSigaN14(BigDecimal sigaN14) {
         this.sigaN14 = sigaN14;
     }

     public BigDecimal getSigaN15() {
         return sigaN15;
     }

     public void setSigaN15(BigDecimal sigaN15) {
         this.sigaN15 = sigaN15;
     }

     public BigDecimal getSigaN16() {
         return sigaN16;
     }

     public void setSigaN16(BigDecimal sigaN16) {
         this.sigaN16 = sigaN16;
     }

     public BigDecimal getSigaN17() {
         return sigaN17;
     }

     public void setSigaN17(BigDecimal sigaN17) {
         this.sigaN17 = sigaN17;
     }

     public BigDecimal getSigaN18() {
         return sigaN18;
     }

     public void setSigaN18(BigDecimal sigaN18) {
         this.sigaN18 = sigaN18;
     }

     public BigDecimal getSigaN19() {
         return sigaN19;
     }

     public void setSigaN19(BigDecimal sigaN19) {
         this.sigaN19 = sigaN19;
     }

     public BigDecimal getSigaN20() {
         return sigaN20;
     }

     public void setSigaN20(BigDecimal sigaN20) {
         this.sigaN20 = sigaN20;
     }

     public BigDecimal getSigaN21() {
         return sigaN21;
     }

     public void setSigaN21(BigDecimal sigaN21) {
         this.sigaN21 = sigaN21;
     }

     public BigDecimal getSigaN22() {
         return sigaN22;
     }

     public void setSigaN22(BigDecimal sigaN22) {
         this.sigaN22 = sigaN22;
     }

     public BigDecimal getHour() {
         return hour;
     }

     public void setHour(BigDecimal hour) {
         this.hour = hour;
     }



}
