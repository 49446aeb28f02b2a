/*
 * Holds one school's entry in a ranking list parsed by Gson, with each field bound to a snake_case
 * JSON key through @SerializedName. Instances sit inside the ranking list of RankingBothWise, and
 * each carries its position in a nested RankingInfo.
 */
package indian.education.system.model.boardResultModels.schoolRanking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ranking {

    /**
     * Nested object read from ranking_info; it stays null when that key is missing, so callers
     * check it before reading the rank values.
     */
    @SerializedName("ranking_info")
    @Expose
    private RankingInfo rankingInfo;
    @SerializedName("school")
    @Expose
    private String school;
    @SerializedName("school_hash")
    @Expose
    private String schoolHash;
    /**
     * Boxed Double and Integer fields let an absent or null JSON value stay null instead of
     * becoming zero.
     */
    @SerializedName("smart_score")
    @Expose
    private Double smartScore;
    @SerializedName("student_count")
    @Expose
    private Integer studentCount;

    public RankingInfo getRankingInfo() {
        return rankingInfo;
    }

    public String getSchool() {
        return school;
    }

    public String getSchoolHash() {
        return schoolHash;
    }

    public Double getSmartScore() {
        return smartScore;
    }

    public Integer getStudentCount() {
        return studentCount;
    }

    public void setRankingInfo(RankingInfo rankingInfo) {
        this.rankingInfo = rankingInfo;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSchoolHash(String schoolHash) {
        this.schoolHash = schoolHash;
    }

    public void setSmartScore(Double smartScore) {
        this.smartScore = smartScore;
    }

    public void setStudentCount(Integer studentCount) {
        this.studentCount = studentCount;
    }
}
