package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Outgoing message body that Gson serializes: the sender code empcd, the text and a list of
 * receiver strings. It has only a constructor, which keeps the list as passed.
 */
public class SendMsg {

    @SerializedName("empcd")
    @Expose
    private String empcd;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("receivers")
    @Expose
    private List<String> receivers = null;

    public SendMsg(String empcd, String text, List<String> receivers) {
        this.empcd = empcd;
        this.text = text;
        this.receivers = receivers;
    }
}
