package indian.education.system.model.career_guide;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A further-study node's children, from get-further-study-node-with-children.
 */
public class FurtherStudyData {
    @SerializedName("children")
    private List<FurtherStudyChild> children;

    public List<FurtherStudyChild> getChildren() {
        return children;
    }
}
