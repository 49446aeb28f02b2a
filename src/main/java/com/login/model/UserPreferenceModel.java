/*
 * A Gson model whose id, title and ranking come from JSON, plus a selected flag set by the screen.
 */
package com.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An exam or class the user can pick; selected is screen state only.
 */
public class UserPreferenceModel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("ranking")
    @Expose
    private int ranking;
    /**
     * transient makes Gson skip this field both ways, so it is false after parsing and is never
     * written by toJson, for example in LoginUserResponse.getUserPreferencesJson.
     */
    private transient boolean selected;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getRanking() {
        return ranking;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
