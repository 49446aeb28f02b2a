/*
 * Handles local storage of attempts and the paid SDK's server calls. Instance methods reach the
 * database through the SDK's shared DbHelper and run writes inside callDBFunction; insertResult
 * and deleteGlobalData first move that work off the caller's thread with TaskRunner.
 * sendUserResult posts one attempt, without its sections, to submit-mock-test-result and reports
 * through UserResultCallback. The static methods fetch and save followed exams through the SDK's
 * ConfigManager, using the Activity for its package name and SDK lookup.
 */
package gk.mokerlib.paid.util;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.config.config.ConfigManager;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.helper.callback.NetworkListener;
import com.helper.callback.Response;
import com.helper.task.TaskRunner;
import com.login.LoginSdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.listeners.PaidResponse;
import gk.mokerlib.paid.model.ExamBean;
import gk.mokerlib.paid.model.PaidMockTestResult;
import gk.mokerlib.paid.model.PaidResult;

/**
 * Stores attempts on the device and sends test results to the server; fetches and saves the
 * exams a user follows.
 */
public class SupportNetworkUtil {

    /**
     * Used only to reach the SDK instance and its database.
     */
    private final Application application;

    public SupportNetworkUtil(Application application) {
        this.application = application;
    }

    private DbHelper getDbHelper() {
        // Looked up on every call rather than cached.
        return MockerPaidSdk.getInstance(application).getDBObject();
    }

