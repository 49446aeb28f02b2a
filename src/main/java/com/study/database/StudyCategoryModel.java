/*
 * Gson model that extends BaseCategoryModel with seven string fields for marks, instructions,
 * negative marking and timestamps. Each field maps to the JSON key in its annotation, and
 * StudyDatabase_Impl stores the same names as nullable TEXT columns of category_model.
 */
package com.study.database;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudyCategoryModel extends BaseCategoryModel {

    /**
     * Gson matches this key exactly, and the category_model column carries the same spelling, so
     * renaming the key changes both JSON parsing and storage.
     */
    @SerializedName("test_markes")
    @Expose
    private String testMarkes;

    @SerializedName("instructions")
    @Expose
    private String instructions;

    @SerializedName("quest_marks")
    @Expose
    private String questMarks;

    @SerializedName("negetive_marking")
    @Expose
    private String negetiveMarking;

    /**
     * The timestamps are kept as raw strings; no parsing happens in this class.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    @SerializedName("deleted_at")
    @Expose
    private String deletedAt;

    public String getCreatedAt() {
        return this.createdAt;
    }

    public String getDeletedAt() {
        return this.deletedAt;
    }

    public String getInstructions() {
        return this.instructions;
    }

    public String getNegetiveMarking() {
        return this.negetiveMarking;
    }

    public String getQuestMarks() {
        return this.questMarks;
    }

    public String getTestMarkes() {
        return this.testMarkes;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setNegetiveMarking(String negetiveMarking) {
        this.negetiveMarking = negetiveMarking;
    }

    public void setQuestMarks(String questMarks) {
        this.questMarks = questMarks;
    }

    public void setTestMarkes(String testMarkes) {
        this.testMarkes = testMarkes;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
