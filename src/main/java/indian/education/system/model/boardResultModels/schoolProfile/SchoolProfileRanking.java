/*
 * Rankings split by class: the "10" and "12" objects each become a HashMap whose keys are that
 * JSON object's own keys, each mapped to a SchoolProfileYear holding district and state figures.
 */
package indian.education.system.model.boardResultModels.schoolProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class SchoolProfileRanking implements Serializable {
    /**
     * HashMap does not keep the response's key order, so callers wanting a fixed sequence must
     * sort the keys themselves.
     */
    @SerializedName("10")
    @Expose
    private HashMap<String, SchoolProfileYear> class10;
    @SerializedName("12")
    @Expose
    private HashMap<String, SchoolProfileYear> class12;

    public HashMap<String, SchoolProfileYear> getClass10() {
        return class10;
    }

    public void setClass10(HashMap<String, SchoolProfileYear> class10) {
        this.class10 = class10;
    }

    public HashMap<String, SchoolProfileYear> getClass12() {
        return class12;
    }

    public void setClass12(HashMap<String, SchoolProfileYear> class12) {
        this.class12 = class12;
    }

}
