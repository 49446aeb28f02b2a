/*
 * Holds the district, school and state comparison counts that Gson reads from the "analytics"
 * object of a result status. The three fields share their JSON keys and types with Complete, so
 * one payload shape fits both classes.
 */
package indian.education.system.model.boardResultModels.boardOverAllPunjab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Analytics implements Serializable {

    /**
     * Each nested object stays null when its key is absent from the JSON, so callers must check
     * before reading counts.
     */
    @SerializedName("district")
    @Expose
    private DistrictAnalysis district;
    @SerializedName("school")
    @Expose
    private SchoolAnalysis school;
    @SerializedName("state")
    @Expose
    private StateAnalysis state;

    public DistrictAnalysis getDistrict() {
        return district;
    }

    public SchoolAnalysis getSchool() {
        return school;
    }

    public StateAnalysis getState() {
        return state;
    }

    public void setDistrict(DistrictAnalysis district) {
        this.district = district;
    }

    public void setSchool(SchoolAnalysis school) {
        this.school = school;
    }

    public void setState(StateAnalysis state) {
        this.state = state;
    }
}
