package com.login.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the login server: status (1 sign-up or done, 3 login), message, the user, the prefix of
 * relative photo paths and the user's exam preferences.
 */
public class LoginUserResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("user")
    @Expose
    private LibLoginModelLoginUser loginUser;
    @SerializedName("user_image_path")
    @Expose
    private String userImagePath;
    @SerializedName("user_preferences")
    @Expose
    private List<UserPreferenceModel> userPreferences;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public LibLoginModelLoginUser getLoginUser() {
        return loginUser;
    }

    public String getUserImagePath() {
        return userImagePath;
    }

    public List<UserPreferenceModel> getUserPreferences() {
        return userPreferences;
    }

    public String getUserPreferencesJson() {
        return new Gson().toJson(userPreferences);
    }
}
