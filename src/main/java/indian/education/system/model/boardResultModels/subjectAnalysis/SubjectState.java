/*
 * Holds three Integer counts read from the JSON keys loosing, tie and winning, with field names
 * spelled as those keys are; SubjectCce holds one of these for each level.
 */
package indian.education.system.model.boardResultModels.subjectAnalysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubjectState implements Serializable {
    /**
     * Boxed Integers stay null when a key is absent, so unboxing one into an int throws
     * NullPointerException.
     */
    @SerializedName("loosing")
    @Expose
    private Integer loosing;
    @SerializedName("tie")
    @Expose
    private Integer tie;
    @SerializedName("winning")
    @Expose
    private Integer winning;

    public Integer getLoosing() {
        return loosing;
    }

    public Integer getTie() {
        return tie;
    }

    public Integer getWinning() {
        return winning;
    }

    public void setLoosing(Integer loosing) {
        this.loosing = loosing;
    }

    public void setTie(Integer tie) {
        this.tie = tie;
    }

    public void setWinning(Integer winning) {
        this.winning = winning;
    }

}
