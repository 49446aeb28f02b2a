package indian.education.system.model.schoolranking;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One year's result of a class and the streams it has.
 */
public class RankingResultData {
    @SerializedName("year")
    private String year;
    @SerializedName("stream_names")
    private List<String> stream_names;

    public String getYear() {
        return year;
    }

    public List<String> getStream_names() {
        return stream_names;
    }
}
