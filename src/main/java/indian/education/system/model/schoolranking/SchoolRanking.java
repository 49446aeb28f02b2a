package indian.education.system.model.schoolranking;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper of one board's ranking filters from get-board-result-config-by-id.
 */
public class SchoolRanking {
    @SerializedName("data")
    private RankingData data;

    public RankingData getData() {
        return data;
    }

    public void setData(RankingData data) {
        this.data = data;
    }
}
