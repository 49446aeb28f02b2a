/*
 * Carries one layout entry's values behind paired getters and setters. The only logic is on reads
 * of name and image, which pass through SupportUtil.handleNullValue. Timestamps, colour and URLs
 * stay plain Strings, so any parsing or validation falls to callers.
 */
package indian.education.system.database.model;

import indian.education.system.utils.SupportUtil;

public class StudyPageLayout {

    private String app_store_id;
    private String bg_color;
    /**
     * Primitive ints default to 0 when never set, so a 0 read here cannot be told apart from an
     * explicit 0.
     */
    private int column_count;
    private String created_at;
    private String deleted_at;
    private int id;
    private String image;
    /**
     * Defaults to false. Its getter follows the JavaBeans boolean "is" prefix, which yields the
     * doubled name isIs_active.
     */
    private boolean is_active;
    private int item_id;
    private int item_type;
    private String name;
    private int parent_id;
    private String pdf_url;
    private int position;
    private String updated_at;
    private String web_url;

    public String getApp_store_id() {
        return app_store_id;
    }

    public String getBg_color() {
        return bg_color;
    }

    public int getColumn_count() {
        return column_count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public int getId() {
        return id;
    }

    /**
     * The setter stores the raw value and the helper runs only on read, so getImage may return
     * something other than what setImage received. Every other String getter except getName
     * returns its field unchanged.
     */
    public String getImage() {
        return SupportUtil.handleNullValue(image);
    }

    public int getItem_id() {
        return item_id;
    }

    public int getItem_type() {
        return item_type;
    }

    /**
     * Gets the same read-time treatment as getImage, applied to name.
     */
    public String getName() {
        return SupportUtil.handleNullValue(name);
    }

    public int getParent_id() {
        return parent_id;
    }

    /**
     * Returned exactly as stored, possibly null, with no SupportUtil call.
     */
    public String getPdf_url() {
        return pdf_url;
    }

    public int getPosition() {
        return position;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getWeb_url() {
        return web_url;
    }

    public boolean isIs_active() {
        return is_active;
    }

    public void setApp_store_id(String app_store_id) {
        this.app_store_id = app_store_id;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setColumn_count(int column_count) {
        this.column_count = column_count;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setPdf_url(String pdf_url) {
        this.pdf_url = pdf_url;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }
}
