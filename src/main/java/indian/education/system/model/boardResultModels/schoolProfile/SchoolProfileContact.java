/*
 * Contact strings for a school; the JSON keys "Mobile" and "Web" are capitalised while "email" is
 * not, and @SerializedName matching is case-sensitive, so these names must stay exactly as
 * written.
 */
package indian.education.system.model.boardResultModels.schoolProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchoolProfileContact implements Serializable {
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Kept as a String, so any spaces, prefixes or separators in the number arrive unchanged.
     */
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    @SerializedName("Web")
    @Expose
    private String web;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

}
