/*
 * Maps the "overall_analysis" object: a combination analysis type string, the nested overall
 * counts and status, the list of analysed subjects, and two string lists of combinations. Gson
 * replaces each list wholesale when its key is present and leaves it null otherwise, so readers
 * must null-check before iterating.
 */
package indian.education.system.model.boardResultModels.boardOverAllPunjab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OverallAnalysisPunjab {
    @SerializedName("combination_analysis_type")
    @Expose
    private String combinationAnalysisType;
    @SerializedName("overall")
    @Expose
    private OverAllOnlyAnalysisPunjab overall;
    @SerializedName("subjects_with_analysis")
    @Expose
    private List<CompulsorySubjectData> subjectsWithAnalysis = null;
    /**
     * The field and its accessors keep the underscored JSON spelling, so the getter is
     * getCombinations_percent_wise.
     */
    @SerializedName("combinations_percent_wise")
    @Expose
    private List<String> combinations_percent_wise = null;
    @SerializedName("combination_analysis")
    @Expose
    private List<String> combinationAnalysis = null;

    public List<String> getCombinationAnalysis() {
        return combinationAnalysis;
    }

    public String getCombinationAnalysisType() {
        return combinationAnalysisType;
    }

    public List<String> getCombinations_percent_wise() {
        return combinations_percent_wise;
    }

    public OverAllOnlyAnalysisPunjab getOverall() {
        return overall;
    }

    public List<CompulsorySubjectData> getSubjectsWithAnalysis() {
        return subjectsWithAnalysis;
    }

    public void setCombinationAnalysis(List<String> combinationAnalysis) {
        this.combinationAnalysis = combinationAnalysis;
    }

    public void setCombinationAnalysisType(String combinationAnalysisType) {
        this.combinationAnalysisType = combinationAnalysisType;
    }

    public void setCombinations_percent_wise(List<String> combinations_percent_wise) {
        this.combinations_percent_wise = combinations_percent_wise;
    }

    public void setOverall(OverAllOnlyAnalysisPunjab overall) {
        this.overall = overall;
    }

    public void setSubjectsWithAnalysis(List<CompulsorySubjectData> subjectsWithAnalysis) {
        this.subjectsWithAnalysis = subjectsWithAnalysis;
    }
}
