/*
 * Holds a percentage with lower and upper error values, read from "actual_percentage",
 * "error_down_percentage" and "error_up_percentage". All three are primitive ints, so absent keys
 * read as 0.
 */
package indian.education.system.model.boardResultModels.boardOverAllPunjab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentPercentage {

    /**
     * Gson parses a JSON number into an int field only when it is integral; a value such as 72.5
     * makes parsing fail with a number-format error.
     */
    @SerializedName("actual_percentage")
    @Expose
    private int actualPercentage;
    @SerializedName("error_down_percentage")
    @Expose
    private int errorDownPercentage;
    @SerializedName("error_up_percentage")
    @Expose
    private int errorUpPercentage;

    public int getActualPercentage() {
        return actualPercentage;
    }

    public int getErrorDownPercentage() {
        return errorDownPercentage;
    }

    public int getErrorUpPercentage() {
        return errorUpPercentage;
    }

    public void setActualPercentage(int actualPercentage) {
        this.actualPercentage = actualPercentage;
    }

    public void setErrorDownPercentage(int errorDownPercentage) {
        this.errorDownPercentage = errorDownPercentage;
    }

    public void setErrorUpPercentage(int errorUpPercentage) {
        this.errorUpPercentage = errorUpPercentage;
    }
}
