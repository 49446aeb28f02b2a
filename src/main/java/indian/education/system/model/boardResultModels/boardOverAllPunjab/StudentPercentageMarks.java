/*
 * Pairs a student's raw marks with a StudentPercentage object. It is the typed value of each
 * "ml_data" entry in StudentMLData.
 */
package indian.education.system.model.boardResultModels.boardOverAllPunjab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentPercentageMarks {

    /**
     * Primitive int: an absent key reads as 0, and a fractional JSON number fails to parse.
     */
    @SerializedName("raw_marks")
    @Expose
    private int rawMarks;
    /**
     * Null if "percentage" is absent.
     */
    @SerializedName("percentage")
    @Expose
    private StudentPercentage studentPercentage;

    public int getRawMarks() {
        return rawMarks;
    }

    public StudentPercentage getStudentPercentage() {
        return studentPercentage;
    }

    public void setRawMarks(int rawMarks) {
        this.rawMarks = rawMarks;
    }

    public void setStudentPercentage(StudentPercentage studentPercentage) {
        this.studentPercentage = studentPercentage;
    }
}
