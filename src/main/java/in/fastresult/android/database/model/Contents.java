/*
 * Data holder for one content item with its own read and bookmark flags. It has no logic beyond
 * getters and setters, and every field keeps its Java default until a setter fills it.
 */
package in.fastresult.android.database.model;

import com.a.g;

public class Contents extends g {
    private int id;

    private String title;
    private String description;
    /**
     * Held as a String, unlike the int ids used by the other models here, so comparing it with a
     * numeric id needs a conversion.
     */
    private String app_category_id;
    private String publish_date;
    /**
     * has_read and is_bookmarked both default to false until their setters are called.
     */
    private boolean has_read;
    private boolean is_bookmarked;
    /**
     * Kept as raw text; no date parsing happens in this class.
     */
    private String updated_at;

    public String getApp_category_id() {
        return app_category_id;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getPublish_date() {
        return publish_date;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public boolean isHas_read() {
        return has_read;
    }

    /**
     * The getter name is the is prefix plus the field name as it stands, giving isIs_bookmarked.
     */
    public boolean isIs_bookmarked() {
        return is_bookmarked;
    }

    public void setApp_category_id(String app_category_id) {
        this.app_category_id = app_category_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHas_read(boolean has_read) {
        this.has_read = has_read;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_bookmarked(boolean is_bookmarked) {
        this.is_bookmarked = is_bookmarked;
    }

    public void setPublish_date(String publish_date) {
        this.publish_date = publish_date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
