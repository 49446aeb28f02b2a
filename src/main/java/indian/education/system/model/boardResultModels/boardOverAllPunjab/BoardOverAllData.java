/*
 * Top-level envelope that Gson parses the response into. The analysis sits under the single "data"
 * key and is null if that key is missing.
 */
package indian.education.system.model.boardResultModels.boardOverAllPunjab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BoardOverAllData {
    @SerializedName("data")
    @Expose
    private BoardOverAllAnalysisRaw data;

    public BoardOverAllAnalysisRaw getData() {
        return data;
    }

    public void setData(BoardOverAllAnalysisRaw data) {
        this.data = data;
    }
}
