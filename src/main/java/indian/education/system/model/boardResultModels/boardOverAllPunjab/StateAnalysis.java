/*
 * Holds the state-level counts with the same JSON keys as DistrictAnalysis, but as primitive ints,
 * so a missing key reads as 0 instead of null.
 */
package indian.education.system.model.boardResultModels.boardOverAllPunjab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StateAnalysis implements Serializable {

    @SerializedName("loosing")
    @Expose
    private int loosing;
    @SerializedName("tie")
    @Expose
    private int tie;
    @SerializedName("winning")
    @Expose
    private int winning;

    public int getLoosing() {
        return loosing;
    }

    public int getTie() {
        return tie;
    }

    public int getWinning() {
        return winning;
    }

    /**
     * The setters take Integer and unbox it into the int field, so passing null throws
     * NullPointerException.
     */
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
