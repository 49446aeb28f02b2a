/*
 * Describes one subject row of a Kerala result as Gson reads it. It has flat string fields for
 * name, theory, practical, total and grade, plus three nested NTSubjectKerala objects: one for a
 * grand total and one for each of two years. NTUserResultKerala keeps a list of these under its
 * subjects key. Nothing here computes or checks values, so each field holds exactly what the JSON
 * held, or null when its key was absent.
 */
package com.solvotix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NTSubjectKeralaHeader {
    @SerializedName("grade")
    @Expose
    private String grade;

    @SerializedName("practical")
    @Expose
    private String practical;

    @SerializedName("subject_name")
    @Expose
    private String subjectName;

    /**
     * Gson fills these nested objects by field type. If the JSON sends a non-object value for one
     * of these keys, Gson throws during parsing rather than leaving the field null.
     */
    @SerializedName("subject_grand_total")
    @Expose
    private NTSubjectKerala subject_grand_total;

    @SerializedName("subject_info_year_1")
    @Expose
    private NTSubjectKerala subject_info_year_1;

    @SerializedName("subject_info_year_2")
    @Expose
    private NTSubjectKerala subject_info_year_2;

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

    public NTSubjectKerala getSubject_grand_total() {
        return subject_grand_total;
    }

    public NTSubjectKerala getSubject_info_year_1() {
        return subject_info_year_1;
    }

    public NTSubjectKerala getSubject_info_year_2() {
        return subject_info_year_2;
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

    public void setSubject_grand_total(NTSubjectKerala subject_grand_total) {
        this.subject_grand_total = subject_grand_total;
    }

    public void setSubject_info_year_1(NTSubjectKerala subject_info_year_1) {
        this.subject_info_year_1 = subject_info_year_1;
    }

    public void setSubject_info_year_2(NTSubjectKerala subject_info_year_2) {
        this.subject_info_year_2 = subject_info_year_2;
    }

    public void setTheory(String theory) {
        this.theory = theory;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
