/*
 * Holds a user profile as a flat set of fields, each with one getter and one setter and no
 * validation or conversion. Fields come in three kinds: primitive int for board_id and class_id,
 * Integer for the other numbers, and Object where the class fixes no type. Timestamps and
 * identifiers are kept as plain Strings.
 */
package indian.education.system.database.model;

public class UserData {
    /**
     * These two are primitives, so they read 0 when unset and can never be null, unlike the
     * Integer fields below.
     */
    private int board_id;
    private int class_id;
    private String created_at;

    /**
     * Object fields accept any value, so a reader must check the runtime type before casting. A
     * wrong cast fails with ClassCastException.
     */
    private Object about_me;
    private Object address;

    private String deleted_at;
    private String device_id;

    /**
     * Integer fields read null until set. Assigning such a getter's result to an int unboxes it,
     * so int t = getDevice_type() on a fresh instance throws NullPointerException.
     */
    private Integer device_type;
    private Object dob;
    private String email;

    /**
     * Paired provider_data and uid fields exist for several provider names. Nothing here ties a
     * pair together or requires any of them to be filled.
     */
    private Object fb_provider_data;
    private Object fb_uid;
    private Object fcm_token;
    private Integer gender;
    private Object google_provider_data;
    /**
     * The only uid typed String; fb_uid, twitter_uid and password_uid are Object, so they are not
     * read the same way.
     */
    private String google_uid;
    /**
     * Integer, unlike the primitive id in Post and StudyPageLayout, so a user built without it
     * yields null rather than 0.
     */
    private Integer id;
    private Integer is_verified;
    private String last_login;
    private String name;
    private Object password_provider_data;
    private Object password_uid;
    private Object phone;
    private String photo_url;
    private String player_id;
    /**
     * Stored as Integer, so it cannot hold leading zeros or non-digit characters.
     */
    private Integer postal;
    private String provider_id;
    private Integer state;
    private Object twitter_provider_data;
    private Object twitter_uid;
    private String updated_at;
    private Integer user_type;

    /**
     * Getters hand back the stored reference itself, so a mutable object placed in an Object field
     * can be changed by whoever reads it.
     */
    public Object getAbout_me() {
        return about_me;
    }

    public Object getAddress() {
        return address;
    }

    /**
     * Returns 0 for a never-set board, indistinguishable from an explicit 0.
     */
    public int getBoard_id() {
        return board_id;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public String getDevice_id() {
        return device_id;
    }

    public Integer getDevice_type() {
        return device_type;
    }

    public Object getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public Object getFb_provider_data() {
        return fb_provider_data;
    }

    public Object getFb_uid() {
        return fb_uid;
    }

    public Object getFcm_token() {
        return fcm_token;
    }

    public Integer getGender() {
        return gender;
    }

    public Object getGoogle_provider_data() {
        return google_provider_data;
    }

    public String getGoogle_uid() {
        return google_uid;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIs_verified() {
        return is_verified;
    }

    public String getLast_login() {
        return last_login;
    }

    public String getName() {
        return name;
    }

    public Object getPassword_provider_data() {
        return password_provider_data;
    }

    public Object getPassword_uid() {
        return password_uid;
    }

    public Object getPhone() {
        return phone;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getPlayer_id() {
        return player_id;
    }

    public Integer getPostal() {
        return postal;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public Integer getState() {
        return state;
    }

    public Object getTwitter_provider_data() {
        return twitter_provider_data;
    }

    public Object getTwitter_uid() {
        return twitter_uid;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public Integer getUser_type() {
        return user_type;
    }

    /**
     * Accepts any Object, including null, with no type check. What is stored here fixes what the
     * matching getter later returns.
     */
    public void setAbout_me(Object about_me) {
        this.about_me = about_me;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    /**
     * Takes a primitive, so passing a null Integer fails with NullPointerException during unboxing
     * before the field is touched.
     */
    public void setBoard_id(int board_id) {
        this.board_id = board_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_type(Integer device_type) {
        this.device_type = device_type;
    }

    public void setDob(Object dob) {
        this.dob = dob;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFb_provider_data(Object fb_provider_data) {
        this.fb_provider_data = fb_provider_data;
    }

    public void setFb_uid(Object fb_uid) {
        this.fb_uid = fb_uid;
    }

    public void setFcm_token(Object fcm_token) {
        this.fcm_token = fcm_token;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setGoogle_provider_data(Object google_provider_data) {
        this.google_provider_data = google_provider_data;
    }

    public void setGoogle_uid(String google_uid) {
        this.google_uid = google_uid;
    }

    /**
     * Accepts null, which getId then returns unchanged.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setIs_verified(Integer is_verified) {
        this.is_verified = is_verified;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword_provider_data(Object password_provider_data) {
        this.password_provider_data = password_provider_data;
    }

    public void setPassword_uid(Object password_uid) {
        this.password_uid = password_uid;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    public void setPostal(Integer postal) {
        this.postal = postal;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTwitter_provider_data(Object twitter_provider_data) {
        this.twitter_provider_data = twitter_provider_data;
    }

    public void setTwitter_uid(Object twitter_uid) {
        this.twitter_uid = twitter_uid;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_type(Integer user_type) {
        this.user_type = user_type;
    }
}
