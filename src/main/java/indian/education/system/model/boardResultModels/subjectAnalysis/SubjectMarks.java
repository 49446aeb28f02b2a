/*
 * Holds the marks obtained in one subject, per component and in total, together with its grade and
 * result text; Gson reads all of them as Strings from snake_case keys.
 */
package indian.education.system.model.boardResultModels.subjectAnalysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectMarks {
    /**
     * Marks are Strings, so a value such as "72" must be parsed before arithmetic or before
     * comparing it with the matching String in SubjectBoardInfo; a plain String comparison would
     * put "9" after "72".
     */
    @SerializedName("cce_marks")
    @Expose
    private String cceMarks;
    @SerializedName("grade")
    @Expose
    private String grade;
    @SerializedName("practical_marks")
    @Expose
    private String practicalMarks;
    /**
     * result and grade are kept exactly as received; no pass or fail is worked out here from the
     * marks.
     */
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("theory_marks")
    @Expose
    private String theoryMarks;
    @SerializedName("total_marks")
    @Expose
    private String totalMarks;

    public String getCceMarks() {
        return cceMarks;
    }

    public String getGrade() {
        return grade;
    }

    public String getPracticalMarks() {
        return practicalMarks;
    }

    public String getResult() {
        return result;
    }

    public String getTheoryMarks() {
        return theoryMarks;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    public void setCceMarks(String cceMarks) {
        this.cceMarks = cceMarks;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setPracticalMarks(String practicalMarks) {
        this.practicalMarks = practicalMarks;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTheoryMarks(String theoryMarks) {
        this.theoryMarks = theoryMarks;
    }

    public void setTotalMarks(String totalMarks) {
        this.totalMarks = totalMarks;
    }

}
