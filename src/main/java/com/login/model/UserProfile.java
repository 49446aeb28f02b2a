/*
 * A mutable profile whose setters each return this, so calls chain, as in
 * UserProfile.Builder().setUserId(id).setUserName(name). Fields stay null until set, and
 * loginComplete starts false. loginComplete has a setter but no getter in this class.
 */
package com.login.model;

/**
 * The stored profile, built with chained setters from Builder().
 */
public class UserProfile {

    private boolean loginComplete;
    private String userId;
    private String userFirebaseId;
    private String userName;
    private String emailId;
    private String mobile;
    private String userImage;

    /**
     * Each call returns a new, empty instance; nothing is shared between calls.
     */
    public static UserProfile Builder() {
        return new UserProfile();
    }

    /**
     * The value is kept as given, and this class offers no getter to read it back.
     */
    public UserProfile setLoginComplete(boolean loginComplete) {
        this.loginComplete = loginComplete;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public UserProfile setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserFirebaseId() {
        return userFirebaseId;
    }

    public UserProfile setUserFirebaseId(String userFirebaseId) {
        this.userFirebaseId = userFirebaseId;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public UserProfile setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getEmailId() {
        return emailId;
    }

    public UserProfile setEmailId(String emailId) {
        this.emailId = emailId;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public UserProfile setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getUserImage() {
        return userImage;
    }

    public UserProfile setUserImage(String userImage) {
        this.userImage = userImage;
        return this;
    }
}
