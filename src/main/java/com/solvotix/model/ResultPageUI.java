package com.solvotix.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The link button of a result page ("result_page_ui"). toString() gives this object as JSON:
 * that text is what the category screen stores and the result screen reads back with Gson.
 */
public class ResultPageUI {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("url")
    @Expose
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
