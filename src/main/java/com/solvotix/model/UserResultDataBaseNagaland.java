/*
 * Extends UserResultDataBase with a single NTPNagalandSubjectModel read from the subjects_result
 * key. It sits alongside the inherited map-based subjects list, so one parse fills both.
 */
package com.solvotix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserResultDataBaseNagaland extends UserResultDataBase{
    @SerializedName("subjects_result")
    @Expose
    private NTPNagalandSubjectModel subjects_result;

    public NTPNagalandSubjectModel getSubjects_result() {
        return subjects_result;
    }

    public void setSubjects_result(NTPNagalandSubjectModel subjects_result) {
        this.subjects_result = subjects_result;
    }
}
