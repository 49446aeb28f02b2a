package indian.education.system.model.schoolranking;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A class id with the stream names of its newest result (built by SRFilterActivity).
 */
public class ClassWithStream {
    @SerializedName("class_id")
    private String class_id;
    @SerializedName("stream_names")
    private List<String> stream_names;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public List<String> getStream_names() {
        return stream_names;
    }

    public void setStream_names(List<String> stream_names) {
        this.stream_names = stream_names;
    }
}
