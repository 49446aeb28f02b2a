package gk.mokerlib.paid.model;

import com.midanix.BaseAdModelClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The answer state of one question. status: 1-5 the chosen option of a single-choice question,
 * 7 seen (no option, or a multi-choice/subjective answer held in its own field), 20 not visited.
 */
public class PaidMockTestResult extends BaseAdModelClass {

    private int id;
    private int secId;
    private int status = 20;
    private int actualAns;
    private boolean markReview;
    private String subjectiveAnswer = "";
    private String multi_mcq_answer = "";
    private ArrayList<Integer> multiMcqAnswerList = new ArrayList<>();
    private long timeTaken;
    private long firstView;
    private long lastVisit;

    public PaidMockTestResult(int id, int actualAns, int secId) {
        this.id = id;
        this.actualAns = actualAns;
        this.secId = secId;
    }

    public int getId() {
        return id;
    }

    public int getSecId() {
        return secId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getActualAns() {
        return actualAns;
    }

    public void setActualAns(int actualAns) {
        this.actualAns = actualAns;
    }

    public boolean isMarkReview() {
        return markReview;
    }

    public void setMarkReview(boolean markReview) {
        this.markReview = markReview;
    }

    public String getSubjectiveAnswer() {
        return subjectiveAnswer;
    }

    public void setSubjectiveAnswer(String subjectiveAnswer) {
        this.subjectiveAnswer = subjectiveAnswer;
    }

    /**
     * The chosen options of a multi-choice question, 1-based, in the order they were tapped.
     */
    public List<Integer> getMultiMcqAnswerList() {
        if (multiMcqAnswerList == null) {
            multiMcqAnswerList = new ArrayList<>();
        }
        return multiMcqAnswerList;
    }

    /**
     * Adds the 1-based option, or removes it when already chosen. Returns true when it was removed.
     */
    public boolean handleMultiMcqAnswerList(int option) {
        boolean removed = getMultiMcqAnswerList().remove(Integer.valueOf(option));
        if (!removed) {
            multiMcqAnswerList.add(option);
        }
        multi_mcq_answer = getMulti_mcq_answer();
        return removed;
    }

    /**
     * The chosen options sorted and joined by commas, e.g. "1,3"; the same form as
     * PaidQuestion.getMultiMcqAnswer.
     */
    public String getMulti_mcq_answer() {
        List<Integer> sorted = new ArrayList<>(getMultiMcqAnswerList());
        Collections.sort(sorted);
        StringBuilder sb = new StringBuilder();
        for (Integer option : sorted) {
            if (sb.length() > 0) sb.append(",");
            sb.append(option);
        }
        multi_mcq_answer = sb.toString();
        return multi_mcq_answer;
    }

    /**
     * The chosen options as letters, e.g. "A, C".
     */
    public String getMultiMcqAnswerAlphabet() {
        List<Integer> sorted = new ArrayList<>(getMultiMcqAnswerList());
        Collections.sort(sorted);
        StringBuilder sb = new StringBuilder();
        for (Integer option : sorted) {
            if (sb.length() > 0) sb.append(", ");
            sb.append((char) ('A' + option - 1));
        }
        return sb.toString();
    }

    public long getTimeTaken() {
        return timeTaken;
    }

    public void setTimeTaken(double timeTaken) {
        this.timeTaken = (long) timeTaken;
    }

    public long getFirstView() {
        return firstView;
    }

    public void setFirstView(long firstView) {
        this.firstView = firstView;
    }

    public long getLastVisit() {
        return lastVisit;
    }

    public void setLastVisit(long lastVisit) {
        this.lastVisit = lastVisit;
    }
}
