package com.gallanor.model.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gallanor.model.BaseDataModel;
import com.gallanor.utils.TimelineUtil;

/**
 * A user as the timeline server describes one (profile owner, post or comment author).
 */
public class UserInfo extends BaseDataModel {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("photo_url")
    @Expose
    private String photo_url;

    @SerializedName("about_me")
    @Expose
    private String about_me;

    public String getName() {
        return name;
    }

    public String getAbout_me() {
        return about_me;
    }

    /**
     * The photo joined with this object's image path, the same way as UserList.getPhotoUrl.
     */
    public String getPhotoUrl() {
        return TimelineUtil.getImagePath(getImagePath(), photo_url);
    }
}
