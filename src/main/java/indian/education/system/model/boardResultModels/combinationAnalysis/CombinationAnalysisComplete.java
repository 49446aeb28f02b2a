/*
 * Holds the JSON "total" object as a Complete type reused from the boardOverAllPunjab package
 * rather than a type of its own.
 */
package indian.education.system.model.boardResultModels.combinationAnalysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import indian.education.system.model.boardResultModels.boardOverAllPunjab.Complete;

import java.io.Serializable;

public class CombinationAnalysisComplete implements Serializable {
    @SerializedName("total")
    @Expose
    private Complete total;

    /**
     * Returns the "total" field; the accessor names differ from the JSON key, but both read and
     * write that one field.
     */
    public Complete getComplete() {
        return total;
    }

    public void setTotal(Complete completed) {
        this.total = completed;
    }
}
