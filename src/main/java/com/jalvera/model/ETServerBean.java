/*
 * Gson model without setters: each field takes the JSON key named in its annotation. For example
 * "option_a" fills optionA and "updated_at" fills updatedAt, and a missing key leaves an int at 0
 * and a String at null.
 */
package com.jalvera.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One article as the editorial endpoints send it.
 */
public class ETServerBean {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("category_id")
    @Expose
    private int categoryId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("option_a")
    @Expose
    private String optionA;
    /**
     * Kept as the raw text sent; no parsing happens here.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
