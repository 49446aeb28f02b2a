/*
 * Holds the result string and its analytics, which carry district, school and state counts. Gson
 * fills it from the "result_status" object inside the overall analysis.
 */
package indian.education.system.model.boardResultModels.boardOverAllPunjab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultStatus implements Serializable {
    /**
     * Null when "analytics" is absent from the JSON.
     */
    @SerializedName("analytics")
    @Expose
    private Analytics analytics;
    @SerializedName("result")
    @Expose
    private String result;

    public Analytics getAnalytics() {
        return analytics;
    }

    public String getResult() {
        return result;
    }

    public void setAnalytics(Analytics analytics) {
        this.analytics = analytics;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
