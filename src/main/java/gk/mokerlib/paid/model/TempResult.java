/*
 * Carries the resume values of a paused attempt to the test screen. mockId, the timestamps and
 * sectionCount have setters but no getters, so the screen can read back only the id, the practice
 * flag, timeTaken, the last position and the answer states.
 */
package gk.mokerlib.paid.model;

import java.util.List;

/**
 * The resume state handed from a paused PaidResult to the test screen.
 */
public class TempResult {

    private int id;
    private int mockId;
    private boolean practice;
    private long startTimeStamp;
    private long endTimeStamp;
    private long timeTaken;
    private int sectionCount;
    /**
     * This and lastQuePos default to 0 when never set, which means resuming at the first section
     * and question.
     */
    private int lastSectionPos;
    private int lastQuePos;
    /**
     * The setter stores the given list itself, not a copy, so answers changed through this object
     * also change the list handed in.
     */
    private List<List<PaidMockTestResult>> paidMockTestResults;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMockId(int mockId) {
        this.mockId = mockId;
    }

    public boolean isPractice() {
        return practice;
    }

    public void setPractice(boolean practice) {
        this.practice = practice;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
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

    public List<List<PaidMockTestResult>> getPaidMockTestResults() {
        return paidMockTestResults;
    }

    public void setPaidMockTestResults(List<List<PaidMockTestResult>> paidMockTestResults) {
        this.paidMockTestResults = paidMockTestResults;
    }
}
