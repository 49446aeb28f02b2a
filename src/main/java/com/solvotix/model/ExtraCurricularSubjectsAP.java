package com.solvotix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the AP result's "extra_curricular_subjects": a subject and its grade.
 */
public class ExtraCurricularSubjectsAP {

    @SerializedName("subject_name")
    @Expose
    private String subjectName;
    @SerializedName("grade")
    @Expose
    private String grade;

    public String getSubjectName() {
        return subjectName;
    }

    public String getGrade() {
        return grade;
    }
}
