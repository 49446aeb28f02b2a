/*
 * Records one attempt with enough data to resume or score it: ids, status, timestamps, last
 * position, and two parallel lists. The lists are the sections and, for each section, one answer
 * state per question. The class is Serializable and Cloneable, so it can be stored whole or
 * copied. getClone uses Object.clone, which is shallow, so a copy shares its list objects with the
 * original, and answer changes made through either one show in both.
 */
package gk.mokerlib.paid.model;

import java.io.Serializable;
import java.util.List;

/**
 * One attempt of a paid mock test. status: 0 paused (resumable), 1 finished (a practice result, or
 * a test result the server has), 2 finished offline and waiting to be sent. testCats and
 * paidMockTestResults hold the sections in the same order.
 */
public class PaidResult implements Serializable, Cloneable {

    private int id;
    private int mockId;
    private int packageId;
    private String packageTitle;
    private String title;
    private int status;
    private String date;
    private long startTimeStamp;
    private long endTimeStamp;
    private long timeTaken;
    /**
     * Stored apart from testCats.size(); nothing here keeps the two equal, so code that changes
     * the sections must update this too.
     */
    private int sectionCount;
    /**
     * Together with lastQuePos, this is read as where a paused attempt resumes; both default to 0,
     * the first section and first question.
     */
    private int lastSectionPos;
    private int lastQuePos;
    private boolean practiceTest;
    /**
     * The index i of paidMockTestResults holds the answer states for the section at index i of
     * testCats; replacing one list without the other breaks that pairing.
     */
    private List<PaidTestCat> testCats;
    private List<List<PaidMockTestResult>> paidMockTestResults;

    /**
     * This is a shallow copy: Object.clone copies field values only, so testCats and
     * paidMockTestResults are the same list objects in both. Copy the lists before changing either
     * one. The exception is only declared, since the class implements Cloneable.
     */
    public PaidResult getClone() throws CloneNotSupportedException {
        return (PaidResult) clone();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMockId() {
        return mockId;
    }

    public void setMockId(int mockId) {
        this.mockId = mockId;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public long getTimeTaken() {
        return timeTaken;
    }

    public void setTimeTaken(long timeTaken) {
        this.timeTaken = timeTaken;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
    }

    public int getLastSectionPos() {
        return lastSectionPos;
    }

    public void setLastSectionPos(int lastSectionPos) {
        this.lastSectionPos = lastSectionPos;
    }

    public int getLastQuePos() {
        return lastQuePos;
    }

    public void setLastQuePos(int lastQuePos) {
        this.lastQuePos = lastQuePos;
    }

    public boolean isPracticeTest() {
        return practiceTest;
    }

    public void setPracticeTest(boolean practiceTest) {
        this.practiceTest = practiceTest;
    }

    public List<PaidTestCat> getTestCats() {
        return testCats;
    }

    public void setTestCats(List<PaidTestCat> testCats) {
        this.testCats = testCats;
    }

    public List<List<PaidMockTestResult>> getPaidMockTestResults() {
        return paidMockTestResults;
    }

    public void setPaidMockTestResults(List<List<PaidMockTestResult>> paidMockTestResults) {
        this.paidMockTestResults = paidMockTestResults;
    }
}
