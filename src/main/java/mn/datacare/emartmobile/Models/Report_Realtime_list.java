/*
 * Maps one row of the realtime list: a catcode with plaN_AMT, sale, perf and forecast decimals,
 * using the same keys as Report_Realtime_graph apart from sale and the graph's hour and sigaN
 * fields.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Report_Realtime_list {
     @SerializedName("catcode")
     @Expose
     private String catcode;
     @SerializedName("plaN_AMT")
     @Expose
     private BigDecimal plaNAMT;

     /**
      * sale exists only in this class; it is null when a row omits it, so totals built from it
      * need a null check.
      */
     @SerializedName("sale")
     @Expose
     private BigDecimal sale;

    @SerializedName("perf")
     @Expose
     private BigDecimal perf;

    @SerializedName("forecast")
     @Expose
     private BigDecimal forecast;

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

     public BigDecimal getSale() {
         return sale;
     }

     public void setSale(BigDecimal sale) {
         this.sale = sale;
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


 }
