/*
 * Groups the district, school and state win, tie and lose counts under the "complete" key of the
 * overall analysis. Its layout matches Analytics field for field, but the two are separate types
 * and cannot be assigned to each other.
 */
package indian.education.system.model.boardResultModels.boardOverAllPunjab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Complete implements Serializable {

    /**
     * Each nested object is null when its key is absent.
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
