/*
 * Gson-mapped profile of another user: a nested UserInfo, a following flag and three counts kept
 * as strings. Name, about text and photo are read through user_info and are null when it is
 * absent. The photo is combined with the inherited image path through TimelineUtil.getImagePath.
 */
package com.gallanor.model.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gallanor.model.BaseDataModel;
import com.gallanor.utils.TimelineUtil;

public class OtherUserProfile  extends BaseDataModel {

    @SerializedName("user_info")
    @Expose
    private UserInfo user_info;

    /**
     * Primitive boolean, so a missing key reads as false.
     */
    @SerializedName("is_user_following")
    @Expose
    private boolean is_user_following;

    /**
     * The counts are Strings, so Gson turns a JSON number such as 12 into "12". The keys differ
     * from the field names: post_count feeds posts_count, and follower_count feeds
     * followers_count.
     */
    @SerializedName("post_count")
    @Expose
    private String posts_count;

    @SerializedName("follower_count")
    @Expose
    private String followers_count;

    @SerializedName("following_count")
    @Expose
    private String following_count;

    public String getAboutMe(){
        return (user_info != null) ? user_info.getAbout_me() : null;
    }

    public String getFollowers_count() {
        return followers_count;
    }

    public String getFollowing_count() {
        return following_count;
    }

    public String getName(){
        return (user_info != null) ? user_info.getName() : null;
    }

    public String getPhotoUrl() {
        return user_info != null ? TimelineUtil.getImagePath(getImagePath(), user_info.getPhotoUrl()) : null;
    }

    public String getPosts_count() {
        return posts_count;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public boolean isIs_user_following() {
        return is_user_following;
    }

    public void setFollowers_count(String followers_count) {
        this.followers_count = followers_count;
    }

    public void setFollowing_count(String following_count) {
        this.following_count = following_count;
    }

    public void setIs_user_following(boolean is_user_following) {
        this.is_user_following = is_user_following;
    }

    public void setPosts_count(String posts_count) {
        this.posts_count = posts_count;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }
}
