/*
 * Keeps the login SDK's user session and profile settings in one private SharedPreferences file.
 * The file is named after the app package plus ".login.sdk" and is cached in a static field the
 * first time a context is available. Plain values go through typed getters and setters. Model
 * objects are stored as JSON via ConfigManager's Gson and parsed back, and most JSON readers log
 * failures and return null, 0 or an empty string. The setUserDetail overloads write user fields
 * under fixed keys that getUserDetail, getUserProfile and the id getters read back. Methods
 * without a context resolve the file through LoginSdk's context, so an SDK instance or an earlier
 * call with a context must come first.
 */
package com.login.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.config.ConfigIPLocationModel;
import com.config.R;
import com.config.config.ConfigManager;
import com.helper.util.GsonParser;
import com.login.LoginSdk;
import com.login.model.LIBLoginProfileMetadata;
import com.login.model.LibLoginModelLoginUser;
import com.login.model.LibLoginSignUpResponseFastResult;
import com.login.model.LoginUserDataSelectModel;
import com.login.model.LoginUserDataSelectModelServer;
import com.login.model.ServerUIds;
import com.login.model.UserExtraFields;
import com.login.model.UserProfile;

public class LoginSharedPrefUtil {

    private static final String TAG = "SharedPrefUtil";
    /**
     * Cached preferences handle, set by the first getDefaultSharedPref(Context) call that receives
     * a non-null context and shared by every method afterwards; it is never reset, even by
     * clearPreferences.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * Fallback profile metadata used when nothing is stored. It has nine user fields ranked 1 to 9
     * whose weights add up to 100 (15+25+20+10+10+7.5+5+5+2.5), and each field's key is the
     * preference key that getLibLoginProfileMetadata checks to mark the field as filled.
     */
    private static String DEFAULT_DATA_PROFILE_METADATA = "{\"is_sticky_home_page_profile_status\":true,\"user_fields\":[{\"title\":\"Name\",\"key\":\"lib_login_metadata_data_name\",\"weight\":15,\"rank\":1},{\"title\":\"Email\",\"key\":\"lib_login_metadata_data_email\",\"weight\":25,\"rank\":2},{\"title\":\"Mobile Number\",\"key\":\"lib_login_metadata_data_mobile_number\",\"weight\":20,\"rank\":3},{\"title\":\"Class\",\"key\":\"lib_login_metadata_data_class\",\"weight\":10,\"rank\":4},{\"title\":\"Stream\",\"key\":\"lib_login_metadata_data_stream\",\"weight\":10,\"rank\":5},{\"title\":\"State\",\"key\":\"lib_login_metadata_data_state\",\"weight\":7.5,\"rank\":6},{\"title\":\"City\",\"key\":\"lib_login_metadata_data_city\",\"weight\":5,\"rank\":7},{\"title\":\"Gender\",\"key\":\"lib_login_metadata_data_gender\",\"weight\":5,\"rank\":8},{\"title\":\"Date of Birth\",\"key\":\"lib_login_metadata_data_dob\",\"weight\":2.5,\"rank\":9}]}";

