package com.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The student data of the result login: roll number and roll code.
 */
public class UserExtraFields {

    @SerializedName("roll_number")
    @Expose
    private String rollNumber;
    @SerializedName("roll_code")
    @Expose
    private String rollCode;

    public String getRollNumber() {
        return rollNumber;
    }

    public String getRollCode() {
        return rollCode;
    }
}
