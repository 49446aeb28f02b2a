/*
 * Holds per-category display and behaviour flags plus a quiz id and playlist text, parsed by Gson
 * from snake_case keys or their camelCase alternates. Because the class has an implicit
 * no-argument constructor, Gson runs the field initializers first, so any key missing from the
 * JSON keeps the default written here. It is Serializable so it can travel inside a
 * CategoryProperty stored in a Bundle.
 */
package com.study.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PropertyModel implements Serializable {

    @Expose
    @SerializedName(alternate = "isWebView", value = "is_web_view")
    private boolean isWebView = false;
    @Expose
    @SerializedName(alternate = "isDate", value = "is_date")
    private boolean isDate = false;
    /**
     * The only flag that defaults to true; it stays true unless the JSON carries false.
     */
    @Expose
    @SerializedName(alternate = "is_show_title", value = "is_show_editorial_title")
    private boolean isShowTitle = true;
    /**
     * Accepts three spellings of the key.
     */
    @Expose
    @SerializedName(alternate = {"isPYP","isPyp"}, value = "is_pyp")
    private boolean isPYP = false;
    @Expose
    @SerializedName(alternate = "isSeeAns", value = "is_see_ans")
    private boolean isSeeAns = false;
    @Expose
    @SerializedName(alternate = "isSubCat", value = "is_sub_cat")
    private boolean isSubCat = false;
    /**
     * No alternate name, so only the snake_case key sets it.
     */
    @Expose
    @SerializedName("is_test_cat")
    private boolean isTestCat = false;
    /**
     * 0 when the key is absent.
     */
    @Expose
    @SerializedName("quiz_id")
    private int quizId;
    /**
     * Kept as one string and null when the key is absent.
     */
    @Expose
    @SerializedName("video_playlist_ids")
    private String videoPlaylistIds;

    public int getQuizId() {
        return quizId;
    }

    public String getVideoPlaylistIds() {
        return videoPlaylistIds;
    }

    public boolean isDate() {
        return isDate;
    }

    public boolean isPYP() {
        return isPYP;
    }

    public boolean isSeeAns() {
        return isSeeAns;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public boolean isSubCat() {
        return isSubCat;
    }

    public boolean isTestCat() {
        return isTestCat;
    }

    public boolean isWebView() {
        return isWebView;
    }

    public void setDate(boolean date) {
        isDate = date;
    }

    public void setPYP(boolean PYP) {
        isPYP = PYP;
    }

    public void setQuizId(int quizId) {
        this.quizId = quizId;
    }

    public void setSeeAns(boolean seeAns) {
        isSeeAns = seeAns;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public void setSubCat(boolean subCat) {
        isSubCat = subCat;
    }

    public void setTestCat(boolean testCat) {
        isTestCat = testCat;
    }

    public void setVideoPlaylistIds(String videoPlaylistIds) {
        this.videoPlaylistIds = videoPlaylistIds;
    }

    public void setWebView(boolean webView) {
        isWebView = webView;
    }
}
