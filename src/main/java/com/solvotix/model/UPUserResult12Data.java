/*
 * Extends UPUserResultBaseData with two lists of SubjectsData12 rows, so one Gson parse fills the
 * inherited campaign, candidate and result fields together with both subject lists.
 */
package com.solvotix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UPUserResult12Data extends UPUserResultBaseData{

    /**
     * Read under its own key, separately from subjects. If the JSON has no additional_subjects
     * key, this list stays null rather than empty, so callers must check before iterating.
     */
    @SerializedName("additional_subjects")
    @Expose
    private List<SubjectsData12> additionalSubjectsDataList;

    @SerializedName("subjects")
    @Expose
    private List<SubjectsData12> subjectsDataList;

    public List<SubjectsData12> getAdditionalSubjectsDataList() {
        return additionalSubjectsDataList;
    }

    public List<SubjectsData12> getSubjectsDataList() {
        return subjectsDataList;
    }

    public void setAdditionalSubjectsDataList(List<SubjectsData12> additionalSubjectsDataList) {
        this.additionalSubjectsDataList = additionalSubjectsDataList;
    }

    public void setSubjectsDataList(List<SubjectsData12> subjectsDataList) {
        this.subjectsDataList = subjectsDataList;
    }
}
