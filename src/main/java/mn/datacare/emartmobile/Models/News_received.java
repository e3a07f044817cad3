/*
 * Gson-mapped reply for message lists: a success flag, the server message, and a list of the
 * nested Value rows. Each row holds one message's id, the other party's code and name, the text, a
 * send date kept as a string, and a seen flag.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class News_received {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("value")
    @Expose
    private List<Value> value = null;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Value> getValue() {
        return value;
    }

    /**
     * Received list: empcd/empnm are the sender. Sent list: one row per recipient, empcd/empnm
     * are the recipient.
     */
    public static class Value {

        /**
         * id is primitive, so a missing key leaves 0.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("empcd")
        @Expose
        private String empcd;
        @SerializedName("empnm")
        @Expose
        private String empnm;
        @SerializedName("text")
        @Expose
        private String text;
        /**
         * Kept as the raw JSON string; nothing here parses it as a date.
         */
        @SerializedName("sndymd")
        @Expose
        private String sndymd;
        /**
         * Boxed, so a missing key gives null, which is neither seen nor unseen.
         */
        @SerializedName("seen")
        @Expose
        private Boolean seen;

        public int getId() {
            return id;
        }

        public String getEmpcd() {
            return empcd;
        }

        public String getEmpnm() {
            return empnm;
        }

        public String getText() {
            return text;
        }

        public String getSndymd() {
            return sndymd;
        }

        public Boolean getSeen() {
            return seen;
        }
    }
}
