/*
 * Wraps the login library's server calls. Each public method gathers request parameters from its
 * arguments, from shared preferences and from the LoginSdk singleton, then posts them through the
 * SDK's ConfigManager. The (status, response) pair that comes back is turned into a
 * Response.Callback success or failure. Replies are mostly parsed with Gson into
 * LoginUserResponse, whose numeric status decides the outcome, and accepted user data is written
 * to LoginSharedPrefUtil before the callback runs. Sign-up requests share one static busy flag, so
 * only one of them is in flight at a time.
 */
package com.login.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.config.R;
import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.config.util.ConfigUtil;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.helper.callback.Response;
import com.helper.util.BaseUtil;
import com.helper.util.GsonParser;
import com.login.LoginSdk;
import com.login.model.LibLoginModelLoginUser;
import com.login.model.LibLoginSignUpResponseFastResult;
import com.login.model.LoginRequestStatus;
import com.login.model.LoginUserResponse;
import com.login.model.ParamMobile;
import com.login.model.UserPreferenceModel;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, and the busy flag is the only state kept between calls.
 */
public class LoginNetworkManager {
    /**
     * Set just before a sign-up request goes to ConfigManager and cleared once its reply has been
     * handled. While it is true, requestLoginSignup returns at once: it builds no request and
     * never calls its callback.
     */
    private static boolean isRequestRunning = false;
    /**
     * Status codes compared against LoginUserResponse.getStatus(). requestLoginSignup accepts both
     * and handles them identically; the OTP handlers also compare against the literal 1, which
     * equals this value.
     */
    public static final int STATUS_CODE_SIGN_UP = 1;
    public static final int STATUS_CODE_LOGIN = 3;

    /**
     * Copies an int id stored under sharedPreferencesKey into params as a decimal string, but only
     * when it is positive. For example 12 becomes "12", while 0 or a negative value leaves key
     * absent. Callers rely on that absence, checked with containsKey, to fall back to a second
     * preference key.
     */
    public static void addValueInMapFromSharedPref(Context context, Map<String, String> params, String key, String sharedPreferencesKey) {
        int value = LoginSharedPrefUtil.getLoginUserDataSelectModelId(context, sharedPreferencesKey);
        if (value > 0) {
            params.put(key, "" + value);
        }
    }

    /**
     * Persists the user and exam preferences carried by an accepted response. A null response or a
     * missing user skips the corresponding write.
     */
    private static void updateUserDetail(LoginUserResponse response) {
        if (response != null) {
            if (response.getLoginUser() != null) {
                // The photo URL is rewritten through LoginUtil.getImagePath with the response's
                // image path prefix before the user is stored, so the stored model holds the
                // combined value.
                String url = LoginUtil.getImagePath(response.getUserImagePath(), response.getLoginUser().getPhotoUrl());
                response.getLoginUser().setPhotoUrl(url);
                LoginSharedPrefUtil.setUserDetail(response.getLoginUser(), true, true);
            }
            // Preferences are written only for a non-empty list, so an empty or absent list leaves
            // the earlier stored selection in place.
            if (response.getUserPreferences() != null && response.getUserPreferences().size() > 0) {
                LoginSharedPrefUtil.setUserExamSelection(response.getUserPreferencesJson());
            }
        }
    }

    /**
     * Sorts the list in place by ascending getRanking(). Collections.sort is stable, so entries
     * with equal rankings keep the order the server sent. For example, rankings 3, 1, 2 end up as
     * 1, 2, 3.
     */
    private static void sortByRanking(List<UserPreferenceModel> preferences) {
        Collections.sort(preferences, new Comparator<UserPreferenceModel>() {
            @Override
            public int compare(UserPreferenceModel first, UserPreferenceModel second) {
                return Integer.valueOf(first.getRanking()).compareTo(second.getRanking());
            }
        });
    }

    /**
     * Links the given uuid to uid under a fixed server name on host_fastresult. The reply goes
     * only to processStudyLoginUserUpdate, so callers of this method get no result back.
     */
    public static void studyLoginUserUpdate(String uuid, String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("server", "top_coaching_login_id");
        params.put("server_uid", "" + uid);
        LoginSdk.getInstance().getConfigManager().getData(ConfigManager.POST, "host_fastresult",
                "add-server-uid", params, (status, response) -> processStudyLoginUserUpdate(status, response));
    }

    /**
     * Parses the reply as LoginUserResponse. Malformed JSON only prints a stack trace instead of
     * propagating, and nothing here reaches a caller.
     */
    static void processStudyLoginUserUpdate(boolean status, String response) {
        if (status && !ConfigUtil.isEmptyOrNull(response)) {
            try {
                LoginUserResponse userResponse = ConfigManager.getGson().fromJson(response, LoginUserResponse.class);
                if (userResponse != null) {
                    if (userResponse.getStatus() == STATUS_CODE_LOGIN) {

                    } else if (userResponse.getStatus() == STATUS_CODE_SIGN_UP) {
                    } else {
                    }
                }
            } catch (JsonSyntaxException jsonParseError) {
                jsonParseError.printStackTrace();
            }
        }
    }

