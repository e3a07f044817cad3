/*
 * Models a response envelope: a success flag and a message beside a value object that bundles two
 * lists, Header rows and Detail rows. Gson walks from the top-level fields into the nested Value,
 * then into each list element by the list's declared generic type. Header, Detail and Value are
 * inner classes, not static ones, so Java code outside an instance can only create them through an
 * enclosing PopGetRequest, as in request.new Detail().
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PopGetRequest {

    /**
     * Boxed Boolean: it is null when the key is absent, so test it with Boolean.TRUE.equals(...)
     * rather than unboxing it in an if.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent or JSON null; check it before calling getHeader or getDetail.
     */
    @SerializedName("value")
    @Expose
    private Value value;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }


    /**
     * One Detail row; headerid and paperkindid are plain Integer values, and no link to a Header
     * object is enforced here.
     */
    public class Detail {

        @SerializedName("detailid")
        @Expose
        private Integer detailid;
        @SerializedName("headerid")
        @Expose
        private Integer headerid;
        @SerializedName("paperkindid")
        @Expose
        private Integer paperkindid;
        @SerializedName("papername")
        @Expose
        private String papername;
        /**
         * senddate is kept as the raw JSON string; nothing here parses it.
         */
        @SerializedName("senddate")
        @Expose
        private String senddate;
        @SerializedName("templateid")
        @Expose
        private Integer templateid;
        @SerializedName("skucd")
        @Expose
        private String skucd;
        @SerializedName("skunm")
        @Expose
        private String skunm;
        /**
         * skucnt is boxed, so a missing count arrives as null, not 0.
         */
        @SerializedName("skucnt")
        @Expose
        private Integer skucnt;

        public Integer getDetailid() {
            return detailid;
        }

        public void setDetailid(Integer detailid) {
            this.detailid = detailid;
        }

        public Integer getPaperkindid() {
            return paperkindid;
        }

        public void setPaperkindid(Integer paperkindid) {
            this.paperkindid = paperkindid;
        }

        public String getPapername() {
            return papername;
        }

        public void setPapername(String papername) {
            this.papername = papername;
        }

        public String getSenddate() {
            return senddate;
        }

        public void setSenddate(String senddate) {
            this.senddate = senddate;
        }

        public Integer getTemplateid() {
            return templateid;
        }

        public void setTemplateid(Integer templateid) {
            this.templateid = templateid;
        }

        public Integer getHeaderid() {
            return headerid;
        }

        public void setHeaderid(Integer headerid) {
            this.headerid = headerid;
        }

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

        public Integer getSkucnt() {
            return skucnt;
        }

        public void setSkucnt(Integer skucnt) {
            this.skucnt = skucnt;
        }


    }


    /**
     * Header keys are upper case ("PAPERKINDID", "PAPERKINDNAME") while Detail's keys are lower
     * case; Gson matches case-sensitively, so each class must keep the casing the server uses.
     */
    public class Header {

        @SerializedName("PAPERKINDID")
        @Expose
        private Integer paperKindId;
        @SerializedName("PAPERKINDNAME")
        @Expose
        private String paperKindName;

        public Integer getPaperKindId() {
            return paperKindId;
        }

        public void setPaperKindId(Integer paperKindId) {
            this.paperKindId = paperKindId;
        }

        public String getPaperKindName() {
            return paperKindName;
        }

        public void setPaperKindName(String paperKindName) {
            this.paperKindName = paperKindName;
        }

    }


    public class Value {
        /**
         * The JSON keys are capitalised "Header" and "Detail" while the fields are lower case;
         * either list stays null when its key is missing, so callers must null-check before
         * iterating.
         */
        @SerializedName("Header")
        @Expose
        private List<Header> header = null;
        @SerializedName("Detail")
        @Expose
        private List<Detail> detail = null;

        public List<Header> getHeader() {
            return header;
        }

        public void setHeader(List<Header> header) {
            this.header = header;
        }

        public List<Detail> getDetail() {
            return detail;
        }

        public void setDetail(List<Detail> detail) {
            this.detail = detail;
        }
    }


}
