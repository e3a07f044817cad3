/*
 * Wraps one graph object and a list of rows under the keys "REALTIME_GRAPH" and "REALTIME_LIST",
 * each reached through a getter and setter whose name drops the underscore.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Report_RealTime_value {
     @SerializedName("REALTIME_GRAPH")
     @Expose
     private Report_Realtime_graph REALTIME_GRAPH;
     /**
      * Stays null, not empty, when the key is absent.
      */
     @SerializedName("REALTIME_LIST")
     @Expose
     private List<Report_Realtime_list> REALTIME_LIST = null;

     public Report_Realtime_graph getREALTIMEGRAPH() {
         return REALTIME_GRAPH;
     }

     public void setREALTIMEGRAPH(Report_Realtime_graph REALTIME_GRAPH) {
         this.REALTIME_GRAPH = REALTIME_GRAPH;
     }

     public List<Report_Realtime_list> getREALTIMELIST() {
         return REALTIME_LIST;
     }

     public void setREALTIMELIST(List<Report_Realtime_list> REALTIME_LIST) {
         this.REALTIME_LIST = REALTIME_LIST;
     }

 }
