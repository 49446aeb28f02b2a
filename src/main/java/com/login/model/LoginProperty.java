/*
 * A mutable holder of settings. getClone copies the scalar values into a new instance and puts the
 * result preferences into a new list, so adding or removing items on the clone leaves the original
 * list unchanged. The UserPreferenceModel objects in both lists are the same objects.
 */
package com.login.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings the app gives the login SDK.
 */
public class LoginProperty {

    /**
     * JSON list of the default exam selection.
     */
    private String defaultExam;
    private boolean fastResultUserIdSync;
    private boolean skipUpdateDetail;
    /**
     * Starts as an empty list and is never set to null here. getResultPreferences returns this
     * live list, so callers can add to it.
     */
    private List<UserPreferenceModel> resultPreferences = new ArrayList<>();

    public LoginProperty getClone() {
        LoginProperty clone = new LoginProperty();
        clone.defaultExam = defaultExam;
        clone.fastResultUserIdSync = fastResultUserIdSync;
        clone.skipUpdateDetail = skipUpdateDetail;
        // Only the references are copied. For example, setSelected(true) on an item reached
        // through the clone also shows in the original.
        clone.resultPreferences = new ArrayList<>(resultPreferences);
        return clone;
    }

    public String getDefaultExam() {
        return defaultExam;
    }

    public void setDefaultExam(String defaultExam) {
        this.defaultExam = defaultExam;
    }

    public boolean isFastResultUserIdSync() {
        return fastResultUserIdSync;
    }

    public void setFastResultUserIdSync(boolean fastResultUserIdSync) {
        this.fastResultUserIdSync = fastResultUserIdSync;
    }

    /**
     * There is no getter for this flag here; getClone carries it over.
     */
    public void setSkipUpdateDetail(boolean skipUpdateDetail) {
        this.skipUpdateDetail = skipUpdateDetail;
    }

    public List<UserPreferenceModel> getResultPreferences() {
        return resultPreferences;
    }
}
