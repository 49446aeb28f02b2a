/*
 * Plain holder of a user's account, device and profile data plus post, follower and following
 * counts, with a getter and a setter for every field and no logic. It has no Gson annotations, so
 * if Gson parses it the JSON keys must match field names such as firebase_id exactly. A Gson
 * instance set to require @Expose would skip every field.
 */
package com.gallanor.model.post;

public class AppUser {

    /**
     * Primitive ints here default to 0 when never set, so 0 cannot be told apart from an explicit
     * zero.
     */
    private int id;
    private String name;
    private String phone;
    private String firebase_id;
    private String provider_id;
    private String email;
    /**
     * An int code; no values are defined or checked in this class.
     */
    private int gender;
    private String photo_url;
    private String address;
    private String postal;
    private String player_id;
    private String fcm_token;
    private String device_id;
    /**
     * device_type, is_verified and is_ads_enable are ints rather than booleans, and their setters
     * store any value, negatives included.
     */
    private int device_type;
    private int is_verified;
    private int is_ads_enable;
    /**
     * Kept as the raw string; no date parsing or format check happens here.
     */
    private String dob;
    private String about_me;
    /**
     * The three counts are independent ints; nothing here updates them when posts or follows
     * change.
     */
    private int posts_count;
    private int followers_count;
    private int following_count;

    /**
     * Accessor names mix styles. Most are camelCase, such as getAboutMe for about_me, while the
     * counts and the ads flag keep underscores, such as getFollowers_count. Renaming a field does
     * not rename its accessor.
     */
    public String getAboutMe() {
        return about_me;
    }

    public String getAddress() {
        return address;
    }

    public String getDeviceId() {
        return device_id;
    }

    public int getDeviceType() {
        return device_type;
    }

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getFcmToken() {
        return fcm_token;
    }

    public String getFirebaseId() {
        return firebase_id;
    }

    public int getFollowers_count() {
        return followers_count;
    }

    public int getFollowing_count() {
        return following_count;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public int getIsVerified() {
        return is_verified;
    }

    public int getIs_ads_enable() {
        return is_ads_enable;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoUrl() {
        return photo_url;
    }

    public String getPlayerId() {
        return player_id;
    }

    public String getPostal() {
        return postal;
    }

    public int getPosts_count() {
        return posts_count;
    }

    public String getProviderId() {
        return provider_id;
    }

    public void setAboutMe(String about_me) {
        this.about_me = about_me;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDeviceId(String device_id) {
        this.device_id = device_id;
    }

    public void setDeviceType(int device_type) {
        this.device_type = device_type;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFcmToken(String fcm_token) {
        this.fcm_token = fcm_token;
    }

    public void setFirebaseId(String firebase_id) {
        this.firebase_id = firebase_id;
    }

    public void setFollowers_count(int followers_count) {
        this.followers_count = followers_count;
    }

    public void setFollowing_count(int following_count) {
        this.following_count = following_count;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsVerified(int is_verified) {
        this.is_verified = is_verified;
    }

    public void setIs_ads_enable(int is_ads_enable) {
        this.is_ads_enable = is_ads_enable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhotoUrl(String photo_url) {
        this.photo_url = photo_url;
    }

    public void setPlayerId(String player_id) {
        this.player_id = player_id;
    }

    public void setPostal(String postal) {
        this.postal = postal;
    }

    public void setPosts_count(int posts_count) {
        this.posts_count = posts_count;
    }

    public void setProviderId(String provider_id) {
        this.provider_id = provider_id;
    }
}
