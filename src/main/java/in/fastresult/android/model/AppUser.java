/*
 * Mutable holder for one user's profile and device details, with a getter and setter pair per
 * field that reads or writes it directly. Field names use underscores while accessor names use
 * camelCase; for example, photo_url sits behind getPhotoUrl. Nothing is validated: setters accept
 * any value, including null strings. A new instance holds 0 in every int field and null in every
 * String field until set.
 */
package in.fastresult.android.model;

public class AppUser {

    /**
     * These flags and codes are plain ints, not booleans or enums, so getIsVerified returns
     * whatever number was stored; no meaning for their values is defined here.
     */
    private int id, gender, is_verified, device_type;
    /**
     * Dates, phone numbers and postal codes are kept as raw Strings with no parsing or format
     * check, so dob comes back exactly as it was set.
     */
    private String name, email, about_me, dob, phone, address, postal,
            device_id, player_id, firebase_id, provider_id, photo_url, fcm_token;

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

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public int getIsVerified() {
        return is_verified;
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

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsVerified(int is_verified) {
        this.is_verified = is_verified;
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

    public void setProviderId(String provider_id) {
        this.provider_id = provider_id;
    }
}
