/*
 * Holds the board's totals and pass marks for one subject, split into cce, practical and theory
 * components plus overall figures. Gson maps each snake_case key to a String field, and the class
 * does no arithmetic, so any comparison with the marks in SubjectMarks happens in calling code.
 */
package indian.education.system.model.boardResultModels.subjectAnalysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectBoardInfo {
    /**
     * Every mark here is a String, so callers parse it before comparing; for example,
     * Integer.parseInt turns "33" into 33 to test against a theory mark, while a blank or
     * non-numeric value makes parseInt throw NumberFormatException.
     */
    @SerializedName("cce_pass_marks")
    @Expose
    private String ccePassMarks;
    @SerializedName("cce_total")
    @Expose
    private String cceTotal;
    @SerializedName("practical_pass_marks")
    @Expose
    private String practicalPassMarks;
    @SerializedName("practical_total")
    @Expose
    private String practicalTotal;
    @SerializedName("theory_pass_marks")
    @Expose
    private String theoryPassMarks;
    @SerializedName("theory_total")
    @Expose
    private String theoryTotal;
    /**
     * totalMarks and totalPassMarks are stored apart from the component totals; nothing here sums
     * theory, practical and cce or checks that they agree with the overall figures.
     */
    @SerializedName("total_marks")
    @Expose
    private String totalMarks;
    @SerializedName("total_pass_marks")
    @Expose
    private String totalPassMarks;

    public String getCcePassMarks() {
        return ccePassMarks;
    }

    public String getCceTotal() {
        return cceTotal;
    }

    public String getPracticalPassMarks() {
        return practicalPassMarks;
    }

    public String getPracticalTotal() {
        return practicalTotal;
    }

    public String getTheoryPassMarks() {
        return theoryPassMarks;
    }

    public String getTheoryTotal() {
        return theoryTotal;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    public String getTotalPassMarks() {
        return totalPassMarks;
    }

    public void setCcePassMarks(String ccePassMarks) {
        this.ccePassMarks = ccePassMarks;
    }

    public void setCceTotal(String cceTotal) {
        this.cceTotal = cceTotal;
    }

    public void setPracticalPassMarks(String practicalPassMarks) {
        this.practicalPassMarks = practicalPassMarks;
    }

    public void setPracticalTotal(String practicalTotal) {
        this.practicalTotal = practicalTotal;
    }

    public void setTheoryPassMarks(String theoryPassMarks) {
        this.theoryPassMarks = theoryPassMarks;
    }

    public void setTheoryTotal(String theoryTotal) {
        this.theoryTotal = theoryTotal;
    }

    public void setTotalMarks(String totalMarks) {
        this.totalMarks = totalMarks;
    }

    public void setTotalPassMarks(String totalPassMarks) {
        this.totalPassMarks = totalPassMarks;
    }


}
