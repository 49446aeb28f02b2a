/*
 * Mutable id and title pair; the setters store whatever they receive, null titles included,
 * without checks.
 */
package in.fastresult.android.database.model;

/**
 * Row of the qualifications table.
 */
public class JobQualification {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
