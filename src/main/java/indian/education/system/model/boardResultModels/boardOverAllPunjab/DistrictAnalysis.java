/*
 * Holds three district-level counts, keyed "loosing", "tie" and "winning". The fields are boxed
 * Integer, so each stays null when its key is absent, and unboxing a getter result into an int
 * then throws NullPointerException.
 */
package indian.education.system.model.boardResultModels.boardOverAllPunjab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DistrictAnalysis implements Serializable{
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
