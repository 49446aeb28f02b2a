/*
 * Holds one component's counts at three levels, school, district and state, each as a
 * SubjectState; SubjectCompleteAnalysis uses this same type for cce, practical, theory and total.
 */
package indian.education.system.model.boardResultModels.subjectAnalysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of this class works because SubjectState, the type of all three fields, also
 * implements Serializable.
 */
public class SubjectCce implements Serializable {
    @SerializedName("district")
    @Expose
    private SubjectState district;
    @SerializedName("school")
    @Expose
    private SubjectState school;
    @SerializedName("state")
    @Expose
    private SubjectState state;

    public SubjectState getDistrict() {
        return district;
    }

    public SubjectState getSchool() {
        return school;
    }

    public SubjectState getState() {
        return state;
    }

    public void setDistrict(SubjectState district) {
        this.district = district;
    }

    public void setSchool(SubjectState school) {
        this.school = school;
    }

    public void setState(SubjectState state) {
        this.state = state;
    }

}