    /**
     * Stores the attempt with status type. The callback gets type, except 0 for a finished test
     * result, whose result screen is opened once the server has it.
     */
    public void insertResult(final int type, final PaidResult result, final PaidResponse.Callback<Integer> callback) {
        // The helper is fetched on the calling thread, before the background work starts.
        final DbHelper dbHelper = getDbHelper();
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() {
                // callDBFunction catches every exception, so a failed insert still reaches
                // onComplete and the callback gets its value as if the attempt were stored.
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() {
                        dbHelper.insertPaidResult(result);
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void v) {
                // 0 comes only from type 1 on an attempt that is not a practice test; for example,
                // type 1 on a practice attempt gives 1, and type 0 gives 0 either way.
                callback.onSuccess(type == 1 && !result.isPracticeTest() ? 0 : type);
            }
        });
    }

    /**
     * Sends a finished test to the server. When the server has stored it, the attempt is kept as
     * finished and the result screen can open; otherwise it is kept with status 2 to be sent
     * later.
     */
    public void sendUserResult(Application application, final int action, final PaidResult result, int packageId, final UserResultCallback callback) {
        Map<String, String> params = new HashMap<>(7);
        params.put("application_id", application.getPackageName());
        // Without valid login details the user fields are empty strings, and the result is still
        // sent.
        params.put("user_id", MockerPaidSdk.isValidLoginDetails() ? LoginSdk.getInstance().getUserId() : "");
        params.put("user_name", MockerPaidSdk.isValidLoginDetails() ? LoginSdk.getInstance().getUserName() : "");
        params.put("user_image", MockerPaidSdk.isValidLoginDetails() ? LoginSdk.getInstance().getUserImage() : "");
        params.put("paper_id", "" + result.getMockId());
        params.put("package_id", "" + packageId);
        // createJSON returns an empty string if cloning fails, and the request then goes out with
        // an empty result field.
        params.put("result", createJSON(result));
        MockerPaidSdk.getInstance(application).getConfigManager().getData(ConfigManager.POST, "gk_paid", "submit-mock-test-result", params, new ConfigManager.OnNetworkCall() {
            @Override
            public void onComplete(boolean isSuccess, String response) {
                // Kept when the request fails, the response is empty or not JSON, or a refusal
                // carries no message.
                String message = "Error, please try later.";
                if (isSuccess && !SupportUtil.isEmptyOrNull(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // A missing status counts as a refusal.
                        if (object.optBoolean("status")) {
                            // Status 1 is set before storing, so the saved copy is finished; the
                            // attempt's existing id makes insertPaidResult update its row rather
                            // than add one.
                            result.setStatus(1);
                            final DbHelper dbHelper = getDbHelper();
                            dbHelper.callDBFunction(new Callable<Void>() {
                                @Override
                                public Void call() {
                                    dbHelper.insertPaidResult(result);
                                    return null;
                                }
                            });
                            // onResultUpdate comes before onTestSubmitted(true), and the return
                            // skips the failure calls below.
                            callback.onResultUpdate(result);
                            callback.onTestSubmitted(true);
                            return;
                        }
                        // A refusal from the server supplies its own message for the error.
                        message = object.optString("message", message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Every failure, whether network or server, asks for status 2 through
                // onUpdateTestData before the error is reported; the attempt itself is not written
                // here.
                callback.onUpdateTestData(2);
                callback.onFailedToSubmitTest(new Exception(message));
            }
        });
    }

    private String createJSON(PaidResult result) {
        try {
            // Only the clone loses its sections, so the caller's attempt keeps them.
            PaidResult clone = result.getClone();
            // Sections, with their questions, are left out of the JSON that is sent.
            clone.setTestCats(null);
            return ConfigManager.getGson().toJson(clone);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * No completion is reported; the delete runs later through TaskRunner, and a failure is only
     * printed.
     */
    public void deleteGlobalData(final int resultId) {
        final DbHelper dbHelper = getDbHelper();
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() {
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() {
                        dbHelper.deletePaidResult(resultId);
                        return null;
                    }
                });
                return null;
            }
        });
    }

    /**
     * Keeps one answer list per section: a later list of an already seen section is dropped,
     * with its section.
     */
    public void verifyUniqueQuestions(PaidResult result) {
        // Nothing happens to a null attempt or one without answer lists, and the section count is
        // then left as it is.
        if (result == null || result.getPaidMockTestResults() == null) {
            return;
        }
        List<Integer> seen = new ArrayList<>();
        for (int i = 0; i < result.getPaidMockTestResults().size(); i++) {
            List<PaidMockTestResult> list = result.getPaidMockTestResults().get(i);
            // A section is identified by the secId of its first answer; null or empty lists are
            // never removed and never recorded.
            if (list != null && !list.isEmpty() && seen.contains(list.get(0).getSecId())) {
                // Removing entry i moves the next list into i, so i-- makes the loop check that
                // index again. For example, section ids [4, 5, 4, 6]: the list at index 2 goes,
                // the list for 6 moves to index 2 and is checked next, leaving [4, 5, 6].
                result.getPaidMockTestResults().remove(i);
                // The section at i is removed only when testCats reaches that index, which keeps
                // both lists aligned if they were aligned before.
                if (result.getTestCats() != null && result.getTestCats().size() > i) {
                    result.getTestCats().remove(i);
                }
                i--;
            } else if (list != null && !list.isEmpty()) {
                seen.add(list.get(0).getSecId());
            }
        }
        // The count includes any null or empty lists that remain.
        result.setSectionCount(result.getPaidMockTestResults().size());
    }

    /**
     * The exams under parentId, each marked when the user follows it.
     */
    public static void fetchExamSelectionData(Activity activity, int parentId, final Response.Callback<List<ExamBean>> callback) {
        Map<String, String> params = new HashMap<>(3);
        params.put("application_id", activity.getPackageName());
        params.put("parent_id", "" + parentId);
        // A guest sends an empty user_id.
        params.put("user_id", MockerPaidSdk.isValidLoginDetails() ? LoginSdk.getInstance().getUserId() : "");
        MockerPaidSdk.getInstance(activity).getConfigManager().getData(ConfigManager.GET, "gk_paid", "get-exam-selection-data", params, new ConfigManager.OnNetworkCall() {
            @Override
            public void onComplete(boolean isSuccess, String response) {
                if (isSuccess && !SupportUtil.isEmptyOrNull(response)) {
                    try {
                        // The whole response is read as a JSON array of ExamBean; a syntax error
                        // or a null result ends in onFailure with "No Data".
                        List<ExamBean> list = ConfigManager.getGson().fromJson(response, new TypeToken<List<ExamBean>>() {
                        }.getType());
                        if (list != null) {
                            callback.onSuccess(list);
                            return;
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                callback.onFailure(new Exception("No Data"));
            }

            @Override
            public void onRetry(NetworkListener.Retry retry, Throwable throwable) {
                // Retries are handed straight to the caller's callback.
                callback.onRetry(retry);
            }
        });
    }

    /**
     * Saves the followed exams (comma-separated ids); onSuccess gets the ids back.
     */
    public static void syncExamData(Activity activity, int parentId, final String ids, final PaidResponse.Callback<String> callback) {
        if (!MockerPaidSdk.isValidLoginDetails()) {
            // Without valid login, onError runs at once and onProgressUpdate is never called.
            callback.onError(new Exception("Please login first"));
            return;
        }
        // Paired with onProgressUpdate(false) when the request completes, which comes before
        // onSuccess or onError.
        callback.onProgressUpdate(true);
        Map<String, String> params = new HashMap<>(4);
        params.put("application_id", activity.getPackageName());
        params.put("parent_id", "" + parentId);
        params.put("user_id", LoginSdk.getInstance().getUserId());
        params.put("ids", ids);
        MockerPaidSdk.getInstance(activity).getConfigManager().getData(ConfigManager.POST, "gk_paid", "update-exam-selection", params, new ConfigManager.OnNetworkCall() {
            @Override
            public void onComplete(boolean isSuccess, String response) {
                callback.onProgressUpdate(false);
                if (isSuccess) {
                    // Success depends only on the request outcome; the response body is not read,
                    // and the ids that were sent are passed back.
                    callback.onSuccess(ids);
                } else {
                    // The error message is the raw response, which may be null or empty.
                    callback.onError(new Exception(response));
                }
            }
        });
    }

    /**
     * The ids of the followed exams, comma-separated, e.g. "3,7".
     */
    public static String getToStringIds(List<ExamBean> list) {
        List<String> ids = new ArrayList<>();
        for (ExamBean bean : list) {
            // An exam counts as followed when hasSubscribe is neither null nor empty; its content
            // is not checked further. Exams 3 (followed), 5 (empty) and 7 (followed) give "3,7",
            // and an empty list gives "".
            if (!TextUtils.isEmpty(bean.getHasSubscribe())) {
                ids.add("" + bean.getId());
            }
        }
        return TextUtils.join(",", ids);
    }

    /**
     * sendUserResult calls onResultUpdate and then onTestSubmitted(true) on success, or
     * onUpdateTestData(2) and then onFailedToSubmitTest on failure.
     */
    public interface UserResultCallback {
        void onResultUpdate(PaidResult updatedResult);

        void onUpdateTestData(int action);

        void onTestSubmitted(boolean resultFinish);

        void onDeleteGlobalData(boolean success);

        void onFailedToSubmitTest(Exception e);
    }
}
