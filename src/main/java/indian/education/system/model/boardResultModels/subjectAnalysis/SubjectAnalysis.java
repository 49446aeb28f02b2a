/*
 * Thin wrapper around the complete key, through which SubjectAnalysisBoardinfoMarks reaches the
 * cce, practical, theory and total breakdowns held in SubjectCompleteAnalysis.
 */
package indian.education.system.model.boardResultModels.subjectAnalysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectAnalysis {
    @SerializedName("complete")
    @Expose
    private SubjectCompleteAnalysis complete;

    public SubjectCompleteAnalysis getComplete() {
        return complete;
    }

    public void setComplete(SubjectCompleteAnalysis complete) {
        this.complete = complete;
    }

}
