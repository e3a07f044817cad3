/*
 * Gson-mapped login reply: a success flag, the server message, and a LoginValue; success is boxed,
 * so a missing key leaves null rather than false.
 */
package mn.datacare.emartmobile.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("value")
    @Expose
    private LoginValue value;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public LoginValue getValue() {
        return value;
    }
}
