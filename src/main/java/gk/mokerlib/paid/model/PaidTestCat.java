package gk.mokerlib.paid.model;

import java.io.Serializable;
import java.util.List;

/**
 * One section of a paid mock test. testTime is in minutes; timeConsume counts the seconds spent in
 * the section, for the section time lock.
 */
public class PaidTestCat implements Serializable, Cloneable {

    private int id;
    private String title;
    private int testTime;
    private int noOfQuestions;
    private int timeConsume;
    private List<PaidQuestion> paidQuestions;

    public PaidTestCat getClone() throws CloneNotSupportedException {
        return (PaidTestCat) clone();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTestTime() {
        return testTime;
    }

    public int getNoOfQuestions() {
        return noOfQuestions;
    }

    public void setNoOfQuestions(int noOfQuestions) {
        this.noOfQuestions = noOfQuestions;
    }

    public int getTimeConsume() {
        return timeConsume;
    }

    public void setTimeConsume(int timeConsume) {
        this.timeConsume = timeConsume;
    }

    public List<PaidQuestion> getPaidQuestions() {
        return paidQuestions;
    }

    public void setPaidQuestions(List<PaidQuestion> paidQuestions) {
        this.paidQuestions = paidQuestions;
    }
}
