/*
 * Plain mutable holder for one slide. It has twelve fields, each with a getter and a setter and no
 * logic, so values are kept exactly as set, nulls included. Int fields read 0 and String fields
 * read null until set.
 */
package indian.education.system.database.model;

/**
 * Row of the study_page_slider table (see StudyPageSliderDAO_Impl) and slide of the study page answer.
 */
public class StudyPageSlider {

    private int id;
    private String name;
    private String image;
    /**
     * android_app_id, web_url and pdf_file_name are raw strings; nothing here checks their format.
     */
    private String android_app_id;
    private String web_url;
    private String pdf_file_name;
    private int item_id;
    private int item_cat_id;
    /**
     * An int, not a boolean, so any value can be stored; it reads 0 until set.
     */
    private int is_active;
    /**
     * Sort key only; this class never sorts by it.
     */
    private int ranking;
    /**
     * Timestamps stay as unparsed text.
     */
    private String created_at;
    private String updated_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAndroid_app_id() {
        return android_app_id;
    }

    public void setAndroid_app_id(String android_app_id) {
        this.android_app_id = android_app_id;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public String getPdf_file_name() {
        return pdf_file_name;
    }

    public void setPdf_file_name(String pdf_file_name) {
        this.pdf_file_name = pdf_file_name;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public int getItem_cat_id() {
        return item_cat_id;
    }

    public void setItem_cat_id(int item_cat_id) {
        this.item_cat_id = item_cat_id;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
