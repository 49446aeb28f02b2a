/*
 * Shows the result of one submitted attempt, read from the local database. load must run before
 * init, because init queries through the database helper that load sets up. init fetches the
 * completed row for the property's result id, test id and query, and showResult fills the view
 * with counts, score, time, three pie charts, the per-question answer states, an optional trend of
 * earlier attempts and any stored rank. syncResult posts the attempt to the server once and stores
 * the rank in memory and in the database. openMCQ and openSolution start the test screen again
 * from a copy of the property.
 */
package com.landelio.presenter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;

import com.config.config.ConfigManager;
import com.google.gson.reflect.TypeToken;
import com.helper.task.TaskRunner;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.bean.MCQResultBean;
import com.landelio.bean.MCQTestEntity;
import com.landelio.bean.MCQTestProperty;
import com.landelio.listeners.MCQResult;
import com.landelio.listeners.network.MCQNetworkCallback;
import com.landelio.network.MCQNetworkUtil;
import com.landelio.util.Logger;
import com.landelio.util.MCQClassUtil;
import com.landelio.util.MCQUtil;
import com.landelio.util.database.MCQDbHelper;
import com.landelio.util.piechart.PieHelper;
import com.login.LoginSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The result of a submitted attempt: counts, score, accuracy, time, the answer of each question,
 * and the rank once the attempt is sent (logged-in users).
 */
public class MCQResultPresenter extends ViewModel {

    /**
     * Seconds the attempt took; an attempt of no time is not sent for a rank.
     */
    public long totalTimeLong;

    private Activity activity;
    private MCQResult.View view;
    private MCQDbHelper dbHelper;
    private MCQTestProperty property;
    /**
     * The row returned by fetchCompletedResult; syncResult writes is_sync, rank and total_rank
     * into it, so later calls see the rank without a new request.
     */
    private ContentValues result;
    /**
     * Keeps a second request from starting while one is in flight; both callbacks clear it.
     */
    private boolean isSyncing;

    /**
     * Only stores the activity and the database helper; init depends on dbHelper being set here.
     */
    public void load(Activity activity) {
        this.activity = activity;
        dbHelper = MCQSdk.getInstance().getDBObject(activity);
    }

    public <T extends Activity & MCQResult.View> void init(T view, Intent intent, String key) {
        this.activity = view;
        this.view = view;
        property = intent != null ? (MCQTestProperty) intent.getSerializableExtra(key) : null;
        // The property must carry a category because its query is part of the lookup.
        result = property != null && property.getCategoryProperty() != null
                ? dbHelper.fetchCompletedResult(property.getResultId(), property.getTestId(), property.getCategoryProperty().getQuery()) : null;
        if (result == null) {
            MCQUtil.showErrorToastAndFinish("No result", view, Logger.getClassPath(getClass(), "init"),
                    Logger.leak(key, "The intent must hold the MCQTestProperty of a submitted attempt under " + key));
            return;
        }
        // The row's id replaces the property's result id, so solutions opened later from this
        // screen refer to this row.
        property.setResultId(result.getAsInteger("id"));
        totalTimeLong = result.getAsLong("time_taken");
        showResult();
    }

