/*
 * Gson target for five JSON strings, exposed through getters only; any key missing from the JSON
 * leaves its field null.
 */
package indian.education.system.model.boardResultModels.schoolProfile;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The summary card of one class: a title, three lines and a web link.
 */
public class SchoolSummaryDetails implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("line_1")
    private String line1;
    @SerializedName("line_2")
    private String line2;
    @SerializedName("line_3")
    private String line3;
    @SerializedName("web_link")
    private String webLink;

    public String getTitle() {
        return title;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getLine3() {
        return line3;
    }

    public String getWebLink() {
        return webLink;
    }
}
