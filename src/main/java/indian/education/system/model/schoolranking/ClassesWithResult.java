package indian.education.system.model.schoolranking;

import com.google.gson.annotations.SerializedName;

/**
 * A class that has results (ClassAdapter rows).
 */
public class ClassesWithResult {
    @SerializedName("class_name")
    private String class_name;

    public String getClass_name() {
        return class_name;
    }
}
