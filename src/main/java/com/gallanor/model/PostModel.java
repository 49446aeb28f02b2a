/*
 * Maps one post from JSON through Gson: ids, media links, title and description, four option
 * strings with an option_answer int, category ids, and nested author, last-comment and count
 * objects. getName is the only accessor with logic. Gson binds fields by annotation, not by where
 * they are declared, so the block declared after the getters maps like the rest.
 */
package com.gallanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gallanor.model.post.Author;
import com.gallanor.model.post.CommentsCount;
import com.gallanor.model.post.LastComment;
import com.gallanor.model.post.NotificationsCount;
import com.gallanor.model.post.UpvotesCount;

public class PostModel{
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("user_uuid")
    @Expose
    private String user_uuid;
    /**
     * Only this field is bound to the data key. name shares the key but is transient, and Gson
     * skips transient fields by default, so no duplicate-name error is raised.
     */
    @SerializedName("data")
    @Expose
    private String photoUrl;
    /**
     * Set only through setName; after parsing it stays null.
     */
    @SerializedName("data")
    @Expose
    private transient String name;
    @SerializedName("video_url")
    @Expose
    private String videoUrl;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("pdf")
    @Expose
    private String pdf;
    @SerializedName("web_url")
    @Expose
    private String webUrl;



    @SerializedName("test_id")
    @Expose
    private String testId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("android_store_id")
    @Expose
    private String androidStoreId;
    /**
     * Primitive int: a missing or null key leaves 0, and a numeric string such as "7" parses to 7.
     * Text that is not an integer makes Gson throw.
     */
    @SerializedName("study_category_id")
    @Expose
    private int studyCategoryId;
    @SerializedName("result_category_id")
    @Expose
    private int resultCategoryId;
    /**
     * Read as an int, so a JSON number above 2147483647 or a date string fails parsing instead of
     * being stored.
     */
    @SerializedName("updated_at")
    @Expose
    private int updatedAt;
    @SerializedName("option1")
    @Expose
    private String option1;
    @SerializedName("option2")
    @Expose
    private String option2;
    @SerializedName("option3")
    @Expose
    private String option3;
    @SerializedName("option4")
    @Expose
    private String option4;
    /**
     * An int beside four string options; nothing here ties its value to option1 through option4 or
     * checks its range.
     */
    @SerializedName("option_answer")
    @Expose
    private int optionAnswer;

    public String getAndroidStoreId() {
        return androidStoreId;
    }

    public Author getAuthor() {
        return author;
    }

    public CommentsCount getCommentsCount() {
        return commentsCount;
    }

    public String getDescription() {
        return description;
    }

    public int getHasUserBookmarked() {
        return hasUserBookmarked;
    }

    /**
     * Returns the raw has_user_upvote text; it is not converted to a boolean or a number.
     */
    public String getHasUserUpvote() {
        return hasUserUpvote;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public LastComment getLastComment() {
        return lastComment;
    }

    /**
     * Prefers a name set through setName, otherwise the data value. After parsing {"data":"a.jpg"}
     * it returns "a.jpg"; after setName("Ann") it returns "Ann"; setName(null) brings back
     * "a.jpg".
     */
    public String getName() {
        return name != null ? name : photoUrl;
    }

    public NotificationsCount getNotificationCount() {
        return notificationCount;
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
        return optionAnswer;
    }

    public String getPdf() {
        return pdf;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getResultCategoryId() {
        return resultCategoryId;
    }

    public int getStudyCategoryId() {
        return studyCategoryId;
    }

    public String getTestId() {
        return testId;
    }

    public String getTitle() {
        return title;
    }

    public int getUpdatedAt() {
        return updatedAt;
    }

    public UpvotesCount getUpvotesCount() {
        return upvotesCount;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setAndroidStoreId(String androidStoreId) {
        this.androidStoreId = androidStoreId;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public void setCommentsCount(CommentsCount commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHasUserBookmarked(int hasUserBookmarked) {
        this.hasUserBookmarked = hasUserBookmarked;
    }

    /**
     * These nested objects stay null when their keys are absent, so getAuthor, getLastComment and
     * the count getters can return null.
     */
    @SerializedName("lastcomment")
    @Expose
    private LastComment lastComment;

    @SerializedName("author")
    @Expose
    private Author author;

    @SerializedName("comments_count")
    @Expose
    private CommentsCount commentsCount;

    @SerializedName("upvotes_count")
    @Expose
    private UpvotesCount upvotesCount;

    @SerializedName("notification_count")
    @Expose
    private NotificationsCount notificationCount;

    /**
     * Kept as a String, unlike has_user_bookmarked, which is an int, so the two flags are compared
     * differently.
     */
    @SerializedName("has_user_upvote")
    @Expose
    private String hasUserUpvote;


    @SerializedName("has_user_bookmarked")
    @Expose
    private int hasUserBookmarked;


    public void setId(int id) {
        this.id = id;
    }

    // Despite its name, this sets the user's upvote flag.
    public void getUpvotesCount(String upvote) {
        // Leaves upvotesCount unchanged; the overload differs from the no-argument getter only by
        // its parameter.
        this.hasUserUpvote = upvote;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLastComment(LastComment lastComment) {
        this.lastComment = lastComment;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotificationCount(NotificationsCount notificationCount) {
        this.notificationCount = notificationCount;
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

    public void setOptionAnswer(int optionAnswer) {
        this.optionAnswer = optionAnswer;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    /**
     * While name is null, this also changes what getName returns.
     */
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setResultCategoryId(int resultCategoryId) {
        this.resultCategoryId = resultCategoryId;
    }

    public void setStudyCategoryId(int studyCategoryId) {
        this.studyCategoryId = studyCategoryId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(int updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpvotesCount(UpvotesCount upvotesCount) {
        this.upvotesCount = upvotesCount;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
