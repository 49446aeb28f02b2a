package com.landelio.bean;

import java.io.Serializable;

/**
 * What the instruction, test and result screens open: the test's rules (mock bean), the category
 * it belongs to (whose query selects its questions) and how to open it. Passed under
 * "test_property" and "result_property".
 */
public class MCQTestProperty implements Serializable {

    private MCQCategoryProperty categoryProperty;
    private MCQMockHomeBean mockBean;
    private int testId;
    private String testTitle;
    private String catName;
    private boolean solution;
    private boolean testCategory;
    private boolean play;
    /**
     * The attempt a result or solution screen shows (0: the latest completed one).
     */
    private int resultId;

    public MCQCategoryProperty getCategoryProperty() {
        return categoryProperty;
    }

    public MCQTestProperty setCategoryProperty(MCQCategoryProperty categoryProperty) {
        this.categoryProperty = categoryProperty;
        return this;
    }

    public MCQMockHomeBean getMockBean() {
        return mockBean;
    }

    public MCQTestProperty setMockBean(MCQMockHomeBean mockBean) {
        this.mockBean = mockBean;
        return this;
    }

    public int getTestId() {
        return testId;
    }

    public MCQTestProperty setTestId(int testId) {
        this.testId = testId;
        return this;
    }

    public String getTestTitle() {
        return testTitle;
    }

    public MCQTestProperty setTestTitle(String testTitle) {
        this.testTitle = testTitle;
        return this;
    }

    public String getCatName() {
        return catName;
    }

    public MCQTestProperty setCatName(String catName) {
        this.catName = catName;
        return this;
    }

    public boolean isSolution() {
        return solution;
    }

    public MCQTestProperty setSolution(boolean solution) {
        this.solution = solution;
        return this;
    }

    public boolean isTestCategory() {
        return testCategory;
    }

    public boolean isPlay() {
        return play;
    }

    public MCQTestProperty setPlay(boolean play) {
        this.play = play;
        return this;
    }

    public int getResultId() {
        return resultId;
    }

    public MCQTestProperty setResultId(int resultId) {
        this.resultId = resultId;
        return this;
    }
}
