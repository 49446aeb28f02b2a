/*
 * Groups the two analytic views of a school profile: rankings under "ranking" and summaries under
 * "summary", each split by the class keys "10" and "12" inside its own type; either stays null
 * when its key is missing.
 */
package indian.education.system.model.boardResultModels.schoolProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchoolAnalytics implements Serializable {

    @SerializedName("ranking")
    @Expose
    private SchoolProfileRanking ranking;
    @SerializedName("summary")
    @Expose
    private SchoolSummary summary;

    public SchoolProfileRanking getRanking() {
        return ranking;
    }

    public void setRanking(SchoolProfileRanking ranking) {
        this.ranking = ranking;
    }

    public SchoolSummary getSummary() {
        return summary;
    }

    public void setSummary(SchoolSummary summary) {
        this.summary = summary;
    }
}
