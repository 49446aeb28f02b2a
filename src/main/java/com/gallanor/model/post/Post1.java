/*
 * Plain holder for a post record whose field names are the snake_case keys themselves and which
 * carries no Gson annotations, so any name-based mapping lines up with those names directly.
 * Unlike Post, it resolves nothing: getImage, getPdf and getPhotoUrl return the stored strings
 * with no base path added. It also holds board, subject, class, name, photo and int user id fields
 * that Post lacks, while Post has ranking and category ids that are not here.
 */
package com.gallanor.model.post;

public class Post1 {

    private int board_id;
    private int subject_id;
    private int class_id;
    /**
     * Counterpart of Post's itemType, which Post fills from the post_type key; here the field name
     * is item_type.
     */
    private int item_type;
    private String web_url;
    private String video_url;
    /**
     * Holds the value Post calls androidStoreId; only the getter uses that name.
     */
    private String app_id_android;
    private int user_answer_id;
    private int id;
    private String name;
    private String title;
    private String photo_url;
    private String image;
    private String updated_at;
    private String description;
    private String pdf;
    private int is_notification_on;
    private int has_user_upvote;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private int option_answer;
    private CommentsCount comments_count;
    private UpvotesCount upvotes_count;
    private NotificationsCount notification_count;
    private LastComment lastcomment;
    private int has_user_bookmarked;
    private String test_id;
    /**
     * An int, whereas Post keeps the user as a String uuid.
     */
    private int user_id;

    /**
     * Reads app_id_android; the matching setter is setApp_id_android, so getter and setter names
     * differ for this property.
     */
    public String getAndroidStoreId() {
        return app_id_android;
    }

    public int getBoard_id() {
        return board_id;
    }

    public int getClass_id() {
        return class_id;
    }

    public CommentsCount getCommentsCount() {
        return comments_count;
    }

    public String getDescription() {
        return description;
    }

    public int getHasUserBookmarked() {
        return has_user_bookmarked;
    }

    public int getHasUserUpvote() {
        return has_user_upvote;
    }

    public int getId() {
        return id;
    }

    /**
     * Returned exactly as stored, with no base path joined as in Post.getImage.
     */
    public String getImage() {
        return image;
    }

    public int getIs_notification_on() {
        return is_notification_on;
    }

    /**
     * Returns item_type; the matching setter is setItem_type.
     */
    public int getItemType() {
        return item_type;
    }

    /**
     * Spelled getLastcomment to match the field, whereas Post names it getLastComment.
     */
    public LastComment getLastcomment() {
        return lastcomment;
    }

    public String getName() {
        return name;
    }

    public NotificationsCount getNotificationCount() {
        return notification_count;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public int getOptionAnswer() {
        return option_answer;
    }

    /**
     * Raw value; no getPdfPath() prefix is added here, unlike Post.getPdf.
     */
    public String getPdf() {
        return pdf;
    }

    /**
     * Returned as stored, not resolved through TimelineUtil as UserList.getPhotoUrl is.
     */
    public String getPhotoUrl() {
        return photo_url;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getTestId() {
       return test_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updated_at;
    }

    public UpvotesCount getUpvotesCount() {
        return upvotes_count;
    }

    public int getUserAnswerId() {
        return user_answer_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getWebUrl() {
        return web_url;
    }


    public void setApp_id_android(String app_id_android) {
        this.app_id_android = app_id_android;
    }

    public void setBoard_id(int board_id) {
        this.board_id = board_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setComments_count(CommentsCount comments_count) {
        this.comments_count = comments_count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * One of the few camelCase setters here; most others keep the snake_case field name, as in
     * setHas_user_bookmarked below.
     */
    public void setHasUserUpvote(int has_user_upvote) {
        this.has_user_upvote = has_user_upvote;
    }

    public void setHas_user_bookmarked(int has_user_bookmarked) {
        this.has_user_bookmarked = has_user_bookmarked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_notification_on(int is_notification_on) {
        this.is_notification_on = is_notification_on;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public void setLastcomment(LastComment lastcomment) {
        this.lastcomment = lastcomment;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotification_count(NotificationsCount notification_count) {
        this.notification_count = notification_count;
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

    public void setOption_answer(int option_answer) {
        this.option_answer = option_answer;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Takes the whole UpvotesCount object, not an int count.
     */
    public void setUpvotesCount(UpvotesCount upvotes_count) {
        this.upvotes_count = upvotes_count;
    }

    public void setUser_answer_id(int user_answer_id) {
        this.user_answer_id = user_answer_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }
}
