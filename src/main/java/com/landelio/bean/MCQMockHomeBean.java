/*
 * Combines the server's description of one test, read by Gson through @SerializedName keys, with
 * flags the app fills in locally. The local flags have no JSON key. The view count goes through
 * the same formatter as MCQCategoryBean, so both lists show counts the same way.
 */
package com.landelio.bean;

import com.google.gson.annotations.SerializedName;
import com.midanix.BaseAdModelClass;

/**
 * One test of a category list: its rules (time in minutes, marks per question, negative marks,
 * whether answers are shown while taking it) from the server, and its local state (downloaded,
 * attempted, paused, result synced) from the SDK's database.
 */
public class MCQMockHomeBean extends BaseAdModelClass {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("cat_id")
    private int catId;
    @SerializedName("sub_cat_id")
    private int subCatId;
    @SerializedName("test_time")
    private int testTime;
    /**
     * The marks are doubles so that per-question marks and negative marks can be fractional.
     */
    @SerializedName("test_marks")
    private double testMarks;
    @SerializedName("quest_marks")
    private double questMarks;
    @SerializedName("negative_marking")
    private double negativeMarking;
    @SerializedName("instruction")
    private String instruction;
    @SerializedName("view_count")
    private int viewCount;
    /**
     * Gson builds the object through its no-argument constructor. When pause_option is missing
     * from the JSON, the true default therefore stays.
     */
    @SerializedName("pause_option")
    private boolean pauseOption = true;
    /**
     * Not annotated, yet Gson still fills it from a JSON key named exactly seeAnswer if one is
     * present; otherwise it stays true.
     */
    private boolean seeAnswer = true;
    /**
     * Like the local-state fields below, this has no annotation. Gson would still fill these from
     * keys with exactly these names.
     */
    private boolean fetchFromCache;
    /**
     * 0 not downloaded, 1 downloaded.
     */
    private int download;
    private boolean attempted;
    private boolean resume;
    private boolean sync;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getTestTime() {
        return testTime;
    }

    public void setTestTime(int testTime) {
        this.testTime = testTime;
    }

    public double getTestMarks() {
        return testMarks;
    }

    public void setTestMarks(double testMarks) {
        this.testMarks = testMarks;
    }

    public double getQuestMarks() {
        return questMarks;
    }

    public void setQuestMarks(double questMarks) {
        this.questMarks = questMarks;
    }

    public double getNegativeMarking() {
        return negativeMarking;
    }

    public void setNegativeMarking(double negativeMarking) {
        this.negativeMarking = negativeMarking;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * 950 gives "950", 1500 gives "1.5K", 2000000 gives "2M".
     */
    public String getViewCountFormatted() {
        // Uses MCQCategoryBean's package-private formatter.
        return MCQCategoryBean.formatCount(viewCount);
    }

    public boolean isPauseOption() {
        return pauseOption;
    }

    public void setPauseOption(boolean pauseOption) {
        this.pauseOption = pauseOption;
    }

    public boolean isSeeAnswer() {
        return seeAnswer;
    }

    public void setSeeAnswer(boolean seeAnswer) {
        this.seeAnswer = seeAnswer;
    }

    public boolean isFetchFromCache() {
        return fetchFromCache;
    }

    public void setFetchFromCache(boolean fetchFromCache) {
        this.fetchFromCache = fetchFromCache;
    }

    public int getDownload() {
        return download;
    }

    /**
     * No range check: callers are expected to pass 0 or 1, and any other value is stored as given.
     */
    public void setDownload(int download) {
        this.download = download;
    }

    public boolean isAttempted() {
        return attempted;
    }

    public void setAttempted(boolean attempted) {
        this.attempted = attempted;
    }

    public boolean isResume() {
        return resume;
    }

    public void setResume(boolean resume) {
        this.resume = resume;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }
}
