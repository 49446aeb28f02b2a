package indian.education.system.model.schoolranking;

import com.google.gson.annotations.SerializedName;

/**
 * One board (state) that has school rankings, from get-board-result-configs.
 */
public class FilterBoard {
    @SerializedName("board_id")
    private String board_id;
    @SerializedName("state")
    private String state;

    public String getBoard_id() {
        return board_id;
    }

    public String getState() {
        return state;
    }
}
