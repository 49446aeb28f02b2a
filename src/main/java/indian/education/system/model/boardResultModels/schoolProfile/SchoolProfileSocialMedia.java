/*
 * Gson target holding one JSON string, facebook, behind a getter; it stays null when the key is
 * absent.
 */
package indian.education.system.model.boardResultModels.schoolProfile;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A school's social media links.
 */
public class SchoolProfileSocialMedia implements Serializable {
    @SerializedName("facebook")
    private String facebook;

    public String getFacebook() {
        return facebook;
    }
}
