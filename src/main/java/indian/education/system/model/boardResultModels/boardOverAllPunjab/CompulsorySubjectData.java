/*
 * Describes one entry in the analysed-subjects list by its name and an icon string, both taken as
 * they appear in the JSON.
 */
package indian.education.system.model.boardResultModels.boardOverAllPunjab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompulsorySubjectData implements Serializable {

    /**
     * Stored as the raw string; nothing here loads or checks it.
     */
    @SerializedName("subject_icon")
    @Expose
    private String subjectIcon;
    @SerializedName("subject_name")
    @Expose
    private String subjectName;

    public String getSubjectIcon() {
        return subjectIcon;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectIcon(String subjectIcon) {
        this.subjectIcon = subjectIcon;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
