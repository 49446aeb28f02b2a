/*
 * Holds the screen text and image file names that the subclasses in this package fill in. Each
 * subclass passes four values to the constructor, then calls setters in its own constructor for
 * the input labels, the image caption and the spinner array. Fields left unset stay null, and
 * spinnerResArr stays 0. The class implements Serializable, so an instance can travel inside other
 * Serializable holders such as BoardProperty.
 */
package com.solvotix.data;

import java.io.Serializable;

public class BasicUIData implements Serializable {
    private String boardTitle;
    private String boardImageTitle;
    private String headerTitle;
    private String rollNumberBoardImageRes;
    private String resultBoardImageRes;
    private String firstInputTitle;
    private String secondInputTitle;
    private String thirdInputTitle;
    /**
     * Zero is the starting value, and it is what an instance keeps when its constructor never
     * assigns an array resource; the Assam class 12 variant resets it to this value on purpose.
     */
    private int spinnerResArr = 0;

    /**
     * Sets only the two image names and the two titles. The argument order is images first, then
     * titles, with boardTitle before headerTitle, and every subclass call must follow it.
     */
    public BasicUIData(String rollNumberBoardImageRes,
                       String resultBoardImageRes, String boardTitle, String headerTitle) {
        this.rollNumberBoardImageRes = rollNumberBoardImageRes;
        this.resultBoardImageRes = resultBoardImageRes;
        this.boardTitle = boardTitle;
        this.headerTitle = headerTitle;
    }

    public String getBoardImageTitle() {
        return boardImageTitle;
    }

    public String getBoardTitle() {
        return boardTitle;
    }

    public String getFirstInputTitle() {
        return firstInputTitle;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getResultBoardImageRes() {
        return resultBoardImageRes;
    }

    public String getRollNumberBoardImageRes() {
        return rollNumberBoardImageRes;
    }

    public String getSecondInputTitle() {
        return secondInputTitle;
    }

    public int getSpinnerResArr() {
        return spinnerResArr;
    }

    public String getThirdInputTitle() {
        return thirdInputTitle;
    }

    public void setBoardImageTitle(String boardImageTitle) {
        this.boardImageTitle = boardImageTitle;
    }

    public void setBoardTitle(String boardTitle) {
        this.boardTitle = boardTitle;
    }

    public void setFirstInputTitle(String firstInputTitle) {
        this.firstInputTitle = firstInputTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setResultBoardImageRes(String resultBoardImageRes) {
        this.resultBoardImageRes = resultBoardImageRes;
    }

    public void setRollNumberBoardImageRes(String rollNumberBoardImageRes) {
        this.rollNumberBoardImageRes = rollNumberBoardImageRes;
    }

    public void setSecondInputTitle(String secondInputTitle) {
        this.secondInputTitle = secondInputTitle;
    }

    public void setSpinnerResArr(int spinnerResArr) {
        this.spinnerResArr = spinnerResArr;
    }

    public void setThirdInputTitle(String thirdInputTitle) {
        this.thirdInputTitle = thirdInputTitle;
    }
}
