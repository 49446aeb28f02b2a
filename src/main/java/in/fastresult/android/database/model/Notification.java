/*
 * Plain data holder for one notification, with one getter and one setter per field and no logic of
 * its own. Its field set matches Announcement exactly, so the two can be converted field by field.
 */
package in.fastresult.android.database.model;

public class Notification {
    /**
     * Stays 0 until setId is called; nothing in this class assigns it.
     */
    private int id;

    private int job_id;
    /**
     * app_id and the other String fields stay null until set, while the int fields default to 0
     * and has_read to false.
     */
    private String app_id;
    private int state_id;
    private String state_name;
    private int job_app_content_id;
    private int board_category_id;
    private int comment_post_id;
    private String pdf_link;
    private String title;
    private String web_url;
    private int open_page;
    private boolean has_read;
    /**
     * Kept as raw text; no date parsing or ordering is done here.
     */
    private String updated_at;

    public String getApp_id() {
        return app_id;
    }

    public int getBoard_category_id() {
        return board_category_id;
    }

    public int getComment_post_id() {
        return comment_post_id;
    }

    public int getId() {
        return id;
    }

    public int getJob_app_content_id() {
        return job_app_content_id;
    }

    public int getJob_id() {
        return job_id;
    }

    public int getOpen_page() {
        return open_page;
    }

    public String getPdf_link() {
        return pdf_link;
    }

    public int getState_id() {
        return state_id;
    }

    public String getState_name() {
        return state_name;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getWeb_url() {
        return web_url;
    }

    /**
     * The boolean getter uses the is prefix in front of the field name as it stands, giving
     * isHas_read.
     */
    public boolean isHas_read() {
        return has_read;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setBoard_category_id(int board_category_id) {
        this.board_category_id = board_category_id;
    }

    public void setComment_post_id(int comment_post_id) {
        this.comment_post_id = comment_post_id;
    }

    public void setHas_read(boolean has_read) {
        this.has_read = has_read;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJob_app_content_id(int job_app_content_id) {
        this.job_app_content_id = job_app_content_id;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public void setOpen_page(int open_page) {
        this.open_page = open_page;
    }

    public void setPdf_link(String pdf_link) {
        this.pdf_link = pdf_link;
    }

    public void setState_id(int state_id) {
        this.state_id = state_id;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }
}
