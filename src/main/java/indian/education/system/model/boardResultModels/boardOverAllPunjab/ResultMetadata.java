/*
 * Carries the result totals: board total marks as a string, a result status string, total marks as
 * a boxed integer and total percentage as a primitive float.
 */
package indian.education.system.model.boardResultModels.boardOverAllPunjab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultMetadata implements Serializable{


    @SerializedName("board_total_marks")
    @Expose
    private String boardTotalMarks;
    @SerializedName("result_status")
    @Expose
    private String resultStatus;
    /**
     * Null when "total_marks" is absent, unlike the percentage below.
     */
    @SerializedName("total_marks")
    @Expose
    private Integer totalMarks;
    /**
     * Primitive, so a missing key leaves 0.0, which cannot be told apart from a real zero. A JSON
     * value such as 87.5 is stored as float 87.5.
     */
    @SerializedName("total_percentage")
    @Expose
    private float totalPercentage;

    public String getBoardTotalMarks() {
        return boardTotalMarks;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public Integer getTotalMarks() {
        return totalMarks;
    }

    public float getTotalPercentage() {
        return totalPercentage;
    }

    public void setBoardTotalMarks(String boardTotalMarks) {
        this.boardTotalMarks = boardTotalMarks;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setTotalMarks(Integer totalMarks) {
        this.totalMarks = totalMarks;
    }

    public void setTotalPercentage(float totalPercentage) {
        this.totalPercentage = totalPercentage;
    }
}
