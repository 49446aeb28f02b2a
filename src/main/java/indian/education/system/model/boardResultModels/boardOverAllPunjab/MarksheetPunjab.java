/*
 * Holds the student's marksheet as three maps keyed by subject. General and additional subjects
 * map to untyped per-subject detail maps, while grading subjects map straight to a string.
 */
package indian.education.system.model.boardResultModels.boardOverAllPunjab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class MarksheetPunjab implements Serializable{

    /**
     * Inner values are Object, so Gson returns numeric marks as Double (a JSON 75 arrives as
     * 75.0), and callers must cast or convert them.
     */
    @SerializedName("additional_subjects")
    @Expose
    private HashMap<String, HashMap<String, Object>> additionalSubjects;
    @SerializedName("general_subjects")
    @Expose
    private HashMap<String, HashMap<String, Object>> generalSubjects;
    /**
     * Flat string map: Gson turns numbers and booleans into their text, but a nested object as a
     * value makes parsing fail.
     */
    @SerializedName("grading_subjects")
    @Expose
    private HashMap<String, String> gradingSubjects;

    public HashMap<String, HashMap<String, Object>> getAdditionalSubjects() {
        return additionalSubjects;
    }

    public HashMap<String, HashMap<String, Object>> getGeneralSubjects() {
        return generalSubjects;
    }

    public HashMap<String, String> getGradingSubjects() {
        return gradingSubjects;
    }

    public void setAdditionalSubjects(HashMap<String, HashMap<String, Object>> additionalSubjects) {
        this.additionalSubjects = additionalSubjects;
    }

    public void setGeneralSubjects(HashMap<String, HashMap<String, Object>> generalSubjects) {
        this.generalSubjects = generalSubjects;
    }

    public void setGradingSubjects(HashMap<String, String> gradingSubjects) {
        this.gradingSubjects = gradingSubjects;
    }
}
