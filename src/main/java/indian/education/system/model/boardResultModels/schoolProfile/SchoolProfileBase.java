/*
 * Top-level Gson target for a school-profile response; everything sits under "data", which splits
 * into analytics and basic info, and getData is null when that key is absent.
 */
package indian.education.system.model.boardResultModels.schoolProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchoolProfileBase implements Serializable {

    @SerializedName("data")
    @Expose
    private SchoolProfileData data;

    public SchoolProfileData getData() {
        return data;
    }

    public void setData(SchoolProfileData data) {
        this.data = data;
    }

}
