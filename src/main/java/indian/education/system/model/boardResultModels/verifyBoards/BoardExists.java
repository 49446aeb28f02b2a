package indian.education.system.model.boardResultModels.verifyBoards;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of get-result-status-by-board: the latest year with results, or null.
 */
public class BoardExists {
    @SerializedName("latest_available_result")
    private Integer latestAvailableResult;

    public Integer getLatestAvailableResult() {
        return latestAvailableResult;
    }
}
