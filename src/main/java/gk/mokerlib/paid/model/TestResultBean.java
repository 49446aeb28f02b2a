/*
 * Read-only holder of one attempt's scores, ranks, top and average values and answer counts, all
 * kept as strings, with per-section results in a list. It has no constructor or setters, so its
 * private fields can only be filled reflectively, for example by a JSON parser; otherwise every
 * getter returns null.
 */
package gk.mokerlib.paid.model;

import java.util.List;

/**
 * The overall result of a test attempt among all users' attempts of the same test.
 */
public class TestResultBean {

    private String totalMarks;
    private String max_marks;
    private String percentile;
    private String userRank;
    private String stateRank;
    private String maxValue;
    private String avgValue;
    private String correctAnswer;
    private String wrongAnswer;
    /**
     * The list is handed out by reference, so changes a caller makes to it show up in this object.
     */
    private List<SectionResultBean> sectionResultBeen;

    public String getTotalMarks() {
        return totalMarks;
    }

    public String getMax_marks() {
        return max_marks;
    }

    public String getPercentile() {
        return percentile;
    }

    public String getUserRank() {
        return userRank;
    }

    public String getStateRank() {
        return stateRank;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getAvgValue() {
        return avgValue;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getWrongAnswer() {
        return wrongAnswer;
    }

    public List<SectionResultBean> getSectionResultBeen() {
        return sectionResultBeen;
    }
}
