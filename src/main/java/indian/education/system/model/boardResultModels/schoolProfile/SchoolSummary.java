/*
 * Per-class summaries keyed in JSON by "10" and "12", which Gson maps onto _10 and _12 since Java
 * field names cannot begin with a digit; the accessors use the bare numbers.
 */
package indian.education.system.model.boardResultModels.schoolProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchoolSummary implements Serializable {

    @SerializedName("10")
    @Expose
    private SchoolSummaryDetails _10;
    @SerializedName("12")
    @Expose
    private SchoolSummaryDetails _12;

    public SchoolSummaryDetails get10() {
        return _10;
    }

    public void set10(SchoolSummaryDetails _10) {
        this._10 = _10;
    }

    public SchoolSummaryDetails get12() {
        return _12;
    }

    public void set12(SchoolSummaryDetails _12) {
        this._12 = _12;
    }

}
