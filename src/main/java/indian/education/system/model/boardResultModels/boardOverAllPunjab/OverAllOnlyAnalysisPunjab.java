/*
 * Pairs the "complete" district, school and state counts with the "result_status" block, which
 * holds the result string and a second set of counts under analytics. Either field may be null if
 * its key is missing.
 */
package indian.education.system.model.boardResultModels.boardOverAllPunjab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OverAllOnlyAnalysisPunjab implements Serializable{

    @SerializedName("complete")
    @Expose
    private Complete complete;
    @SerializedName("result_status")
    @Expose
    private ResultStatus resultStatus;

    public Complete getComplete() {
        return complete;
    }

    public ResultStatus getResultStatus() {
        return resultStatus;
    }

    public void setComplete(Complete complete) {
        this.complete = complete;
    }

    public void setResultStatus(ResultStatus resultStatus) {
        this.resultStatus = resultStatus;
    }
}
