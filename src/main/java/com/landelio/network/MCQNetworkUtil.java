/*
 * Every call goes through request, which unwraps the server's JSON envelope into an Answer and
 * builds a retry that re-sends the same call. Built on that helper are list fetches, test and
 * question downloads, result upload and leaderboard reads. When saved rows exist, a server failure
 * is dropped so the screen keeps its saved list; the failure reaches the listener only when the
 * database had nothing. Database work runs through TaskRunner and server work through the SDK's
 * ConfigManager.
 */
package com.landelio.network;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.config.config.ConfigManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.helper.callback.NetworkListener;
import com.helper.task.TaskRunner;
import com.landelio.MCQSdk;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.bean.MCQCategoryBean;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQLeaderBoardDataBean;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.bean.MCQResultBean;
import com.landelio.bean.MCQResultDataBean;
import com.landelio.listeners.MCQCallback;
import com.landelio.listeners.MCQInstruction;
import com.landelio.listeners.MCQNetworkListListener;
import com.landelio.listeners.network.MCQNetworkCallback;
import com.landelio.util.Logger;
import com.landelio.util.MCQUtil;
import com.landelio.util.database.MCQDbHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's server calls. Lists are answered from the database first and again once the server's
 * list is saved; downloaded questions are saved before they are handed on.
 */
public class MCQNetworkUtil {

    /**
     * Used whenever a caller passes a null or empty host.
     */
    private static final String DEFAULT_HOST = "gk_main_host";
    /**
     * The leaderboard call always uses this host; no caller can choose another.
     */
    private static final String LEADERBOARD_HOST = "leaderboard_host";

    /**
     * Created by the first getInstance call and kept afterwards, so the context passed to later
     * calls is ignored.
     */
    private static MCQNetworkUtil instance;
    private final Context context;
    private final MCQDbHelper dbHelper;

    /**
     * Has the same shape as MCQCallback.OnMcqDownload; downloadNormalMcqQue reports through it.
     */
    public interface DownloadNormalMcqQue20 {
        void onResult(boolean isSuccess, String uek, int length);

        default void onRetry(NetworkListener.Retry retry) {
        }
    }

    /**
     * The parsed answer of a call, or the reason it failed.
     */
    private interface Answer {
        void onAnswer(JsonObject json);

        /**
         * The retry is null for refusals sent by the server and for empty answers, and set for
         * transport and parse errors. Listeners offer a retry only when it is set.
         */
        void onFailure(Exception e, NetworkListener.Retry retry);
    }

    public MCQNetworkUtil(Context context) {
        // Keeps the application context, so this long-lived singleton does not hold an activity.
        this.context = context.getApplicationContext();
        this.dbHelper = MCQDbHelper.getInstance(context);
    }

    public static MCQNetworkUtil getInstance(Context context) {
        if (instance == null) {
            instance = new MCQNetworkUtil(context);
        }
        return instance;
    }

    /**
     * For example, null or "" gives "gk_main_host", and any other value passes through unchanged.
     */
    private static String getHost(String host) {
        return MCQUtil.isEmptyOrNull(host) ? DEFAULT_HOST : host;
    }

    /**
     * Sends the call; an answer that is not {"status": true, ...} is a failure with its message.
     */
    private void request(final int method, final String host, final String endpoint, final Map<String, String> params, final Answer answer) {
        // The retry re-runs the whole request with the same arguments and the same Answer, so a
        // retried call reports to the same listener.
        final NetworkListener.Retry retry = () -> request(method, host, endpoint, params, answer);
        MCQSdk.getInstance().getConfigManager().getData(method, getHost(host), endpoint, params, (isSuccess, response) -> {
            if (!isSuccess) {
                // Transport failures come with a retry, and the message says whether the device is
                // offline.
                answer.onFailure(new Exception(MCQUtil.isConnected(context) ? "Error, please try later." : "No internet connection."), retry);
                return;
            }
            // The try also wraps answer.onAnswer. A RuntimeException from a caller's own parsing,
            // such as a missing "rank" in syncResult, therefore also ends in onFailure with a
            // retry.
            try {
                JsonObject json = JsonParser.parseString(response).getAsJsonObject();
                // A missing or false status is a failure. For example, {"status": false} fails
                // with "No Data", and a "message" field replaces that text.
                if (json.has("status") && json.get("status").getAsBoolean()) {
                    answer.onAnswer(json);
                } else {
                    // Passes a null retry, so a refusal from the server reaches listeners without
                    // a retry hook.
                    answer.onFailure(new Exception(json.has("message") ? json.get("message").getAsString() : "No Data"), null);
                }
            } catch (RuntimeException e) {
                // Malformed JSON, a body that is not an object, and a status that is not a boolean
                // all throw here. They are logged and handled like a transport error.
                Logger.e(e.toString());
                answer.onFailure(new Exception("Error, please try later."), retry);
            }
        });
    }

