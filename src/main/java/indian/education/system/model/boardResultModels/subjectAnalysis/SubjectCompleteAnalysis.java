/*
 * Splits a subject's analysis into four components, cce, practical, theory and total, each a
 * SubjectCce giving school, district and state counts; Gson reads it from the complete key of
 * SubjectAnalysis.
 */
package indian.education.system.model.boardResultModels.subjectAnalysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of this object walks into the four SubjectCce fields and their SubjectState
 * children, and every one of those types implements Serializable.
 */
public class SubjectCompleteAnalysis implements Serializable {
    @SerializedName("cce")
    @Expose
    private SubjectCce cce;
    @SerializedName("practical")
    @Expose
    private SubjectCce practical;
    @SerializedName("theory")
    @Expose
    private SubjectCce theory;
    @SerializedName("total")
    @Expose
    private SubjectCce total;

    public SubjectCce getCce() {
        return cce;
    }

    public SubjectCce getPractical() {
        return practical;
    }

    public SubjectCce getTheory() {
        return theory;
    }

    public SubjectCce getTotal() {
        return total;
    }

    public void setCce(SubjectCce cce) {
        this.cce = cce;
    }

    public void setPractical(SubjectCce practical) {
        this.practical = practical;
    }

    public void setTheory(SubjectCce theory) {
        this.theory = theory;
    }

    public void setTotal(SubjectCce total) {
        this.total = total;
    }

}
