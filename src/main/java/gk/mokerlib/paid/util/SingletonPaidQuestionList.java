/*
 * One lazily made instance holds a shared list reference. set stores the caller's list itself
 * rather than a copy, and clear swaps in a new empty list, so a list obtained earlier keeps its
 * contents.
 */
package gk.mokerlib.paid.util;

import java.util.ArrayList;

import gk.mokerlib.paid.model.PaidQuestion;

/**
 * The bookmarked questions handed from the bookmark list to the bookmark viewer.
 */
public class SingletonPaidQuestionList {

    private static SingletonPaidQuestionList instance;
    /**
     * Starts empty, so the getter returns null only if null was passed to setPaidQuestions.
     */
    private ArrayList<PaidQuestion> paidQuestions = new ArrayList<>();

    public static SingletonPaidQuestionList getInstance() {
        if (instance == null) {
            instance = new SingletonPaidQuestionList();
        }
        return instance;
    }

    public ArrayList<PaidQuestion> getPaidQuestions() {
        return paidQuestions;
    }

    public void setPaidQuestions(ArrayList<PaidQuestion> paidQuestions) {
        this.paidQuestions = paidQuestions;
    }

    public void clearPaidQuestions() {
        paidQuestions = new ArrayList<>();
    }
}
