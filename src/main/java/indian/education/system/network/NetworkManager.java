/*
 * Turns app requests into calls on ConfigManager.getData and turns each JSON reply into model
 * objects for a Response callback. A request method fills a string map of parameters and names the
 * HTTP method, a host key and an endpoint. The reply lambda hands the success flag and the body to
 * a matching on...Result handler. Most handlers parse the body with the shared Gson and either
 * pass it on directly or wrap it via setData in a holder type. Replies that hold a payload under a
 * key beside image and pdf paths go through parseConfigData. Home page and study page layout
 * requests first pass validateConfig.
 */
package indian.education.system.network;

import android.app.Activity;

import com.config.config.ConfigManager;
import com.config.util.ConfigUtil;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.login.model.LoginRequestStatus;
import com.login.util.LoginNetworkManager;

import indian.education.system.MyApplication;
import indian.education.system.content.model.BaseDataModel;
import indian.education.system.content.model.ContentBean;
import indian.education.system.database.model.AnnouncementBean;
import indian.education.system.database.model.BoardClassModel;
import indian.education.system.database.model.BoardsModel;
import indian.education.system.database.model.Category;
import indian.education.system.database.model.Content;
import indian.education.system.database.model.Subject;
import indian.education.system.database.model.UpdateUserProfile;
import indian.education.system.database.model.timeline.ResultTimeline;
import indian.education.system.database.model.timeline.TimeLineData;
import indian.education.system.model.BoardNotification;
import indian.education.system.model.HomeDataBeanWrapper;
import indian.education.system.model.IsInsertModel;
import indian.education.system.model.LoginSignUpResponse;
import indian.education.system.model.StudyPage;
import indian.education.system.model.boardResultModels.boardInfoPunjab.BoardInfoComplete;
import indian.education.system.model.boardResultModels.boardInfoPunjab.BoardInfoData;
import indian.education.system.model.boardResultModels.boardOverAllPunjab.BoardOverAllAnalysisRaw;
import indian.education.system.model.boardResultModels.boardOverAllPunjab.BoardOverAllData;
import indian.education.system.model.boardResultModels.combinationAnalysis.CombinationAnalysisBase;
import indian.education.system.model.boardResultModels.combinationAnalysis.CombinationAnalysisData;
import indian.education.system.model.boardResultModels.schoolProfile.SchoolProfileBase;
import indian.education.system.model.boardResultModels.schoolProfile.SchoolProfileData;
import indian.education.system.model.boardResultModels.schoolRanking.RankingBothWise;
import indian.education.system.model.boardResultModels.schoolRanking.RankingDataDistrictState;
import indian.education.system.model.boardResultModels.subjectAnalysis.SubjectAnalysisBoardinfoMarks;
import indian.education.system.model.boardResultModels.subjectAnalysis.SubjectAnalysisCompleteData;
import indian.education.system.model.boardResultModels.verifyBoards.BoardExists;
import indian.education.system.model.boardResultModels.verifyBoards.VerifyBoard;
import indian.education.system.model.career_guide.CareerGuideOptions;
import indian.education.system.model.career_guide.FurtherStudyData;
import indian.education.system.model.schoolranking.FilterBoard;
import indian.education.system.model.schoolranking.FilterBoardList;
import indian.education.system.model.schoolranking.RankingData;
import indian.education.system.model.schoolranking.SchoolRanking;
import indian.education.system.otherresult.model.BoardResult;
import indian.education.system.otherresult.model.BoardResults;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SupportUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class has no fields, so any instance gives the same results. HomePageCallback keeps an
 * instance to call parseConfigData on its reply.
 */
@SuppressWarnings({"Convert2Lambda", "rawtypes"})
public class NetworkManager {
    // Decides whether a config-dependent request may go out and answers through the given
    // callback. No connectivity gives "No Internet Connection.", and an invalid config gives
    // "Config Not Loaded". A loaded config answers onSuccess(true) at once on the calling thread.
    // Otherwise a server load is started and the answer waits for the network monitor's listener.
    // Only the onSuccess path lets HomePageCallback or StudyPageLayoutCallback send their request.
    private void validateConfig(Response.Callback<Boolean> callback) {
        if (ConfigUtil.isConnected(MyApplication.get())) {
            if (MyApplication.validConfig()) {
                if (MyApplication.get().getConfigManager().isConfigLoaded()) {
                    callback.onSuccess(true);
                } else {
                    // The load is started before the listener is registered. The listener is what
                    // carries the load's outcome back to this request.
                    MyApplication.get().loadConfigFromServer();
                    // The listener is keyed by this request's callback, so the same key removes it
                    // below.
                    final int listenerKey = System.identityHashCode(callback);
                    MyApplication.get().getConfigManager().getNetworkMonitor().setConnectivityListener(listenerKey, (connectivityEstablished, configLoaded) -> {
                        // Both flags must be true. Connectivity without a loaded config still
                        // fails, with the same "Config Not Loaded" message as the invalid-config
                        // branch.
                        if (connectivityEstablished && configLoaded) {
                            callback.onSuccess(true);
                        } else {
                            callback.onFailure(new Exception("Config Not Loaded"));
                        }
                        // The listener unregisters itself after its first report, so later
                        // connectivity reports do not answer this request's callback again.
                        MyApplication.get().getConfigManager().getNetworkMonitor().removeConnectivityListener(listenerKey);
                    });
                }
            } else {
                callback.onFailure(new Exception("Config Not Loaded"));
            }
        } else {
            callback.onFailure(new Exception("No Internet Connection."));
        }
    }

