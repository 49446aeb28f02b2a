/*
 * Holds the rank and rank_total pair nested in each Ranking under ranking_info.
 */
package indian.education.system.model.boardResultModels.schoolRanking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RankingInfo {

    /**
     * Both values are stored as given; nothing here checks that rank lies within rankTotal, and
     * either one is null if its key is absent.
     */
    @SerializedName("rank")
    @Expose
    private Integer rank;
    @SerializedName("rank_total")
    @Expose
    private Integer rankTotal;

    public Integer getRank() {
        return rank;
    }

    public Integer getRankTotal() {
        return rankTotal;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setRankTotal(Integer rankTotal) {
        this.rankTotal = rankTotal;
    }

}
