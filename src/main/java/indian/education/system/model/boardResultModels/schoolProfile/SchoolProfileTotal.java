/*
 * Figures for one scope of a ranking: pass percentage, rank and rank_total, a smart score and a
 * student count, all boxed so a missing key leaves null instead of zero.
 */
package indian.education.system.model.boardResultModels.schoolProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchoolProfileTotal implements Serializable {
    @SerializedName("pass_percentage")
    @Expose
    private Double passPercentage;
    /**
     * Read alongside rankTotal; nothing here checks that rank is at most rankTotal or that either
     * value is positive.
     */
    @SerializedName("rank")
    @Expose
    private Integer rank;
    @SerializedName("rank_total")
    @Expose
    private Integer rankTotal;
    @SerializedName("smart_score")
    @Expose
    private Double smartScore;
    @SerializedName("student_count")
    @Expose
    private Integer studentCount;

    /**
     * Unboxing any getter of this class into a primitive throws NullPointerException when the
     * value was absent from the response.
     */
    public Double getPassPercentage() {
        return passPercentage;
    }

    public void setPassPercentage(Double passPercentage) {
        this.passPercentage = passPercentage;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getRankTotal() {
        return rankTotal;
    }

    public void setRankTotal(Integer rankTotal) {
        this.rankTotal = rankTotal;
    }

    public Double getSmartScore() {
        return smartScore;
    }

    public void setSmartScore(Double smartScore) {
        this.smartScore = smartScore;
    }

    public Integer getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(Integer studentCount) {
        this.studentCount = studentCount;
    }

}
