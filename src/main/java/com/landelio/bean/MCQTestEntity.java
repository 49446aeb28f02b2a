/*
 * A plain mutable model with only getters and setters and no logic of its own. One class serves
 * every kind of row a list can show, and itemType tells which fields a given row fills. A summary
 * or chart row points through list at other entities, which may also appear in the same list as
 * rows of their own.
 */
package com.landelio.bean;

import java.util.List;

/**
 * Performance of a test: one attempt (marks percent, counts, time), or a summary of several
 * attempts (highest, average and lowest percent, how many crossed the average) with the attempts
 * in {@link #getList()} in the order they were made.
 */
public class MCQTestEntity {

    private String testName;
    private String testCategoryName;
    private String createdAt;
    private int correctQuestCount;
    private int totalQuestCount;
    /**
     * A whole-number percent; whoever builds the row computes and rounds it, since the class does
     * no arithmetic.
     */
    private int marksPercent;
    private String timeTakenFormatted;
    /**
     * A float, so a rating can hold fractional values; it is stored as it is given.
     */
    private float ratingCount;
    /**
     * Stays false unless a setter is called, so a row built without a check reads as not
     * downloaded.
     */
    private boolean downloaded;
    /**
     * Which kind of row this is. Fields that a kind does not use keep their Java defaults (0, 0f,
     * false or null), so readers should check this value before trusting the other fields.
     */
    private int itemType;
    private int percentageHighest;
    private int percentageAverage;
    private int percentageLowest;
    /**
     * A count of rows, not a percent, unlike the three fields above it.
     */
    private int crossedPercentageCount;
    private int numberOfTestCount;
    /**
     * Null until setList is called; a non-summary row normally leaves it null.
     */
    private List<MCQTestEntity> list;

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getTestCategoryName() {
        return testCategoryName;
    }

    public void setTestCategoryName(String testCategoryName) {
        this.testCategoryName = testCategoryName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getCorrectQuestCount() {
        return correctQuestCount;
    }

    public void setCorrectQuestCount(int correctQuestCount) {
        this.correctQuestCount = correctQuestCount;
    }

    public int getTotalQuestCount() {
        return totalQuestCount;
    }

    public void setTotalQuestCount(int totalQuestCount) {
        this.totalQuestCount = totalQuestCount;
    }

    public int getMarksPercent() {
        return marksPercent;
    }

    public void setMarksPercent(int marksPercent) {
        this.marksPercent = marksPercent;
    }

    public String getTimeTakenFormatted() {
        return timeTakenFormatted;
    }

    public void setTimeTakenFormatted(String timeTakenFormatted) {
        this.timeTakenFormatted = timeTakenFormatted;
    }

    public float getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(float ratingCount) {
        this.ratingCount = ratingCount;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getPercentageHighest() {
        return percentageHighest;
    }

    public void setPercentageHighest(int percentageHighest) {
        this.percentageHighest = percentageHighest;
    }

    public int getPercentageAverage() {
        return percentageAverage;
    }

    public void setPercentageAverage(int percentageAverage) {
        this.percentageAverage = percentageAverage;
    }

    public int getPercentageLowest() {
        return percentageLowest;
    }

    public void setPercentageLowest(int percentageLowest) {
        this.percentageLowest = percentageLowest;
    }

    public int getCrossedPercentageCount() {
        return crossedPercentageCount;
    }

    public void setCrossedPercentageCount(int crossedPercentageCount) {
        this.crossedPercentageCount = crossedPercentageCount;
    }

    public int getNumberOfTestCount() {
        return numberOfTestCount;
    }

    public void setNumberOfTestCount(int numberOfTestCount) {
        this.numberOfTestCount = numberOfTestCount;
    }

    public List<MCQTestEntity> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through getList.
     */
    public void setList(List<MCQTestEntity> list) {
        this.list = list;
    }
}
