package indian.education.system.model.schoolranking;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A board's districts and the classes that have results.
 */
public class RankingData {
    @SerializedName("districts")
    private List<String> districts;
    @SerializedName("results")
    private List<RankingResult> results;

    public List<String> getDistricts() {
        return districts;
    }

    public List<RankingResult> getResults() {
        return results;
    }
}
