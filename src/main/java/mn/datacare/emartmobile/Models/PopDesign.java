package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped reply listing pop designs: a success flag, a message, and a list of nested Value
 * entries. Each entry holds a template id, a template name and a thumbnail image encoded as text.
 */
public class PopDesign {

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

    public static class Value {

        /**
         * A boxed Integer, so a missing id stays null instead of 0.
         */
        @SerializedName("templateid")
        @Expose
        private Integer templateid;
        @SerializedName("templatename")
        @Expose
        private String templatename;
        /**
         * Base64 of a PNG.
         */
        @SerializedName("tempthumbimage")
        @Expose
        private String tempthumbimage;

        public Integer getTemplateid() {
            return templateid;
        }

        public String getTemplatename() {
            return templatename;
        }

        /**
         * Returns the encoded string unchanged; decoding it into an image is left to the caller.
         */
        public String getTempthumbimage() {
            return tempthumbimage;
        }
    }
}
