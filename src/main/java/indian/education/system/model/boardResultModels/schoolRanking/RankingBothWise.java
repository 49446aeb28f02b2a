/*
 * Groups the list of rankings with the district and state names it was returned for; Gson reaches
 * it through the data key of RankingDataDistrictState.
 */
package indian.education.system.model.boardResultModels.schoolRanking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankingBothWise {
    @SerializedName("district")
    @Expose
    private String district;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * Gson replaces this null only when the ranking key is present, and an empty JSON array gives
     * an empty list, so callers handle null and empty as separate cases.
     */
    @SerializedName("ranking")
    @Expose
    private List<Ranking> ranking = null;

    public String getDistrict() {
        return district;
    }

    public List<Ranking> getRanking() {
        return ranking;
    }

    public String getState() {
        return state;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setRanking(List<Ranking> ranking) {
        this.ranking = ranking;
    }

    public void setState(String state) {
        this.state = state;
    }

}