    /**
     * Stores the whole user as JSON under lib_login_metadata_data_user for getLoginUserRaw; a null
     * user leaves the stored copy unchanged, and serialization errors are only logged.
     */
    public static void setLoginUserRaw(LibLoginModelLoginUser libLoginModelLoginUser) {
        try {
            if (libLoginModelLoginUser != null) {
                setString("lib_login_metadata_data_user", ConfigManager.getGson().toJson(libLoginModelLoginUser));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the flag written by setLocationByIP; false when the key is absent or no preferences
     * file can be resolved.
     */
    public static boolean isLocationByIP() {
        try {
            return getBoolean("lib_login_metadata_data_profile_metadata_ip_call");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setLocationByIP(boolean isCall) {
        try {
            setBoolean("lib_login_metadata_data_profile_metadata_ip_call", isCall);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads back the JSON written by setLoginUserRaw through the given context; returns null when
     * nothing is stored or parsing fails.
     */
    public static LibLoginModelLoginUser getLoginUserRaw(Context context) {
        try {
            String profileMetadata = getString(context, "lib_login_metadata_data_user");
            if (!TextUtils.isEmpty(profileMetadata)) {
                return ConfigManager.getGson().fromJson(profileMetadata, LibLoginModelLoginUser.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the raw string saved by setDataProfileMetadataIP; the setter stores it without
     * checking, so malformed JSON only shows up here, as a logged error and a null result.
     */
    public static ConfigIPLocationModel getDataProfileMetadataIP() {
        try {
            String profileMetadata = getString("lib_login_metadata_data_profile_metadata_ip");
            if (!TextUtils.isEmpty(profileMetadata)) {
                return ConfigManager.getGson().fromJson(profileMetadata, ConfigIPLocationModel.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setDataProfileMetadataIP(String dataIP) {
        try {
            setString("lib_login_metadata_data_profile_metadata_ip", dataIP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for the select-model list: the string is stored as given by the setter and
     * parsed only on read, giving null if it is empty or invalid.
     */
    public static LoginUserDataSelectModelServer getDataProfileMetadataSelectModels() {
        try {
            String profileMetadata = getString("lib_login_metadata_data_profile_metadata_select_models");
            if (!TextUtils.isEmpty(profileMetadata)) {
                return ConfigManager.getGson().fromJson(profileMetadata, LoginUserDataSelectModelServer.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setDataProfileMetadataSelectModels(String profileMetadata) {
        try {
            setString("lib_login_metadata_data_profile_metadata_select_models", profileMetadata);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the stored metadata, which then takes precedence over DEFAULT_DATA_PROFILE_METADATA
     * in getLibLoginProfileMetadata; null input keeps the current value.
     */
    public static void setLibLoginProfileMetadata(LIBLoginProfileMetadata libLoginProfileMetadata) {
        try {
            if (libLoginProfileMetadata != null) {
                setString("lib_login_metadata_data_profile_metadata", ConfigManager.getGson().toJson(libLoginProfileMetadata));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads one select model stored under a caller-chosen key by setLoginUserDataSelectModel; null
     * if absent or unparseable.
     */
    public static LoginUserDataSelectModel getLoginUserDataSelectModel(Context context, String key) {
        try {
            String profileMetadata = getString(context, key);
            if (!TextUtils.isEmpty(profileMetadata)) {
                return ConfigManager.getGson().fromJson(profileMetadata, LoginUserDataSelectModel.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the stored model's id, or 0 when the key is absent, empty or unparseable, so a
     * missing value cannot be told apart from a stored id of 0.
     */
    public static int getLoginUserDataSelectModelId(Context context, String key) {
        try {
            String profileMetadata = getString(context, key);
            if (!TextUtils.isEmpty(profileMetadata)) {
                LoginUserDataSelectModel loginUserDataSelectModel = ConfigManager.getGson().fromJson(profileMetadata, LoginUserDataSelectModel.class);
                if (loginUserDataSelectModel != null) {
                    return loginUserDataSelectModel.getId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the stored model's title, or an empty string when the value is missing or invalid.
     */
    public static String getLoginUserDataSelectModelTitle(Context context, String key) {
        try {
            String profileMetadata = getString(context, key);
            if (!TextUtils.isEmpty(profileMetadata)) {
                LoginUserDataSelectModel loginUserDataSelectModel = ConfigManager.getGson().fromJson(profileMetadata, LoginUserDataSelectModel.class);
                if (loginUserDataSelectModel != null) {
                    return loginUserDataSelectModel.getTitle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Serializes the model under the caller's key; a null model leaves any earlier value in place
     * rather than removing it.
     */
    public static void setLoginUserDataSelectModel(String key, LoginUserDataSelectModel loginUserDataSelectModel) {
        try {
            if (loginUserDataSelectModel != null) {
                setString(key, ConfigManager.getGson().toJson(loginUserDataSelectModel));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the profile metadata from the stored JSON, or from the default when none is stored.
     * It then marks each user field filled when the preferences contain that field's key and lets
     * LibLoginUtil adjust the stream field. For example, once a name is stored under
     * lib_login_metadata_data_name, the Name field (weight 15) comes back filled. Any exception,
     * such as a missing user_fields list, is logged and yields null.
     */
    public static LIBLoginProfileMetadata getLibLoginProfileMetadata(Context context) {
        try {
            String profileMetadata = getString(context, "lib_login_metadata_data_profile_metadata", DEFAULT_DATA_PROFILE_METADATA);
            if (!TextUtils.isEmpty(profileMetadata)) {
                LIBLoginProfileMetadata libLoginProfileMetadata = ConfigManager.getGson().fromJson(profileMetadata, LIBLoginProfileMetadata.class);
                // Presence of the key is enough: a stored empty string still counts as filled.
                for (int i = 0; i < libLoginProfileMetadata.getUser_fields().size(); i++) {
                    libLoginProfileMetadata.getUser_fields().get(i).setFilled(containKeyWithNotNullValue(libLoginProfileMetadata.getUser_fields().get(i).getKey()));
                }
                //STREAM CASE SCENARIO
                LibLoginUtil.Companion.handleStreamCaseForValidClass(libLoginProfileMetadata, context);
                return libLoginProfileMetadata;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the user's fields with one editor and commits synchronously; does nothing when the
     * user is null or no file can be resolved. auto_id takes the leaderboard id when it is
     * positive. A non-empty top-coaching login id is put after it in the same editor and replaces
     * it, so getUserId then returns the login id string.
     */
    public static void setUserDetail(LibLoginModelLoginUser user) {
        if (getDefaultSharedPref() != null && user != null) {
            SharedPreferences.Editor editor = getDefaultSharedPref().edit();
            if (editor != null) {
                if (user.getLeaderboardId() > 0) {
                    editor.putString(encrypt("auto_id"), encrypt(user.getLeaderboardId() + ""));
                }
                if (!TextUtils.isEmpty(user.getUuid())) {
                    editor.putString(encrypt("userUid"), encrypt(user.getUuid()));
                }
                if (user.getServerUIds() != null && !TextUtils.isEmpty(user.getServerUIds().getTopCoachingLoginId())) {
                    editor.putString(encrypt("top_coaching_login_id"), encrypt(user.getServerUIds().getTopCoachingLoginId()));
                    editor.putString(encrypt("auto_id"), encrypt(user.getServerUIds().getTopCoachingLoginId()));
                }
                // Name, email, birth date, photo, provider and roll number are written without
                // checks, so a null value here removes that key, as Editor.putString does with
                // null.
                editor.putString(encrypt("userName"), encrypt(user.getName()));
                editor.putString(encrypt("userEmail"), encrypt(user.getEmail()));
                // The verified value is stored as text only when positive; getUserDetail later
                // parses it back into both phone and phoneVerified.
                if (user.getPhoneVerified() != null && user.getPhoneVerified() > 0)
                    editor.putString(encrypt("userPhoneVerified"), encrypt(user.getPhoneVerified().toString()));

                // Only a positive value sets the SDK's mobile-verified flag; null or zero leaves
                // the flag as it was.
                if (user.getPhoneVerified() != null && user.getPhoneVerified() > 0) {
                    LoginSdk.getInstance().setMobileVerify(true);
                }
                editor.putString(encrypt("user_date_of_birth"), encrypt(user.getDob()));
                // Gender is stored as a plain int and reads back with 0 as its default.
                editor.putInt(encrypt("user_gender"), user.getGender());
                editor.putString(encrypt("photoUrl"), encrypt(user.getPhotoUrl()));
                editor.putString(encrypt("login_provider"), encrypt(user.getProviderId()));
                editor.putString(encrypt("student_roll_number"), encrypt(user.getStudentRollNumber()));
                // commit writes synchronously, so reads made right after this see the new values.
                editor.commit();
            }
        }
    }

    /**
     * Sets the SDK's login and registration flags, then saves the user both as separate fields and
     * as raw JSON. Nothing is stored when LoginSdk has no instance.
     */
    public static void setUserDetail(LibLoginModelLoginUser user, boolean loginComplete, boolean profileComplete) {
        if (LoginSdk.getInstance() != null) {
            LoginSdk.getInstance().setLoginComplete(loginComplete);
            LoginSdk.getInstance().setRegComplete(profileComplete);
            setUserDetail(user);
            setLoginUserRaw(user);
        }
    }

    /**
     * Rebuilds the server ids from the stored login id; an empty id gives null rather than an
     * object holding an empty id.
     */
    private static ServerUIds getServerUIds(String topCoachingLoginId) {
        if (!TextUtils.isEmpty(topCoachingLoginId)) {
            return new ServerUIds(topCoachingLoginId);
        }
        return null;
    }

    /**
     * Stored as an int and read as 0 when unset or when no file can be resolved.
     */
    public static int getClassId() {
        return getInt("class_id");
    }

    public static void setClassId(int classId) {
        setInt("class_id", classId);
    }

    public static int getResultCategoryId() {
        return getInt(encrypt("result_category_id"));
    }

    public static void setResultCategoryId(int resultCategoryId) {
        setInt(encrypt("result_category_id"), resultCategoryId);
    }

    /**
     * Returns auto_id as written by a setUserDetail overload, which may be a leaderboard number or
     * a top-coaching login id; empty if no user was saved.
     */
    public static String getUserId(Context context) {
        return getString(context, encrypt("auto_id"));
    }

    public static String getTopCoachingLoginId(Context context) {
        return getString(context, encrypt("top_coaching_login_id"));
    }

    public static void setStudentRollNumber(String rollNumber) {
        setString(encrypt("student_roll_number"), rollNumber);
    }

    /**
     * Falls back to the login_default_exam string resource when no roll number is stored;
     * getUserExamSelection uses the same default.
     */
    public static String getStudentRollNumber(Context context) {
        return getString(context, encrypt("student_roll_number"), context.getString(R.string.login_default_exam));
    }

    /**
     * Treats the stored roll-number text as UserExtraFields JSON, reading the same key as
     * getStudentRollNumber.
     */
    public static UserExtraFields getStudentRollNumberData(Context context) {
        return GsonParser.fromJsonAll(getString(context, encrypt("student_roll_number")), UserExtraFields.class);
    }

    //Login Status Start
    public static void setLoginRequestStatusJson(String loginRequestStatusJson) {
        setString(encrypt("login_process_json"), loginRequestStatusJson);
    }

    /**
     * Returns the stored login process JSON, or the login_default_request_json resource when none
     * is stored.
     */
    public static String getLoginRequestStatusJson(Context context) {
        return getString(context, encrypt("login_process_json"), context.getString(R.string.login_default_request_json));
    }
    //Login Status End

    public static String getUserFirebaseId(Context context) {
        return getString(context, encrypt("userUid"));
    }

    /**
     * Rebuilds a user from the separate fields written by setUserDetail. Each missing string reads
     * as empty and gender as 0; with no preferences file an empty user is returned.
     */
    public static LibLoginModelLoginUser getUserDetail() {
        LibLoginModelLoginUser user = new LibLoginModelLoginUser();
        if (getDefaultSharedPref() != null) {
            String autoId = getDefaultSharedPref().getString(encrypt("auto_id"), "");
            if (!TextUtils.isEmpty(autoId)) {
                // A non-numeric auto_id, for example a stored top-coaching login id, is logged
                // and leaves the leaderboard id unset.
                try {
                    user.setLeaderboardId(Integer.parseInt(autoId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            user.setName(decrypt(getDefaultSharedPref().getString(encrypt("userName"), "")));
            user.setEmail(decrypt(getDefaultSharedPref().getString(encrypt("userEmail"), "")));
            // The stored verified value fills both phone and phoneVerified; a value that is not a
            // valid long is logged, and both stay unset.
            String userPhoneVerified = getDefaultSharedPref().getString(encrypt("userPhoneVerified"), "");
            if (!TextUtils.isEmpty(userPhoneVerified))
                try {
                    user.setPhone(Long.parseLong(userPhoneVerified));
                    user.setPhoneVerified(Long.parseLong(userPhoneVerified));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            user.setDob(decrypt(getDefaultSharedPref().getString(encrypt("user_date_of_birth"), "")));
            user.setGender(getDefaultSharedPref().getInt(encrypt("user_gender"), 0));
            user.setPhotoUrl(decrypt(getDefaultSharedPref().getString(encrypt("photoUrl"), "")));
            user.setProviderId(decrypt(getDefaultSharedPref().getString(encrypt("login_provider"), "")));
            user.setUuid(decrypt(getDefaultSharedPref().getString(encrypt("userUid"), "")));
            user.setServerUIds(getServerUIds(decrypt(getDefaultSharedPref().getString(encrypt("top_coaching_login_id"), ""))));
        }
        return user;
    }

    public static void setUserExamSelection(String value) {
        setString(encrypt("login_user_exam"), value);
    }

    public static String getUserExamSelection(Context context) {
        return getString(context, encrypt("login_user_exam"), context.getString(R.string.login_default_exam));
    }


    /**
     * Builds a UserProfile from the stored fields, and login counts as complete exactly when
     * auto_id is non-empty. The mobile comes from the userPhoneVerified key. Without a preferences
     * file the builder is returned with nothing set.
     */
    public static UserProfile getUserProfile() {
        if (getDefaultSharedPref() != null) {
            return UserProfile.Builder().setLoginComplete(!TextUtils.isEmpty(decrypt(getDefaultSharedPref().getString(encrypt("auto_id"), "")))).setUserId(decrypt(getDefaultSharedPref().getString(encrypt("auto_id"), ""))).setUserFirebaseId(decrypt(getDefaultSharedPref().getString(encrypt("userUid"), ""))).setUserName(decrypt(getDefaultSharedPref().getString(encrypt("userName"), ""))).setEmailId(decrypt(getDefaultSharedPref().getString(encrypt("userEmail"), ""))).setMobile(decrypt(getDefaultSharedPref().getString(encrypt("userPhoneVerified"), ""))).setUserImage(decrypt(getDefaultSharedPref().getString(encrypt("photoUrl"), "")));
        }
        return UserProfile.Builder();
    }

    /**
     * Reads the sign-up fast result saved by saveRawModelLoginUserFastResult; null when absent or
     * unparseable.
     */
    public static LibLoginSignUpResponseFastResult getRawModelLoginUserFastResult() {
        try {
            String profileMetadata = getString("lib_login_metadata_data_user_fast_result");
            if (!TextUtils.isEmpty(profileMetadata)) {
                return ConfigManager.getGson().fromJson(profileMetadata, LibLoginSignUpResponseFastResult.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveRawModelLoginUserFastResult(LibLoginSignUpResponseFastResult libLoginSignUpResponseFastResult) {
        try {
            setString("lib_login_metadata_data_user_fast_result", ConfigManager.getGson().toJson(libLoginSignUpResponseFastResult));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the fields of a UserProfile. An empty or "0" user id is skipped, because
     * getUserProfile treats any non-empty auto_id as logged in and a zero id would otherwise count
     * as a completed login. Name, email, mobile and image are always written, so null values
     * remove those keys.
     */
    public static void setUserDetail(UserProfile userProfile) {
        if (getDefaultSharedPref() != null && userProfile != null) {
            SharedPreferences.Editor editor = getDefaultSharedPref().edit();
            if (editor != null) {
                if (!TextUtils.isEmpty(userProfile.getUserId()) && !userProfile.getUserId().equalsIgnoreCase("0"))
                    editor.putString(encrypt("auto_id"), encrypt(userProfile.getUserId() + ""));
                if (!TextUtils.isEmpty(userProfile.getUserFirebaseId()))
                    editor.putString(encrypt("userUid"), encrypt(userProfile.getUserFirebaseId()));
                editor.putString(encrypt("userName"), encrypt(userProfile.getUserName()));
                editor.putString(encrypt("userEmail"), encrypt(userProfile.getEmailId()));
                editor.putString(encrypt("userPhoneVerified"), encrypt(userProfile.getMobile()));
                editor.putString(encrypt("photoUrl"), encrypt(userProfile.getUserImage()));
                editor.commit();
            }
        }
    }

    public static String getUserPhoneNumber(Context context) {
        return getString(context, encrypt("userPhoneVerified"));
    }

    /**
     * Removes every key in the file, not only the session fields: the raw user, profile metadata,
     * select models and flags go too. There is no null check, so the preferences file must be
     * resolvable.
     */
    public static void clearPreferences() {
        SharedPreferences.Editor editor = getDefaultSharedPref().edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Checks only that the key exists, so a stored empty string still returns true. The
     * preferences file must be resolvable.
     */
    public static boolean containKeyWithNotNullValue(String key) {
        return getDefaultSharedPref().contains(key);
    }

    /**
     * Opens the file on first use and caches it. Once the cache is set, later contexts are
     * ignored; a null context with an empty cache returns null.
     */
    private static SharedPreferences getDefaultSharedPref(final Context context) {
        if (sharedPreferences == null) {
            if (context != null) {
                sharedPreferences = context.getSharedPreferences(context.getPackageName() + ".login.sdk", Context.MODE_PRIVATE);
            }
        }
        return sharedPreferences;
    }

    /**
     * Same effect as clearPreferences, written as one chained call.
     */
    public static void deleteAllLoginSharedPreferences() {
        getDefaultSharedPref().edit().clear().commit();
    }

    /**
     * Resolves preferences through the LoginSdk context when an instance exists. Otherwise it
     * falls back to whatever an earlier call with a context cached, which may be null.
     */
    private static SharedPreferences getDefaultSharedPref() {
        if (LoginSdk.getInstance() != null) {
            return getDefaultSharedPref(LoginSdk.getInstance().getContext());
        }
        return sharedPreferences;
    }

    /**
     * String data management
     *
     * @return string data from prefs or the default value
     */
    public static String getString(final String key) {
        return getString(key, "");
    }

    /**
     * With no preferences file, the default value itself is returned, so callers get defValue
     * either way.
     */
    public static String getString(final String key, String defValue) {
        if (getDefaultSharedPref() != null) {
            return decrypt(getDefaultSharedPref().getString(encrypt(key), defValue));
        } else {
            return decrypt(defValue);
        }
    }

    public static String getString(final Context context, final String key) {
        return getString(context, key, "");
    }

    /**
     * Variant for code that runs before the SDK is set up; the context only matters while the
     * cache is still empty.
     */
    public static String getString(final Context context, final String key, String defValue) {
        if (getDefaultSharedPref(context) != null) {
            return decrypt(getDefaultSharedPref(context).getString(encrypt(key), defValue));
        } else {
            return decrypt(defValue);
        }
    }

    /**
     * Boolean data management
     *
     * @return boolean data from prefs or false
     */
    public static boolean getBoolean(final String key) {
        // Returns false both for an absent key and when no file can be resolved.
        if (getDefaultSharedPref() != null) {
            return getDefaultSharedPref().getBoolean(key, false);
        } else {
            return false;
        }
    }

    public static void setBoolean(final String key, final boolean value) {
        // A null or empty key, or a missing preferences file, makes this a no-op; setInt and
        // setString use the same guards.
        if (getDefaultSharedPref() != null && !LoginUtil.isEmptyOrNull(key)) {
            final SharedPreferences.Editor editor = getDefaultSharedPref().edit();
            if (editor != null) {
                editor.putBoolean(encrypt(key), value);
                editor.commit();
            }
        }
    }

    /**
     * Long data management
     *
     * @return long data from prefs or 0
     */
    public static long getLong(final String key) {
        // Has no null guard, so the preferences file must be resolvable; an absent key reads as 0.
        return getDefaultSharedPref().getLong(encrypt(key), 0L);
    }

    public static void setLong(final String key, final long value) {
        final SharedPreferences.Editor editor = getDefaultSharedPref().edit();
        editor.putLong(encrypt(key), value);
        editor.commit();
    }

    /**
     * Int data management
     *
     * @return int data from prefs or 0
     */
    public static int getInt(final String key) {
        if (getDefaultSharedPref() != null) {
            return getDefaultSharedPref().getInt(encrypt(key), 0);
        } else {
            return 0;
        }
    }

    /**
     * Like getInt but with a caller-chosen default, and without the null guard.
     */
    public static int getIntDef(final String key, int val) {
        return getDefaultSharedPref().getInt(encrypt(key), val);
    }

    public static void setInt(final String key, final int value) {
        if (getDefaultSharedPref() != null && !LoginUtil.isEmptyOrNull(key)) {
            final SharedPreferences.Editor editor = getDefaultSharedPref().edit();
            if (editor != null) {
                editor.putInt(encrypt(key), value);
                editor.commit();
            }
        }
    }

    /**
     * A null value removes the key rather than storing null, so a later getString returns its
     * default.
     */
    public static void setString(final String key, final String value) {
        if (getDefaultSharedPref() != null && !LoginUtil.isEmptyOrNull(key)) {
            final SharedPreferences.Editor editor = getDefaultSharedPref().edit();
            if (editor != null) {
                editor.putString(encrypt(key), encrypt(value));
                editor.commit();
            }
        }
    }

    /**
     * encrypt and decrypt both return their argument unchanged, so keys and values are stored
     * exactly as given; changing this pair changes the stored form of every key routed through it.
     */
    private static String encrypt(String data) {
        return data;
    }

    private static String decrypt(String data) {
        return data;
    }

    /**
     * float data management
     *
     * @return float data from prefs or 0
     */
    public static float getFloat(final String key) {
        // Has no null guard, so the preferences file must be resolvable; an absent key reads as 0.
        return getDefaultSharedPref().getFloat(encrypt(key), 0);
    }

    public static void setFloat(final String key, final float value) {
        final SharedPreferences.Editor editor = getDefaultSharedPref().edit();
        editor.putFloat(encrypt(key), value);
        editor.commit();
    }

    /**
     * Listener registration for preference changes
     */
    public static void registerOnSharedPreferenceChangeListener(final SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences keeps listeners only weakly, so the caller must hold its own reference
        // for change callbacks to keep arriving.
        getDefaultSharedPref().registerOnSharedPreferenceChangeListener(listener);
    }

    public static void unregisterOnSharedPreferenceChangeListener(final SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getDefaultSharedPref().unregisterOnSharedPreferenceChangeListener(listener);
    }
}
