/*
 * Extends UPUserResultBaseData with a subjects list of SubjectsData10 rows, so one Gson parse
 * fills the inherited campaign, candidate and result fields as well as the subject rows.
 */
package com.solvotix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UPUserResult10Data extends UPUserResultBaseData{
    @SerializedName("subjects")
    @Expose
    private List<SubjectsData10> subjectsDataList;

    public List<SubjectsData10> getSubjectsDataList() {
        return subjectsDataList;
    }

    public void setSubjectsDataList(List<SubjectsData10> subjectsDataList) {
        this.subjectsDataList = subjectsDataList;
    }
}
