/*
 * Gson model for subjects spread over three JSON keys: "grading_subjects" and "subjects" are lists
 * of string maps, and "additional_subject" is a single map. LinkedHashMap keeps each subject's
 * keys in the order Gson reads them, so iteration shows the fields in the order the server sent
 * them. Missing keys leave the fields null rather than empty.
 */
package com.solvotix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;

public class NTPNagalandSubjectModel {
    @SerializedName("grading_subjects")
    @Expose
    private List<LinkedHashMap<String, String>> grading_subjects;
    @SerializedName("additional_subject")
    @Expose
    private LinkedHashMap<String, String> additional_subject;
    /**
     * The Java name differs from the "subjects" key, and only this annotation links them.
     */
    @SerializedName("subjects")
    @Expose
    private List<LinkedHashMap<String, String>> subjectsHashMaps;

    public LinkedHashMap<String, String> getAdditional_subject() {
        return additional_subject;
    }

    public List<LinkedHashMap<String, String>> getGrading_subjects() {
        return grading_subjects;
    }

    public List<LinkedHashMap<String, String>> getSubjectsHashMaps() {
        return subjectsHashMaps;
    }

    public void setAdditional_subject(LinkedHashMap<String, String> additional_subject) {
        this.additional_subject = additional_subject;
    }

    public void setGrading_subjects(List<LinkedHashMap<String, String>> grading_subjects) {
        this.grading_subjects = grading_subjects;
    }

    public void setSubjectsHashMaps(List<LinkedHashMap<String, String>> subjectsHashMaps) {
        this.subjectsHashMaps = subjectsHashMaps;
    }
}
