/*
 * Outer wrapper for a ranking response: Gson reads its single data key into RankingBothWise, which
 * in turn holds the per-school Ranking entries.
 */
package indian.education.system.model.boardResultModels.schoolRanking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RankingDataDistrictState {
    @SerializedName("data")
    @Expose
    private RankingBothWise data;

    public RankingBothWise getData() {
        return data;
    }

    public void setData(RankingBothWise data) {
        this.data = data;
    }

}
