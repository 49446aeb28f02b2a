/*
 * Summed marks and a percentage for one subject combination, parsed by Gson from three keys; boxed
 * types let each value stay null when its key is missing.
 */
package indian.education.system.model.boardResultModels.combinationAnalysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CombinationTotalInfo implements Serializable {

    /**
     * Typed Integer, so a fractional JSON number under this key makes Gson throw during parsing
     * rather than round it.
     */
    @SerializedName("combination_total_board_marks")
    @Expose
    private Integer combinationTotalBoardMarks;
    @SerializedName("combination_total_marks")
    @Expose
    private Integer combinationTotalMarks;
    /**
     * Taken as sent in the response; no code here derives it from the two mark fields, so it is
     * not recomputed when they change.
     */
    @SerializedName("combination_total_percentage")
    @Expose
    private Double combinationTotalPercentage;

    public Integer getCombinationTotalBoardMarks() {
        return combinationTotalBoardMarks;
    }

    public void setCombinationTotalBoardMarks(Integer combinationTotalBoardMarks) {
        this.combinationTotalBoardMarks = combinationTotalBoardMarks;
    }

    public Integer getCombinationTotalMarks() {
        return combinationTotalMarks;
    }

    public void setCombinationTotalMarks(Integer combinationTotalMarks) {
        this.combinationTotalMarks = combinationTotalMarks;
    }

    public Double getCombinationTotalPercentage() {
        return combinationTotalPercentage;
    }

    public void setCombinationTotalPercentage(Double combinationTotalPercentage) {
        this.combinationTotalPercentage = combinationTotalPercentage;
    }
}
