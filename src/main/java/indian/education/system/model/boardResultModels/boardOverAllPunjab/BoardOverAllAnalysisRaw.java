/*
 * Maps the object under "data" in the overall board response into four parts: career guidance,
 * internal metadata, the overall analysis and the raw marksheet. Each part is parsed
 * independently, so any of them may be null when its key is absent. Unlike most classes in this
 * package, it does not implement Serializable.
 */
package indian.education.system.model.boardResultModels.boardOverAllPunjab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BoardOverAllAnalysisRaw {

    @SerializedName("career_guidance")
    @Expose
    private CareerGuidanceModel careerGuidanceModel;
    @SerializedName("internal")
    @Expose
    private BoardInternal internal;
    @SerializedName("overall_analysis")
    @Expose
    private OverallAnalysisPunjab overallAnalysis;
    @SerializedName("raw")
    @Expose
    private RawPunjab raw;

    public CareerGuidanceModel getCareerGuidanceModel() {
        return careerGuidanceModel;
    }

    public BoardInternal getInternal() {
        return internal;
    }

    public OverallAnalysisPunjab getOverallAnalysis() {
        return overallAnalysis;
    }

    public RawPunjab getRaw() {
        return raw;
    }

    public void setCareerGuidanceModel(CareerGuidanceModel careerGuidanceModel) {
        this.careerGuidanceModel = careerGuidanceModel;
    }

    public void setInternal(BoardInternal internal) {
        this.internal = internal;
    }

    public void setOverallAnalysis(OverallAnalysisPunjab overallAnalysis) {
        this.overallAnalysis = overallAnalysis;
    }

    public void setRaw(RawPunjab raw) {
        this.raw = raw;
    }
}