    private void showResult() {
        int correct = result.getAsInteger("correct");
        int wrong = result.getAsInteger("wrong");
        int total = result.getAsInteger("total_que");
        // Questions neither correct nor wrong, e.g. 20 total with 12 correct and 5 wrong leaves 3
        // unattempted.
        int unattempted = total - correct - wrong;
        double score = result.getAsDouble("score");
        double totalMarks = result.getAsDouble("total_marks");
        // For example a score of 7.5 out of 10.0 reads "7.5/10".
        String scoreText = MCQInstructionPresenter.format(score) + "/" + MCQInstructionPresenter.format(totalMarks);
        view.setDataInViews(result.getAsString("title"), String.valueOf(correct), String.valueOf(wrong), String.valueOf(unattempted),
                scoreText, MCQInstructionPresenter.format(score));
        view.setTime(MCQTestPresenter.formatTime(totalTimeLong));

        int colorCorrect = ContextCompat.getColor(activity, R.color.green_correct_answer);
        int colorWrong = ContextCompat.getColor(activity, R.color.wrong_red);
        int colorSkipped = Color.LTGRAY;
        ArrayList<PieHelper> brief = new ArrayList<>();
        brief.add(new PieHelper("Correct", correct, colorCorrect));
        brief.add(new PieHelper("Wrong", wrong, colorWrong));
        brief.add(new PieHelper("Unattempted", unattempted, colorSkipped));
        view.setChartBrief(brief);

        // Accuracy is over attempted questions only: 12 correct and 5 wrong give round(1200 / 17)
        // = 71%; with nothing attempted it is 0 and no division happens.
        int accuracy = correct + wrong > 0 ? Math.round(correct * 100f / (correct + wrong)) : 0;
        ArrayList<PieHelper> accuracyChart = new ArrayList<>();
        accuracyChart.add(new PieHelper("Correct", correct, colorCorrect));
        accuracyChart.add(new PieHelper("Wrong", wrong, colorWrong));
        view.setChartAccuracy(accuracyChart, accuracy + "%");

        ArrayList<PieHelper> scoreChart = new ArrayList<>();
        // A negative score from negative marking shows as 0, and the remaining slice is the rest
        // of the total, never below 0: a score of 6 out of 10 gives slices 6 and 4.
        scoreChart.add(new PieHelper("Score", (float) Math.max(score, 0), colorCorrect));
        scoreChart.add(new PieHelper("Remaining", (float) Math.max(totalMarks - Math.max(score, 0), 0), colorSkipped));
        // The view is told whether there are any marks to chart at all.
        view.setChartScore(totalMarks > 0, scoreChart, scoreText);

        // data_ans is the JSON list of per-question states that MCQTestPresenter.saveAttempt
        // writes; a missing value leaves null, which is replaced by an empty list.
        ArrayList<Integer> dataAns = ConfigManager.getGson().fromJson(result.getAsString("data_ans"), new TypeToken<ArrayList<Integer>>() {
        }.getType());
        view.handleQueData(dataAns != null ? dataAns : new ArrayList<>());

        if (property.isPlay()) {
            view.onPlayingMode();
        }
        // The trend is built only when the SDK enables it, and getReformEffect gives null with
        // fewer than two matching attempts.
        view.setReformEffect(MCQSdk.getInstance().isEnableTestReformEffect() ? getReformEffect() : null);
        // A rank already stored for this row is shown without calling syncResult.
        if (result.getAsInteger("is_sync") == 1) {
            view.onHandleRanking(String.valueOf(result.getAsInteger("rank")), String.valueOf(result.getAsInteger("total_rank")));
        }
    }

    /**
     * The marks percent of each submitted attempt of the test, oldest first, with their average.
     */
    private List<MCQTestEntity> getReformEffect() {
        List<MCQTestEntity> attempts = new ArrayList<>();
        int sum = 0;
        // Filters stored results by test and category only; the query string is compared
        // separately in the loop.
        String query = "mock_test_id=" + property.getTestId() + " AND cat_id=" + property.getCategoryProperty().getCatId();
        for (MCQResultBean bean : dbHelper.fetchResults(query, true)) {
            // Only attempts on the same question set (same query) as this one count.
            if (!MCQUtil.isEmptyOrNull(bean.getQuery()) && bean.getQuery().equals(property.getCategoryProperty().getQuery())) {
                MCQTestEntity attempt = new MCQTestEntity();
                // Marks percent is round(score * 100 / total): 7.5 out of 10 gives 75; a total of
                // 0 gives 0.
                attempt.setMarksPercent(bean.getTotalMarks() > 0 ? (int) Math.round(bean.getScore() * 100 / bean.getTotalMarks()) : 0);
                sum += attempt.getMarksPercent();
                attempts.add(attempt);
            }
        }
        // A single attempt has nothing to compare with, so no trend is shown.
        if (attempts.size() < 2) {
            return null;
        }
        Collections.reverse(attempts);
        MCQTestEntity entity = new MCQTestEntity();
        entity.setTestName(result.getAsString("title"));
        entity.setList(attempts);
        // Integer division truncates the average: 75 and 80 give 155 / 2 = 77.
        entity.setPercentageAverage(sum / attempts.size());
        List<MCQTestEntity> entities = new ArrayList<>();
        entities.add(entity);
        return entities;
    }

