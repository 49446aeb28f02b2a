/*
 * Types the "ml_data" map with StudentPercentageMarks values keyed by string. The class declares
 * no accessors for this map.
 */
package indian.education.system.model.boardResultModels.boardOverAllPunjab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class StudentMLData {
    @SerializedName("ml_data")
    @Expose
    private HashMap<String, StudentPercentageMarks> stringStudentPercentageMarksHashMap;
}
