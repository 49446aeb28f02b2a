package indian.education.system.model.career_guide;

import com.google.gson.annotations.SerializedName;

/**
 * One further-study option under a node.
 */
public class FurtherStudyChild {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("title_alias")
    private String titleAlias;
    @SerializedName("is_ml_available")
    private int isMlAvailable;
    @SerializedName("short_description")
    private String shortDescription;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleAlias() {
        return titleAlias;
    }

    public int getIsMlAvailable() {
        return isMlAvailable;
    }

    public String getShortDescription() {
        return shortDescription;
    }
}
