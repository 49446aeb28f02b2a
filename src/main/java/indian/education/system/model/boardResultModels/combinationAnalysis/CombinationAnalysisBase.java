/*
 * Top-level Gson target for a combination-analysis response: the JSON "data" object is parsed into
 * a CombinationAnalysisData, and getData stays null when that key is absent.
 */
package indian.education.system.model.boardResultModels.combinationAnalysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CombinationAnalysisBase {

    @SerializedName("data")
    @Expose
    private CombinationAnalysisData data;

    public CombinationAnalysisData getData() {
        return data;
    }

    public void setData(CombinationAnalysisData data) {
        this.data = data;
    }

}
