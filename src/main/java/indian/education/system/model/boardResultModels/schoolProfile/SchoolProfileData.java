/*
 * Payload of a school-profile response, pairing the descriptive "school_basic_info" with the
 * numeric "school_analytics"; either part stays null when its key is missing, so code reading one
 * cannot assume the other is present.
 */
package indian.education.system.model.boardResultModels.schoolProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchoolProfileData implements Serializable {

    @SerializedName("school_analytics")
    @Expose
    private SchoolAnalytics schoolAnalytics;
    @SerializedName("school_basic_info")
    @Expose
    private SchoolBasicInfo schoolBasicInfo;

    public SchoolAnalytics getSchoolAnalytics() {
        return schoolAnalytics;
    }

    public void setSchoolAnalytics(SchoolAnalytics schoolAnalytics) {
        this.schoolAnalytics = schoolAnalytics;
    }

    public SchoolBasicInfo getSchoolBasicInfo() {
        return schoolBasicInfo;
    }

    public void setSchoolBasicInfo(SchoolBasicInfo schoolBasicInfo) {
        this.schoolBasicInfo = schoolBasicInfo;
    }

}
