/*
 * Sends the login backend's requests and turns their replies into model objects. A request builds
 * a parameter map and passes it to a ConfigManager's getData with a host key, an endpoint name and
 * a lambda. The lambda forwards the success flag and the raw body to a static response handler.
 * Each handler parses with Gson and reports through the caller's callback: onSuccess with the
 * model, or onFailure or onError with an Exception. The json-data-store path parses only the
 * body's json_data field, while the other paths parse the whole body. One shared instance is
 * created lazily by getInstance.
 */
package com.login.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.config.R;
import com.config.config.ConfigManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.helper.callback.Response;
import com.helper.util.BaseUtil;
import com.helper.util.GsonParser;
import com.login.LoginSdk;
import com.login.model.LIBLoginMetadataResultLogin;
import com.login.model.LIBLoginUserDelete;
import com.login.model.LibLoginSignUpResponseFastResult;
import com.login.model.LoginRequestStatus;
import com.login.model.LoginUserDataSelectModelServer;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginNetworkHelper {

    private static volatile LoginNetworkHelper instance;
    public static final Companion Companion = new Companion();
    private final Gson gson;

    public LoginNetworkHelper() {
        gson = ConfigManager.getGson();
    }


    public static final LoginNetworkHelper getInstance() {
        return LoginNetworkHelper.Companion.getInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Double-checked locking. The volatile field lets the fast path skip the lock once an
         * instance exists, and a thread that sees a non-null reference also sees the fully
         * constructed object.
         */
        public final LoginNetworkHelper getInstance() {
            LoginNetworkHelper ref = LoginNetworkHelper.instance;
            if (ref == null) {

                // Locks on the single static Companion object, so only one thread at a time can
                // create the instance.
                synchronized (this) {

                    // Re-reads inside the lock because another thread may have created the
                    // instance after the unlocked check; without this, two threads that both saw
                    // null would each build one.
                    ref = LoginNetworkHelper.instance;
                    if (ref == null) {
                        ref = new LoginNetworkHelper();
                        LoginNetworkHelper.instance = ref;
                    }
                }
            }

            return ref;
        }


    }

    public final void getLoginRequestStatus(Activity activity, String name, Response.Callback<LoginRequestStatus> callback) {
        Map<String, String> params;
        params = new HashMap<>();
        params.put("version", activity.getString(R.string.version_metadata_login));
        params.put("data_type", "1");
    }

    public final void getMetadataLoginResult(Activity activity, Response.Callback<LIBLoginMetadataResultLogin> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("version", activity.getString(R.string.version_metadata_login_result));
        params.put("data_type", "1");
        // The id is the class id from shared preferences with a fixed prefix, so a class id of 5
        // gives "result_login_5".
        params.put("application_id", "result_login_" + LoginSharedPrefUtil.getClassId());
        // The anonymous TypeToken subclass keeps the generic model type available at runtime, so
        // the handler can parse into it.
        this.getDataFromJsonDataStore(activity, "host_login_fast_result", params, new TypeToken<LIBLoginMetadataResultLogin>() {}, callback);
    }

    private final <T> void getDataFromJsonDataStore(Activity activity, String hostName, Map<String, String> headerParam, TypeToken<T> token, Response.Callback<T> callback) {
        // With no connection the callback fails at once and no request is sent.
        if (!BaseUtil.isConnected(activity)){
            callback.onFailure(new Exception("No Internet Connection"));
            return;
        }
        // If the SDK or its config manager is missing, the callback fails and no request is made.
        if (LoginSdk.getInstance() == null || LoginSdk.getInstance().getConfigManager() == null)
            callback.onFailure(new Exception("Error, please try later."));
        else
            LoginSdk.getInstance().getConfigManager().getData(ConfigManager.GET, hostName,
                    "get-data-from-json-data-store", headerParam,
                    (isSuccess, response) -> getDataFromJsonDataStoreResponse(token, callback, isSuccess, response));

    }

    /**
     * Token and callback are raw so the parsed Object can go straight to onSuccess. The inner
     * catch turns a Gson parse error, or a body that is not JSON, into onFailure. The outer catch
     * rethrows anything else unchanged and unwrapped.
     */
    static final void getDataFromJsonDataStoreResponse(TypeToken token, Response.Callback callback, boolean isSuccess, String response) {
        try {
            try {
                // A failed request and a null or empty body both reach the else branch and get the
                // same message.
                if (isSuccess && !LoginUtil.isEmptyOrNull(response)) {
                    JSONObject resObj = new JSONObject(response);
                    // An absent or empty json_data field is reported as no data.
                    if (TextUtils.isEmpty(resObj.optString("json_data"))) {
                        callback.onFailure(new Exception("Error, Data not found"));
                        return;
                    }
                    // optString returns the field's value as text, so json_data is parsed as its
                    // own JSON document into the token's type, using the SDK's Gson.
                    Object data = LoginSdk.getGson().fromJson(resObj.optString("json_data"), token.getType());
                    // Gson can return null, for example when json_data holds the literal null, and
                    // that case is reported as missing data.
                    if (data != null)
                        callback.onSuccess(data);
                    else
                        callback.onFailure(new Exception("Error, Data not found"));
                } else {
                    Exception error = new Exception("Error, Data not found");
                    callback.onFailure(error);
                }
            } catch (JsonSyntaxException | JSONException ex) {
                // The stack trace is printed, but the caller gets only the generic message, so it
                // cannot tell a parse error from missing data.
                ex.printStackTrace();
                Exception error = new Exception("Error, Data not found");
                callback.onFailure(error);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. Its RuntimeException return type only lets this line be a
            // throw statement, so the compiler sees the block end here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The header map is empty, so this GET sends no parameters.
     */
    public final void fetchUserSelectionData(LoginNetworkCallback<LoginUserDataSelectModelServer> callback) {
        TreeMap<String, String> headerParam = new TreeMap<>();
        ConfigManager.getInstance().getData(ConfigManager.GET, "login_host", "get-profile-basic-data",
                headerParam, (isSuccess, response) -> fetchUserSelectionDataResponse(callback, isSuccess, response));
    }

    /**
     * Logs every body at error level. The error message appends the body, so a null body gives
     * "Response Error : null".
     */
    static final void fetchUserSelectionDataResponse(LoginNetworkCallback callback, boolean isSuccess, String response) {
        Log.e("Login", String.valueOf(response));
        Exception e;
        // TextUtils.isEmpty treats null and "" alike, so either one skips parsing.
        if (!isSuccess || TextUtils.isEmpty(response))
            e = new Exception("Response Error : " + response);
        else {
            // A malformed body, like a null result, reaches onError and leaves the stored models.
            LoginUserDataSelectModelServer dataModel = GsonParser.fromJsonAll(response, new TypeToken<LoginUserDataSelectModelServer>() {});
            if (dataModel != null) {
                //stored ProfileMetadataSelectModel.
                LoginSharedPrefUtil.setDataProfileMetadataSelectModels(response);
                callback.onSuccess(dataModel);
                return;
            }

            e = new Exception("LoginUserDataSelectModelServer is Null");
        }
        callback.onError(e);
    }

    public final void addUserData(String uuid, String json, LoginNetworkCallback<LibLoginSignUpResponseFastResult> callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uuid", uuid);
        // The caller's JSON string is sent as one form value beside the uuid. It goes by POST to
        // the same host key the metadata result uses.
        params.put("student_roll_no", json);
        ConfigManager.getInstance().getData(ConfigManager.POST, "host_login_fast_result",
                "add-student-roll-no-data", params, (isSuccess, response) -> addUserDataResponse(callback, isSuccess, response));
    }

    /**
     * Follows the same steps as fetchUserSelectionDataResponse but stores nothing.
     */
    static final void addUserDataResponse(LoginNetworkCallback callback, boolean isSuccess, String response) {
        Log.e("Login", String.valueOf(response));
        Exception e;
        if (!isSuccess || TextUtils.isEmpty(response))
            e = new Exception("Response Error : " + response);
        else {
            LibLoginSignUpResponseFastResult dataModel = GsonParser.fromJsonAll(response, new TypeToken<LibLoginSignUpResponseFastResult>() {});
            if (dataModel != null) {
                callback.onSuccess(dataModel);
                return;
            }

            e = new Exception("LibLoginSignUpResponseFastResult is Null");
        }
        callback.onError(e);
    }

    public final void deleteUser(Context context, LoginNetworkCallback<LIBLoginUserDelete> callback) {
        TreeMap<String, String> params = new TreeMap<>();
        // The uuid is the SDK's user id for this context, and application_id is the app's package
        // name.
        params.put("uuid", LoginSdk.getUserFirebaseId(context));
        params.put("application_id", context.getPackageName());
        ConfigManager.getInstance().getData(ConfigManager.POST, "login_host", "delete-user", params,
                (isSuccess, response) -> deleteUserResponse(callback, isSuccess, response));
    }

    /**
     * Same steps as addUserDataResponse, with LIBLoginUserDelete as the model.
     */
    static final void deleteUserResponse(LoginNetworkCallback callback, boolean isSuccess, String response) {
        Log.e("Login", String.valueOf(response));
        Exception e;
        if (!isSuccess || TextUtils.isEmpty(response))
            e = new Exception("Response Error : " + response);
        else {
            LIBLoginUserDelete dataModel = GsonParser.fromJsonAll(response, new TypeToken<LIBLoginUserDelete>() {});
            if (dataModel != null) {
                callback.onSuccess(dataModel);
                return;
            }

            e = new Exception("LIBLoginUserDelete is Null");
        }
        callback.onError(e);
    }

    // Rethrows any throwable (including checked ones) without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast does no check at runtime and the throwable propagates
        // with its own type. At the call site T is inferred as RuntimeException, so the caller
        // need not declare it.
        throw (T) thrown;
    }
}
