/*
 * Plain Gson bean for one record that carries an id and category id, a title, a question with
 * options A to D, its answer and type, short and long descriptions and an update time. Each server
 * field is bound to its snake_case JSON key by @SerializedName and marked @Expose; the fav field
 * is not, so it only holds what code sets. Getters and setters do no checking or conversion.
 */
package com.study.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeModel {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("category_id")
    private int categoryId;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * Stored as raw text; nothing here checks that it matches one of optionA to optionD or agrees
     * with optionType.
     */
    @Expose
    @SerializedName("option_ans")
    private String optionAns;
    @Expose
    @SerializedName("option_type")
    private String optionType;
    @Expose
    @SerializedName("option_question")
    private String optionQuestion;
    @Expose
    @SerializedName("option_A")
    private String optionA;
    @Expose
    @SerializedName("option_B")
    private String optionB;
    @Expose
    @SerializedName("option_C")
    private String optionC;
    @Expose
    @SerializedName("option_D")
    private String optionD;
    @Expose
    @SerializedName("small_description")
    private String smallDescription;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Kept as the text the server sent; no date parsing happens here, so any ordering by time
     * needs parsing elsewhere.
     */
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    private int fav;

    public int getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionAns() {
        return optionAns;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getOptionQuestion() {
        return optionQuestion;
    }

    public String getOptionType() {
        return optionType;
    }

    public String getSmallDescription() {
        return smallDescription;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Returns the stored int as is, not a boolean, so callers compare it against the values they
     * passed to setFav.
     */
    public int isFav() {
        return fav;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public void setOptionAns(String optionAns) {
        this.optionAns = optionAns;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public void setOptionQuestion(String optionQuestion) {
        this.optionQuestion = optionQuestion;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setSmallDescription(String smallDescription) {
        this.smallDescription = smallDescription;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
