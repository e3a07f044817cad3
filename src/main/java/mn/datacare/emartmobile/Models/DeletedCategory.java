/*
 * An id and a category name, mapped by Gson under id and catname; id is primitive, so it defaults
 * to 0 when the key is missing.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeletedCategory {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("catname")
    @Expose
    private String catname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }
}
