package com.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the result-login server's sign-up and student data calls.
 */
public class LibLoginSignUpResponseFastResult {

    @SerializedName("app_user")
    @Expose
    private LoginUser appUser;

    public LoginUser getAppUser() {
        return appUser;
    }
}
