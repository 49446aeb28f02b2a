/*
 * Holds one row of attempt history as plain fields with getters and setters, with no JSON
 * annotations or database code of its own. The raw time is stored in seconds and formatted as text
 * only when getTimeTaken is called. property keeps the opening state as text so the test can be
 * reopened later.
 */
package com.landelio.bean;

/**
 * One attempt of a test as kept in the SDK's database: a paused attempt (not completed) or a
 * submitted one with its counts, score, time and rank.
 */
public class MCQResultBean {

    private int id;
    private int mockTestId;
    private String title;
    private String query;
    private String date;
    private boolean completed;
    /**
     * correctAns counts correct answers out of numberQue questions. score and totalMarks are
     * doubles so that fractional marks fit.
     */
    private int correctAns;
    private int numberQue;
    private double score;
    private double totalMarks;
    /**
     * Seconds spent on the test.
     */
    private long timeTakenSeconds;
    private int rank;
    private int totalRank;
    private String property;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public int getCorrectAns() {
        return correctAns;
    }

    public void setCorrectAns(int correctAns) {
        this.correctAns = correctAns;
    }

    public int getNumberQue() {
        return numberQue;
    }

    public void setNumberQue(int numberQue) {
        this.numberQue = numberQue;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getTotalMarks() {
        return totalMarks;
    }

    public void setTotalMarks(double totalMarks) {
        this.totalMarks = totalMarks;
    }

    /**
     * The raw seconds have no getter of their own; they are read back only through getTimeTaken.
     */
    public void setTimeTakenSeconds(long timeTakenSeconds) {
        this.timeTakenSeconds = timeTakenSeconds;
    }

    /**
     * For example 75 seconds gives "01:15", 3725 seconds "01:02:05".
     */
    public String getTimeTaken() {
        // Hours are not capped, so 90000 seconds gives "25:00:00".
        long hours = timeTakenSeconds / 3600;
        long minutes = (timeTakenSeconds % 3600) / 60;
        long seconds = timeTakenSeconds % 60;
        // The hour field appears only from 3600 seconds up. Below that, minutes and seconds are
        // each padded to two digits, so 59 seconds gives "00:59".
        return hours > 0 ? String.format(java.util.Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(java.util.Locale.US, "%02d:%02d", minutes, seconds);
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getTotalRank() {
        return totalRank;
    }

    public void setTotalRank(int totalRank) {
        this.totalRank = totalRank;
    }

    /**
     * The test as it was opened (MCQTestProperty as JSON), to open it again from the history.
     */
    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }
}