    /**
     * Sends the attempt (once) for the user's rank among everybody's latest attempt of the test.
     */
    public void syncResult() {
        // Nothing is sent without a loaded result, and a call while a request is running is
        // ignored.
        if (result == null || isSyncing) return;
        if (result.getAsInteger("is_sync") == 1) {
            view.onHandleRanking(String.valueOf(result.getAsInteger("rank")), String.valueOf(result.getAsInteger("total_rank")));
            return;
        }
        // Set before the request, so repeated calls stop at the guard until a callback clears it.
        isSyncing = true;
        view.onStartShimmerAnimation();
        Map<String, String> params = new HashMap<>();
        // The rank is per user, so the logged-in user's id is sent with the attempt's figures.
        params.put("user_id", LoginSdk.getInstance().getUserId());
        params.put("mock_test_id", String.valueOf(result.getAsInteger("mock_test_id")));
        params.put("cat_id", String.valueOf(result.getAsInteger("cat_id")));
        params.put("score", String.valueOf(result.getAsDouble("score")));
        params.put("total_marks", String.valueOf(result.getAsDouble("total_marks")));
        params.put("correct", String.valueOf(result.getAsInteger("correct")));
        params.put("wrong", String.valueOf(result.getAsInteger("wrong")));
        params.put("total_que", String.valueOf(result.getAsInteger("total_que")));
        // The time comes from the field that init filled from the row's time_taken.
        params.put("time_taken", String.valueOf(totalTimeLong));
        params.put("app_id", activity.getPackageName());
        // The row id is read before the request so the background update knows which row to write.
        final int id = result.getAsInteger("id");
        MCQNetworkUtil.getInstance(activity).syncResult(property.getCategoryProperty().getHost(), params, new MCQNetworkCallback<MCQResultBean>() {
            @Override
            public void onSuccess(MCQResultBean rank) {
                isSyncing = false;
                // Updating the in-memory row sends later syncResult calls down the stored-rank
                // path.
                result.put("is_sync", 1);
                result.put("rank", rank.getRank());
                result.put("total_rank", rank.getTotalRank());
                // The database write runs in the background and is not awaited; the view shows the
                // rank at once.
                TaskRunner.getInstance().executeAsync(() -> {
                    dbHelper.updateResultRank(id, rank.getRank(), rank.getTotalRank());
                    return null;
                });
                view.onHandleRanking(String.valueOf(rank.getRank()), String.valueOf(rank.getTotalRank()));
            }

            @Override
            public void onFailure(Exception exception) {
                isSyncing = false;
                // On failure nothing is stored, so a later call tries again.
                view.onStopShimmerAnimation();
            }
        });
    }

    /**
     * The re-attempt button reads "Resume" while a paused attempt of the test is kept.
     */
    public void onResume() {
        // Without a result init has already finished the screen, and property may be null.
        if (result == null) return;
        final int testId = property.getTestId();
        final String query = property.getCategoryProperty().getQuery();
        // The lookup runs in the background, and its boolean reaches the view through
        // isResumeAvailable.
        TaskRunner.getInstance().executeAsync(() -> dbHelper.fetchPausedResult(testId, query) != null, view::isResumeAvailable);
    }

    /**
     * Opens the test again (a paused attempt goes on), or its solutions.
     *
     * @param isFinish closes the result screen
     */
    public void openMCQ(boolean isSolution, boolean isFinish) {
        // Position 0 starts the test or its solutions at the first question.
        openTest(isSolution, 0);
        if (isFinish) {
            activity.finish();
        }
    }

    public void openSolution() {
        openSolution(0);
    }

    /**
     * @param position the question to show first
     */
    public void openSolution(int position) {
        openTest(true, position);
    }

    /**
     * Opens a copy of the test, so that this screen's own stays as it is.
     */
    private void openTest(boolean isSolution, int position) {
        if (property == null) return;
        // A Gson round trip gives a separate MCQTestProperty, so the setters below leave this
        // screen's property unchanged.
        MCQTestProperty test = ConfigManager.getGson().fromJson(ConfigManager.getGson().toJson(property), MCQTestProperty.class);
        // Solutions need this attempt's row id; a re-attempt passes 0, and the test screen then
        // looks for a paused attempt by test id and query.
        test.setSolution(isSolution).setResultId(isSolution ? property.getResultId() : 0);
        MCQClassUtil.openTestActivity(activity, test, position);
    }
}
