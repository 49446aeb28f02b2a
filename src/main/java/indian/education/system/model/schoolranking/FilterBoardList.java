package indian.education.system.model.schoolranking;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Wrapper of the board list from get-board-result-configs.
 */
public class FilterBoardList {
    @SerializedName("data")
    private List<FilterBoard> data;

    public List<FilterBoard> getData() {
        return data;
    }

    public void setData(List<FilterBoard> data) {
        this.data = data;
    }
}
