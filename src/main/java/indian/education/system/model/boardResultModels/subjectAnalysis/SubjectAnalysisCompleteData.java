/*
 * Top-level wrapper for a subject analysis response; Gson reads its single data key into
 * SubjectAnalysisBoardinfoMarks, which holds all the subject details.
 */
package indian.education.system.model.boardResultModels.subjectAnalysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectAnalysisCompleteData {
    @SerializedName("data")
    @Expose
    private SubjectAnalysisBoardinfoMarks data;

    public SubjectAnalysisBoardinfoMarks getData() {
        return data;
    }

    public void setData(SubjectAnalysisBoardinfoMarks data) {
        this.data = data;
    }

}
