/*
 * Holds one category record as plain fields with getters and setters and no JSON annotations. Most
 * String getters pass their field through SupportUtil.handleNullValue before returning it, while
 * created_at, updated_at and the getNegative_marking and getTest_marks getters return the raw
 * field. Two getter and setter pairs share a field under two spellings, so a caller picks raw or
 * handled access by the name it calls.
 */
package indian.education.system.database.model;

import indian.education.system.utils.SupportUtil;

public class Category {

    private String created_at;
    private String image;
    private String publish_time;
    private String quest_marks;
    private String instructions;
    /**
     * Integer fields are returned as stored; an unset one reads as 0.
     */
    private int test_time;
    private int category_type;
    private int id;
    private int question_count;
    /**
     * A single string, not a list; any splitting into ids happens outside this class.
     */
    private String questions_ids;
    private int parent_id;
    private String updated_at;
    private String slug;
    private String negative_marking;
    private String title;
    private String test_marks;

    public int getCategory_type() {
        return category_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return SupportUtil.handleNullValue(image);
    }

    public String getInstructions() {
        return SupportUtil.handleNullValue(instructions);
    }

    /**
     * Raw negative_marking, possibly null; getNegetive_marking below reads the same field through
     * handleNullValue.
     */
    public String getNegative_marking() {
        return negative_marking;
    }

    public String getNegetive_marking() {
        return SupportUtil.handleNullValue(negative_marking);
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getPublish_time() {
        return SupportUtil.handleNullValue(publish_time);
    }

    public String getQuest_marks() {
        return SupportUtil.handleNullValue(quest_marks);
    }

    public int getQuestion_count() {
        return question_count;
    }

    public String getQuestions_ids() {
        return SupportUtil.handleNullValue(questions_ids);
    }

    public String getSlug() {
        return SupportUtil.handleNullValue(slug);
    }

    /**
     * Handled view of test_marks; getTest_marks returns the same field untouched.
     */
    public String getTest_markes() {
        return SupportUtil.handleNullValue(test_marks);
    }

    public String getTest_marks() {
        return test_marks;
    }

    public int getTest_time() {
        return test_time;
    }

    public String getTitle() {
        return SupportUtil.handleNullValue(title);
    }

    /**
     * Raw, unlike most String getters here.
     */
    public String getUpdated_at() {
        return updated_at;
    }

    public void setCategory_type(int category_type) {
        this.category_type = category_type;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setNegative_marking(String negative_marking) {
        this.negative_marking = negative_marking;
    }

    /**
     * Writes the same field as setNegative_marking, so the last call of either wins.
     */
    public void setNegetive_marking(String negative_marking) {
        this.negative_marking = negative_marking;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setQuest_marks(String quest_marks) {
        this.quest_marks = quest_marks;
    }

    public void setQuestion_count(int question_count) {
        this.question_count = question_count;
    }

    public void setQuestions_ids(String questions_ids) {
        this.questions_ids = questions_ids;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * Writes test_marks, exactly as setTest_marks does.
     */
    public void setTest_markes(String test_marks) {
        this.test_marks = test_marks;
    }

    public void setTest_marks(String test_marks) {
        this.test_marks = test_marks;
    }

    public void setTest_time(int test_time) {
        this.test_time = test_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

}
