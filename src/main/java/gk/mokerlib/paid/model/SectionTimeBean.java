/*
 * Pairs a section title with its already-formatted time text; both are fixed in the constructor
 * and have no setters.
 */
package gk.mokerlib.paid.model;

/**
 * Time spent in one section.
 */
public class SectionTimeBean {

    private String title;
    private String time;

    public SectionTimeBean(String title, String time) {
        this.title = title;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
