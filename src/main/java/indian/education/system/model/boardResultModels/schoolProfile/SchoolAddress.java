/*
 * Address part of a school's basic info: "GPS" is parsed into a GPS object, while "text_format" is
 * left untyped.
 */
package indian.education.system.model.boardResultModels.schoolProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchoolAddress implements Serializable {
    @SerializedName("GPS")
    @Expose
    private GPS gPS;
    /**
     * As an Object field, Gson fills it with a String, Double, List or LinkedTreeMap depending on
     * the JSON value, so callers must check the runtime type.
     */
    @SerializedName("text_format")
    @Expose
    private Object textFormat;

    public GPS getGPS() {
        return gPS;
    }

    public void setGPS(GPS gPS) {
        this.gPS = gPS;
    }

    public Object getTextFormat() {
        return textFormat;
    }

    public void setTextFormat(Object textFormat) {
        this.textFormat = textFormat;
    }

}