    /**
     * Turns a network result into exactly one callback call. A non-null parsed object goes to
     * onSuccess; a null parse result fails with its own message. A JsonSyntaxException is passed
     * to onFailure unchanged, and a false status or empty body fails with "No Data".
     */
    static void processLoginSignUpResult(Response.Callback<LibLoginSignUpResponseFastResult> callback, boolean status, String response) {
        if (status && !TextUtils.isEmpty(response)) {
            try {
                LibLoginSignUpResponseFastResult result = ConfigManager.getGson().fromJson(response, new TypeToken<LibLoginSignUpResponseFastResult>() {
                }.getType());
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(new Exception("Invalid Study"));
                }
            } catch (JsonSyntaxException jsonParseError) {
                jsonParseError.printStackTrace();
                callback.onFailure(jsonParseError);
            }
        } else {
            callback.onFailure(new Exception("No Data"));
        }
    }

    /**
     * Sends a mobile sign-up to host_login_fast_result. Each nullable argument is replaced by an
     * empty string, so every key is always present in the request.
     */
    public static void loginSignUpResult(String providerId, String deviceId, String email, String name,
                                         String phone, String firebaseId, String photoUrl, String isVerified, String deviceType, String playerId, Response.Callback<LibLoginSignUpResponseFastResult> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("provider_id", providerId == null ? "" : providerId);
        params.put("device_id", deviceId == null ? "" : deviceId);
        params.put("email", email == null ? "" : email);
        params.put("name", name == null ? "" : name);
        params.put("phone", phone == null ? "" : phone);
        params.put("firebase_id", firebaseId == null ? "" : firebaseId);
        params.put("photo_url", photoUrl == null ? "" : photoUrl);
        params.put("is_verified", isVerified == null ? "" : isVerified);
        params.put("device_type", deviceType == null ? "" : deviceType);
        params.put("player_id", playerId == null ? "" : playerId);
        // The category id is not an argument; it is read from LoginSharedPrefUtil.getClassId() on
        // every call.
        params.put("result_category_id", "" + LoginSharedPrefUtil.getClassId());

        LoginSdk.getInstance().getConfigManager().getData(ConfigManager.POST, "host_login_fast_result", "login-signup-mobile-user", params, (status, response) -> processLoginSignUpResult(callback, status, response));
    }

    /**
     * Registers the user only when a Firebase id exists but no app user id exists yet. In every
     * other case it goes straight to onSuccess(true) without a request, so calling it again after
     * registration does nothing on the network.
     */
    public static void registerFastResultUser(final Context context, final Response.Callback<Boolean> callback) {
        if (!TextUtils.isEmpty(LoginSdk.getInstance().getUserFirebaseId()) && TextUtils.isEmpty(LoginSdk.getInstance().getUserId())) {
            requestFastResultSignup(context, false, new Response.Callback<LibLoginModelLoginUser>() {
                @Override
                public void onSuccess(LibLoginModelLoginUser data) {
                    // Both completion flags are set first. The leaderboard link request that
                    // follows is not awaited before callback.onSuccess(true).
                    LoginSdk.getInstance().setRegComplete(true);
                    LoginSdk.getInstance().setLoginComplete(true);
                    if (data != null) {
                        // The uuid comes from LoginSdk.getUserFirebaseId(context), and the
                        // leaderboard id, turned into a string, becomes the server uid.
                        studyLoginUserUpdate(LoginSdk.getUserFirebaseId(context), "" + data.getLeaderboardId());
                    }
                    callback.onSuccess(true);
                }

                @Override
                public void onFailure(Exception e) {
                    // Failure clears only the registration flag; the login flag keeps whatever
                    // value it had.
                    Log.e("", e.toString());
                    LoginSdk.getInstance().setRegComplete(false);
                    callback.onFailure(e);
                }
            });
        } else {
            callback.onSuccess(true);
        }

    }

    /**
     * Sends the user from LoginUtil.getUserDetail() to the mobile-number creation endpoint through
     * requestLoginSignup, so it is subject to the same busy flag.
     */
    public static void requestFastResultSignup(Context context, boolean showProgress, Response.Callback<LibLoginModelLoginUser> callback) {
        LibLoginModelLoginUser user = LoginUtil.getUserDetail();
        requestLoginSignup(context, user, "login_host", "create-user-by-mobile-number-result-app", showProgress, callback);
    }

    /**
     * Builds the sign-up form from userDetail, device data and stored preferences and posts it
     * once. A reply with status 1 or 3 stores the returned user, then calls onSuccess with
     * LoginUtil.getUserDetail(). Every other outcome reports "Account Sync failed.". userDetail
     * must be non-null, because its getters run before any check.
     */
    public static void requestLoginSignup(final Context context, LibLoginModelLoginUser userDetail, final String host, String subURL, final boolean showProgress, final Response.Callback<LibLoginModelLoginUser> callback) {
        // A call made while another sign-up is in flight is ignored: no request is made and its
        // callback is never called.
        if (!isRequestRunning) {
            Map<String, String> params = new HashMap<>();
            params.put("email", userDetail.getEmail());
            params.put("firebase_id", userDetail.getUuid());
            params.put("name", userDetail.getName());
            params.put("photo_url", userDetail.getPhotoUrl());
            params.put("provider_id", userDetail.getProviderId());
            params.put("device_id", LoginUtil.getDeviceId());
            params.put("device_type", "1");
            // The player id is read from the preference key "PLAYER_ID" rather than passed in.
            params.put("player_id", LoginSharedPrefUtil.getString("PLAYER_ID"));

            params.put("application_id", LoginSdk.getInstance().getAppPackageName());
            // The FCM token is sent with the request, which is why a successful reply later marks
            // the token as synced.
            params.put("fcm_token", ConfigPreferences.getFCMToken(context));
            // class_id prefers the stream id and falls back to the class id only when the stream
            // id was not positive. For example, stream 0 with class 5 sends class_id=5, while
            // stream 2 with class 5 sends 2.
            LoginNetworkManager.addValueInMapFromSharedPref(context, params, "class_id", "lib_login_metadata_data_stream");
            if (!params.containsKey("class_id")) {
                LoginNetworkManager.addValueInMapFromSharedPref(context, params, "class_id", "lib_login_metadata_data_class");
            }
            LoginNetworkManager.addValueInMapFromSharedPref(context, params, "state_id", "lib_login_metadata_data_state");
            LoginNetworkManager.addValueInMapFromSharedPref(context, params, "city_id", "lib_login_metadata_data_city");
            LoginNetworkManager.addValueInMapFromSharedPref(context, params, "board_id", "lib_login_metadata_data_board");

            if (LoginSdk.getInstance() != null && LoginSdk.getInstance().getConfigManager() != null) {
                // The progress dialog is shown only when asked for and when a context exists to
                // host it.
                if (showProgress && context != null)
                    LoginUtil.showProgressDialog(context, "Completing Registration Process...");
                // Raised only after the SDK checks pass and just before the request starts, so a
                // second call during the network round trip is ignored.
                isRequestRunning = true;
                LoginSdk.getInstance().getConfigManager().getData(ConfigManager.POST, host, subURL, params, new ConfigManager.OnNetworkCall() {
                    @Override
                    public void onComplete(boolean status, String response) {
                        // The dialog is hidden on every reply, including when showProgress was
                        // false.
                        LoginUtil.hideProgressDialog();
                        if (status && !LoginUtil.isEmptyOrNull(response)) {
                            try {
                                LoginUserResponse userResponse = LoginSdk.getGson().fromJson(response, LoginUserResponse.class);
                                if (userResponse != null) {
                                    // Status 3 and status 1 run identical steps: save the user
                                    // with its image prefix, mark registration complete, mark the
                                    // FCM token synced when one exists, then report success.
                                    if (userResponse.getStatus() == STATUS_CODE_LOGIN) {
                                        saveUserSyncData(userResponse.getLoginUser(), userResponse.getUserImagePath());
                                        LoginSdk.getInstance().setRegComplete(true);
                                        if (!TextUtils.isEmpty(ConfigPreferences.getFCMToken(context)))
                                            ConfigPreferences.setSyncFCMToken(context, true);
                                        // onSuccess receives LoginUtil.getUserDetail() rather than
                                        // the parsed user. saveUserSyncData has already run by the
                                        // time that read happens.
                                        if (callback != null) callback.onSuccess(LoginUtil.getUserDetail());
                                    } else if (userResponse.getStatus() == STATUS_CODE_SIGN_UP) {
                                        saveUserSyncData(userResponse.getLoginUser(), userResponse.getUserImagePath());
                                        LoginSdk.getInstance().setRegComplete(true);
                                        if (!TextUtils.isEmpty(ConfigPreferences.getFCMToken(context)))
                                            ConfigPreferences.setSyncFCMToken(context, true);
                                        if (callback != null) callback.onSuccess(LoginUtil.getUserDetail());
                                    } else {
                                        // Any status other than 1 or 3 is a failure, even when the
                                        // reply parsed correctly.
                                        if (callback != null)
                                            callback.onFailure(new Exception("Account Sync failed."));
                                    }
                                } else {
                                    if (callback != null)
                                        callback.onFailure(new Exception("Account Sync failed."));
                                }
                            } catch (JsonSyntaxException jsonParseError) {
                                jsonParseError.printStackTrace();
                                if (callback != null)
                                    callback.onFailure(new Exception("Account Sync failed."));
                            }
                        } else {
                            if (callback != null) callback.onFailure(new Exception("Account Sync failed."));
                        }
                        // Cleared on every reply path once the callback has been called, which
                        // lets the next sign-up request proceed.
                        isRequestRunning = false;
                    }
                });
            } else {
                // Reached when the SDK or its ConfigManager is missing. The flag is left false,
                // and the caller still gets a failure.
                isRequestRunning = false;
                LoginUtil.hideProgressDialog();
                if (callback != null) callback.onFailure(new Exception("Account Sync failed."));
            }

        }
    }

    /**
     * Rewrites the model's photo URL through LoginUtil.getImagePath with imgPrefix, which mutates
     * the passed object, then stores it. A null model is ignored without error.
     */
    public static void saveUserSyncData(LibLoginModelLoginUser modelLoginUser, String imgPrefix) {
        if (modelLoginUser != null) {
            modelLoginUser.setPhotoUrl(LoginUtil.getImagePath(imgPrefix, modelLoginUser.getPhotoUrl()));
            LoginSharedPrefUtil.setUserDetail(modelLoginUser, true, true);
        }
    }

    /**
     * Same flow as requestFastResultSignup, but against the login-register endpoint.
     */
    public static void requestLoginSignup(final Context context, final boolean showProgress, final Response.Callback<LibLoginModelLoginUser> callback) {
        LibLoginModelLoginUser userDetail = LoginUtil.getUserDetail();
        requestLoginSignup(context, userDetail, "login_host", "login-register", showProgress, callback);

    }

    /**
     * Updates the profile and attaches an image only when imgPath resolves to an existing file.
     * With an image, the form goes out as multipart with the name repeated as a text part. Without
     * one, it is a plain POST to the same endpoint. This path does not use the busy flag, so
     * overlapping updates are all sent.
     */
    public static void requestUpdateProfile(final Context context, LibLoginModelLoginUser userDetail, String imgPath, final boolean showProgress, final Response.Callback<LibLoginModelLoginUser> callback) {
        MultipartBody.Part body = null;
        if (!LoginUtil.isEmptyOrNull(imgPath)) {
            File file = null;
            // A value beginning with "file" is parsed as a URI and resolved through
            // FilePath.getPath; anything else is used as a plain filesystem path.
            if (imgPath.startsWith("file")) {
                String filePath = FilePath.getPath(context, Uri.parse(imgPath));
                if (filePath != null) {
                    file = new File(filePath);
                }
            } else {
                file = new File(imgPath);
            }
            // A missing file or an unresolved URI leaves body null, which silently switches the
            // request to the non-multipart form.
            if (file != null && file.exists()) {
                RequestBody requestFile = RequestBody.create(file, MediaType.parse("multipart/form-data"));
                // The file is sent as a form part named "image" and keeps its own file name.
                body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
            }
        }
        if (LoginSdk.getInstance().getConfigManager() != null) {
            if (showProgress) LoginUtil.showProgressDialog(context, "Updating Your Info.....");
            Map<String, String> params = new HashMap<>();
            params.put("email", userDetail.getEmail());
            // The server identifies the user by leaderboard id here, not by Firebase id as the OTP
            // calls do.
            params.put("id", "" + userDetail.getLeaderboardId());
            params.put("phone", "" + userDetail.getPhone());
            params.put("dob", userDetail.getDob());
            params.put("gender", "" + userDetail.getGender());
            params.put("device_id", LoginUtil.getDeviceId());
            params.put("player_id", LoginSharedPrefUtil.getString("PLAYER_ID"));
            params.put("application_id", LoginSdk.getInstance().getAppPackageName());
            params.put("name", userDetail.getName());
            params.put("fcm_token", ConfigPreferences.getFCMToken(context));
            // Same stream-then-class fallback for class_id as in requestLoginSignup.
            LoginNetworkManager.addValueInMapFromSharedPref(context, params, "class_id", "lib_login_metadata_data_stream");
            if (!params.containsKey("class_id")) {
                LoginNetworkManager.addValueInMapFromSharedPref(context, params, "class_id", "lib_login_metadata_data_class");
            }
            LoginNetworkManager.addValueInMapFromSharedPref(context, params, "state_id", "lib_login_metadata_data_state");
            LoginNetworkManager.addValueInMapFromSharedPref(context, params, "city_id", "lib_login_metadata_data_city");
            LoginNetworkManager.addValueInMapFromSharedPref(context, params, "board_id", "lib_login_metadata_data_board");

            // Text part used only by the multipart call; a null name becomes an empty string here.
            RequestBody userName = RequestBody.create(userDetail.getName() == null ? "" : userDetail.getName(), MediaType.parse("text/plain"));
            ConfigManager.OnNetworkCall networkCall = new ConfigManager.OnNetworkCall() {
                @Override
                public void onComplete(boolean status, String response) {
                    LoginUtil.hideProgressDialog();
                    if (status && !LoginUtil.isEmptyOrNull(response)) {
                        try {
                            LoginUserResponse userResponse = LoginSdk.getGson().fromJson(response, LoginUserResponse.class);
                            // Any parsed reply counts as success; its status field is not checked
                            // in this handler.
                            if (userResponse != null) {
                                // Only the photo URL is stored from the reply, as the plain
                                // concatenation of image path and photo name. For example, "img/"
                                // and "a.jpg" give "img/a.jpg".
                                if (userResponse.getLoginUser() != null && !LoginUtil.isEmptyOrNull(userResponse.getLoginUser().getPhotoUrl())) {
                                    LoginSharedPrefUtil.setString("photoUrl", userResponse.getUserImagePath() + userResponse.getLoginUser().getPhotoUrl());
                                }
                                if (!TextUtils.isEmpty(ConfigPreferences.getFCMToken(context)))
                                    ConfigPreferences.setSyncFCMToken(context, true);
                                // onSuccess receives LoginUtil.getUserDetail(), not the user
                                // parsed from the reply.
                                callback.onSuccess(LoginUtil.getUserDetail());
                            } else {
                                if (callback != null)
                                    callback.onFailure(new Exception("Error in syncing Data. Please try again."));
                            }
                        } catch (JsonSyntaxException jsonParseError) {
                            jsonParseError.printStackTrace();
                            if (callback != null)
                                callback.onFailure(new Exception("Error in syncing Data. Please try again."));
                        }
                    } else {
                        if (callback != null)
                            callback.onFailure(new Exception("Error in syncing Data. Please try again."));
                    }
                }
            };
            if (body != null) {
                LoginSdk.getInstance().getConfigManager().getData(ConfigManager.POST_MULTIPART, "login_host", "update-user-profile-v2", params, userName, body, networkCall);
            } else {
                LoginSdk.getInstance().getConfigManager().getData(ConfigManager.POST, "login_host", "update-user-profile-v2", params, networkCall);
            }
        } else {
            LoginUtil.hideProgressDialog();
            if (callback != null)
                callback.onFailure(new Exception("Error in syncing Data. Please try again."));
        }

    }

    /**
     * Requests an OTP for phoneNumber. Status 1 passes the server message to onSuccess; any other
     * status uses that message as the failure text, so the server's wording reaches the user.
     */
    public static void sendVerificationCode(Activity activity, String phoneNumber, String host, final Response.Callback<String> callback) {
        if (!BaseUtil.isConnected(activity)) {
            callback.onFailure(new Exception("No Internet Connection"));
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The phone number and ConfigUtil.getSecurityCode(activity) are combined by
        // ParamMobile.get into the single otp_data field.
        params.put("otp_data", ParamMobile.get(phoneNumber, ConfigUtil.getSecurityCode(activity)));
        if (LoginSdk.getInstance() != null && LoginSdk.getInstance().getConfigManager() != null) {
            LoginSdk.getInstance().getConfigManager().getData(ConfigManager.POST, host, "generate-otp-for-login-v2", params, new ConfigManager.OnNetworkCall() {
                @Override
                public void onComplete(boolean status, String response) {
                    if (status && !LoginUtil.isEmptyOrNull(response)) {
                        try {
                            LoginUserResponse userResponse = LoginSdk.getGson().fromJson(response, LoginUserResponse.class);
                            if (userResponse != null) {
                                // Only status 1 counts as success here; status 3 becomes a
                                // failure.
                                if (userResponse.getStatus() == 1) {
                                    callback.onSuccess(userResponse.getMessage());
                                } else {
                                    callback.onFailure(new Exception(userResponse.getMessage()));
                                }
                            } else {
                                callback.onFailure(new Exception("Error, Data not found"));
                            }
                        } catch (JsonSyntaxException jsonParseError) {
                            jsonParseError.printStackTrace();
                            callback.onFailure(new Exception("Error, Data not found"));
                        }
                    } else {
                        callback.onFailure(new Exception("Error, Data not found"));
                    }
                }
            });
        } else {
            callback.onFailure(new Exception("Error, please try later."));
        }
    }

    /**
     * Saves the selected category ids for the current Firebase user. The stored exam selection is
     * replaced only when the reply echoes back a non-empty preference list.
     */
    public static void saveUserExamSelection(Activity activity, String selectedIds, String host, final Response.Callback<Boolean> callback) {
        if (!BaseUtil.isConnected(activity)) {
            callback.onFailure(new Exception("No Internet Connection"));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("firebase_id", LoginUtil.getUserFirebaseId(activity));
        params.put("category_ids", selectedIds);
        if (LoginSdk.getInstance() != null && LoginSdk.getInstance().getConfigManager() != null) {
            LoginSdk.getInstance().getConfigManager().getData(ConfigManager.POST, host, "save-top-coaching-user-preferences", params, new ConfigManager.OnNetworkCall() {
                @Override
                public void onComplete(boolean status, String response) {
                    // The try wraps the whole handler, so a JSON error from any branch reaches the
                    // single catch and still produces one onFailure.
                    try {
                        if (status && !LoginUtil.isEmptyOrNull(response)) {
                            LoginUserResponse userResponse = LoginSdk.getGson().fromJson(response, LoginUserResponse.class);
                            // An accepted reply with an empty preference list is still reported as
                            // a failure and leaves the stored selection unchanged.
                            if (userResponse != null && userResponse.getUserPreferences() != null && userResponse.getUserPreferences().size() > 0) {
                                LoginSharedPrefUtil.setUserExamSelection(userResponse.getUserPreferencesJson());
                                callback.onSuccess(true);
                            } else {
                                callback.onFailure(new Exception("Error, Data not found"));
                            }
                        } else {
                            callback.onFailure(new Exception("Error, Data not found"));
                        }
                    } catch (JsonSyntaxException jsonParseError) {
                        jsonParseError.printStackTrace();
                        callback.onFailure(new Exception("Error, Data not found"));
                    }
                }
            });
        } else {
            callback.onFailure(new Exception("Error, please try later."));
        }

    }

    /**
     * Fetches one level of child categories under catId, which is sent as both id and parent_id.
     * The list is read from the reply's "data" field, sorted by ranking and delivered only when
     * non-empty.
     */
    public static void getSubCategoriesTree(Activity activity, String catId, String host, final Response.Callback<List<UserPreferenceModel>> callback) {
        if (!BaseUtil.isConnected(activity)) {
            callback.onFailure(new Exception("No Internet Connection"));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + catId);
        params.put("parent_id", "" + catId);
        params.put("children_level", "1");
        if (LoginSdk.getInstance() != null && LoginSdk.getInstance().getConfigManager() != null) {
            LoginSdk.getInstance().getConfigManager().getData(ConfigManager.GET, host, "get-subcategories-with-map-categories", params, new ConfigManager.OnNetworkCall() {
                @Override
                public void onComplete(boolean status, String response) {
                    try {
                        if (status && !LoginUtil.isEmptyOrNull(response)) {
                            // org.json extracts "data", and optString yields an empty string when
                            // that field is absent. A body that is not a JSON object throws
                            // JSONException, which is caught together with Gson errors.
                            JSONObject responseObj = new JSONObject(response);
                            List<UserPreferenceModel> userPreferences = GsonParser.fromJsonAll(responseObj.optString("data"), new TypeToken<List<UserPreferenceModel>>() {
                            });
                            if (userPreferences != null && userPreferences.size() > 0) {
                                sortByRanking(userPreferences);
                                callback.onSuccess(userPreferences);
                            } else {
                                callback.onFailure(new Exception("Error, Data not found"));
                            }
                        } else {
                            callback.onFailure(new Exception("Error, Data not found"));
                        }
                    } catch (JsonSyntaxException | JSONException jsonParseError) {
                        jsonParseError.printStackTrace();
                        callback.onFailure(new Exception("Error, Data not found"));
                    }
                }
            });
        } else {
            callback.onFailure(new Exception("Error, please try later."));
        }
    }

    /**
     * Fetches the login configuration for the version in R.string.version_metadata_login. The
     * reply is an envelope whose getJsonData() holds a second JSON document, parsed again into the
     * same class; callers receive that inner object. When the request itself fails, the last
     * cached inner JSON is parsed instead.
     */
    public static void getLoginRequestStatusOld(final Activity activity, String host, final Response.Callback<LoginRequestStatus> callback) {
        if (!BaseUtil.isConnected(activity)) {
            callback.onFailure(new Exception("No Internet Connection"));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("version", "" + activity.getString(R.string.version_metadata_login));
        params.put("data_type", "1");

        if (LoginSdk.getInstance() != null && LoginSdk.getInstance().getConfigManager() != null) {
            LoginSdk.getInstance().getConfigManager().getData(ConfigManager.GET, host, "get-data-from-json-data-store", params, new ConfigManager.OnNetworkCall() {
                @Override
                public void onComplete(boolean status, String response) {
                    try {
                        if (status && !LoginUtil.isEmptyOrNull(response)) {
                            LoginRequestStatus loginRequestStatus = LoginSdk.getGson().fromJson(response, LoginRequestStatus.class);
                            // An envelope without inner JSON fails without touching the cache.
                            if (loginRequestStatus != null && loginRequestStatus.getJsonData() != null) {
                                // The inner object, not the envelope, is the configuration. A null
                                // parse result fails before anything is cached.
                                LoginRequestStatus loginRequestStatus1 = LoginSdk.getGson().fromJson(loginRequestStatus.getJsonData(), LoginRequestStatus.class);
                                if (loginRequestStatus1 == null) {
                                    callback.onFailure(new Exception("Error, Data not found"));
                                    return;
                                }
                                // Profile metadata is stored only when present. The raw inner JSON
                                // is always cached before the callback, and the fallback branch
                                // reads this cache back.
                                if (loginRequestStatus1.getLibLoginProfileMetadata() != null) {
                                    LoginSharedPrefUtil.setLibLoginProfileMetadata(loginRequestStatus1.getLibLoginProfileMetadata());
                                }
                                LoginSharedPrefUtil.setLoginRequestStatusJson(loginRequestStatus.getJsonData());
                                callback.onSuccess(loginRequestStatus1);
                            } else {
                                callback.onFailure(new Exception("Error, Data not found"));
                            }
                        } else {
                            // Fall back to the last cached status
                            LoginRequestStatus requestStatus = LoginSdk.getGson().fromJson(LoginSharedPrefUtil.getLoginRequestStatusJson(activity), LoginRequestStatus.class);
                            // The cached status is returned only when it parses to an object;
                            // otherwise the caller gets the usual failure.
                            if (requestStatus != null) {
                                callback.onSuccess(requestStatus);
                            } else {
                                callback.onFailure(new Exception("Error, Data not found"));
                            }
                        }
                    } catch (JsonSyntaxException jsonParseError) {
                        jsonParseError.printStackTrace();
                        callback.onFailure(new Exception("Error, Data not found"));
                    }
                }
            });
        } else {
            callback.onFailure(new Exception("Error, please try later."));
        }
    }

    /**
     * Delegates unchanged to getLoginRequestStatusOld.
     */
    public static void getLoginRequestStatus(final Activity activity, final String host, final Response.Callback<LoginRequestStatus> callback) {
        getLoginRequestStatusOld(activity,host,callback);
    }

    /**
     * Accepts status 1 or 3, marks the mobile number verified in LoginSdk and passes the server
     * message on. A rejecting status forwards the server's message as the failure. Unlike
     * verifyOtpCode, it stores no user data.
     */
    static void processVerifyOtpCodeOnly(Response.Callback<String> callback, boolean status, String response) {
        // Built up front and shared by the parse-error and empty-reply paths.
        Exception exception = new Exception("Error, Data not found");
        if (status && !LoginUtil.isEmptyOrNull(response)) {
            try {
                LoginUserResponse userResponse = LoginSdk.getGson().fromJson(response, LoginUserResponse.class);
                if (userResponse != null) {
                    if (userResponse.getStatus() == 1 || userResponse.getStatus() == STATUS_CODE_LOGIN) {
                        LoginSdk.getInstance().setMobileVerify(true);
                        callback.onSuccess(userResponse.getMessage());
                    } else {
                        callback.onFailure(new Exception(userResponse.getMessage()));
                    }
                } else {
                    callback.onFailure(new Exception("Error, Data not found"));
                }
            } catch (JsonSyntaxException jsonParseError) {
                jsonParseError.printStackTrace();
                callback.onFailure(exception);
            }
        } else {
            callback.onFailure(exception);
        }
    }

    /**
     * Submits the OTP for phone along with the current Firebase id; processVerifyOtpCodeOnly
     * handles the reply.
     */
    public static void verifyOtpCodeOnly(Activity activity, String phone, String userOtp, String host, final Response.Callback<String> callback) {
        if (!BaseUtil.isConnected(activity)) {
            callback.onFailure(new Exception("No Internet Connection"));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone_verified", phone);
        params.put("user_submitted_otp", userOtp);
        params.put("firebase_id", LoginUtil.getUserFirebaseId(activity));
        if (LoginSdk.getInstance() != null && LoginSdk.getInstance().getConfigManager() != null) {
            LoginSdk.getInstance().getConfigManager().getData(ConfigManager.POST, host, "update-phone-verified", params, (status, response) -> processVerifyOtpCodeOnly(callback, status, response));
        } else {
            callback.onFailure(new Exception("Error, please try later."));
        }
    }

    /**
     * Like verifyOtpCodeOnly, but it calls the login validation endpoint and also sends the
     * selected category ids. On success it stores the returned user and preferences before
     * reporting back.
     */
    public static void verifyOtpCode(Activity activity, String phone, String userOtp, String selectedIds, String host, final Response.Callback<String> callback) {
        if (!BaseUtil.isConnected(activity)) {
            callback.onFailure(new Exception("No Internet Connection"));
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("phone_verified", phone);
        params.put("user_submitted_otp", userOtp);
        params.put("category_ids", selectedIds);
        params.put("firebase_id", LoginUtil.getUserFirebaseId(activity));
        params.put("device_type", "1");
        if (LoginSdk.getInstance() != null && LoginSdk.getInstance().getConfigManager() != null) {
            LoginSdk.getInstance().getConfigManager().getData(ConfigManager.POST, host, "validate-otp-for-login-v2", params, new ConfigManager.OnNetworkCall() {
                @Override
                public void onComplete(boolean status, String response) {
                    Exception exception = new Exception("Error, Data not found");
                    if (status && !LoginUtil.isEmptyOrNull(response)) {
                        try {
                            LoginUserResponse userResponse = LoginSdk.getGson().fromJson(response, LoginUserResponse.class);
                            if (userResponse != null) {
                                // The verification flag and the stored user are both updated
                                // before onSuccess runs, so the caller's handler already sees
                                // them.
                                if (userResponse.getStatus() == 1 || userResponse.getStatus() == STATUS_CODE_LOGIN) {
                                    LoginSdk.getInstance().setMobileVerify(true);
                                    updateUserDetail(userResponse);
                                    callback.onSuccess(userResponse.getMessage());
                                } else {
                                    callback.onFailure(new Exception(userResponse.getMessage()));
                                }
                            } else {
                                callback.onFailure(new Exception("Error, Data not found"));
                            }
                        } catch (JsonSyntaxException jsonParseError) {
                            jsonParseError.printStackTrace();
                            callback.onFailure(exception);
                        }
                    } else {
                        callback.onFailure(exception);
                    }
                }
            });
        } else {
            callback.onFailure(new Exception("Error, please try later."));
        }
    }

    /**
     * Resending makes the same request as the first send.
     */
    public static void resendVerificationCode(Activity activity, String phoneNumber, String host, Response.Callback<String> callback) {
        sendVerificationCode(activity, phoneNumber, host, callback);
    }

    /**
     * Sends email and the numeric state as text; for example, state 4 is sent as "4".
     */
    public static void updatePersonalDetail(Activity activity, String email, int state, String host, final Response.Callback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("firebase_id", LoginUtil.getUserFirebaseId(activity));
        params.put("email", email);
        params.put("state", "" + state);
        updatePersonalDetail(activity, params, host, callback);
    }

    /**
     * Sends only the name, keyed by the current Firebase id.
     */
    public static void updatePersonalDetail(Activity activity, String name, String host, final Response.Callback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("firebase_id", LoginUtil.getUserFirebaseId(activity));
        params.put("name", name);
        updatePersonalDetail(activity, params, host, callback);
    }

    /**
     * Sends the name with the Firebase id under both firebase_id and uuid. result_category_id and
     * roll_number are added only when non-empty, so blank inputs are left out of the request.
     */
    public static void updatePersonalDetail(Activity activity, String name, String rollNumber, String catId, String host, final Response.Callback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("firebase_id", LoginUtil.getUserFirebaseId(activity));
        params.put("uuid", LoginUtil.getUserFirebaseId(activity));
        params.put("name", name);
        if (!TextUtils.isEmpty(catId)) {
            params.put("result_category_id", catId);
        }
        if (!TextUtils.isEmpty(rollNumber)) {
            params.put("roll_number", rollNumber);
        }
        updatePersonalDetail(activity, params, host, callback);
    }

    /**
     * Common sender for the overloads above: posts params to update-profile-for-otp-login. Only
     * status 1 stores the returned user and preferences and passes the message on; status 3 is
     * treated as a failure here.
     */
    public static void updatePersonalDetail(Activity activity, Map<String, String> params, String host, final Response.Callback<String> callback) {
        if (!BaseUtil.isConnected(activity)) {
            callback.onFailure(new Exception("No Internet Connection"));
            return;
        }
        if (LoginSdk.getInstance() != null && LoginSdk.getInstance().getConfigManager() != null) {
            LoginSdk.getInstance().getConfigManager().getData(ConfigManager.POST, host, "update-profile-for-otp-login", params, new ConfigManager.OnNetworkCall() {
                @Override
                public void onComplete(boolean status, String response) {
                    Exception exception = new Exception("Error, Data not found");
                    if (status && !LoginUtil.isEmptyOrNull(response)) {
                        try {
                            LoginUserResponse userResponse = LoginSdk.getGson().fromJson(response, LoginUserResponse.class);
                            if (userResponse != null) {
                                if (userResponse.getStatus() == 1) {
                                    updateUserDetail(userResponse);
                                    callback.onSuccess(userResponse.getMessage());
                                } else {
                                    callback.onFailure(new Exception(userResponse.getMessage()));
                                }
                            } else {
                                callback.onFailure(new Exception("Error, Data not found"));
                            }
                        } catch (JsonSyntaxException jsonParseError) {
                            jsonParseError.printStackTrace();
                            callback.onFailure(exception);
                        }
                    } else {
                        callback.onFailure(exception);
                    }
                }
            });
        } else {
            callback.onFailure(new Exception("Error, please try later."));
        }

    }

}
