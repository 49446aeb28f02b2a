/*
 * Holds one subject row that Gson reads from the JSON keys grade, practical, subject_name, theory
 * and total. UPUserResult10Data keeps a list of these rows. It has the same flat fields as
 * NTSubjectKeralaHeader but no nested per-year breakdown.
 */
package com.solvotix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectsData10 {

    @SerializedName("grade")
    @Expose
    private String grade;

    @SerializedName("practical")
    @Expose
    private String practical;

    /**
     * The only field whose Java name differs from its JSON key; the annotation carries the
     * mapping.
     */
    @SerializedName("subject_name")
    @Expose
    private String subjectName;

    @SerializedName("theory")
    @Expose
    private String theory;

    @SerializedName("total")
    @Expose
    private String total;

    public String getGrade() {
        return grade;
    }

    public String getPractical() {
        return practical;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTheory() {
        return theory;
    }

    public String getTotal() {
        return total;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setPractical(String practical) {
        this.practical = practical;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTheory(String theory) {
        this.theory = theory;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
