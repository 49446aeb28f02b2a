/*
 * Gson-mapped model of one timeline post: each annotated field is filled from the JSON key named
 * in its @SerializedName and, being marked @Expose, is still read when Gson is set to require that
 * marker. Most accessors hand back the stored value, but three build theirs from base paths
 * inherited from BaseDataModel. getImage and getPdf join the raw value with a base path, and
 * getAuthor writes this post's image base path into the nested Author before returning it. Because
 * those inherited paths are read on every call, the results follow whatever the inherited getters
 * return at that moment, not values fixed when the JSON was parsed.
 */
package com.gallanor.model.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gallanor.model.BaseDataModel;
import com.gallanor.utils.TimelineUtil;

/**
 * Model for post
 */
public class Post extends BaseDataModel {

    @SerializedName("android_store_id")
    @Expose
    private String androidStoreId;
    @SerializedName("author")
    @Expose
    private Author author;
    @SerializedName("category_group_title")
    @Expose
    private String categoryGroupTitle;
    @SerializedName("comments_count")
    @Expose
    private CommentsCount commentsCount;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Upvote and bookmark state are plain ints rather than booleans; when the key is missing from
     * the JSON, Gson leaves them at the int default of 0.
     */
    @SerializedName("has_user_bookmarked")
    @Expose
    private int hasUserBookmarked;
    @SerializedName("has_user_upvote")
    @Expose
    private int hasUserUpvote;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("image")
    @Expose
    private String image;
    private int is_notification_on;
    /**
     * The JSON key is post_type, but the field and its accessors use the name itemType.
     */
    @SerializedName("post_type")
    @Expose
    private int itemType;
    @SerializedName("lastcomment")
    @Expose
    private LastComment lastComment;
    /**
     * Typed as OptionAnswerCount, the same type PostUserSurvey uses for its option_answer_count
     * key.
     */
    @SerializedName("mcq_data")
    @Expose
    private OptionAnswerCount mcqData;
    @SerializedName("notification_count")
    @Expose
    private NotificationsCount notificationCount;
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
     * Stored as an int beside the four option strings; no accessor here checks it against them.
     */
    @SerializedName("option_answer")
    @Expose
    private int optionAnswer;
    @SerializedName("pdf")
    @Expose
    private String pdf;

    @SerializedName("ranking")
    @Expose
    private int ranking;
    @SerializedName("result_category_id")
    @Expose
    private int resultCategoryId;
    @SerializedName("study_category_id")
    @Expose
    private int studyCategoryId;
    @SerializedName("test_id")
    @Expose
    private String testId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("upvotes_count")
    @Expose
    private UpvotesCount upvotesCount;
    @SerializedName("user_answer_id")
    @Expose
    private int userAnswerId;
    /**
     * Filled from the user_uuid key, as a String.
     */
    @SerializedName("user_uuid")
    @Expose
    private String userUid;
    @SerializedName("video_url")
    @Expose
    private String videoUrl;
    @SerializedName("web_url")
    @Expose
    private String webUrl;

    public String getAndroidStoreId() {
        return androidStoreId;
    }

    /**
     * Not a pure getter: each call overwrites the image path on the shared Author object with this
     * post's getImagePath() before returning that same object, so a caller holding the Author sees
     * the change. A null author is returned as null without touching anything.
     */
    public Author getAuthor() {
        if (author != null) {
            author.setImagePath(getImagePath());
        }
        return author;
    }

    public String getCategoryGroupTitle() {
        return categoryGroupTitle;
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

    public int getHasUserUpvote() {
        return hasUserUpvote;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the raw image value combined by TimelineUtil.getImagePath with the inherited base,
     * computed fresh on each call, so it reflects the base path current at call time.
     */
    public String getImage() {
        return TimelineUtil.getImagePath(getImagePath() , image);
    }

    public int getIs_notification_on() {
        return is_notification_on;
    }

    public int getItemType() {
        return itemType;
    }

    public LastComment getLastComment() {
        return lastComment;
    }

    public OptionAnswerCount getMcqData() {
        return mcqData;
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

    /**
     * The base path is added only when TimelineUtil.isEmptyOrNull reports false. For example, a
     * stored "a.pdf" with getPdfPath() returning "P/" gives "P/a.pdf", while a null or empty value
     * comes back unchanged, so a null is never turned into "P/null".
     */
    public String getPdf() {
        return TimelineUtil.isEmptyOrNull(pdf) ? pdf : getPdfPath() + pdf;
    }

    public int getRanking() {
        return ranking;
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

    public String getUpdatedAt() {
        return updatedAt;
    }

    public UpvotesCount getUpvotesCount() {
        return upvotesCount;
    }

    public int getUserAnswerId() {
        return userAnswerId;
    }

    public String getUserUid() {
        return userUid;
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

    /**
     * The Author is stored as given; its image path is only set later, each time getAuthor is
     * called.
     */
    public void setAuthor(Author author) {
        this.author = author;
    }

    public void setCategoryGroupTitle(String categoryGroupTitle) {
        this.categoryGroupTitle = categoryGroupTitle;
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

    public void setHasUserUpvote(int hasUserUpvote) {
        this.hasUserUpvote = hasUserUpvote;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Holds the raw value that getImage later resolves through TimelineUtil.getImagePath, so what
     * getImage returns is the resolved form, not this argument.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_notification_on(int is_notification_on) {
        this.is_notification_on = is_notification_on;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLastComment(LastComment lastComment) {
        this.lastComment = lastComment;
    }

    public void setMcqData(OptionAnswerCount mcqData) {
        this.mcqData = mcqData;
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

    /**
     * Stored raw and prefixed only on read, so a value that already starts with getPdfPath() gets
     * the prefix twice in getPdf, for example "P/a.pdf" read back as "P/P/a.pdf".
     */
    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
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

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpvotesCount(UpvotesCount upvotesCount) {
        this.upvotesCount = upvotesCount;
    }

    public void setUserAnswerId(int userAnswerId) {
        this.userAnswerId = userAnswerId;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
