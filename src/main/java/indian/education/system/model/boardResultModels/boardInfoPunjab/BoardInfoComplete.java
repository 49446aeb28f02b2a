/*
 * Top-level Gson wrapper whose only content is the BoardInfoData under the JSON key "data";
 * getData returns null if that key is absent.
 */
package indian.education.system.model.boardResultModels.boardInfoPunjab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BoardInfoComplete {

    @SerializedName("data")
    @Expose
    private BoardInfoData data;

    public BoardInfoData getData() {
        return data;
    }

    public void setData(BoardInfoData data) {
        this.data = data;
    }

}
