/*
 * Job that keeps its own category id and title fields, overriding the inherited accessors so that
 * they read and write these fields instead.
 */
package in.fastresult.android.model;

import in.fastresult.android.database.model.Job;

public class JobWithCategory extends Job {

    private String cat_id;
    private String cat_title;

    @Override
    public String getCat_id() {
        return cat_id;
    }

    @Override
    public String getCat_title() {
        return cat_title;
    }

    @Override
    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    @Override
    public void setCat_title(String cat_title) {
        this.cat_title = cat_title;
    }
}
