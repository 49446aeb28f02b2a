/*
 * Mutable holder for one subject: an id, a class id, a board id, a title and a filter flag, each
 * with a getter and a setter and no logic.
 */
package indian.education.system.database.model;

/**
 * Row of the subjects table (see SubjectDAO_Impl) and item of the get-subjects answer.
 */
public class Subject {

    private int id;
    private int class_id;
    private int board_id;
    private String title;
    /**
     * The only boolean field; its getter takes the is-prefix form, which gives the name
     * isIs_filter_active.
     */
    private boolean is_filter_active;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public int getBoard_id() {
        return board_id;
    }

    public void setBoard_id(int board_id) {
        this.board_id = board_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIs_filter_active() {
        return is_filter_active;
    }

    public void setIs_filter_active(boolean is_filter_active) {
        this.is_filter_active = is_filter_active;
    }
}
