/*
 * Gson-mapped wrapper whose only content is the JSON object under the "complete" key, kept
 * Serializable so it can be written out together with that nested object.
 */
package indian.education.system.model.boardResultModels.combinationAnalysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CombinationAnalysis implements Serializable {
    @SerializedName("complete")
    @Expose
    private CombinationAnalysisComplete complete;

    public CombinationAnalysisComplete getComplete() {
        return complete;
    }

    public void setComplete(CombinationAnalysisComplete complete) {
        this.complete = complete;
    }
}
