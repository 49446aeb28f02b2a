/*
 * Obtains a result unique id, keeps it in shared preferences, and registers it on the server with
 * the signed-in user's Firebase id. handleResultNativeOtherData either reads the two config
 * objects saved earlier as JSON or takes them directly. With no stored id, it takes the id from
 * the config or queries the configured URL; with a stored id, it resends it until a successful
 * send sets the sync flag. The two public callback methods parse a query result, save and send the
 * id, or set that flag, and report each outcome through OnComplete.
 */
package indian.education.system.utils;

import android.content.Context;
import android.text.TextUtils;

import com.config.config.ConfigManager;
import com.login.LoginSdk;
import com.solvotix.model.NTPResultUniqueIdBaseData;
import com.solvotix.model.UniqueIdInfoData;
import com.solvotix.util.NTPUtil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import indian.education.system.MyApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ResultUuidUtil {
    public static final String KEY_UNIQUE_ID_INFO_DATA = "unique_id_info_data";
    public static final String KEY_NTP_RESULT_UNIQUE_ID_BASE_DATA = "ntp_result_unique_id_base_data";


    /**
     * Preference key of the flag that handleSendUuidResult sets after a successful send; once it
     * is true, handleResultNativeOtherData stops resending a stored id.
     */
    public static String getKeyUUidServerSync() {
        return "uuid_result_native_is_server_sync";
    }


    public static final String IS_SERVER_SYNC = "is_server_sync";


    /**
     * @param activity    context.
     * @param callback    call back.
     * @param isSuccess   is success.
     * @param description description.
     */
    public static void onUuidResultFromServerCallback(Context activity,
                                                      OnComplete callback,
                                                      boolean isSuccess,
                                                      String description) {
        handleUuidResultFromServer(activity, callback, isSuccess, description);
    }

    /**
     * @param callback    Callback
     * @param isSuccess   is success.
     * @param description description.
     */
    public static void onSendUuidResultCallback(OnComplete callback,
                                                boolean isSuccess,
                                                String description) {

        handleSendUuidResult(callback, isSuccess, description);

    }


    /**
     * Handle send uuid result.
     *
     * @param callback    call back.
     * @param isSuccess   is success.
     * @param description description.
     */
    private static void handleSendUuidResult(OnComplete callback,
                                             boolean isSuccess,
                                             String description) {
        // Success needs both the flag and a non-empty response body; an empty body counts as
        // failure and leaves the sync flag unset.
        if (isSuccess && !TextUtils.isEmpty(description)) {

            SharedPrefUtil.setBoolean(ResultUuidUtil.getKeyUUidServerSync(), true);

            if (callback != null)
                callback.onComplete(true);


        } else {
            if (callback != null)
                callback.onComplete(false);
        }
    }


    /*
     * @param activity    context.
     * @param callback    callback.
     * @param isSuccess   iss success.
     * @param description description.
     */
    private static void handleUuidResultFromServer(Context activity,
                                                   OnComplete callback,
                                                   boolean isSuccess,
                                                   String description) {
        if (isSuccess && !TextUtils.isEmpty(description)) {
            try {
                // A body that is not a JSON object throws here and is reported as failure by the
                // catch below.
                JSONObject jsonObject = new JSONObject(description);
                // optString gives an empty string for a missing key, so a response without
                // unique_id ends in failure.
                if (!TextUtils.isEmpty(jsonObject.optString("unique_id"))) {

                    // The id is saved before the send, so even if the send fails, the next run
                    // finds it stored and only resends it.
                    saveUUidResult(jsonObject.optString("unique_id"));

                    sendUuidResultToServer(activity, jsonObject.optString("unique_id"), callback);

                } else {
                    if (callback != null)
                        callback.onComplete(false);
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null)
                    callback.onComplete(false);
            }

        } else {
            if (callback != null)
                callback.onComplete(false);
        }
    }


    /**
     * @return get uuid.
     */
    public static String getUUidResult() {
        // Callers test this with TextUtils.isEmpty, so null and empty both mean no id has been
        // saved.
        return SharedPrefUtil.getString("uuid_result_native");
    }

    public static void handleResultNativeOtherData(Context activity) {

        try {

            Gson jsonHelper = new Gson();

            String uniqueIdInfoJson = SharedPrefUtil.getString(KEY_UNIQUE_ID_INFO_DATA);
            String ntpResultUniqueIdBaseJson = SharedPrefUtil.getString(KEY_NTP_RESULT_UNIQUE_ID_BASE_DATA);

            // Both saved JSON strings must be present, otherwise nothing happens; saveData writes
            // them together.
            if (!TextUtils.isEmpty(uniqueIdInfoJson) && !TextUtils.isEmpty(ntpResultUniqueIdBaseJson)) {


                // Only Gson parse errors are caught here; other exceptions from the overload below
                // reach the caller.
                UniqueIdInfoData uniqueIdInfoData = jsonHelper.fromJson(uniqueIdInfoJson, UniqueIdInfoData.class);
                NTPResultUniqueIdBaseData ntpResultUniqueIdBaseData = jsonHelper.fromJson(ntpResultUniqueIdBaseJson, NTPResultUniqueIdBaseData.class);

                if (uniqueIdInfoData != null
                        && ntpResultUniqueIdBaseData != null) {
                    handleResultNativeOtherData(
                            activity,
                            uniqueIdInfoData,
                            ntpResultUniqueIdBaseData);
                }
            }

        } catch (JsonParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param activity  activity.
     * @param uniqueIdInfoData object.
     * @param ntpResultUniqueIdBaseData  object.
     */
    public static void handleResultNativeOtherData(Context activity,
                                                   UniqueIdInfoData uniqueIdInfoData,
                                                   NTPResultUniqueIdBaseData ntpResultUniqueIdBaseData) {


        if (MyApplication.get() == null
                || uniqueIdInfoData == null
                || ntpResultUniqueIdBaseData == null) {
            return;
        }

        String uuid;

        // With no saved id, the config objects are stored first, even if the user is not signed
        // in, so the no-argument overload can replay this later.
        if (TextUtils.isEmpty(ResultUuidUtil.getUUidResult())) {


            saveData(uniqueIdInfoData, ntpResultUniqueIdBaseData);

            // The send pairs the id with the user's Firebase id, so without a signed-in user
            // nothing more is done.
            if (TextUtils.isEmpty(LoginSdk.getUserFirebaseId(activity))) {
                return;
            }

            // The config chooses between querying the server at getUniqueIdUrl and using the id it
            // already carries. An empty carried id stops the method here without saving.
            if (uniqueIdInfoData.getUniqueIdQueryServer()) {

                // The callback is null on both paths here, so the outcome shows up only in the
                // saved preferences.
                getUuidResultFromServer(activity,
                        uniqueIdInfoData.getUniqueIdUrl(),
                        ntpResultUniqueIdBaseData, null);

            } else {
                if (TextUtils.isEmpty(uniqueIdInfoData.getUniqueId()))
                    return;
                saveUUidResult(uniqueIdInfoData.getUniqueId());
                uuid = uniqueIdInfoData.getUniqueId();
                sendUuidResultToServer(activity, uuid, null);
            }
        } else {

            // A saved id that is already synced needs nothing; otherwise it is resent on each call
            // until a send succeeds.
            if (SharedPrefUtil.getBoolean(ResultUuidUtil.getKeyUUidServerSync(), false)) {
                return;
            }

            if (TextUtils.isEmpty(LoginSdk.getUserFirebaseId(activity))) {
                return;
            }

            uuid = ResultUuidUtil.getUUidResult();

            sendUuidResultToServer(activity, uuid, null);



        }
    }


    public static void saveData(UniqueIdInfoData uniqueIdInfoData, NTPResultUniqueIdBaseData ntpResultUniqueIdBaseData) {


        try {
            // Writes only when no info JSON is saved yet, so the first pair of config objects is
            // kept and later ones are ignored.
            if (TextUtils.isEmpty(SharedPrefUtil.getString(KEY_UNIQUE_ID_INFO_DATA))) {


                Gson jsonHelper = new Gson();

                SharedPrefUtil.setString(KEY_UNIQUE_ID_INFO_DATA, jsonHelper.toJson(uniqueIdInfoData));
                SharedPrefUtil.setString(KEY_NTP_RESULT_UNIQUE_ID_BASE_DATA, jsonHelper.toJson(ntpResultUniqueIdBaseData));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public static void saveUUidResult(String description) {
        SharedPrefUtil.setString("uuid_result_native", description);
    }

    /**
     * @param uuid     uuid.
     * @param activity this is activity.
     * @param callback callback.
     */
    public static void sendUuidResultToServer(Context activity, String uuid,
                                              OnComplete callback) {

        if (ConfigManager.getInstance() != null) {
            Map<String, String> params = new HashMap<>();

            // The uuid parameter carries the user's Firebase id, and result_unique_id carries the
            // result id.
            params.put("uuid", LoginSdk.getUserFirebaseId(activity));
            params.put("result_unique_id", uuid);

            // The response goes to ResultUuidCallback along with the given callback; without a
            // ConfigManager, the callback gets false at once.
            ConfigManager.getInstance().getData(ConfigManager.POST,
                    "board_parser_host",
                    "add-result-unique-id",
                    params, new ResultUuidCallback(callback));
        } else {
            if (callback != null)
                callback.onComplete(false);
        }

    }

    /**
     * @param activity activity.
     * @param url      endpoint.
     * @param baseData base data.
     * @param callback callback.
     */
    public static void getUuidResultFromServer(Context activity,
                                               String url,
                                               NTPResultUniqueIdBaseData baseData,
                                               OnComplete callback) {

        // An empty URL, a missing application or a missing ConfigManager fails at once with false,
        // and no request is made.
        if (TextUtils.isEmpty(url)
                || MyApplication.get() == null
                || ConfigManager.getInstance() == null) {

            if (callback != null)
                callback.onComplete(false);
            return;
        }

        // The query parameters are built by NTPUtil from the saved base data.
        Map<String, String> resultQueryMap = NTPUtil.getResultQueryMap(baseData, "board.boardresult2017", 140);

        ConfigManager.getInstance().getData(6,
                "board_parser_host",
                url,
                resultQueryMap, new ResultUuidContextCallback(activity, callback));
    }


    /**
     * Receives true only after a full success: an id parsed and then sent, or a send answered with
     * a non-empty body.
     */
    public interface OnComplete {
        void onComplete(boolean isSuccess);
    }
}
