/*
 * Keeps one process-wide login object that wraps Firebase authentication and the login state
 * stored in shared preferences. Callers get it through getInstance, configure it with chained
 * setters, then call openLogin or openLoginPage; these read the stored login and registration
 * flags and either notify waiting callbacks, sync or register the user over the network, or start
 * a login, mobile or profile screen. getAccessToken gets a Firebase ID token, signing in
 * anonymously when no user is known, and reuses it until five minutes before it expires. Each
 * result goes to every listener queued by request code. Login outcomes go to the callbacks
 * registered through setLoginCallback and setLoginCallbackSingleton.
 */
package com.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.config.ConfigProvider;
import com.config.config.ConfigManager;
import com.config.util.ConfigHelper;
import com.config.util.Logger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.gson.Gson;
import com.helper.callback.Response;
import com.helper.util.BaseUtil;
import com.login.activity.LibLoginUserDeleteActivity;
import com.login.activity.LoginActivity;
import com.login.model.LibLoginModelLoginUser;
import com.login.model.LoginProperty;
import com.login.model.UserProfile;
import com.login.util.LoginClassUtil;
import com.login.util.LoginNetworkManager;
import com.login.util.LoginSharedPrefUtil;
import com.login.util.LoginToast;
import com.login.util.LoginUtil;
import com.login.util.OnLoginCallback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class LoginSdk {

    /**
     * One Gson instance, handed out by getGson so callers share a single serializer.
     */
    private static final Gson gson = new Gson();

    public static final int INTENT_LOGIN = 1000;
    /**
     * Created on the first getInstance call of either overload; later calls ignore their
     * arguments. Several members read and write fields through ourInstance, which is the same
     * object as this once created. The static getUserImageUrl also reads through it, so
     * getInstance must have run first.
     */
    private static LoginSdk ourInstance = null;
    private final Picasso picasso;
    private final ConfigManager configManager;
    private LoginProperty loginProperty;
    private ConfigHelper.InitializationCallback configInitializationCallback;
    private FirebaseAuth firebaseAuth;
    /**
     * Held only in memory, unlike the other user fields, which live in preferences, so it is gone
     * after a process restart.
     */
    private String userImageUrl;
    /**
     * Filled lazily by getFirebaseUser, overwritten by a successful anonymous sign-in and reset by
     * reInitFirebaseUser.
     */
    private FirebaseUser firebaseUser;
    /**
     * Last ID token result; getAccessToken answers from it directly while isTokenResultExpired is
     * false.
     */
    private GetTokenResult tokenResult;
    /**
     * True while a forced token refresh is running, so at most one refresh is in flight. Requests
     * made meanwhile only queue their listener and are answered by that refresh's broadcast.
     */
    private boolean isIdTokenRefresh = false;
    /**
     * True from the start of an anonymous sign-in until its completion listener runs; a second
     * call in that window does nothing.
     */
    private boolean isSignInAnonymously = false;

    /* Login Callback Listener*/
    private OnLoginCallback onResultLoginCall;
    /**
     * One-shot listeners: updateOnLoginCallbackArrayList notifies them and then empties the list.
     */
    private final ArrayList<OnLoginCallback> onLoginCallbackArrayList = new ArrayList<>();
    /**
     * Listeners notified on every updateOnLoginCallbackArrayList call; this class never removes
     * them.
     */
    private final ArrayList<OnLoginCallback> onLoginCallbackSingleton = new ArrayList<>();
    /**
     * Token listeners keyed by request code. A second listener with the same code replaces the
     * first, so only the later one is called. Created lazily, so it is read through
     * getOnAccessTokenCompleteHashMap.
     */
    private ConcurrentHashMap<Integer, OnAccessTokenComplete> onAccessTokenCompleteHashMap = null;
    private OnLoginCallback.Custom mCustomLoginListener;
    private int mDesignType = 0;
    private boolean isEnableMobileAuthentication = false;
    private boolean isEnableMobileAuthSuggestions = true;
    private Context context;
    private boolean isHeaderTitle = true;
    private boolean isGoogleLogin = true;
    private boolean isEmailLogin = true;
    private boolean isFacebookLogin = false;

    /**
     * Picasso is taken once here. FirebaseAuth is fetched eagerly, and getFirebaseAuth fetches it
     * again if it is ever null.
     */
    private LoginSdk(Context context, ConfigManager configManager) {
        this.context = context;
        this.configManager = configManager;
        picasso = Picasso.get();
        firebaseAuth = FirebaseAuth.getInstance();
    }

    /**
     * The delete screen opens only when a Firebase uid is stored. A null or empty uid counts as
     * logged out, since TextUtils.isEmpty treats both alike, and gets a toast instead.
     */
    public static void deleteUser(Activity activity) {
        if (activity == null) return;
        if (TextUtils.isEmpty(LoginSdk.getUserFirebaseId(activity))) {
            BaseUtil.showToastCentre(activity, "You are not logged in.");
            return;
        }
        activity.startActivity(new Intent(activity, LibLoginUserDeleteActivity.class));
    }

    // Current time in seconds plus a five minute margin
    private long getCurrentTimeStampThreshHold() {
        // Result is in seconds, matching the Firebase token expiration timestamp. Example:
        // 10,000,000 ms gives 10,000 + 300 = 10,300.
        return (System.currentTimeMillis() / 1000) + 300;
    }

    /**
     * Caches the first non-null current user. While the result is null, each call asks
     * FirebaseAuth again. A cached user stays until reInitFirebaseUser or a successful anonymous
     * sign-in replaces it.
     */
    private FirebaseUser getFirebaseUser() {
        if (firebaseUser == null) {
            firebaseUser = getFirebaseAuth().getCurrentUser();
        }
        return firebaseUser;
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * Throws IllegalStateException only when no instance exists yet and ConfigProvider.context is
     * null.
     */
    public static LoginSdk getInstance() {
        if (ourInstance == null) {
            if (ConfigProvider.context == null)
                throw new IllegalStateException("ConfigProvider.context == null");
            ourInstance = new LoginSdk(ConfigProvider.context, ConfigManager.getInstance());
        }
        return ourInstance;
    }

    /**
     * Both arguments are used only if this call creates the instance.
     */
    public static LoginSdk getInstance(final Context context,
                                       final ConfigManager configManager) {
        if (ourInstance == null) {
            ourInstance = new LoginSdk(context, configManager);
        }
        return ourInstance;
    }

    /**
     * The app's own login activity from the custom listener takes priority whenever it is
     * non-null; otherwise the library's LoginActivity is used.
     */
    private Class<?> getLoginClass() {
        if (mCustomLoginListener != null && mCustomLoginListener.getAppLoginActivity() != null) {
            return mCustomLoginListener.getAppLoginActivity();
        }
        return LoginActivity.class;
    }

    /**
     * The static getters go through LoginSharedPrefUtil helpers that take a context, while the
     * instance getters read fixed preference keys directly.
     */
    public static String getUserFirebaseId(Context context) {
        return LoginSharedPrefUtil.getUserFirebaseId(context);
    }

    public static String getUserId(Context context) {
        return LoginSharedPrefUtil.getUserId(context);
    }

    public static String getUserImageUrl() {
        return ourInstance.userImageUrl;
    }

    public static String getUserPhoneNumber(Context context) {
        return LoginSharedPrefUtil.getUserPhoneNumber(context);
    }

    /**
     * getLoginProperty returns a default LoginProperty when none was set, so with no property
     * configured this reports that object's flag.
     */
    public static boolean isFastResultUserIdSync() {
        return getInstance().getLoginProperty() != null && getInstance().getLoginProperty().isFastResultUserIdSync();
    }

    /**
     * With no cached token the result is true. Otherwise the token counts as expired once its
     * expiry falls within the next 300 seconds. Example: threshold 10,300 and expiry 10,200 gives
     * expired; expiry 10,400 gives still valid.
     */
    private boolean isTokenResultExpired() {
        boolean expired = true;
        if (tokenResult != null) {
            expired = tokenResult.getExpirationTimestamp() < getCurrentTimeStampThreshHold();
            Logger.d("Login Token Expired : " + expired);
            Logger.d("Login Token Expired time : " + tokenResult.getExpirationTimestamp());
            Logger.d("Login Token Expired time thresh: " + getCurrentTimeStampThreshHold());
        }
        return expired;
    }

    /**
     * Broadcasts one result to every queued listener and then empties the map, so each queued
     * listener is called once per broadcast. An empty map does nothing.
     */
    private void notifyOnAccessTokenListener(boolean status, String accessToken) {
        if (getOnAccessTokenCompleteHashMap() != null && getOnAccessTokenCompleteHashMap().size() > 0) {
            for (int key : getOnAccessTokenCompleteHashMap().keySet()) {
                if (getOnAccessTokenCompleteHashMap().get(key) != null) {
                    getOnAccessTokenCompleteHashMap().get(key).onComplete(status, accessToken);
                }
            }
            getOnAccessTokenCompleteHashMap().clear();
        }
    }

    /**
     * Returns true when basic details are incomplete and the profile dialog was shown; the update
     * screen opens only from that dialog's success callback. Returns false otherwise.
     */
    public static boolean openUpdateDetailActivity(Activity activity) {
        if (!getInstance().isBasicDetailUpdated()) {
            LoginToast.openDialogProfile(activity, new Response.Status<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    LoginClassUtil.openUpdateDetailActivity(activity);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * put replaces any listener already stored under requestCode.
     */
    public void addOnAccessTokenComplete(int requestCode, OnAccessTokenComplete onAccessTokenComplete) {
        getOnAccessTokenCompleteHashMap().put(requestCode, onAccessTokenComplete);
    }

    /**
     * The listener is queued before anything else, so every branch answers it through the shared
     * broadcast. There are three cases. With no user, an anonymous sign-in runs and its result is
     * broadcast. With a missing or expiring token and no refresh running, a forced refresh runs.
     * With a fresh token, the answer is immediate. If a refresh or sign-in is already running, the
     * listener waits for that call's broadcast.
     */
    public void getAccessToken(OnAccessTokenComplete onAccessTokenComplete, int requestCode) {
        addOnAccessTokenComplete(requestCode, onAccessTokenComplete);
        if (getFirebaseUser() == null) {
            signInAnonymously((status, token) -> notifyOnAccessTokenListener(status, token));
        } else {
            if (!isIdTokenRefresh && (tokenResult == null || isTokenResultExpired())) {
                isIdTokenRefresh = true;
                // true forces Firebase to fetch a new token from the server instead of returning
                // its own cached one.
                getFirebaseUser().getIdToken(true)
                        .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                            @Override
                            public void onComplete(Task<GetTokenResult> task) {
                                if (task.isSuccessful()) {
                                    tokenResult = task.getResult();
                                    if (tokenResult != null) {
                                        notifyOnAccessTokenListener(true, tokenResult.getToken());
                                    } else {
                                        Logger.d("AccessToken - " + "null");
                                        notifyOnAccessTokenListener(false, "");
                                    }
                                } else {
                                    Logger.d("AccessToken - " + "getIdToken failed");
                                    notifyOnAccessTokenListener(false, "");
                                }
                                // Cleared after the broadcast on every outcome, so a later call
                                // can start another refresh.
                                isIdTokenRefresh = false;
                            }
                        });
            } else if (tokenResult != null && !isTokenResultExpired()) {
                notifyOnAccessTokenListener(true, tokenResult.getToken());
            }
        }
    }

    public String getAppPackageName() {
        return context.getPackageName();
    }

    public ConfigHelper.InitializationCallback getConfigInitializationCallback() {
        return configInitializationCallback;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    /**
     * Falls back to ConfigProvider.context when no context was stored.
     */
    public Context getContext() {
        if (context == null)
            context = ConfigProvider.context;
        return context;
    }

    public OnLoginCallback.Custom getCustomLoginListener() {
        return mCustomLoginListener;
    }

    public int getDesignType() {
        return mDesignType;
    }

    public String getEmailId() {
        return LoginSharedPrefUtil.getString("userEmail");
    }

    public FirebaseAuth getFirebaseAuth() {
        if (firebaseAuth == null) {
            firebaseAuth = FirebaseAuth.getInstance();
        }
        return firebaseAuth;
    }

    /**
     * Reads the project id from the default FirebaseApp options on first use and caches it in
     * preferences; later calls read only the stored value.
     */
    public String getFirebaseProjectId() {
        String firebaseProjectId = LoginSharedPrefUtil.getString("firebase_project_id");
        if (TextUtils.isEmpty(firebaseProjectId)) {
            firebaseProjectId = com.google.firebase.FirebaseApp.getInstance().getOptions().getProjectId();
            LoginSharedPrefUtil.setString("firebase_project_id", firebaseProjectId);
        }
        return firebaseProjectId;
    }

    /**
     * Never returns null. With no property set, a new default object is built on each call, so
     * changes made to it are not kept; otherwise the result of getClone is returned.
     */
    public LoginProperty getLoginProperty() {
        if (loginProperty == null) {
            return new LoginProperty();
        }
        return loginProperty.getClone();
    }

    public ConcurrentHashMap<Integer, OnAccessTokenComplete> getOnAccessTokenCompleteHashMap() {
        if (onAccessTokenCompleteHashMap == null) {
            onAccessTokenCompleteHashMap = new ConcurrentHashMap<>();
        }
        return onAccessTokenCompleteHashMap;
    }

    public Picasso getPicasso() {
        return picasso;
    }

    public String getTopCoachingLoginId() {
        return LoginSharedPrefUtil.getString("top_coaching_login_id");
    }

    public LibLoginModelLoginUser getUserDetail() {
        return LoginSharedPrefUtil.getUserDetail();
    }

    public String getUserFirebaseId() {
        return LoginSharedPrefUtil.getString("userUid");
    }

    public String getUserId() {
        return LoginSharedPrefUtil.getString("auto_id");
    }

    public String getUserImage() {
        return LoginSharedPrefUtil.getString("photoUrl");
    }

    public String getUserName() {
        return LoginSharedPrefUtil.getString("userName");
    }

    public UserProfile getUserProfile() {
        return LoginSharedPrefUtil.getUserProfile();
    }

    /**
     * True for any user who has not finished both login and registration. Only for a fully
     * signed-in user does it require a positive userState, a non-empty exam and a non-empty
     * profile email. So openUpdateDetailActivity never shows its dialog to users who are not
     * signed in.
     */
    public boolean isBasicDetailUpdated() {
        boolean status = true;
        if (isLoginComplete() && isRegComplete()) {
            status = LoginSharedPrefUtil.getInt("userState") > 0
                    && !TextUtils.isEmpty(LoginUtil.getUserExam(context)) && !TextUtils.isEmpty(LoginSharedPrefUtil.getUserProfile().getEmailId());
        }
        return status;
    }

    /**
     * Reads through ourInstance, like the other feature-flag getters and setters below.
     */
    public boolean isEmailLogin() {
        return ourInstance.isEmailLogin;
    }

    public boolean isEnableMobileAuthSuggestions() {
        return isEnableMobileAuthSuggestions;
    }

    public boolean isEnableMobileAuthentication() {
        return isEnableMobileAuthentication;
    }

    public boolean isGoogleLogin() {
        return ourInstance.isGoogleLogin;
    }

    boolean isHeaderTitle() {
        return ourInstance.isHeaderTitle;
    }

    public boolean isLoginComplete() {
        return LoginSharedPrefUtil.getBoolean("isLogComplete");
    }

    public boolean isMobileVerify() {
        return LoginSharedPrefUtil.getBoolean("is_mobile_verify");
    }

    public boolean isRegComplete() {
        return LoginSharedPrefUtil.getBoolean("isRegComplete");
    }

    public boolean isUserLoginComplete() {
        return isLoginComplete() && isRegComplete();
    }

    /**
     * Clears every stored preference, including the login flags. The in-memory firebaseUser,
     * tokenResult and userImageUrl are left unchanged.
     */
    public void logout() {
        LoginSharedPrefUtil.clearPreferences();
    }

    /**
     * Result 1 calls onLoginSuccess, 2 calls onLoginFailure with e, and 3 calls onLoginSkipped.
     * Any other value calls nothing. In every case the listener is dropped afterwards, so it fires
     * at most once.
     */
    public void notifyResultLoginCallback(int result, Exception e) {
        if (onResultLoginCall != null) {
            switch (result) {
                case 1: {
                    onResultLoginCall.onLoginSuccess();
                    break;
                }
                case 2: {
                    onResultLoginCall.onLoginFailure(e);
                    break;
                }
                case 3: {
                    onResultLoginCall.onLoginSkipped();
                    break;
                }
            }
            onResultLoginCall = null;
        }
    }

    public void openLogin(Context context) {
        openLogin(context, false, false);
    }

    /**
     * A user who is both logged in and registered gets a success broadcast unless the edit page is
     * requested. A user logged in but unregistered is synced and routed again only when
     * fast-result sync is on; otherwise nothing is started or notified. A user not logged in gets
     * the mobile login screen, or a success broadcast when opened from splash with no network. The
     * remaining cases open the profile screen, except from splash, where success is broadcast.
     */
    public void openLogin(final Context context, boolean isSplashOpen, boolean isOpenEditProfilePage) {
        boolean isRegComplete = isRegComplete();
        boolean isLoginComplete = isLoginComplete();
        if (isLoginComplete && isRegComplete && !isOpenEditProfilePage) {
            // The exception is only a placeholder; the success path of
            // updateOnLoginCallbackArrayList never reads it.
            updateOnLoginCallbackArrayList(true, new Exception());
        } else if (!isRegComplete) {
            if (isLoginComplete) {
                if (LoginSdk.isFastResultUserIdSync()) {
                    syncFastResultUser(context, new Response.Callback<Boolean>() {
                        @Override
                        public void onFailure(Exception e) {
                            BaseUtil.showToast(context, "Error, please try later.");
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            // Runs the routing again so that the flags written by the sync pick
                            // the next screen.
                            openLogin(context, isSplashOpen, isOpenEditProfilePage);
                        }
                    });
                }
            } else {
                if (isSplashOpen && !BaseUtil.isConnected(context)) {
                    updateOnLoginCallbackArrayList(true, new Exception());
                } else {
                    LoginClassUtil.openLoginMobileActivity(context, isSplashOpen, isOpenEditProfilePage);
                }
            }
        } else {
            if (!isSplashOpen) {
                LoginClassUtil.openProfileActivity(context, false);
            } else {
                updateOnLoginCallbackArrayList(true, new Exception());
            }
        }
    }

    public void openLoginPage(Activity activity, boolean isOpenEditProfile) {
        openLoginPageCallBack(activity, activity, isOpenEditProfile, 0);
    }

    public void openLoginPage(Context context, boolean isOpenEditProfile) {
        openLoginPageCallBack(context, isOpenEditProfile, 0);
    }

    /**
     * Registration complete opens the profile screen. Logged in but unregistered first calls the
     * login-signup request and, on success, reopens through the Context overload. That overload
     * passes request code 0, so the retry never uses startActivityForResult. Otherwise the login
     * screen is started.
     */
    public void openLoginPageCallBack(Context context, Activity activity, boolean isOpenEditProfile, int requestCode) {
        boolean isRegComplete = isRegComplete();
        boolean isLoginComplete = isLoginComplete();
        if (isRegComplete) {
            LoginClassUtil.openProfileActivity(context, false);
        } else if (isLoginComplete) {
            LoginNetworkManager.requestLoginSignup(context, true, new Response.Callback<LibLoginModelLoginUser>() {

                @Override
                public void onFailure(Exception e) {
                    if (e != null && e.getMessage() != null)
                        LoginToast.failure(context, e.getMessage());
                }

                @Override
                public void onSuccess(LibLoginModelLoginUser result) {
                    LoginToast.success(context, "Account Creation Successful.");
                    if (result != null) {
                        openLoginPage(context, isOpenEditProfile);
                    }
                }
            });
        } else {
            final Intent intent = new Intent(context, getLoginClass());
            intent.putExtra("isOpenEditProfile", isOpenEditProfile);
            // Request code 0 or a missing activity means no result is wanted, so a plain start is
            // used.
            if (requestCode == 0 || activity == null) {
                // Needed because the context may not be an Activity; starting an activity from
                // such a context needs a new task. Never added for a result, which a new task
                // would cancel at once.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    public void openLoginPageCallBack(Context context, boolean isOpenEditProfile, int requestCode) {
        openLoginPageCallBack(context, null, isOpenEditProfile, requestCode);
    }

    /**
     * Dropping tokenResult makes the next getAccessToken force a refresh for whichever user is now
     * current.
     */
    public void reInitFirebaseUser() {
        Logger.d("Login reInitFirebaseUser");
        firebaseUser = null;
        tokenResult = null;
        getFirebaseUser();
    }

    public LoginSdk setConfigInitializationCallback(ConfigHelper.InitializationCallback configInitializationCallback) {
        this.configInitializationCallback = configInitializationCallback;
        return this;
    }

    public LoginSdk setCustomLoginListener(OnLoginCallback.Custom mCustomLoginListener) {
        this.mCustomLoginListener = mCustomLoginListener;
        return this;
    }

    public LoginSdk setDesignType(int mDesignType) {
        this.mDesignType = mDesignType;
        return this;
    }

    public LoginSdk setEnableFacebookLogin(boolean enableFacebookLogin) {
        ourInstance.isFacebookLogin = enableFacebookLogin;
        return this;
    }

    public LoginSdk setEnableFeatures(boolean isGoogleLogin, boolean isEmailLogin) {
        this.isGoogleLogin = isGoogleLogin;
        this.isEmailLogin = isEmailLogin;
        return this;
    }

    public LoginSdk setEnableMobileAuthSuggestions(boolean enableMobileAuthSuggestions) {
        isEnableMobileAuthSuggestions = enableMobileAuthSuggestions;
        return this;
    }

    public LoginSdk setEnableMobileAuthentication(boolean enableMobileAuthentication) {
        ourInstance.isEnableMobileAuthentication = enableMobileAuthentication;
        return this;
    }

    public LoginSdk setEnabledEmailLogin(boolean enabledEmailLogin) {
        ourInstance.isEmailLogin = enabledEmailLogin;
        return this;
    }

    public LoginSdk setEnabledGoogleLogin(boolean isGoogleLogin) {
        ourInstance.isGoogleLogin = isGoogleLogin;
        return this;
    }

    public LoginSdk setHeaderTitleLoginEnabled(boolean enableHeaderTitle) {
        ourInstance.isHeaderTitle = enableHeaderTitle;
        return this;
    }

    /**
     * ArrayList keeps duplicates, so adding the same callback twice notifies it twice on the next
     * broadcast.
     */
    public LoginSdk setLoginCallback(OnLoginCallback onMobileResultLoginCallback) {
        onLoginCallbackArrayList.add(onMobileResultLoginCallback);
        return this;
    }

    public LoginSdk setLoginCallbackSingleton(OnLoginCallback onMobileResultLoginCallback) {
        onLoginCallbackSingleton.add(onMobileResultLoginCallback);
        return this;
    }

    public void setLoginComplete(boolean isLoginComplete) {
        LoginSharedPrefUtil.setBoolean("isLogComplete", isLoginComplete);
    }

    public LoginSdk setLoginProperty(LoginProperty loginProperty) {
        this.loginProperty = loginProperty;
        return this;
    }

    public void setMobileVerify(boolean isMobileVerify) {
        LoginSharedPrefUtil.setBoolean("is_mobile_verify", isMobileVerify);
    }

    public void setRegComplete(boolean isRegComplete) {
        LoginSharedPrefUtil.setBoolean("isRegComplete", isRegComplete);
    }

    /**
     * Replaces any earlier single-result listener without notifying it.
     */
    public LoginSdk setResultLoginCallback(OnLoginCallback onResultLoginCall) {
        this.onResultLoginCall = onResultLoginCall;
        return this;
    }

    public void setUserId(String userId) {
        LoginSharedPrefUtil.setString("auto_id", userId);
    }

    public LoginSdk setUserImageUrl(String userImageUrl) {
        ourInstance.userImageUrl = userImageUrl;
        return this;
    }

    /**
     * Only the first call in a sign-in window starts Firebase anonymous sign-in, and a call made
     * while one is running never has its callback invoked. On success the current user is cached
     * and its ID token is read without forcing a refresh, then stored in tokenResult. Every
     * failure reports false with an empty token.
     */
    public void signInAnonymously(OnAccessTokenComplete onAccessTokenComplete) {
        if (!isSignInAnonymously) {
            isSignInAnonymously = true;
            getFirebaseAuth().signInAnonymously()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            Logger.d("signInAnonymously:success");
                            firebaseUser = getFirebaseAuth().getCurrentUser();
                            firebaseUser.getIdToken(false)
                                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                                        @Override
                                        public void onComplete(Task<GetTokenResult> task) {
                                            if (task.isSuccessful()) {
                                                tokenResult = task.getResult();
                                                if (onAccessTokenComplete != null) {
                                                    onAccessTokenComplete.onComplete(true, task.getResult().getToken());
                                                }
                                            } else {
                                                if (onAccessTokenComplete != null) {
                                                    onAccessTokenComplete.onComplete(false, "");
                                                }
                                            }
                                        }
                                    });
                        } else {
                            if (onAccessTokenComplete != null) {
                                onAccessTokenComplete.onComplete(false, "");
                            }
                            try {
                                Logger.d("signInAnonymously:failure - " + (task.getException() != null ? task.getException().getMessage() : "Exception is null"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Cleared as soon as the sign-in itself completes, before the token fetch
                        // above has finished.
                        isSignInAnonymously = false;
                    });
        }
    }

    public void syncFastResultUser(Context context, Response.Callback<Boolean> callback) {
        LoginNetworkManager.registerFastResultUser(context, callback);
    }

    /**
     * On failure, an exception whose message is exactly "User Action : Skipped" maps to
     * onLoginSkipped; any other exception, including null, goes to onLoginFailure. An exception
     * thrown by a callback ends the loop, so later callbacks are skipped, and if it happens in the
     * first list, that list is not cleared.
     */
    public void updateOnLoginCallbackArrayList(boolean isSuccess, Exception e) {
        try {
            if (onLoginCallbackArrayList != null && onLoginCallbackArrayList.size() > 0) {
                for (OnLoginCallback loginCallback : onLoginCallbackArrayList) {
                    if (isSuccess) {
                        loginCallback.onLoginSuccess();
                    } else {
                        if (e != null && e.getMessage() != null && e.getMessage().equals("User Action : Skipped"))
                            loginCallback.onLoginSkipped();
                        else loginCallback.onLoginFailure(e);
                    }
                }
                onLoginCallbackArrayList.clear();
            }
            if (onLoginCallbackSingleton != null && onLoginCallbackSingleton.size() > 0) {
                for (OnLoginCallback loginCallback : onLoginCallbackSingleton) {
                    if (isSuccess) {
                        loginCallback.onLoginSuccess();
                    } else {
                        if (e != null && e.getMessage() != null && e.getMessage().equals("User Action : Skipped"))
                            loginCallback.onLoginSkipped();
                        else loginCallback.onLoginFailure(e);
                    }
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * A false status always comes with an empty token string from this class.
     */
    public interface OnAccessTokenComplete {
        void onComplete(boolean status, String Token);
    }
}
