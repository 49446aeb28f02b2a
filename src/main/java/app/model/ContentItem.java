/*
 * Gson model of an article row whose fields map to the JSON keys named in the annotations. getText
 * and getDescription read the same field, so the text and the description can never differ.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * An important-info article: its text is the description.
 */
public class ContentItem {

    @SerializedName("id")
    private int id;
    @SerializedName("cat_id")
    private int catId;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * Transient, so Gson neither reads nor writes it; it stays 0 until setFav is called.
     */
    private transient int fav;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Alias of getDescription, so a value set with setDescription is what this returns too.
     */
    public String getText() {
        return description;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }
}
