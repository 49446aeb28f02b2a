/*
 * Collects settings keyed by boardId, classID and year: endpoint and host URLs, two flags, a type,
 * a version number, a BasicUIData and an array of MultipleNativeUrlModel. Every setter overwrites
 * its field with no checks, so each value stays at the Java default (0, false or null) until it is
 * set. Being Serializable, it carries its BasicUIData along when serialized.
 */
package com.solvotix.model;

import com.solvotix.data.BasicUIData;

import java.io.Serializable;

public class BoardProperty implements Serializable {
    private int boardId;
    private int classID;
    private boolean isMobileViewNeeded;
    private String endPoint;
    private String urlSocketResultDeclare;
    private String apiHostUrl;
    private String backupUrl;
    private int type;
    private int year;
    private int appVersion;
    /**
     * isClass12 is independent of classID. Nothing here keeps the two in step, so a caller that
     * sets one must set the other.
     */
    private boolean isClass12;
    private BasicUIData basicUIData;
    /**
     * Stays null until setMultipleNativeUrlModel is called; no empty-array default is provided.
     */
    private MultipleNativeUrlModel[] multipleNativeUrlModel;

    public String getApiHostUrl() {
        return apiHostUrl;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    public BasicUIData getBasicUIData() {
        return basicUIData;
    }

    public int getBoardId() {
        return boardId;
    }

    public int getClassID() {
        return classID;
    }

    public String getEndPoint() {
        return endPoint;
    }

    /**
     * Returns the stored array itself, not a copy, so edits made through the result change this
     * object.
     */
    public MultipleNativeUrlModel[] getMultipleNativeUrlModel() {
        return multipleNativeUrlModel;
    }

    public int getType() {
        return type;
    }

    public String getUrlSocketResultDeclare() {
        return urlSocketResultDeclare;
    }

    public int getYear() {
        return year;
    }

    public boolean isClass12() {
        return isClass12;
    }

    public boolean isMobileViewNeeded() {
        return isMobileViewNeeded;
    }

    public void setApiHostUrl(String apiHostUrl) {
        this.apiHostUrl = apiHostUrl;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setBackupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
    }

    public void setBasicUIData(BasicUIData basicUIData) {
        this.basicUIData = basicUIData;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    /**
     * Named setClass12 so it pairs with isClass12() in the usual JavaBean style for boolean
     * properties.
     */
    public void setClass12(boolean class12) {
        isClass12 = class12;
    }

    public void setClassID(int classID) {
        this.classID = classID;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setMobileViewNeeded(boolean mobileViewNeeded) {
        isMobileViewNeeded = mobileViewNeeded;
    }

    public void setMultipleNativeUrlModel(MultipleNativeUrlModel[] multipleNativeUrlModel) {
        this.multipleNativeUrlModel = multipleNativeUrlModel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrlSocketResultDeclare(String urlSocketResultDeclare) {
        this.urlSocketResultDeclare = urlSocketResultDeclare;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
