/*
 * Holds a help topic's id and title, with getters only.
 */
package gk.mokerlib.paid.model;

/**
 * A help topic.
 */
public class CatBean {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
