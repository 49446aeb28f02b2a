/*
 * Holds one sub-category as Gson reads it, plus a drawable id that the app sets itself. The view
 * count is displayed through getViewCountFormatted. Its formatCount helper is package-private and
 * is shared with MCQMockHomeBean.
 */
package com.landelio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

/**
 * One sub-category of a category list.
 */
public class MCQCategoryBean implements Serializable {

    /**
     * The JSON keys "id" and "title" are renamed here to categoryId and categoryName.
     */
    @SerializedName("id")
    private int categoryId;
    @SerializedName("title")
    private String categoryName;
    @SerializedName("image")
    private String imageUrl;
    @SerializedName("view_count")
    private int viewCount;
    /**
     * A drawable of the app, set on the device (never sent by the server).
     */
    private transient int categoryImage;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getViewCountFormatted() {
        return formatCount(viewCount);
    }

    public int getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(int categoryImage) {
        this.categoryImage = categoryImage;
    }

    /**
     * 950 gives "950", 1500 gives "1.5K", 2000000 gives "2M".
     */
    static String formatCount(int count) {
        // Values below 1000 pass through unchanged, so 0 and negative counts give plain digits.
        if (count < 1000) {
            return String.valueOf(count);
        }
        // The unit is chosen by the same 1000000 threshold as the divisor. For example, 1250
        // divides to 1.25, which %.1f rounds to "1.3", giving "1.3K".
        double value = count < 1000000 ? count / 1000d : count / 1000000d;
        String unit = count < 1000000 ? "K" : "M";
        // Locale.US keeps the dot as the decimal separator, which the ".0" check below relies on.
        // In a comma locale, 2000 would stay "2,0K".
        String text = String.format(Locale.US, "%.1f", value);
        // Drops a trailing ".0" so round values read "2K" rather than "2.0K".
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + unit;
    }
}
