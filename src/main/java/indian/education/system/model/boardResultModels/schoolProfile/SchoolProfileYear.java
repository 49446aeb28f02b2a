/*
 * Holds one entry of a SchoolProfileRanking map as the same SchoolProfileState shape at two
 * levels, "district" and "state", so a caller can compare a school's figures at each; either side
 * is null when its key is missing.
 */
package indian.education.system.model.boardResultModels.schoolProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchoolProfileYear implements Serializable {

    @SerializedName("district")
    @Expose
    private SchoolProfileState district;
    @SerializedName("state")
    @Expose
    private SchoolProfileState state;

    public SchoolProfileState getDistrict() {
        return district;
    }

    public void setDistrict(SchoolProfileState district) {
        this.district = district;
    }

    public SchoolProfileState getState() {
        return state;
    }

    public void setState(SchoolProfileState state) {
        this.state = state;
    }

}
