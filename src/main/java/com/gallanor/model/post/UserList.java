/*
 * Gson-mapped entry for one user, read from JSON keys, whose photo accessor resolves the stored
 * path against the image base inherited from BaseDataModel while the other accessors return stored
 * values.
 */
package com.gallanor.model.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gallanor.model.BaseDataModel;
import com.gallanor.utils.TimelineUtil;

public class UserList extends BaseDataModel {

    @SerializedName("about_me")
    @Expose
    private String about_me;

    @SerializedName("created_at")
    @Expose
    private String created_at;

    /**
     * Kept as a String, not an int or boolean, so callers must compare text.
     */
    @SerializedName("is_user_following")
    @Expose
    private String is_user_following;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("photo_url")
    @Expose
    private String photo_url;

    /**
     * Filled from the uuid key but exposed through user_id accessors.
     */
    @SerializedName("uuid")
    @Expose
    private String user_id;

    public String getCreated_at() {
        return created_at;
    }

    public String getIs_user_following() {
        return is_user_following;
    }

    public String getName() {
        return name;
    }

    /**
     * Computed on each call from the raw photo_url and the current getImagePath(), via
     * TimelineUtil.getImagePath.
     */
    public String getPhotoUrl() {
        return TimelineUtil.getImagePath(getImagePath() , photo_url);
    }

    public String getUser_id() {
        return user_id;
    }


    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setIs_user_following(String is_user_following) {
        this.is_user_following = is_user_following;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the raw path; getPhotoUrl returns the resolved form, not this argument.
     */
    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
