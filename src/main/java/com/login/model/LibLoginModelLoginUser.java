/*
 * A Gson model of the user. Each field is bound to one JSON key through @SerializedName and
 * @Expose. The class, state, city, board and roll number fields have getters but no setters, so
 * they change only through parsing. phone is a primitive long while phoneVerified is a boxed Long,
 * so a missing phone reads as 0 but a missing verified number reads as null.
 */
package com.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user record of the login server, also kept in the login preferences. phoneVerified holds the
 * verified phone number, phone the number last given.
 */
public class LibLoginModelLoginUser {

    /**
     * The JSON key "id" is stored in leaderboardId.
     */
    @SerializedName("id")
    @Expose
    private int leaderboardId;
    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Being primitive, an absent or null phone stays 0, which cannot be told apart from a real 0.
     */
    @SerializedName("phone")
    @Expose
    private long phone;
    /**
     * Boxed, so it is null when the key is absent; callers must check for null before unboxing it
     * into a long.
     */
    @SerializedName("phone_verified")
    @Expose
    private Long phoneVerified;
    @SerializedName("dob")
    @Expose
    private String dob;
    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("gender")
    @Expose
    private int gender;
    @SerializedName("photo_url")
    @Expose
    private String photoUrl;
    @SerializedName("provider_id")
    @Expose
    private String providerId;
    /**
     * These ids stay 0 when their keys are absent.
     */
    @SerializedName("class_id")
    @Expose
    private int classId;
    @SerializedName("state_id")
    @Expose
    private int stateId;
    @SerializedName("city_id")
    @Expose
    private int cityId;
    @SerializedName("board_id")
    @Expose
    private int boardId;
    @SerializedName("student_roll_number")
    @Expose
    private String studentRollNumber;
    /**
     * A nested object that is null when the key is absent.
     */
    @SerializedName("server_uids")
    @Expose
    private ServerUIds serverUIds;

    public int getLeaderboardId() {
        return leaderboardId;
    }

    public void setLeaderboardId(int leaderboardId) {
        this.leaderboardId = leaderboardId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getPhone() {
        return phone;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }

    /**
     * May return null, unlike getPhone.
     */
    public Long getPhoneVerified() {
        return phoneVerified;
    }

    public void setPhoneVerified(Long phoneVerified) {
        this.phoneVerified = phoneVerified;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public int getClassId() {
        return classId;
    }

    public int getStateId() {
        return stateId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getBoardId() {
        return boardId;
    }

    public String getStudentRollNumber() {
        return studentRollNumber;
    }

    public ServerUIds getServerUIds() {
        return serverUIds;
    }

    public void setServerUIds(ServerUIds serverUIds) {
        this.serverUIds = serverUIds;
    }
}
