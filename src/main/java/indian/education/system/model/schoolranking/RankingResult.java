package indian.education.system.model.schoolranking;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One class of a board with its results per year.
 */
public class RankingResult {
    @SerializedName("class_id")
    private String class_id;
    @SerializedName("class_name")
    private String class_name;
    @SerializedName("result_data")
    private List<RankingResultData> result_data;

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public List<RankingResultData> getResult_data() {
        return result_data;
    }
}
