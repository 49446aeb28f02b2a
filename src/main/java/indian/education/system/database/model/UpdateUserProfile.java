/*
 * Maps a response carrying a message, a numeric status and a nested UserData. Each @SerializedName
 * binds a field to that JSON key for Gson.
 */
package indian.education.system.database.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateUserProfile {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("user")
    @Expose
    private UserData user;

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public UserData getUser() {
        return user;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUser(UserData user) {
        this.user = user;
    }
}
