package indian.education.system.model.career_guide;

import com.google.gson.annotations.SerializedName;

/**
 * A career-guide course: from get-career-guide-by-course-id (one) or -categories-by-id (a list).
 */
public class CareerGuideOptions {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("is_self_complete")
    private int isSelfComplete;
    @SerializedName("school_info_target")
    private int schoolInfoTarget;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIsSelfComplete() {
        return isSelfComplete;
    }

    public int getSchoolInfoTarget() {
        return schoolInfoTarget;
    }
}
