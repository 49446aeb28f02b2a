/*
 * Collects everything returned for one subject: its name, the marks obtained in SubjectMarks, the
 * totals and pass marks in SubjectBoardInfo, and the per-level counts reached through
 * SubjectAnalysis. Gson fills it from the data key of SubjectAnalysisCompleteData, and each nested
 * object is null when its key is missing.
 */
package indian.education.system.model.boardResultModels.subjectAnalysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectAnalysisBoardinfoMarks {

    /**
     * Reaching a component's counts takes getSubjectAnalysis().getComplete() and then a getter
     * such as getTheory(), and any step in that chain can return null.
     */
    @SerializedName("subject_analysis")
    @Expose
    private SubjectAnalysis subjectAnalysis;
    @SerializedName("subject_board_info")
    @Expose
    private SubjectBoardInfo subjectBoardInfo;
    @SerializedName("subject_marks")
    @Expose
    private SubjectMarks subjectMarks;
    @SerializedName("subject_name")
    @Expose
    private String subjectName;

    public SubjectAnalysis getSubjectAnalysis() {
        return subjectAnalysis;
    }

    public SubjectBoardInfo getSubjectBoardInfo() {
        return subjectBoardInfo;
    }

    public SubjectMarks getSubjectMarks() {
        return subjectMarks;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectAnalysis(SubjectAnalysis subjectAnalysis) {
        this.subjectAnalysis = subjectAnalysis;
    }

    public void setSubjectBoardInfo(SubjectBoardInfo subjectBoardInfo) {
        this.subjectBoardInfo = subjectBoardInfo;
    }

    public void setSubjectMarks(SubjectMarks subjectMarks) {
        this.subjectMarks = subjectMarks;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

}
