/*
 * One subject row that UPUserResult12Data uses for both its main and its additional subject lists.
 * Besides the subject name, it carries up to five separate paper marks and the theory, practical
 * and total marks, all as strings mapped from snake_case JSON keys. Gson sets only the fields
 * whose keys appear, so when the JSON omits a paper key the matching paperN field stays null.
 */
package com.solvotix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectsData12 {

    /**
     * The papers are numbered one to five as separate fields with no array, so supporting a sixth
     * paper means adding another field, annotation, getter and setter.
     */
    @SerializedName("paper_1")
    @Expose
    private String paper1;

    @SerializedName("paper_2")
    @Expose
    private String paper2;

    @SerializedName("paper_3")
    @Expose
    private String paper3;

    @SerializedName("paper_4")
    @Expose
    private String paper4;

    @SerializedName("paper_5")
    @Expose
    private String paper5;

    /**
     * These keys end in _mark, unlike SubjectsData10, which uses practical, theory and total. The
     * two row types therefore cannot share one class without changing the annotations.
     */
    @SerializedName("practical_mark")
    @Expose
    private String practicalMark;

    @SerializedName("subject_name")
    @Expose
    private String subjectName;

    @SerializedName("theory_mark")
    @Expose
    private String theoryMark;

    @SerializedName("total_mark")
    @Expose
    private String totalMark;

    public String getPaper1() {
        return paper1;
    }

    public String getPaper2() {
        return paper2;
    }

    public String getPaper3() {
        return paper3;
    }

    public String getPaper4() {
        return paper4;
    }

    public String getPaper5() {
        return paper5;
    }

    public String getPracticalMark() {
        return practicalMark;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTheoryMark() {
        return theoryMark;
    }

    public String getTotalMark() {
        return totalMark;
    }

    public void setPaper1(String paper1) {
        this.paper1 = paper1;
    }

    public void setPaper2(String paper2) {
        this.paper2 = paper2;
    }

    public void setPaper3(String paper3) {
        this.paper3 = paper3;
    }

    public void setPaper4(String paper4) {
        this.paper4 = paper4;
    }

    public void setPaper5(String paper5) {
        this.paper5 = paper5;
    }

    public void setPracticalMark(String practicalMark) {
        this.practicalMark = practicalMark;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTheoryMark(String theoryMark) {
        this.theoryMark = theoryMark;
    }

    public void setTotalMark(String totalMark) {
        this.totalMark = totalMark;
    }
}
