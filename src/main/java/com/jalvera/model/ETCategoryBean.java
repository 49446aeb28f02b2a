/*
 * Plain holder filled through setters by the code that builds category lists. An entry carries
 * either an imageUrl or a categoryImage drawable id, and fields left unset stay null or 0.
 */
package com.jalvera.model;

/**
 * One sub-category as the screens list it: id, name, and an image URL or a drawable id.
 */
public class ETCategoryBean {

    private int categoryId;
    private String categoryName;
    private String imageUrl;
    /**
     * A drawable resource id; 0 means none was set, since no Android resource has id 0.
     */
    private int categoryImage;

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

    public int getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(int categoryImage) {
        this.categoryImage = categoryImage;
    }
}
