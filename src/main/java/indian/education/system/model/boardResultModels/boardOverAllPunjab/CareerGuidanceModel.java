/*
 * Holds the career-guidance block: a stream alias string and the "ml_data" map. The inner maps of
 * "ml_data" are left untyped rather than being read as StudentPercentageMarks.
 */
package indian.education.system.model.boardResultModels.boardOverAllPunjab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class CareerGuidanceModel {
    @SerializedName("core_stream_alias")
    @Expose
    private String steamAlias;
    /**
     * With Object values, Gson yields JSON numbers as Double and nested objects as maps, so
     * readers must cast each entry.
     */
    @SerializedName("ml_data")
    @Expose
    private HashMap<String, HashMap<String, Object>> stringStudentPercentageMarksHashMap;

    public String getSteamAlias() {
        return steamAlias;
    }

    public HashMap<String, HashMap<String, Object>> getStringStudentPercentageMarksHashMap() {
        return stringStudentPercentageMarksHashMap;
    }

    public void setSteamAlias(String steamAlias) {
        this.steamAlias = steamAlias;
    }

    public void setStringStudentPercentageMarksHashMap(HashMap<String, HashMap<String, Object>> stringStudentPercentageMarksHashMap) {
        this.stringStudentPercentageMarksHashMap = stringStudentPercentageMarksHashMap;
    }
}
