/*
 * A mutable pair of lists with no checks. The setters store the given references and the getters
 * return them, so holder and callers share the same lists. Keeping both lists the same length and
 * in step is left to whoever fills them.
 */
package gk.mokerlib.paid.util;

import java.util.ArrayList;

import gk.mokerlib.paid.model.PaidMockTestResult;
import gk.mokerlib.paid.model.PaidQuestion;

/**
 * The questions and their results of one solution list, at the same indices.
 */
public class AdvSolutionDataHolder {

    private ArrayList<PaidQuestion> paidQuestions;
    private ArrayList<PaidMockTestResult> paidMockTestResults;

    public ArrayList<PaidQuestion> getPaidQuestions() {
        return paidQuestions;
    }

    public void setPaidQuestions(ArrayList<PaidQuestion> paidQuestions) {
        this.paidQuestions = paidQuestions;
    }

    public ArrayList<PaidMockTestResult> getPaidMockTestResults() {
        return paidMockTestResults;
    }

    public void setPaidMockTestResults(ArrayList<PaidMockTestResult> paidMockTestResults) {
        this.paidMockTestResults = paidMockTestResults;
    }
}
