/*
 * Carries one question as Gson reads it from JSON. @SerializedName binds each field to a
 * snake_case key, so the Java names can be changed without touching the wire format. It is
 * Serializable, so a question or a list of them can be passed whole between screens. The question
 * and options are HTML and must go through MCQUtil.fromHtml before display, as MCQCountAdapter
 * does for the question.
 */
package com.landelio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One question of a test: the question and its options A to E as HTML, the answer letter, the
 * explanation (description) and an optional direction shared by a group of questions.
 */
public class MCQBaseMockTestBean implements Serializable {

    @SerializedName("id")
    private int id;
    /**
     * Ties the question to the test it belongs to; id identifies the question itself.
     */
    @SerializedName("mock_test_id")
    private int mockTestId;
    @SerializedName("cat_id")
    private int catId;
    @SerializedName("sub_cat_id")
    private int subCatId;
    @SerializedName("cat_name")
    private String catName;
    @SerializedName("date")
    private String date;
    /**
     * Text shared by a group of questions. It may be null or empty for a question outside such a
     * group.
     */
    @SerializedName("direction")
    private String direction;
    /**
     * The question body as HTML. MCQCountAdapter's list layout renders it through
     * MCQUtil.fromHtml.
     */
    @SerializedName("option_question")
    private String optionQuestion;
    /**
     * The option fields hold the text of each choice, also as HTML.
     */
    @SerializedName("option_a")
    private String optionA;
    @SerializedName("option_b")
    private String optionB;
    @SerializedName("option_c")
    private String optionC;
    @SerializedName("option_d")
    private String optionD;
    @SerializedName("option_e")
    private String optionE;
    /**
     * Holds the letter of the correct option, not its text.
     */
    @SerializedName("option_ans")
    private String optionAns;
    /**
     * The explanation that goes with the answer.
     */
    @SerializedName("description")
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMockTestId() {
        return mockTestId;
    }

    public void setMockTestId(int mockTestId) {
        this.mockTestId = mockTestId;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(int subCatId) {
        this.subCatId = subCatId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getOptionQuestion() {
        return optionQuestion;
    }

    public void setOptionQuestion(String optionQuestion) {
        this.optionQuestion = optionQuestion;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public String getOptionE() {
        return optionE;
    }

    public void setOptionE(String optionE) {
        this.optionE = optionE;
    }

    public String getOptionAns() {
        return optionAns;
    }

    public void setOptionAns(String optionAns) {
        this.optionAns = optionAns;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
