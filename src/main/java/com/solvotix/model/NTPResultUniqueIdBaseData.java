/*
 * Bundles a year, boardId, classId and roll number, plus an optional otherData string, with plain
 * getters and setters.
 */
package com.solvotix.model;

import java.io.Serializable;

public class NTPResultUniqueIdBaseData implements Serializable {
    private int year;
    private int boardId;
    private int classId;
    /**
     * A String, so roll numbers keep any leading zeros or letters.
     */
    private String rollNumber;
    private String otherData;

    /**
     * Leaves the three ints at 0 and both strings null until the setters assign them.
     */
    public NTPResultUniqueIdBaseData() {
    }

    /**
     * Sets every field except otherData, which stays null until setOtherData is called.
     */
    public NTPResultUniqueIdBaseData(int year, int boardId, int classId, String rollNumber) {
        this.year = year;
        this.boardId = boardId;
        this.classId = classId;
        this.rollNumber = rollNumber;
    }

    public int getBoardId() {
        return boardId;
    }

    public int getClassId() {
        return classId;
    }

    public String getOtherData() {
        return otherData;
    }

    public String getRollNumber() {
        return rollNumber;
    }

    public int getYear() {
        return year;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setOtherData(String otherData) {
        this.otherData = otherData;
    }

    public void setRollNumber(String rollNumber) {
        this.rollNumber = rollNumber;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
