/*
 * Holds one content item as plain fields with getters and setters: question text, up to five
 * option strings and an int answer, plus descriptions, media links and flags. Every String getter
 * except getCreated_at and getUpdated_at passes its field through SupportUtil.handleNullValue,
 * while int getters and all setters use the field directly. No method checks or links one field to
 * another.
 */
package indian.education.system.database.model;

import indian.education.system.utils.SupportUtil;

public class Content {

    private String title;
    private String image;
    private int content_type;
    private String option2;
    private String option4;
    private String created_at;
    private String option_question;
    private String option5;
    private String option1;
    private String pdf;
    private int option_answer;
    private String answer_description;
    private int category_id;
    private String video_link;
    /**
     * An int flag with no boolean helper, unlike Notification.isReaded; callers compare the value
     * themselves.
     */
    private int is_favourite;
    private String description;
    private int id;
    private String option3;
    private String slug;
    private String updated_at;

    public String getAnswer_description() {
        return SupportUtil.handleNullValue(answer_description);
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getContent_type() {
        return content_type;
    }

    /**
     * Raw field, so it may be null, unlike the handled getters around it.
     */
    public String getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return SupportUtil.handleNullValue(description);
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return SupportUtil.handleNullValue(image);
    }


    /**
     * Returned as stored; an unset value reads as 0.
     */
    public int getIs_favourite() {
        return is_favourite;
    }

    /**
     * Each option getter handles only its own field, so an option left null still comes back
     * through handleNullValue and callers see the handled value for all five.
     */
    public String getOption1() {
        return SupportUtil.handleNullValue(option1);
    }

    public String getOption2() {
        return SupportUtil.handleNullValue(option2);
    }

    public String getOption3() {
        return SupportUtil.handleNullValue(option3);
    }

    public String getOption4() {
        return SupportUtil.handleNullValue(option4);
    }

    public String getOption5() {
        return SupportUtil.handleNullValue(option5);
    }

    /**
     * Plain int, 0 when never set.
     */
    public int getOption_answer() {
        return option_answer;
    }

    public String getOption_question() {
        return SupportUtil.handleNullValue(option_question);
    }

    /**
     * pdf and video_link are kept as strings; nothing here opens or checks them.
     */
    public String getPdf() {
        return SupportUtil.handleNullValue(pdf);
    }

    public String getSlug() {
        return SupportUtil.handleNullValue(slug);
    }

    public String getTitle() {
        return SupportUtil.handleNullValue(title);
    }

    /**
     * Raw, like getCreated_at.
     */
    public String getUpdated_at() {
        return updated_at;
    }

    public String getVideo_link() {
        return SupportUtil.handleNullValue(video_link);
    }

    /**
     * Setters store exactly what they are given, null included; handling happens only on read.
     */
    public void setAnswer_description(String answer_description) {
        this.answer_description = answer_description;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }


    public void setIs_favourite(int is_favourite) {
        this.is_favourite = is_favourite;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public void setOption5(String option5) {
        this.option5 = option5;
    }

    public void setOption_answer(int option_answer) {
        this.option_answer = option_answer;
    }

    public void setOption_question(String option_question) {
        this.option_question = option_question;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setVideo_link(String video_link) {
        this.video_link = video_link;
    }

}
