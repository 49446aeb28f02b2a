package in.fastresult.android.database.model;

import com.midanix.BaseAdModelClass;

/**
 * Row of the jobs table. cat_id and cat_title are not columns: they come with a job read together
 * with its category.
 */
public class Job extends BaseAdModelClass {

    private int id;
    private String title;
    private String description;
    private String publish_date;
    private String no_of_post;
    private String last_date;
    private String updated_at;
    private boolean is_bookmarked;
    private boolean has_read;
    private String cat_id;
    private String cat_title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_title() {
        return cat_title;
    }

    public void setCat_title(String cat_title) {
        this.cat_title = cat_title;
    }
}
