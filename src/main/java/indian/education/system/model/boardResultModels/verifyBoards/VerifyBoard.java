/*
 * Gson fills this from an answer's "data" object; callers reach the latest result year through
 * getData.
 */
package indian.education.system.model.boardResultModels.verifyBoards;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper of BoardExists.
 */
public class VerifyBoard {
    /**
     * Gson leaves this null when the answer has no "data" key, so check it before reading.
     */
    @SerializedName("data")
    private BoardExists data;

    public BoardExists getData() {
        return data;
    }

    public void setData(BoardExists data) {
        this.data = data;
    }
}
