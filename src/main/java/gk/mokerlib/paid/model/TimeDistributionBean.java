/*
 * Holds one attempt's time figures as strings, set once through the constructor and only read
 * afterwards. The section list is stored and returned by reference, so later changes the caller
 * makes to that list show through getSectionTimeBeen.
 */
package gk.mokerlib.paid.model;

import java.util.List;

/**
 * Time spent in total, on correct, wrong and skipped questions, and per section.
 */
public class TimeDistributionBean {

    private String totalTime;
    private String correctAnsTime;
    private String wrongAnsTime;
    private String skippedAnsTime;
    private List<SectionTimeBean> sectionTimeBeen;

    /**
     * No argument is checked; a null is stored as given and comes back from its getter.
     */
    public TimeDistributionBean(String totalTime, String correctAnsTime, String wrongAnsTime, String skippedAnsTime, List<SectionTimeBean> sectionTimeBeen) {
        this.totalTime = totalTime;
        this.correctAnsTime = correctAnsTime;
        this.wrongAnsTime = wrongAnsTime;
        this.skippedAnsTime = skippedAnsTime;
        this.sectionTimeBeen = sectionTimeBeen;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getCorrectAnsTime() {
        return correctAnsTime;
    }

    public String getWrongAnsTime() {
        return wrongAnsTime;
    }

    public String getSkippedAnsTime() {
        return skippedAnsTime;
    }

    public List<SectionTimeBean> getSectionTimeBeen() {
        return sectionTimeBeen;
    }
}
