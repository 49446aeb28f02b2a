/*
 * Payload of the "data" key in a combination-analysis response, grouping three parts Gson fills
 * side by side: the nested analysis under "complete", the summed marks and percentage for the
 * combination, and the list of strings under "combination_subjects".
 */
package indian.education.system.model.boardResultModels.combinationAnalysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CombinationAnalysisData implements Serializable {

    @SerializedName("combination_analysis")
    @Expose
    private CombinationAnalysis combinationAnalysis;
    @SerializedName("combination_total_info")
    @Expose
    private CombinationTotalInfo combinationTotalInfo;
    /**
     * Stays null, not empty, when the response has no "combination_subjects" key, so callers must
     * check before iterating.
     */
    @SerializedName("combination_subjects")
    @Expose
    private List<String> combinationSubjects = null;

    public CombinationAnalysis getCombinationAnalysis() {
        return combinationAnalysis;
    }

    public void setCombinationAnalysis(CombinationAnalysis combinationAnalysis) {
        this.combinationAnalysis = combinationAnalysis;
    }


    public List<String> getCombinationSubjects() {
        return combinationSubjects;
    }

    public void setCombinationSubjects(List<String> combinationSubjects) {
        this.combinationSubjects = combinationSubjects;
    }

    public CombinationTotalInfo getCombinationTotalInfo() {
        return combinationTotalInfo;
    }

    public void setCombinationTotalInfo(CombinationTotalInfo combinationTotalInfo) {
        this.combinationTotalInfo = combinationTotalInfo;
    }
}