    // Sets the given image and pdf base paths on every BaseDataModel entry of the list.
    public static <T> List<T> addBaseUrlOnList(List<T> list, String imagePath, String pdfPath) {
        // Changes the items in place and returns the same list instance. Items of other types pass
        // through untouched, an empty list comes back empty, and a null list throws a
        // NullPointerException from the loop.
        for (T item : list) {
            if (item instanceof BaseDataModel) {
                BaseDataModel model = (BaseDataModel) item;
                model.setImagePath(imagePath);
                model.setPdfPath(pdfPath);
            }
        }
        return list;
    }

    // Every string argument is replaced by "" when null, so the POST never carries the text
    // "null"; for example, a null phone is sent as phone="". The profile_url argument goes out
    // under the key photo_url.
    public static void loginSignUp(String provider_id, String device_id, String email, String name, String phone, String firebase_id, String profile_url, String is_verified, String device_type, String player_id, Response.Callback<LoginSignUpResponse> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("provider_id", provider_id == null ? "" : provider_id);
        map.put("device_id", device_id == null ? "" : device_id);
        map.put("email", email == null ? "" : email);
        map.put("name", name == null ? "" : name);
        map.put("phone", phone == null ? "" : phone);
        map.put("firebase_id", firebase_id == null ? "" : firebase_id);
        map.put("photo_url", profile_url == null ? "" : profile_url);
        map.put("is_verified", is_verified == null ? "" : is_verified);
        map.put("device_type", device_type == null ? "" : device_type);
        map.put("player_id", player_id == null ? "" : player_id);
        // result_category_id is not an argument. It is read from SharedPrefUtil.getClassId() at
        // call time and turned into text.
        map.put("result_category_id", SharedPrefUtil.getClassId() + "");
        // The reply goes to the static onLoginSignUpResult, so this call needs no NetworkManager
        // instance.
        MyApplication.get().getConfigManager().getData(ConfigManager.POST, "host_fastresult", "login-signup-mobile-user",
                map, (success, result) -> onLoginSignUpResult(callback, success, result));
    }


    // Only forwards to the login library with the host key host_login_fast_result. The callback
    // type here is com.helper.callback.Response.Callback, not this package's Response.Callback.
    public static void fetchSplashLoginMetadata(Activity activity, com.helper.callback.Response.Callback<LoginRequestStatus> callback) {
        LoginNetworkManager.getLoginRequestStatusOld(activity, "host_login_fast_result", callback);
    }

    public static void updateUserProfile(String user_id, int class_id, int board_id, int app_version, Response.Callback<UpdateUserProfile> callback) {
        Map<String, String> map = new HashMap<String, String>();
        // Unlike loginSignUp there is no null check, so user_id + "" turns a null user_id into the
        // text "null". The int parameters become decimal text; for example, class_id 10 gives
        // "10".
        map.put("user_id", user_id + "");
        map.put("class_id", class_id + "");
        map.put("board_id", board_id + "");
        map.put("app_version", app_version + "");
        MyApplication.get().getConfigManager().getData(ConfigManager.POST, "social_host", "post-user-board-class",
                map, (success, result) -> onUserProfileUpdateResult(callback, success, result));
    }

    // All ids are ints, so they always produce numeric text. The reply is parsed by the static
    // onFollowUserResult into an IsInsertModel.
    public static void followUser(int user_id, int other_user_id, int app_version, Response.Callback<IsInsertModel> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", user_id + "");
        map.put("other_user_id", other_user_id + "");
        map.put("app_version", app_version + "");
        MyApplication.get().getConfigManager().getData(ConfigManager.POST, "social_host", "follow-user",
                map, (success, result) -> onFollowUserResult(callback, success, result));
    }

    // This is an instance method, and its handler onUniqueIdUpdateResult is non-static, so a
    // NetworkManager object is needed. A null result_unique_id is sent as the text "null".
    public void updateUniqueId(String user_id, String result_unique_id, int app_version, Response.Callback<UpdateUserProfile> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", user_id + "");
        map.put("result_unique_id", result_unique_id + "");
        map.put("app_version", app_version + "");
        MyApplication.get().getConfigManager().getData(ConfigManager.POST, "social_host", "set-user-result-unique-id",
                map, (success, result) -> onUniqueIdUpdateResult(callback, success, result));
    }

