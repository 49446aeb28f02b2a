/*
 * Gson model without setters, so values come only from the JSON keys named in each annotation. A
 * missing key leaves an int at 0 and a String at null.
 */
package com.jalvera.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sub-category as get-home-data sends it; stored in category_list.
 */
public class ETCatBean {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("parent_id")
    @Expose
    private int parent_id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Kept as the text sent; nothing here checks or loads it.
     */
    @SerializedName("image")
    @Expose
    private String image;

    public int getId() {
        return id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
