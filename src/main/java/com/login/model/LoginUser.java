package com.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user of the result-login server: its uid and the stored student data (a JSON text).
 */
public class LoginUser {

    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("student_roll_number")
    @Expose
    private String studentRollNumber;

    public String getUid() {
        return uid;
    }

    public String getStudentRollNumber() {
        return studentRollNumber;
    }
}
