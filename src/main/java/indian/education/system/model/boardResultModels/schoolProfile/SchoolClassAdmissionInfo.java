/*
 * Gson target for two JSON strings, open and close. With no setters, the fields are filled only by
 * deserialization and stay null when a key is absent.
 */
package indian.education.system.model.boardResultModels.schoolProfile;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Admission open and close dates of one class.
 */
public class SchoolClassAdmissionInfo implements Serializable {
    @SerializedName("open")
    private String open;
    @SerializedName("close")
    private String close;

    public String getOpen() {
        return open;
    }

    public String getClose() {
        return close;
    }
}