    // The reply must be a bare JSON array, because onStudyPageCategoryResult parses it straight
    // into List<Category> with no wrapping key.
    public static void getStudyPageCategoryData(int item_id, int item_type, int app_version, Response.Callback<List<Category>> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("item_id", item_id + "");
        map.put("item_type", item_type + "");
        map.put("app_version", app_version + "");
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "social_host", "get-study-page-category-data",
                map, (success, result) -> onStudyPageCategoryResult(callback, success, result));
    }

    // The board and class ids go out under board_id and class_id. The reply is read as a bare
    // array of Subject by onSubjectsResult.
    public static void getSubjects(int boardId, int classId, int user_id, int app_version, Response.Callback<List<Subject>> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("board_id", boardId + "");
        map.put("class_id", classId + "");
        map.put("user_id", user_id + "");
        map.put("app_version", app_version + "");
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "social_host", "get-subjects",
                map, (success, result) -> onSubjectsResult(callback, success, result));
    }

    // This request is not sent directly. The map is built first and handed to HomePageCallback,
    // which sends it only after validateConfig reports a usable config.
    public void getHomePageData(int max_id, Response.Callback<HomeDataBeanWrapper> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("max_id", max_id + "");
        // The stored board id is sent under wb_category_id, the same key and source that
        // fetchAnnouncements uses.
        map.put("wb_category_id", SharedPrefUtil.getBoardId() + "");
        validateConfig(new HomePageCallback(this, map, callback));
    }

    // Sends an empty parameter map. The BoardSelection callback receives the list together with
    // the image path and login type read from the same reply.
    public void getResultBoardCategories(final Response.BoardSelection<List<BoardsModel>> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "host_fastresult", "get-result-board-categories",
                map, (success, result) -> onResultBoardCategoriesResult(callback, success, result));
    }

    public void getContentByWBCategoryId(int category_id, int item_type, int content_id, Response.Callback<ContentBean> callback) {
        Map<String, String> map = new HashMap<String, String>();
        // A page opened by its content id (ContentActivity's "board_content_id") is asked for by that id.
        if (content_id != 0) {
            map.put("content_id", content_id + "");
        }

        // category_id and item_type are always added. With content_id 0 the map holds just those
        // two keys, for example {category_id=5, item_type=2}.
        map.put("category_id", category_id + "");
        map.put("item_type", item_type + "");
        // The reply is expected to be an object whose content key holds a ContentBean, which is
        // unpacked through parseConfigData.
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "host_fastresult", "get-content-by-wb-category-id",
                map, (success, result) -> onContentByWbCategoryResult(callback, success, result));
    }

    public void fetchAnnouncements(int max_id, Response.Callback<List<AnnouncementBean>> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("max_id", max_id + "");
        map.put("wb_category_id", SharedPrefUtil.getBoardId() + "");
        // The reply is unpacked through parseConfigData under the announcements key. The stored
        // board id goes under wb_category_id, as in getHomePageData.
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "host_fastresult", "get-announcements",
                map,
                (success, result) -> onAnnouncementsResult(callback, success, result));
    }

    public void getStudyPageContentData(int max_id, int categoryId, int app_version, Response.Callback<List<Content>> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("max_id", max_id + "");
        map.put("category_id", categoryId + "");
        map.put("app_version", app_version + "");
        // The reply is a bare array of Content parsed by onStudyPageContentResult, with no
        // wrapping key.
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "social_host", "get-contents",
                map, (success, result) -> onStudyPageContentResult(callback, success, result));
    }

    public void getBoardNotificationContent(int boardId, int classId, int max_id, Response.Callback<List<BoardNotification>> callback) {
        Map<String, String> map = new HashMap<String, String>();

        map.put("board_id", boardId + "");
        map.put("class_id", classId + "");
        map.put("max_id", max_id + "");
        // Sends board_id, class_id and max_id. onBoardNotificationResult parses the body as a
        // List<BoardNotification>.
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "social_host", "get-board-notification",
                map, (success, result) -> onBoardNotificationResult(callback, success, result));
    }

    // A null streamName is sent as the text "null" by the string concatenation. The reply is a
    // single CareerGuideOptions object, not a list.
    public void getYourCareerOptions(int id, String streamName, int app_version, Response.Callback<CareerGuideOptions> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id + "");
        map.put("stream_name", streamName + "");
        map.put("app_version", app_version + "");
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "social_host", "get-career-guide-by-course-id",
                map, (success, result) -> onYourCareerOptionsResult(callback, success, result));
    }

    // Takes the same id and version as getCareerFurthersOptions but uses a different endpoint, and
    // the reply is read as a list of CareerGuideOptions.
    public void getCareerOptions(int id, int app_version, Response.Callback<List<CareerGuideOptions>> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id + "");
        map.put("app_version", app_version + "");
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "social_host", "get-career-guide-categories-by-id",
                map, (success, result) -> onCareerOptionsResult(callback, success, result));
    }

    // The reply is read as one FurtherStudyData object by onCareerFurthersOptionsResult.
    public void getCareerFurthersOptions(int id, int app_version, Response.Callback<FurtherStudyData> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id + "");
        map.put("app_version", app_version + "");
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "social_host", "get-further-study-node-with-children",
                map, (success, result) -> onCareerFurthersOptionsResult(callback, success, result));
    }

    // Takes the same three parameters as getSchoolProfilePhp but uses board_parser_host. Its
    // handler wraps a parsed SchoolProfileData in a new SchoolProfileBase, so both calls give the
    // caller a SchoolProfileBase.
    public void getSchoolProfile(String school_hash, int board_id, int app_version, Response.Callback<SchoolProfileBase> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("school_hash", school_hash + "");
        map.put("board_id", board_id + "");
        map.put("app_version", app_version + "");
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "board_parser_host", "get-school-profile-by-hash",
                map, (success, result) -> onSchoolProfileResult(callback, success, result));
    }

    // Sends to social_host and expects the reply to already be a SchoolProfileBase, which
    // onSchoolProfilePhpResult parses without wrapping.
    public void getSchoolProfilePhp(String school_hash, int board_id, int app_version, Response.Callback<SchoolProfileBase> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("school_hash", school_hash + "");
        map.put("board_id", board_id + "");
        map.put("app_version", app_version + "");
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "social_host", "get-school-by-hash?school_hash",
                map, (success, result) -> onSchoolProfilePhpResult(callback, success, result));
    }

    public void getSchoolListPhp(int id, int board_id, int app_version, Response.Callback<RankingDataDistrictState> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id + "");
        map.put("max_id", board_id + "");
        map.put("app_version", app_version + "");
        // The reply is parsed directly as a RankingDataDistrictState. By contrast, getRankingState
        // and getRankingDistrict build that type around a parsed RankingBothWise.
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "social_host", "get-schools-by-career-guide-id",
                map, (success, result) -> onSchoolListPhpResult(callback, success, result));
    }

    // board_id and class_id arrive as strings, so a null in either one is sent as "null". The
    // reply is a BoardExists wrapped in a VerifyBoard.
    public void isBoardResultExists(String board_id, String class_id, int app_version, Response.Callback<VerifyBoard> response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("board_id", board_id + "");
        map.put("class_id", class_id + "");
        map.put("app_version", app_version + "");
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "board_parser_host", "get-result-status-by-board", map,
                (success, result) -> onBoardResultExistsResult(response, success, result));
    }

    // year and roll_no are strings passed through as given. The reply is a
    // BoardOverAllAnalysisRaw, which onOverAllBoardResult wraps in a BoardOverAllData.
    public void getOverAllBoardResult(String board_id, String class_id, String year, String roll_no, int app_version, Response.Callback<BoardOverAllData> response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("board_id", board_id + "");
        map.put("class_id", class_id + "");
        map.put("year", year + "");
        map.put("roll_no", roll_no + "");
        map.put("app_version", app_version + "");
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "board_parser_host", "get-overall-result-roll-no", map,
                (success, result) -> onOverAllBoardResult(response, success, result));
    }

    // Adds subject_name to the overall-result parameters. The reply, a
    // SubjectAnalysisBoardinfoMarks, is wrapped in a SubjectAnalysisCompleteData.
    public void getOverSubjectAnalysisResult(String board_id, String class_id, String year, String roll_no, String subject_name, int app_version, Response.Callback<SubjectAnalysisCompleteData> response) {
        Map<String, String> map = new HashMap<>();
        map.put("board_id", board_id + "");
        map.put("class_id", class_id + "");
        map.put("year", year + "");
        map.put("roll_no", roll_no + "");
        map.put("subject_name", subject_name + "");
        map.put("app_version", app_version + "");
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "board_parser_host", "get-subject-result-roll-no", map,
                (success, result) -> onOverSubjectAnalysisResult(response, success, result));
    }

    // Adds combination_name to the same roll-number parameters. The reply is wrapped from a
    // CombinationAnalysisData into a CombinationAnalysisBase.
    public void getCombinationAnalysisResult(String board_id, String class_id, String year, String roll_no, String combination_name, int app_version, Response.Callback<CombinationAnalysisBase> response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("board_id", board_id + "");
        map.put("class_id", class_id + "");
        map.put("year", year + "");
        map.put("roll_no", roll_no + "");
        map.put("combination_name", combination_name + "");
        map.put("app_version", app_version + "");
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "board_parser_host", "get-combination-result-roll-no", map,
                (success, result) -> onCombinationAnalysisResult(response, success, result));
    }


    // The id and classNumber parameters go out under board_id and class_id. The reply is a
    // BoardInfoData wrapped in a BoardInfoComplete.
    public void getBoardConfig(String id, String classNumber, String year, int app_version, Response.Callback<BoardInfoComplete> response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("board_id", id + "");
        map.put("class_id", classNumber + "");
        map.put("year", year + "");
        map.put("app_version", app_version + "");
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "board_parser_host", "get-board-config", map,
                (success, result) -> onBoardConfigResult(response, success, result));
    }

    // The int id is sent under board_id. The reply is a RankingData wrapped in a SchoolRanking by
    // onBoardResultConfigByIdResult.
    public void getBoardResultConfigById(int id, int app_version, Response.Callback<SchoolRanking> response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("board_id", id + "");
        map.put("app_version", app_version + "");
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "board_parser_host", "get-board-result-config-by-id", map,
                (success, result) -> onBoardResultConfigByIdResult(response, success, result));
    }

    // The caller's map is sent as is, so the caller chooses every parameter. The endpoint is the
    // only difference from getRankingDistrict, and both replies are wrapped the same way.
    public void getRankingState(Map<String, String> map, Response.Callback<RankingDataDistrictState> response) {
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "board_parser_host", "get-school-ranking-by-state-total", map,
                (success, result) -> onRankingStateResult(response, success, result));
    }

    public void getRankingDistrict(Map<String, String> map, Response.Callback<RankingDataDistrictState> response) {
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "board_parser_host", "get-school-ranking-by-district-total", map,
                (success, result) -> onRankingDistrictResult(response, success, result));
    }


    // Only the version goes out. The reply is a bare array of FilterBoard, which
    // onBoardResultConfigsResult wraps in a FilterBoardList.
    public void getBoardResultConfigs(int app_version, Response.Callback<FilterBoardList> response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("app_version", app_version + "");
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "board_parser_host", "get-board-result-configs", map,
                (success, result) -> onBoardResultConfigsResult(response, success, result));
    }

    // The version is sent under the key app_ver, not app_version as in the other requests. The
    // reply is parsed directly as a BoardResult.
    public void getBoardResultContent(int id, int app_ver, Response.Callback<BoardResult> response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id + "");
        map.put("app_ver", app_ver + "");
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "social_host", "get-board-result-content-by-id", map,
                (success, result) -> onBoardResultContentResult(response, success, result));
    }

    // unique_id is a string, so null becomes "null". The reply is a TimeLineData wrapped in a
    // ResultTimeline.
    public void getResultTimeline(String unique_id, int board_id, int app_version, Response.Callback<ResultTimeline> response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("unique_id", unique_id + "");
        map.put("board_id", board_id + "");
        map.put("app_version", app_version + "");
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "board_parser_host", "get-timeline-unique-id", map,
                (success, result) -> onResultTimelineResult(response, success, result));
    }

    // The reply is a bare array of BoardResults, passed on as a list.
    public void getBoardResults(int boardId, int app_version, Response.Callback<List<BoardResults>> response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("board_id", boardId + "");
        map.put("app_version", app_version + "");
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "social_host", "get-board-results", map,
                (success, result) -> onBoardResultsResult(response, success, result));
    }

    // Only the version goes out. The reply is parsed as one BoardClassModel.
    public void getClassBoards(int app_version, Response.Callback<BoardClassModel> response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("app_version", app_version + "");
        MyApplication.get().getConfigManager().getData(ConfigManager.GET, "social_host", "get-boards-and-classes", map,
                (success, result) -> onClassBoardsResult(response, success, result));
    }

    // The caller's map is kept by StudyPageLayoutCallback and sent only after validateConfig
    // succeeds. A failed check reaches the caller's onFailure without any request being sent.
    public void getStudyPageLayout(Map<String, String> map, Response.Callback<StudyPage> callback) {
        validateConfig(new StudyPageLayoutCallback(this, map, callback));
    }

    // Parses the value stored under the given key and passes on the whiteboard image and pdf paths.
    final <T> void parseConfigData(String result, String key, Type type, ParserConfigData<T> callback) {
        try {
            if (!SupportUtil.isEmptyOrNull(result)) {
                JSONObject data = new JSONObject(result);
                // optString renders a nested object or array as its JSON text, which Gson then
                // parses again below.
                if (!SupportUtil.isEmptyOrNull(data.optString(key))) {
                    String imagePath = data.optString("whiteboard_image_path");
                    String pdfPath = data.optString("whiteboard_pdf_path");
                    // Gson builds the value from the Type the caller supplies. T is not checked
                    // against that Type at run time.
                    T list = ConfigManager.getGson().fromJson(data.optString(key), type);
                    if (list != null) {
                        // Only a top-level BaseDataModel gets the paths set on it. For a list
                        // payload such as announcements this step is skipped, and the paths travel
                        // only as callback arguments.
                        if (list instanceof BaseDataModel) {
                            ((BaseDataModel) list).setImagePath(imagePath);
                            ((BaseDataModel) list).setPdfPath(pdfPath);
                        }
                        callback.onSuccess(list, imagePath, pdfPath);
                    } else {
                        callback.onFailure(new Exception("No Data"));
                    }
                } else {
                    callback.onFailure(new Exception("No Data"));
                }
            } else {
                callback.onFailure(new Exception("Empty or Null Data"));
            }
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
            callback.onFailure(e);
        }
    }

    // Checks the success flag and the body first, then unpacks the content key. The image and pdf
    // arguments are dropped here, so the caller sees them only through the setters parseConfigData
    // applies when ContentBean is a BaseDataModel.
    void onContentByWbCategoryResult(Response.Callback callback, boolean success, String result) {
        if (success && !SupportUtil.isEmptyOrNull(result)) {
            parseConfigData(result, "content", new TypeToken<ContentBean>() {
            }.getType(), new ParserConfigData<ContentBean>() {
                @Override
                public void onSuccess(ContentBean data, String imagePath, String pdfPath) {
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(Exception e) {
                    callback.onFailure(e);
                }
            });
            // Returning here keeps the trailing "No Data" failure from firing after
            // parseConfigData has already answered.
            return;
        }
        callback.onFailure(new Exception("No Data"));
    }

    // The body is parsed as a bare array with no wrapping key, so parseConfigData is not used and
    // no paths are read. Malformed JSON is passed on as the JsonSyntaxException itself.
    void onStudyPageContentResult(Response.Callback callback, boolean success, String result) {
        if (success && !SupportUtil.isEmptyOrNull(result)) {
            try {
                callback.onSuccess(ConfigManager.getGson().fromJson(result, new TypeToken<List<Content>>() {
                }.getType()));
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
        }
        callback.onFailure(new Exception("No Data"));
    }

    // Uses the same bare-array pattern. An empty JSON array passes through as an empty list rather
    // than a failure, unlike in onResultBoardCategoriesResult.
    void onBoardNotificationResult(Response.Callback callback, boolean success, String result) {
        if (success && !SupportUtil.isEmptyOrNull(result)) {
            try {
                List<BoardNotification> list = ConfigManager.getGson().fromJson(result, new TypeToken<List<BoardNotification>>() {
                }.getType());
                callback.onSuccess(list);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
        }
        callback.onFailure(new Exception("No Data"));
    }

    // Parses a list here, while onYourCareerOptionsResult below parses a single object of the same
    // CareerGuideOptions type.
    void onCareerOptionsResult(Response.Callback callback, boolean isSuccess, String result) {
        if (isSuccess && !SupportUtil.isEmptyOrNull(result)) {
            try {
                List<CareerGuideOptions> list = ConfigManager.getGson().fromJson(result, new TypeToken<List<CareerGuideOptions>>() {
                }.getType());
                callback.onSuccess(list);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
        }
        callback.onFailure(new Exception("No Data"));
    }

    void onYourCareerOptionsResult(Response.Callback callback, boolean isSuccess, String result) {
        if (isSuccess && !SupportUtil.isEmptyOrNull(result)) {
            try {
                CareerGuideOptions list = ConfigManager.getGson().fromJson(result, new TypeToken<CareerGuideOptions>() {
                }.getType());
                callback.onSuccess(list);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
        }
        callback.onFailure(new Exception("No Data"));
    }

    void onCareerFurthersOptionsResult(Response.Callback callback, boolean isSuccess, String result) {
        if (isSuccess && !SupportUtil.isEmptyOrNull(result)) {
            try {
                FurtherStudyData list = ConfigManager.getGson().fromJson(result, new TypeToken<FurtherStudyData>() {
                }.getType());
                callback.onSuccess(list);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
        }
        callback.onFailure(new Exception("No Data"));
    }

    // The body is the profile itself. Wrapping it via setData in a fresh SchoolProfileBase gives
    // the caller the same type that onSchoolProfilePhpResult parses directly.
    void onSchoolProfileResult(Response.Callback callback, boolean isSuccess, String result) {
        if (isSuccess && !SupportUtil.isEmptyOrNull(result)) {
            try {
                SchoolProfileBase data = new SchoolProfileBase();
                SchoolProfileData schoolProfileData = ConfigManager.getGson().fromJson(result, new TypeToken<SchoolProfileData>() {
                }.getType());
                data.setData(schoolProfileData);
                callback.onSuccess(data);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
        }
        callback.onFailure(new Exception("No Data"));
    }

    // Wrapper pattern shared by the roll-number analyses: a fresh holder is created, the parsed
    // body is set into it, and the holder is passed on. On a parse error the holder is never
    // handed out.
    void onOverSubjectAnalysisResult(Response.Callback callback, boolean isSuccess, String result) {
        if (isSuccess && !SupportUtil.isEmptyOrNull(result)) {
            try {
                SubjectAnalysisCompleteData data = new SubjectAnalysisCompleteData();
                SubjectAnalysisBoardinfoMarks rankingDataDistrictState = ConfigManager.getGson().fromJson(result, new TypeToken<SubjectAnalysisBoardinfoMarks>() {
                }.getType());
                data.setData(rankingDataDistrictState);
                callback.onSuccess(data);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
        }
        callback.onFailure(new Exception("No Data"));
    }

    void onCombinationAnalysisResult(Response.Callback callback, boolean isSuccess, String result) {
        if (isSuccess && !SupportUtil.isEmptyOrNull(result)) {
            try {
                CombinationAnalysisBase data = new CombinationAnalysisBase();
                CombinationAnalysisData rankingDataDistrictState = ConfigManager.getGson().fromJson(result, new TypeToken<CombinationAnalysisData>() {
                }.getType());
                data.setData(rankingDataDistrictState);
                callback.onSuccess(data);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
        }
        callback.onFailure(new Exception("No Data"));
    }

    void onOverAllBoardResult(Response.Callback callback, boolean isSuccess, String result) {
        if (isSuccess && !SupportUtil.isEmptyOrNull(result)) {
            try {
                BoardOverAllData data = new BoardOverAllData();
                BoardOverAllAnalysisRaw rankingDataDistrictState = ConfigManager.getGson().fromJson(result, new TypeToken<BoardOverAllAnalysisRaw>() {
                }.getType());
                data.setData(rankingDataDistrictState);
                callback.onSuccess(data);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
        }
        callback.onFailure(new Exception("No Data"));
    }


    void onSchoolProfilePhpResult(Response.Callback callback, boolean isSuccess, String result) {
        if (isSuccess && !SupportUtil.isEmptyOrNull(result)) {
            try {
                SchoolProfileBase rankingDataDistrictState = ConfigManager.getGson().fromJson(result, new TypeToken<SchoolProfileBase>() {
                }.getType());
                callback.onSuccess(rankingDataDistrictState);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
        }
        callback.onFailure(new Exception("No Data"));
    }

    void onSchoolListPhpResult(Response.Callback callback, boolean isSuccess, String result) {
        if (isSuccess && !SupportUtil.isEmptyOrNull(result)) {
            try {
                RankingDataDistrictState rankingDataDistrictState = ConfigManager.getGson().fromJson(result, new TypeToken<RankingDataDistrictState>() {
                }.getType());
                callback.onSuccess(rankingDataDistrictState);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
        }
        callback.onFailure(new Exception("No Data"));
    }

    // Works the same as onRankingDistrictResult. The RankingBothWise body is wrapped in a new
    // RankingDataDistrictState, the type that getSchoolListPhp's reply is parsed into directly.
    void onRankingStateResult(Response.Callback callback, boolean isSuccess, String result) {
        if (isSuccess && !SupportUtil.isEmptyOrNull(result)) {
            try {
                RankingDataDistrictState data = new RankingDataDistrictState();
                RankingBothWise rankingDataDistrictState = ConfigManager.getGson().fromJson(result, new TypeToken<RankingBothWise>() {
                }.getType());
                data.setData(rankingDataDistrictState);
                callback.onSuccess(data);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
        }
        callback.onFailure(new Exception("No Data"));
    }

    void onRankingDistrictResult(Response.Callback callback, boolean isSuccess, String result) {
        if (isSuccess && !SupportUtil.isEmptyOrNull(result)) {
            try {
                RankingDataDistrictState data = new RankingDataDistrictState();
                RankingBothWise rankingDataDistrictState = ConfigManager.getGson().fromJson(result, new TypeToken<RankingBothWise>() {
                }.getType());
                data.setData(rankingDataDistrictState);
                callback.onSuccess(data);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
        }
        callback.onFailure(new Exception("No Data"));
    }

    // Success needs the success flag with a non-empty body, a non-empty categories value, and a
    // parsed list with at least one entry; for example, {"categories":[]} reaches the "No Data"
    // failure. login_type falls back to 0 when absent, and the image path falls back to "".
    void onResultBoardCategoriesResult(Response.BoardSelection callback, boolean isSuccess, String result) {
        if (isSuccess && !SupportUtil.isEmptyOrNull(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (!SupportUtil.isEmptyOrNull(jsonObject.optString("categories"))) {
                    String img_path = jsonObject.optString("whiteboard_image_path");
                    int login_type = jsonObject.optInt("login_type", 0);
                    ArrayList<BoardsModel> list = ConfigManager.getGson().fromJson(jsonObject.optString("categories"),
                            new TypeToken<ArrayList<BoardsModel>>() {
                            }.getType());
                    // An empty array counts as failure here, unlike the bare-list handlers, which
                    // pass an empty list on.
                    if (list != null && list.size() > 0) {
                        callback.onSuccess(list, img_path, login_type);
                        return;
                    }
                }
                // Reached when categories is missing or empty, or when the parsed list is null or
                // empty.
                callback.onFailure(new Exception("No Data"));
                return;
            } catch (JsonSyntaxException | JSONException e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
        }
        callback.onFailure(new Exception("No Data"));
    }

    // Works like onContentByWbCategoryResult but for the announcements key. The image and pdf
    // arguments are dropped, and parseConfigData does not set them on list elements, so the
    // announcements reach the caller without paths applied.
    void onAnnouncementsResult(Response.Callback callback, boolean success, String result) {
        if (success && !SupportUtil.isEmptyOrNull(result)) {
            parseConfigData(result, "announcements", new TypeToken<List<AnnouncementBean>>() {
            }.getType(), new ParserConfigData<List<AnnouncementBean>>() {
                @Override
                public void onSuccess(List<AnnouncementBean> data, String imagePath, String pdfPath) {
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(Exception e) {
                    callback.onFailure(e);
                }
            });
            return;
        }
        callback.onFailure(new Exception("No Data"));
    }

    // Same wrapper pattern: the TimeLineData is set into a fresh ResultTimeline before being
    // passed on.
    void onResultTimelineResult(Response.Callback callback, boolean isSuccess, String result) {
        if (isSuccess && !SupportUtil.isEmptyOrNull(result)) {
            try {
                ResultTimeline rankingDataDistrictState = new ResultTimeline();
                TimeLineData indData = ConfigManager.getGson().fromJson(result, new TypeToken<TimeLineData>() {
                }.getType());
                rankingDataDistrictState.setData(indData);
                callback.onSuccess(rankingDataDistrictState);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
        }
        callback.onFailure(new Exception("No Data"));
    }

    @SuppressWarnings("unchecked")
    void onBoardResultExistsResult(Response.Callback callback, boolean success
            , String result) {
        if (success && !SupportUtil.isEmptyOrNull(result)) {
            try {
                VerifyBoard data = new VerifyBoard();
                BoardExists bs = ConfigManager.getGson().fromJson(result, new TypeToken<BoardExists>() {
                }.getType());
                data.setData(bs);
                callback.onSuccess(data);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
        }
        callback.onFailure(new Exception("No Data"));
    }

    @SuppressWarnings("unchecked")
    void onBoardResultConfigByIdResult(Response.Callback callback, boolean success, String
            result) {
        if (success && !SupportUtil.isEmptyOrNull(result)) {
            try {
                SchoolRanking data = new SchoolRanking();
                RankingData bs = ConfigManager.getGson().fromJson(result, new TypeToken<RankingData>() {
                }.getType());
                data.setData(bs);
                callback.onSuccess(data);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
        }
        callback.onFailure(new Exception("No Data"));
    }

    @SuppressWarnings("unchecked")
    void onBoardConfigResult(Response.Callback callback, boolean success, String result) {
        if (success && !SupportUtil.isEmptyOrNull(result)) {
            try {
                BoardInfoComplete data = new BoardInfoComplete();
                BoardInfoData bs = ConfigManager.getGson().fromJson(result, new TypeToken<BoardInfoData>() {
                }.getType());
                data.setData(bs);
                callback.onSuccess(data);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
        }
        callback.onFailure(new Exception("No Data"));
    }

    // Wraps a whole list. The parsed List<FilterBoard> is set into a new FilterBoardList, so an
    // empty array yields a FilterBoardList holding an empty list.
    @SuppressWarnings("unchecked")
    void onBoardResultConfigsResult(Response.Callback callback, boolean success, String
            result) {
        if (success && !SupportUtil.isEmptyOrNull(result)) {
            try {
                FilterBoardList data = new FilterBoardList();
                List<FilterBoard> bs = ConfigManager.getGson().fromJson(result, new TypeToken<List<FilterBoard>>() {
                }.getType());
                data.setData(bs);
                callback.onSuccess(data);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
        }
        callback.onFailure(new Exception("No Data"));
    }

    @SuppressWarnings("unchecked")
    void onBoardResultContentResult(Response.Callback callback, boolean success, String
            result) {
        if (success && !SupportUtil.isEmptyOrNull(result)) {
            try {
                BoardResult data = ConfigManager.getGson().fromJson(result, new TypeToken<BoardResult>() {
                }.getType());
                callback.onSuccess(data);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
        }
        callback.onFailure(new Exception("No Data"));
    }

    @SuppressWarnings("unchecked")
    void onBoardResultsResult(Response.Callback callback, boolean success, String result) {
        if (success && !SupportUtil.isEmptyOrNull(result)) {
            try {
                List<BoardResults> data = ConfigManager.getGson().fromJson(result, new TypeToken<List<BoardResults>>() {
                }.getType());
                callback.onSuccess(data);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
        }
        callback.onFailure(new Exception("No Data"));
    }

    @SuppressWarnings("unchecked")
    void onClassBoardsResult(Response.Callback response, boolean success, String result) {
        if (success && !SupportUtil.isEmptyOrNull(result)) {
            try {
                BoardClassModel data = ConfigManager.getGson().fromJson(result, new TypeToken<BoardClassModel>() {
                }.getType());
                response.onSuccess(data);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                response.onFailure(e);
                return;
            }
        }
        response.onFailure(new Exception("No Data"));
    }

    // Unlike most bare-body handlers, this one checks the parsed value for null. A body that Gson
    // reads as null, such as the JSON literal null, fails with "Invalid Study" instead of reaching
    // onSuccess.
    @SuppressWarnings("unchecked")
    static void onLoginSignUpResult(Response.Callback response, boolean success, String result) {
        if (success && !SupportUtil.isEmptyOrNull(result)) {
            try {
                LoginSignUpResponse data = ConfigManager.getGson().fromJson(result, new TypeToken<LoginSignUpResponse>() {
                }.getType());
                if (data != null) {
                    response.onSuccess(data);
                    return;
                } else {
                    response.onFailure(new Exception("Invalid Study"));
                    return;
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                response.onFailure(e);
                return;
            }
        }
        response.onFailure(new Exception("No Data"));
    }

    // Parses the same type as onUniqueIdUpdateResult. It is static so that the static
    // updateUserProfile can call it.
    @SuppressWarnings("unchecked")
    static void onUserProfileUpdateResult(Response.Callback response, boolean success, String result) {
        if (success && !SupportUtil.isEmptyOrNull(result)) {
            try {
                UpdateUserProfile data = ConfigManager.getGson().fromJson(result, new TypeToken<UpdateUserProfile>() {
                }.getType());
                response.onSuccess(data);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                response.onFailure(e);
                return;
            }
        }
        response.onFailure(new Exception("No Data"));
    }

    void onUniqueIdUpdateResult(Response.Callback response, boolean success, String result) {
        if (success && !SupportUtil.isEmptyOrNull(result)) {
            try {
                UpdateUserProfile data = ConfigManager.getGson().fromJson(result, new TypeToken<UpdateUserProfile>() {
                }.getType());
                response.onSuccess(data);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                response.onFailure(e);
                return;
            }
        }
        response.onFailure(new Exception("No Data"));
    }

    // Static so that followUser, itself static, can call it. The reply is one IsInsertModel.
    static void onFollowUserResult(Response.Callback response, boolean success, String result) {
        if (success && !SupportUtil.isEmptyOrNull(result)) {
            try {
                IsInsertModel data = ConfigManager.getGson().fromJson(result, new TypeToken<IsInsertModel>() {
                }.getType());
                response.onSuccess(data);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                response.onFailure(e);
                return;
            }
        }
        response.onFailure(new Exception("No Data"));
    }


    // Bare array of Subject. An empty array is passed on as an empty list, not as "No Data".
    @SuppressWarnings("unchecked")
    static void onSubjectsResult(Response.Callback response, boolean success, String result) {
        if (success && !SupportUtil.isEmptyOrNull(result)) {
            try {
                List<Subject> data = ConfigManager.getGson().fromJson(result, new TypeToken<List<Subject>>() {
                }.getType());
                response.onSuccess(data);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                response.onFailure(e);
                return;
            }
        }
        response.onFailure(new Exception("No Data"));
    }

    @SuppressWarnings("unchecked")
    static void onStudyPageCategoryResult(Response.Callback response, boolean isSuccess
            , String result) {
        if (isSuccess && !SupportUtil.isEmptyOrNull(result)) {
            try {
                List<Category> data = ConfigManager.getGson().fromJson(result, new TypeToken<List<Category>>() {
                }.getType());
                response.onSuccess(data);
                return;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                response.onFailure(e);
                return;
            }
        }
        response.onFailure(new Exception("No Data"));
    }

    // Lets parseConfigData hand back the image and pdf paths next to the parsed value. A receiver
    // with a list payload could apply them to the items with addBaseUrlOnList, which
    // parseConfigData itself does not call.
    public interface ParserConfigData<T> {
        /**
         * Called only with a non-null parsed value. Either path is "" when the reply lacks it.
         */
        void onSuccess(T data, String imagePath, String pdfPath);

        /**
         * Receives the parse exception, or a plain Exception with the message "Empty or Null Data"
         * or "No Data".
         */
        void onFailure(Exception e);
    }
}
