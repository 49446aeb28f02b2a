/*
 * Holds one section's figures ready for display. Counts are ints, while score, times and
 * percentile are text, so this class does no arithmetic on them. The chart data sits beside the
 * figures but is transient, so serialization that honours transient skips it. After such a round
 * trip it stays null until set again, and callers must rebuild it before drawing.
 */
package gk.mokerlib.paid.model;

import com.github.mikephil.charting.data.PieData;
import com.midanix.BaseAdModelClass;

/**
 * One section of a scored attempt: counts, score and times as shown on the result screen.
 * position is the section's index in the attempt.
 */
public class PaidSectionResult extends BaseAdModelClass {

    private int position;
    private String title;
    /**
     * correct, wrong and unattended are set separately; nothing here checks that they add up to
     * the section's question count.
     */
    private int correct;
    private int wrong;
    private int unattended;
    /**
     * Text, not a number: sorting or summing scores needs parsing first, and the same holds for
     * the time fields below.
     */
    private String score;
    private String time;
    private String correctAnsTime;
    private String wrongAnsTime;
    private String percentile;
    /**
     * Transient, so it is not written with the object and comes back null.
     */
    private transient PieData pieData;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public int getWrong() {
        return wrong;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }

    public int getUnattended() {
        return unattended;
    }

    public void setUnattended(int unattended) {
        this.unattended = unattended;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCorrectAnsTime() {
        return correctAnsTime;
    }

    public void setCorrectAnsTime(String correctAnsTime) {
        this.correctAnsTime = correctAnsTime;
    }

    public String getWrongAnsTime() {
        return wrongAnsTime;
    }

    public void setWrongAnsTime(String wrongAnsTime) {
        this.wrongAnsTime = wrongAnsTime;
    }

    public String getPercentile() {
        return percentile;
    }

    public void setPercentile(String percentile) {
        this.percentile = percentile;
    }

    public PieData getPieData() {
        return pieData;
    }

    public void setPieData(PieData pieData) {
        this.pieData = pieData;
    }
}
