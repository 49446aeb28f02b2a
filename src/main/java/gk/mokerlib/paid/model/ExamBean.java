package gk.mokerlib.paid.model;

/**
 * An exam the user can follow; hasSubscribe is non-empty when followed.
 */
public class ExamBean {

    private int id;
    private String title;
    private String hasSubscribe;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getHasSubscribe() {
        return hasSubscribe;
    }

    public void setHasSubscribe(String hasSubscribe) {
        this.hasSubscribe = hasSubscribe;
    }
}
