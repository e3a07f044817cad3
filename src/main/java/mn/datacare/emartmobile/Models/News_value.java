/*
 * Holds the Header list of News_header and the Detail list of News_detail from one response. Rows
 * in the two lists share the PSNID key, though nothing here links them.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class News_value {

    /**
     * Null, not empty, when its key is missing from the JSON.
     */
    @SerializedName("Header")
    @Expose
    private List<News_header> header = null;
    @SerializedName("Detail")
    @Expose
    private List<News_detail> detail = null;

    public List<News_header> getHeader() {
        return header;
    }

    public void setHeader(List<News_header> header) {
        this.header = header;
    }

    public List<News_detail> getDetail() {
        return detail;
    }

    public void setDetail(List<News_detail> detail) {
        this.detail = detail;
    }

}
