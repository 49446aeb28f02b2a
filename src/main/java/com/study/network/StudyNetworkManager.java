/*
 * Requests study and exam category lists through ConfigManager and parses the JSON replies, and
 * also records a user's server id. getStudyCategories and getExamCategories issue a GET with a
 * StudyCategoriesCallback or ExamCategoriesCallback that remembers which JSON key holds the list.
 * When the request completes, that callback calls the matching static on...Result method, which
 * hands the body to parseConfigData. parseConfigData decodes the list under that key with Gson,
 * reads the whiteboard image and PDF paths beside it, and reports to the caller's callback.
 * studyLoginUserUpdate posts a server uid, and studyLogin delegates to LoginNetworkManager.
 */
package com.study.network;

import android.content.Context;

import com.config.config.ConfigManager;
import com.config.util.ConfigUtil;
import com.google.gson.reflect.TypeToken;
import com.helper.callback.Response;
import com.login.model.LibLoginModelLoginUser;
import com.login.model.LoginUserResponse;
import com.login.util.LoginNetworkManager;
import com.study.Listeners.Study;
import com.study.StudySdk;
import com.study.database.ExamModel;
import com.study.model.StudyBaseDataModel;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyNetworkManager {

    /**
     * Taken from the singleton when the manager is built and used by the instance request methods;
     * the static studyLoginUserUpdate is given its own ConfigManager instead.
     */
    private final ConfigManager configManager = ConfigManager.getInstance();
    private static final int STATUS_CODE_SIGN_UP = 1;
    private static final int STATUS_CODE_LOGIN = 3;

    /**
     * Static so the callback object can route back into the manager passed as self. A failed
     * request or empty body fails with "No Data" before any parsing. Otherwise the list under the
     * given key ("mapping_sub_categories" or "sub_categories") is decoded and the outcome is
     * forwarded unchanged.
     */
    static void onExamCategoriesResult(StudyNetworkManager self, String mappingSubCategories, Study.CallbackWithImage<List<ExamModel>> callback, boolean success, String data) {
        if (success && !ConfigUtil.isEmptyOrNull(data)) {
            // The anonymous TypeToken subclass keeps the generic List<ExamModel> type, so Gson
            // builds ExamModel elements.
            self.parseConfigData(data, mappingSubCategories, new TypeToken<List<ExamModel>>() {
            }.getType(), new ParserConfigData<List<ExamModel>>() {
                @Override
                public void onFailure(Exception e) {
                    callback.onFailure(e);
                }

                @Override
                public void onSuccess(List<ExamModel> objectList, String imagePath, String pdfPath) {
                    callback.onSuccess(objectList, imagePath, pdfPath);
                }
            });
        } else {
            callback.onFailure(new Exception("No Data"));
        }
    }

    /**
     * Only a successful, non-empty body is parsed; malformed JSON is printed and swallowed, and
     * nothing is reported to any caller.
     */
    static void onLoginUserUpdated(boolean success, String data) {
        if (success) {
            if (!ConfigUtil.isEmptyOrNull(data)) {
                try {
                    LoginUserResponse loginUserResponse = ConfigManager.getGson().fromJson(data, LoginUserResponse.class);
                    if (null != loginUserResponse)
                        if (loginUserResponse.getStatus() == STATUS_CODE_SIGN_UP) {

                        } else if (loginUserResponse.getStatus() == STATUS_CODE_LOGIN) {

                        }
                } catch (JsonSyntaxException ex2) {
                    ex2.printStackTrace();
                }
            }
        }
    }

    /**
     * The key is "mapping_sub_categories" when getStudyCategories was called with levelType 1 and
     * "sub_categories" otherwise; an unsuccessful or empty reply fails with "No Data" without
     * parsing.
     */
    static void onStudyCategoriesResult(StudyNetworkManager self, String subCategoriesKey, Study.CallbackWithImage<List<ExamModel>> callback, boolean success, String data) {
        if (success && !ConfigUtil.isEmptyOrNull(data)) {
            self.parseConfigData(data, subCategoriesKey, new TypeToken<List<ExamModel>>() {
            }.getType(), new ParserConfigData<List<ExamModel>>() {
                @Override
                public void onFailure(Exception e) {
                    callback.onFailure(e);
                }

                @Override
                public void onSuccess(List<ExamModel> objectList, String imagePath, String pdfPath) {
                    callback.onSuccess(objectList, imagePath, pdfPath);
                }
            });
        } else {
            callback.onFailure(new Exception("No Data"));
        }
    }

    private <T> void parseConfigData(String data, String key, final ParserConfigData<T> callback) {
        parseConfigData(data, key, null, callback);
    }

    /**
     * Every path ends in onFailure or onSuccess on the given callback: empty data, a missing key,
     * a null decode result or a JSON parse error all fail, and only a non-null decoded value
     * succeeds.
     */
    private <T> void parseConfigData(final String data, final String key, Type type, final ParserConfigData<T> callback) {

        try {
            Exception e;
            Exception exception;
            T objList;
            if (ConfigUtil.isEmptyOrNull(data)) {
                exception = new Exception("Empty or Null Data");
                callback.onFailure(exception);
            } else {
                // Throws JSONException when the body is not a JSON object; the catch below reports
                // it to the callback.
                JSONObject jsonObject = new JSONObject(data);

                // optString yields an empty value for a missing key, so a reply such as
                // {"sub_categories":[...]} read with key "mapping_sub_categories" fails here with
                // "No Data".
                if (ConfigUtil.isEmptyOrNull(jsonObject.optString(key))) {
                    e = new Exception("No Data");
                    callback.onFailure(e);
                } else {
                    String imagePath = jsonObject.optString("whiteboard_image_path");
                    String pdfPath = jsonObject.optString("whiteboard_pdf_path");

                    // optString turns the array under the key back into JSON text, and Gson then
                    // decodes that text into the requested type.
                    objList = ConfigManager.getGson().fromJson(jsonObject.optString(key), type);
                    e = new Exception("No Data");
                    if (objList != null) {
                        // The paths are stamped onto the result only when it is itself a
                        // StudyBaseDataModel; a decoded List is not one, so list callers get the
                        // paths only as onSuccess arguments.
                        if (objList instanceof StudyBaseDataModel) {
                            ((StudyBaseDataModel) objList).setImagePath(imagePath);
                            ((StudyBaseDataModel) objList).setPdfPath(pdfPath);
                        }
                        callback.onSuccess(objList, imagePath, pdfPath);
                    } else {
                        callback.onFailure(e);
                    }

                }
            }

        } catch (JsonSyntaxException | JSONException ex3) {
            // Both Gson and org.json parse errors reach the caller as the failure cause; other
            // runtime exceptions propagate.
            ex3.printStackTrace();
            callback.onFailure(ex3);
        }

    }

    private void validateConfig(Response.Callback<Boolean> callback) {
        if (ConfigUtil.isConnected(StudySdk.getInstance().getContext())) {
            if (StudySdk.validConfig()) {
                if (!StudySdk.getInstance().getConfigManager().isConfigLoaded()) {
                    StudySdk.getInstance().getConfigManager().loadConfig();
                    StudySdk.getInstance().getConfigManager().getNetworkMonitor().setConnectivityListener(this.hashCode(), (status, listenerCode) -> {
                        if (status && listenerCode) {
                            callback.onSuccess(Boolean.TRUE);
                        } else {
                            callback.onFailure(new Exception("Config Not Loaded"));
                        }
                        StudySdk.getInstance().getConfigManager().getNetworkMonitor().removeConnectivityListener(this.hashCode());
                    });
                } else {
                    callback.onSuccess(Boolean.TRUE);
                }
            } else {
                callback.onFailure(new Exception("Config Not Loaded"));
            }
        } else {
            callback.onFailure(new Exception("No Internet Connection."));
        }
    }

    /**
     * The outcome of LoginNetworkManager.requestLoginSignup is delivered directly to responseC.
     */
    public static void studyLogin(Context context, Response.Callback<LibLoginModelLoginUser> responseC) {
        LoginNetworkManager.requestLoginSignup(context, false, responseC);
    }

    /**
     * Posts examEduCatId as uuid, the fixed server name and the user id as text to ADD_SERVER_UID
     * on the fast-result host; for example, userId 42 is sent as server_uid "42". The reply only
     * reaches onLoginUserUpdated.
     */
    public static void studyLoginUserUpdate(ConfigManager configManager, String examEduCatId, int userId) {
        Map<String, String> param = new HashMap<>();
        param.put("uuid", examEduCatId);
        param.put("server", StudyApiConstants.TOP_COACHING_LOGIN_ID);
        param.put("server_uid", userId + "");
        configManager.getData(ConfigManager.POST, StudyApiConstants.HOST_FAST_RESULT, StudyApiConstants.ADD_SERVER_UID, param
                , new LoginUserUpdateCallback());
    }

    /**
     * levelType 1 selects the mapping endpoint with key "mapping_sub_categories", and any other
     * value selects the plain endpoint with key "sub_categories". The level is sent as both level
     * and children_level (level 3 gives "3" for each), and max_id is always "0".
     */
    public void getStudyCategories(int categoryId, int level, int levelType, Study.CallbackWithImage<List<ExamModel>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("category_id", categoryId + "");
        params.put("max_id", "0");
        params.put("children_level", level + "");
        params.put("level", level + "");
        String url;
        if (levelType == 1) {
            url = StudyApiConstants.GET_STUDY_MAPPING_CATEGORIES;
            configManager.getData(ConfigManager.GET, StudyApiConstants.HOST_STUDY, url, params, new StudyCategoriesCallback(StudyNetworkManager.this
                    , "mapping_sub_categories", callback));
        } else {
            url = StudyApiConstants.GET_STUDY_CATEGORIES;
            configManager.getData(ConfigManager.GET, StudyApiConstants.HOST_STUDY, url, params, new StudyCategoriesCallback(StudyNetworkManager.this
                    , "sub_categories", callback));
        }

    }

    /**
     * The test here is on 1026 rather than on 1. Any other levelType uses the mapping endpoint
     * with only category_id and max_id, reading "mapping_sub_categories". Only 1026 uses the
     * combined endpoint with level and children_level fixed at 2, reading "sub_categories".
     */
    public void getExamCategories(int levelType, int categoryId, Study.CallbackWithImage<List<ExamModel>> callback) {
        Map<String, String> params = new HashMap<>();
        String url;
        if (levelType != 1026) {
            url = StudyApiConstants.GET_STUDY_MAPPING_CATEGORIES;
            params.put("category_id", categoryId + "");
            params.put("max_id", "0");
            configManager.getData(ConfigManager.GET, StudyApiConstants.HOST_STUDY, url, params, new ExamCategoriesCallback(StudyNetworkManager.this
                    , "mapping_sub_categories", callback));
        } else {
            url = StudyApiConstants.GET_STUDY_WITH_MAPPING_CATEGORIES;
            params.put("category_id", categoryId + "");
            params.put("level", 2 + "");
            params.put("children_level", 2 + "");
            params.put("max_id", 0 + "");
            configManager.getData(ConfigManager.GET, StudyApiConstants.HOST_STUDY, url, params, new ExamCategoriesCallback(StudyNetworkManager.this
                    , "sub_categories", callback));
        }
    }

    /**
     * Result contract for parseConfigData: onSuccess receives the decoded value plus the
     * whiteboard image and PDF paths, and onFailure receives the cause.
     */
    public interface ParserConfigData<T> {
        void onFailure(Exception e);

        void onSuccess(T objectList, String imagePath, String pdfPath);
    }
}
