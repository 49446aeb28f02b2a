/*
 * Gson model for a candidate's details that maps nine snake_case JSON keys, such as "roll_no" and
 * "father_name", onto camelCase String fields. Each value is kept exactly as received: none is
 * parsed, trimmed or validated, and any key absent from the JSON leaves its field null. Unlike
 * most models in this package, it does not implement Serializable.
 */
package com.solvotix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CandidateInfoData {
    /**
     * Held as a String, so roll numbers keep any leading zeros or letters that numeric storage
     * would lose.
     */
    @SerializedName("roll_no")
    @Expose
    private String rollNo;
    /**
     * Kept as text, so whatever date format the server sends passes through unchanged; parse it
     * before comparing or sorting.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("stream")
    @Expose
    private String stream;
    @SerializedName("school")
    @Expose
    private String school;
    @SerializedName("district")
    @Expose
    private String district;
    @SerializedName("father_name")
    @Expose
    private String fatherName;
    @SerializedName("mother_name")
    @Expose
    private String motherName;
    @SerializedName("candidate_name")
    @Expose
    private String candidateName;
    @SerializedName("group")
    @Expose
    private String group;

    public String getCandidateName() {
        return candidateName;
    }

    public String getDistrict() {
        return district;
    }

    public String getDob() {
        return dob;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getGroup() {
        return group;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getRollNo() {
        return rollNo;
    }

    public String getSchool() {
        return school;
    }

    public String getStream() {
        return stream;
    }

    public void setCandidateName(String candidateName) {
        this.candidateName = candidateName;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public void setRollNo(String rollNo) {
        this.rollNo = rollNo;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }
}