    private static <T> ArrayList<T> parseList(JsonObject json, TypeToken<ArrayList<T>> type) {
        // Gives an empty list, never null, when "data" is absent, is not an array, or parses to
        // null.
        ArrayList<T> list = json.has("data") && json.get("data").isJsonArray()
                ? ConfigManager.getGson().fromJson(json.get("data"), type.getType()) : null;
        return list != null ? list : new ArrayList<>();
    }

    /**
     * "k1=v1&k2=v2" added to the parameters; parts without "=" are left out.
     */
    private static void putExtraParams(Map<String, String> params, String extraParams) {
        // Null or empty extras add nothing.
        if (TextUtils.isEmpty(extraParams)) return;
        for (String pair : extraParams.split("&")) {
            int eq = pair.indexOf('=');
            // Splits at the first "=", so "k=a=b" puts k as "a=b". With eq > 0 a pair like "=x" is
            // dropped, and "a=1&b=&c" puts a as "1" and b as "" and skips c. Pairs containing
            // "://" are skipped.
            if (eq > 0 && !pair.contains("://")) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
    }

    //---------------- category and test lists

    /**
     * The sub-categories of a category.
     *
     * @param parent      the category
     * @param imageRes    the drawable the sub-categories show
     * @param tagsToPost  the query that selects the saved sub-categories ("cat_id=" + parent)
     * @param extraParams more parameters for the server, "k1=v1&k2=v2"
     */
    public void fetchMockCategoryList(final MCQCategoryProperty property, final int parent, final int imageRes, final String tagsToPost,
                                      final String host, final String extraParams, final MCQNetworkListListener<MCQCategoryBean> listener) {
        // The saved rows are read first, and the server call starts only inside this callback,
        // after they have been delivered.
        TaskRunner.getInstance().executeAsync(() -> dbHelper.fetchCategories(tagsToPost, imageRes), saved -> {
            // An empty saved list sends nothing, so the listener's first answer comes from the
            // server or its failure.
            if (saved.size() > 0) {
                listener.onSuccess(saved);
                listener.onDataRefresh(false);
            }
            Map<String, String> params = new HashMap<>();
            params.put("cat_id", String.valueOf(parent));
            // This runs after cat_id is put, so an extra "cat_id=..." replaces the parent id.
            putExtraParams(params, extraParams);
            request(ConfigManager.GET, host, "get-mcq-categories", params, new Answer() {
                @Override
                public void onAnswer(JsonObject json) {
                    final ArrayList<MCQCategoryBean> list = parseList(json, new TypeToken<ArrayList<MCQCategoryBean>>() {
                    });
                    TaskRunner.getInstance().executeAsync(() -> {
                        // After the insert, rows are read again with the same query rather than
                        // handed on as parsed, so the listener gets what the database holds.
                        dbHelper.insertCategories(parent, list);
                        return dbHelper.fetchCategories(tagsToPost, imageRes);
                    }, fresh -> {
                        // This fires even when the server's "data" was empty or missing.
                        listener.onSuccess(fresh);
                        listener.onDataRefresh(true);
                    });
                }

                @Override
                public void onFailure(Exception e, NetworkListener.Retry retry) {
                    // While saved rows are shown, failures are dropped, so neither onFailure nor
                    // onRetry reaches the listener.
                    if (saved.size() == 0) {
                        listener.onFailure(e);
                        if (retry != null) listener.onRetry(retry);
                    }
                }
            });
        });
    }

    /**
     * The tests of the category (and sub-category) of the property, selected from the saved ones
     * by its query.
     */
    public void fetchMockTestList(final MCQCategoryProperty property, final MCQNetworkListListener<MCQMockHomeBean> listener) {
        // Both reads use the property's query and see-answer flag, so the refreshed list keeps the
        // selection of the first answer.
        TaskRunner.getInstance().executeAsync(() -> dbHelper.fetchMockTests(property.getQuery(), property.isSeeAnswer()), saved -> {
            if (saved.size() > 0) {
                listener.onSuccess(saved);
                listener.onDataRefresh(false);
            }
            Map<String, String> params = new HashMap<>();
            params.put("cat_id", String.valueOf(property.getCatId()));
            // sub_cat_id is sent only when it is positive.
            if (property.getSubCatId() > 0) {
                params.put("sub_cat_id", String.valueOf(property.getSubCatId()));
            }
            request(ConfigManager.GET, property.getHost(), "get-mock-test-list-by-cat-id", params, new Answer() {
                @Override
                public void onAnswer(JsonObject json) {
                    final ArrayList<MCQMockHomeBean> list = parseList(json, new TypeToken<ArrayList<MCQMockHomeBean>>() {
                    });
                    TaskRunner.getInstance().executeAsync(() -> {
                        dbHelper.insertMockTests(list);
                        return dbHelper.fetchMockTests(property.getQuery(), property.isSeeAnswer());
                    }, fresh -> {
                        listener.onSuccess(fresh);
                        listener.onDataRefresh(true);
                    });
                }

                @Override
                public void onFailure(Exception e, NetworkListener.Retry retry) {
                    if (saved.size() == 0) {
                        listener.onFailure(e);
                        if (retry != null) listener.onRetry(retry);
                    }
                }
            });
        });
    }

    //---------------- test downloads

    /**
     * Downloads a test with its questions and saves both.
     */
    private void downloadMockTest(final int mockTestId, final int catId, final int subCatId, String host, String statisticsJson,
                                  final MCQCallback.DownloadListener<MCQMockHomeBean> listener, final MCQInstruction.Presenter presenter) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(mockTestId));
        params.put("cat_id", String.valueOf(catId));
        params.put("sub_cat_id", String.valueOf(subCatId));
        // statistics is sent only when non-empty; downloadAndOpenTestWithInstruction always passes
        // null.
        if (!TextUtils.isEmpty(statisticsJson)) {
            params.put("statistics", statisticsJson);
        }
        request(ConfigManager.GET, host, "download-mock-test", params, new Answer() {
            @Override
            public void onAnswer(JsonObject json) {
                final MCQResultDataBean data = ConfigManager.getGson().fromJson(json, MCQResultDataBean.class);
                // A status-true answer with no questions becomes a "No Data" failure, without
                // retry, reported through this Answer's own onFailure.
                if (data.getData() == null || data.getData().isEmpty()) {
                    onFailure(new Exception("No Data"), null);
                    return;
                }
                TaskRunner.getInstance().executeAsync(() -> {
                    // The test row the server sent is preferred. Otherwise an already saved row is
                    // saved again, and when neither exists only the questions are stored.
                    MCQMockHomeBean mockTest = data.getMockTest();
                    if (mockTest == null) {
                        mockTest = dbHelper.fetchMockTest(mockTestId);
                    }
                    if (mockTest != null) {
                        dbHelper.insertMockTest(mockTest);
                    }
                    // Questions that carry no test id are tied to the requested test. For example,
                    // a question with id 0 downloaded for test 7 is saved under 7, so the test's
                    // rows find it.
                    for (MCQBaseMockTestBean bean : data.getData()) {
                        if (bean.getMockTestId() == 0) {
                            bean.setMockTestId(mockTestId);
                        }
                    }
                    // false is the flag that downloadQuestions passes as removeDescription.
                    dbHelper.insertQuestions(data.getData(), false);
                    // The row read back here is what the listener receives, and null means no test
                    // row exists for this id.
                    return dbHelper.fetchMockTest(mockTestId);
                }, mockTest -> {
                    // A missing row fails only when a listener is waiting; with only a presenter,
                    // success is still reported.
                    if (mockTest == null && listener != null) {
                        onFailure(new Exception("No Data"), null);
                        return;
                    }
                    if (listener != null) listener.onDownloadComplete(mockTest);
                    if (presenter != null) presenter.onTestDownloaded(true);
                });
            }

            @Override
            public void onFailure(Exception e, NetworkListener.Retry retry) {
                // The presenter hears the retry before the error, and gets one only for retryable
                // failures; the listener gets just the error.
                if (presenter != null) {
                    if (retry != null) presenter.onRetry(retry);
                    presenter.onTestDownloadError(e);
                }
                if (listener != null) listener.onError(e);
            }
        });
    }

    public void downloadAndOpenTestWithInstruction(Context context, String host, int testId, int catId, int subCatId,
                                                   MCQCallback.DownloadListener<MCQMockHomeBean> listener) {
        // No statistics and no presenter are passed, so the outcome reaches only the listener.
        downloadMockTest(testId, catId, subCatId, host, null, listener, null);
    }

    /**
     * Shows a progress dialog on the activity while the test downloads.
     */
    public void downloadNormalMockTest(int mockTestId, int gcatId, int subcatId, final Activity activity, String host, String statisticsJson,
                                       final MCQInstruction.Presenter presenter) {
        // With a null activity no dialog is shown, though hideDialog is still called on every
        // outcome. presenter must not be null, because the wrapper below calls it on each outcome.
        if (activity != null) MCQUtil.showDialog(activity, "Downloading...");
        // The wrapper closes the dialog before the caller's presenter hears success or error.
        // onRetry leaves the dialog open, because onTestDownloadError always follows it and closes
        // it.
        downloadMockTest(mockTestId, gcatId, subcatId, host, statisticsJson, null, new MCQInstruction.Presenter() {
            @Override
            public void onTestDownloaded(boolean testDownloaded) {
                MCQUtil.hideDialog();
                presenter.onTestDownloaded(testDownloaded);
            }

            @Override
            public void onTestDownloadError(Exception e) {
                MCQUtil.hideDialog();
                presenter.onTestDownloadError(e);
            }

            @Override
            public void onRetry(NetworkListener.Retry retry) {
                presenter.onRetry(retry);
            }
        });
    }

    /**
     * The questions of a category for one date (a daily quiz).
     */
    public void downloadNormalMockTestForDate(String currentDate, int gcatId, String testHost, final MCQInstruction.Presenter presenter) {
        Map<String, String> params = new HashMap<>();
        params.put("cat_id", String.valueOf(gcatId));
        params.put("date", currentDate);
        downloadQuestions(testHost, "download-mock-test-by-date", params, false, new QuestionsListener() {
            @Override
            public void onQuestions(List<MCQBaseMockTestBean> list, MCQResultDataBean data, String uek) {
                // Success means at least one question came back; the uek query is not passed on.
                presenter.onTestDownloaded(!list.isEmpty());
            }

            @Override
            public void onFailure(Exception e, NetworkListener.Retry retry) {
                if (retry != null) presenter.onRetry(retry);
                presenter.onTestDownloadError(e);
            }
        });
    }

    //---------------- question downloads (practice)

    private interface QuestionsListener {
        /**
         * @param uek the query that selects the saved questions
         */
        void onQuestions(List<MCQBaseMockTestBean> list, MCQResultDataBean data, String uek);

        void onFailure(Exception e, NetworkListener.Retry retry);
    }

    /**
     * Unlike downloadMockTest, an empty or missing "data" is not a failure here. It is saved as
     * nothing and reported as an empty list with the fallback query, and each caller decides what
     * that means.
     */
    private void downloadQuestions(String host, String endpoint, Map<String, String> params, final boolean removeDescription,
                                   final QuestionsListener listener) {
        request(ConfigManager.GET, host, endpoint, params, new Answer() {
            @Override
            public void onAnswer(JsonObject json) {
                final MCQResultDataBean data = ConfigManager.getGson().fromJson(json, MCQResultDataBean.class);
                final List<MCQBaseMockTestBean> list = data.getData() != null ? data.getData() : new ArrayList<>();
                TaskRunner.getInstance().executeAsync(() -> {
                    dbHelper.insertQuestions(list, removeDescription);
                    // The query is built from the questions just saved, so it selects exactly
                    // those rows.
                    return getQuery(list);
                }, uek -> listener.onQuestions(list, data, uek));
            }

            @Override
            public void onFailure(Exception e, NetworkListener.Retry retry) {
                listener.onFailure(e, retry);
            }
        });
    }

    /**
     * For example questions 4 and 9 of test 2 give "(id=4 AND mock_test_id=2) OR (id=9 AND mock_test_id=2)".
     */
    private static String getQuery(List<MCQBaseMockTestBean> list) {
        StringBuilder query = new StringBuilder();
        for (MCQBaseMockTestBean bean : list) {
            if (query.length() > 0) query.append(" OR ");
            query.append("(id=").append(bean.getId()).append(" AND mock_test_id=").append(bean.getMockTestId()).append(")");
        }
        // An empty list gives a fixed condition instead of "", so callers always get a non-empty
        // query.
        return query.length() > 0 ? query.toString() : "id=0 AND mock_test_id=0";
    }

    /**
     * The questions of a category and its sub-categories.
     */
    public void downloadTestByGrandCatId(String host, int grandCatId, int superGrandCatId, final MCQCallback.OnMcqDownload callback) {
        Map<String, String> params = new HashMap<>();
        params.put("cat_id", String.valueOf(grandCatId));
        params.put("parent_id", String.valueOf(superGrandCatId));
        downloadQuestions(host, "download-mcq-by-category", params, false, new QuestionsListener() {
            @Override
            public void onQuestions(List<MCQBaseMockTestBean> list, MCQResultDataBean data, String uek) {
                // An empty download is reported as a failure, but still with the fallback query
                // and a length of 0.
                callback.onResult(!list.isEmpty(), uek, list.size());
            }

            @Override
            public void onFailure(Exception e, NetworkListener.Retry retry) {
                if (retry != null) callback.onRetry(retry);
                // On failure the error message goes where uek normally goes, with length 0, so
                // callers must check isSuccess before using it as a query.
                callback.onResult(false, e.getMessage(), 0);
            }
        });
    }

    /**
     * queCount questions picked at random from the categories.
     *
     * @param testName the category ids, comma separated
     */
    public void downloadRandomMcqQue(Context context, String host, boolean removeDescription, String testName, final MCQCallback.OnDownload callback, int queCount) {
        Map<String, String> params = new HashMap<>();
        // testName is sent unchanged as cat_id, for example "3,8".
        params.put("cat_id", testName);
        params.put("count", String.valueOf(queCount));
        params.put("random", "1");
        downloadQuestions(host, "download-mcq-by-category", params, removeDescription, new QuestionsListener() {
            @Override
            public void onQuestions(List<MCQBaseMockTestBean> list, MCQResultDataBean data, String uek) {
                // An empty list becomes an error here rather than an empty download, and this
                // method never calls openMCQ.
                if (list.isEmpty()) {
                    callback.onError(new Exception("No Data"));
                } else {
                    callback.onDownload(list, data);
                }
            }

            @Override
            public void onFailure(Exception e, NetworkListener.Retry retry) {
                if (retry != null) callback.onRetry(retry);
                callback.onError(e);
            }
        });
    }

    /**
     * The first queCount questions of a category.
     */
    public void downloadNormalMcqQue(Context context, String host, boolean removeDescription, int gcatId, final DownloadNormalMcqQue20 callback, int queCount) {
        Map<String, String> params = new HashMap<>();
        params.put("cat_id", String.valueOf(gcatId));
        params.put("count", String.valueOf(queCount));
        downloadQuestions(host, "download-mcq-by-category", params, removeDescription, new QuestionsListener() {
            @Override
            public void onQuestions(List<MCQBaseMockTestBean> list, MCQResultDataBean data, String uek) {
                // The result has the same shape as downloadTestByGrandCatId, but the download is
                // capped by count and removeDescription is passed through.
                callback.onResult(!list.isEmpty(), uek, list.size());
            }

            @Override
            public void onFailure(Exception e, NetworkListener.Retry retry) {
                if (retry != null) callback.onRetry(retry);
                // On failure the message takes the uek slot, as in downloadTestByGrandCatId.
                callback.onResult(false, e.getMessage(), 0);
            }
        });
    }

    //---------------- results

    /**
     * Sends a submitted attempt; the answer is the user's rank among everybody's latest attempt
     * of the test (rank and totalRank of the bean).
     */
    public void syncResult(String host, Map<String, String> params, final MCQNetworkCallback<MCQResultBean> callback) {
        // This is the only POST in this class; every other call is a GET.
        request(ConfigManager.POST, host, "save-user-test-result", params, new Answer() {
            @Override
            public void onAnswer(JsonObject json) {
                MCQResultBean bean = new MCQResultBean();
                // "rank" and "total_count" are read as integers from the top level of the answer,
                // beside "status". If either is missing, request's try catches the error and
                // reports a retryable failure. Only these two fields of the bean are set.
                bean.setRank(json.get("rank").getAsInt());
                bean.setTotalRank(json.get("total_count").getAsInt());
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(Exception e, NetworkListener.Retry retry) {
                // The retry is dropped, so callers of this call and the leaderboard call get only
                // the exception.
                callback.onFailure(e);
            }
        });
    }

    /**
     * The monthly leaderboard around the user: this month's, or with isLastMonth the one before.
     */
    public void fetchLeaderBoardDataFromServer(int page, boolean isLastMonth, int userId, String packageName,
                                               final MCQNetworkCallback<MCQLeaderBoardDataBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // For example, isLastMonth true sends month=previous.
        params.put("month", isLastMonth ? "previous" : "current");
        params.put("user_id", String.valueOf(userId));
        params.put("app_id", packageName);
        request(ConfigManager.GET, LEADERBOARD_HOST, "get-mcq-leaderboard-data", params, new Answer() {
            @Override
            public void onAnswer(JsonObject json) {
                // Only the "data" object is parsed. If "data" is missing, Gson returns null for
                // the null element, and the callback receives null.
                callback.onSuccess(ConfigManager.getGson().fromJson(json.get("data"), MCQLeaderBoardDataBean.class));
            }

            @Override
            public void onFailure(Exception e, NetworkListener.Retry retry) {
                callback.onFailure(e);
            }
        });
    }
}
