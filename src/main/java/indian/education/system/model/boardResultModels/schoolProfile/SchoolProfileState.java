/*
 * Figures at one comparison level, district or state as chosen by SchoolProfileYear: an overall
 * SchoolProfileTotal plus the same figures broken down by stream and by subject, each map keyed by
 * the labels in the response.
 */
package indian.education.system.model.boardResultModels.schoolProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class SchoolProfileState implements Serializable {
    /**
     * An absent key gives a null map, not an empty one; map values share the SchoolProfileTotal
     * shape with the overall total below.
     */
    @SerializedName("streams")
    @Expose
    private HashMap<String, SchoolProfileTotal> streams;
    @SerializedName("subjects")
    @Expose
    private HashMap<String, SchoolProfileTotal> subjects;
    @SerializedName("total")
    @Expose
    private SchoolProfileTotal total;

    public HashMap<String, SchoolProfileTotal> getStreams() {
        return streams;
    }

    public void setStreams(HashMap<String, SchoolProfileTotal> streams) {
        this.streams = streams;
    }

    public HashMap<String, SchoolProfileTotal> getSubjects() {
        return subjects;
    }

    public void setSubjects(HashMap<String, SchoolProfileTotal> subjects) {
        this.subjects = subjects;
    }

    public SchoolProfileTotal getTotal() {
        return total;
    }

    public void setTotal(SchoolProfileTotal total) {
        this.total = total;
    }

}
