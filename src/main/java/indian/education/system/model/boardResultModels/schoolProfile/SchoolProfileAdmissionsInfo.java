/*
 * Admission details split by class, with the JSON keys "10" and "12" mapped to the fields _10 and
 * _12 because a Java identifier cannot start with a digit.
 */
package indian.education.system.model.boardResultModels.schoolProfile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchoolProfileAdmissionsInfo implements Serializable {

    /**
     * Null when the response carries no "10" object; the same holds for "12" below.
     */
    @SerializedName("10")
    private SchoolClassAdmissionInfo _10;
    @SerializedName("12")
    private SchoolClassAdmissionInfo _12;

    @SerializedName("10")
    public SchoolClassAdmissionInfo get10() {
        return _10;
    }

    @SerializedName("12")
    public SchoolClassAdmissionInfo get12() {
        return _12;
    }

    @SerializedName("10")
    public void set10(SchoolClassAdmissionInfo _10) {
        this._10 = _10;
    }

    @SerializedName("12")
    public void set12(SchoolClassAdmissionInfo _12) {
        this._12 = _12;
    }

}
