/*
 * Runs one sitting of a test, or the review of a finished one. init reads the MCQTestProperty from
 * the intent; loadQuestions then fetches the questions and any saved attempt in the background
 * and, on the main thread, restores the answers, builds the question adapter and starts the clock.
 * dataAns and dataSelect hold one entry per question and are handed to the adapter, and the
 * counts, sidebar and saved row are read from them. The timer adds up seconds across onStart and
 * onStop, and pause or submit stop it, mark the sitting finished and write one row through
 * saveAttempt.
 */
package com.landelio.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.config.config.ConfigManager;
import com.google.gson.reflect.TypeToken;
import com.helper.task.TaskRunner;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.activity.MCQBugReportActivity;
import com.landelio.adapter.MCQQueAdapter;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.bean.MCQTestProperty;
import com.landelio.listeners.MCQResponseCallback;
import com.landelio.listeners.MCQTest;
import com.landelio.tasks.TaskBookmarkCheck;
import com.landelio.tasks.TaskBookmarkUpdate;
import com.landelio.util.Logger;
import com.landelio.util.MCQClassUtil;
import com.landelio.util.MCQUtil;
import com.landelio.util.PlayData;
import com.landelio.util.database.MCQDbHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A test being taken (or its solutions): the questions, the answers given (dataAns per question:
 * 0 not answered, 1 correct, 2 wrong, 3 cleared), the time, pausing and submitting.
 */
public class MCQTestPresenter extends ViewModel implements MCQQueAdapter.OnCustomOnTouch {

    public enum TestState {PAUSE, CLOSE}

    /**
     * The question shown, from 0.
     */
    public int count;
    /**
     * Review of a completed attempt: no timer, no clearing of answers, and answers always shown.
     */
    public boolean isSolution;
    /**
     * Copied from the property; here it only decides which views are visible.
     */
    public boolean isPlay;
    /**
     * True when the attempt can be paused and resumed: its questions are saved, not a practice
     * set handed over in memory.
     */
    public boolean isResultMaintain;

    private Activity activity;
    private MCQTest.View view;
    private View mcqView;
    private MCQDbHelper dbHelper;
    private MCQTestProperty property;
    private MCQMockHomeBean mockBean;
    private boolean seeAnswer;
    /**
     * list, dataAns and dataSelect have the same length once restoreAttempt has run; the two
     * answer lists are handed to the adapter in setupViews.
     */
    private ArrayList<MCQBaseMockTestBean> list = new ArrayList<>();
    private ArrayList<Integer> dataAns = new ArrayList<>();
    private ArrayList<String> dataSelect = new ArrayList<>();
    private MCQQueAdapter queAdapter;
    /**
     * The saved attempt this one continues (a paused one), 0 for a new attempt.
     */
    private int resultId;
    /**
     * Seconds counted up to the last stop of the timer, including those of a resumed attempt;
     * getSecondsTaken adds the running part.
     */
    private long savedSeconds;
    /**
     * elapsedRealtime at the last start, so changes to the wall clock do not affect the count.
     */
    private long startedAt;
    /**
     * isReady turns true once the views are built and guards the user actions; isFinished lets
     * pause or submit run only once and keeps the timer from restarting.
     */
    private boolean isReady, isTimerRunning, isFinished;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself every second while the timer runs; stopTimer removes it, and the flag check
     * ends a tick already queued.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!isTimerRunning) return;
            onTick();
            handler.postDelayed(this, 1000);
        }
    };

    public <T extends Activity & MCQTest.View> void init(T view, Intent intent, String key, View mcqView) {
        this.activity = view;
        this.view = view;
        this.mcqView = mcqView;
        dbHelper = MCQSdk.getInstance().getDBObject(view);
        // A null intent takes the same error path as a missing extra.
        property = intent != null ? (MCQTestProperty) intent.getSerializableExtra(key) : null;
        if (property == null || property.getMockBean() == null || property.getCategoryProperty() == null) {
            MCQUtil.showErrorToastAndFinish("Invalid test", view, Logger.getClassPath(getClass(), "init"),
                    Logger.leak(key, "The intent must hold an MCQTestProperty with its mock bean and category under " + key));
            return;
        }
        mockBean = property.getMockBean();
        isSolution = property.isSolution();
        isPlay = property.isPlay();
        seeAnswer = mockBean.isSeeAnswer();
        // The question to open first, e.g. from openSolution; setupViews clamps it to the list
        // size.
        count = intent.getIntExtra("position", 0);
        view.initUI();
        loadQuestions();
    }

    public MCQMockHomeBean getMockBean() {
        return mockBean;
    }

    private String getQuery() {
        return property.getCategoryProperty().getQuery();
    }

    /**
     * Practice questions handed over in memory, else the saved questions of the query; then the
     * attempt to go on with (a paused one) or to show (solutions).
     */
    private void loadQuestions() {
        // Unless the mock bean says to fetch from the cache, PlayData supplies an in-memory
        // practice list; when that is null the saved questions are used and the attempt can be
        // paused.
        final List<MCQBaseMockTestBean> playList = !mockBean.isFetchFromCache() ? PlayData.takeList() : null;
        isResultMaintain = playList == null;
        TaskRunner.getInstance().executeAsync(() -> {
            // Solutions load the completed row by result id; a saved test looks for a paused row
            // to resume; an in-memory set has no row.
            ContentValues attempt = isSolution ? dbHelper.fetchCompletedResult(property.getResultId(), property.getTestId(), getQuery())
                    : isResultMaintain ? dbHelper.fetchPausedResult(property.getTestId(), getQuery()) : null;
            ArrayList<MCQBaseMockTestBean> questions;
            // A saved attempt replays its own question list and order, so its answers stay aligned
            // with the questions.
            if (attempt != null && attempt.getAsString("que_ids") != null) {
                questions = getQuestions(attempt.getAsString("que_ids"));
            } else {
                // The handed-over list is copied into a new ArrayList before use.
                questions = playList != null ? new ArrayList<>(playList) : dbHelper.fetchQuestions(getQuery());
            }
            // Both values leave the background task in one array and are unpacked on the main
            // thread.
            return new Object[]{questions, attempt};
        }, result -> {
            @SuppressWarnings("unchecked")
            ArrayList<MCQBaseMockTestBean> questions = (ArrayList<MCQBaseMockTestBean>) result[0];
            // With no questions there is nothing to show, so the screen closes.
            if (questions.isEmpty()) {
                MCQUtil.showToastCentre(activity, "No Data");
                activity.finish();
                return;
            }
            list = questions;
            // Answers are restored after list is set because their sizes are checked against it.
            restoreAttempt((ContentValues) result[1]);
            setupViews();
        });
    }

    /**
     * The questions of a saved attempt, in the order they were taken.
     */
    private ArrayList<MCQBaseMockTestBean> getQuestions(String queIds) {
        List<String> keys = ConfigManager.getGson().fromJson(queIds, new TypeToken<List<String>>() {
        }.getType());
        StringBuilder query = new StringBuilder();
        for (String key : keys) {
            // Each key is "questionId:mockTestId" as saveAttempt writes it; keys "5:2" and "9:2"
            // give (id=5 AND mock_test_id=2) OR (id=9 AND mock_test_id=2).
            String[] ids = key.split(":");
            query.append(query.length() > 0 ? " OR " : "").append("(id=").append(Integer.parseInt(ids[0]))
                    .append(" AND mock_test_id=").append(Integer.parseInt(ids[1])).append(")");
        }
        Map<String, MCQBaseMockTestBean> saved = new HashMap<>();
        // The database returns rows in its own order, so they are indexed by key and read back in
        // the saved order.
        for (MCQBaseMockTestBean bean : dbHelper.fetchQuestions(query.toString())) {
            saved.put(bean.getId() + ":" + bean.getMockTestId(), bean);
        }
        ArrayList<MCQBaseMockTestBean> questions = new ArrayList<>();
        for (String key : keys) {
            // Questions no longer saved are dropped; the answer lists then no longer match and
            // restoreAttempt starts afresh.
            if (saved.containsKey(key)) questions.add(saved.get(key));
        }
        return questions;
    }

    private void restoreAttempt(ContentValues attempt) {
        dataAns = new ArrayList<>();
        dataSelect = new ArrayList<>();
        if (attempt != null) {
            ArrayList<Integer> ans = ConfigManager.getGson().fromJson(attempt.getAsString("data_ans"), new TypeToken<ArrayList<Integer>>() {
            }.getType());
            ArrayList<String> select = ConfigManager.getGson().fromJson(attempt.getAsString("answers"), new TypeToken<ArrayList<String>>() {
            }.getType());
            // Saved answers are used only when both lists match the question count; anything else
            // is treated as a new attempt.
            if (ans != null && select != null && ans.size() == list.size() && select.size() == list.size()) {
                dataAns = ans;
                dataSelect = select;
                savedSeconds = attempt.getAsLong("time_taken");
                // A paused row's id becomes the id saveAttempt writes with; in review it stays 0.
                resultId = isSolution ? 0 : attempt.getAsInteger("id");
            }
        }
        // Fills one unanswered entry per question: state 0 and an empty selection.
        if (dataAns.size() != list.size()) {
            dataAns.clear();
            dataSelect.clear();
            for (int i = 0; i < list.size(); i++) {
                dataAns.add(0);
                dataSelect.add("");
            }
        }
    }

    private void setupViews() {
        view.setupToolbar(MCQUtil.isEmptyOrNull(property.getTestTitle()) ? mockBean.getTitle() : property.getTestTitle());
        // Shown as e.g. "-0.25" and "+1".
        view.setDataOneTime("-" + MCQInstructionPresenter.format(mockBean.getNegativeMarking()), "+" + MCQInstructionPresenter.format(getQuestMarks()));
        queAdapter = new MCQQueAdapter(list, activity, this);
        queAdapter.setView(mcqView);
        queAdapter.setSolution(isSolution);
        queAdapter.createView();
        queAdapter.setDataSelect(dataSelect);
        queAdapter.setDataAns(dataAns);
        queAdapter.setSeeAnswer(seeAnswer || isSolution);
        view.handleViewVisible(isSolution, isPlay || !isResultMaintain, !isSolution);
        view.isSeeAnswer(isSolution, seeAnswer);
        // Clamps the starting position, e.g. position 12 with 10 questions shows the last one,
        // before count + 1 goes to the sidebar.
        count = Math.max(0, Math.min(count, list.size() - 1));
        view.setSidebarAdapter(list, count + 1, list.size(), dataAns, seeAnswer || isSolution);
        // From here setData, the counts and the user actions run.
        isReady = true;
        setData();
        updateTotalCount();
        if (isSolution) {
            // Review shows the time the attempt took instead of running the clock.
            view.updateTime(formatTime(savedSeconds));
        } else {
            startTimer();
        }
    }

    /**
     * Shows the question at count.
     */
    public void setData() {
        if (!isReady) return;
        // count is public and may be changed from outside; clamping keeps list.get(count) in
        // range.
        count = Math.max(0, Math.min(count, list.size() - 1));
        queAdapter.setPosition(count);
        queAdapter.loadData();
        queAdapter.setExplanation();
        view.refreshSidebarAdapter(list, count + 1, list.size(), dataAns, seeAnswer || isSolution);
        if (MCQSdk.getInstance().isBookmarkViewVisible()) {
            // The bookmark check runs as its own task and updates the icon when it answers.
            new TaskBookmarkCheck(dbHelper, list.get(count), property.getTestId(), property.getCategoryProperty().getCatId(),
                    isBookmarked -> view.updateBookmarkIcon(isBookmarked)).execute();
        }
    }

    @Override
    public void onCustomOnTouch(View customView, boolean isSelected, ArrayList<Integer> dataAns) {
        // Only a selection refreshes the explanation, counts and sidebar.
        if (isSelected) {
            queAdapter.setExplanation();
            updateTotalCount();
            view.refreshSidebarAdapter(list, count + 1, list.size(), dataAns, seeAnswer);
        }
    }

    /**
     * Correct, wrong and skipped counts (attempted and skipped when answers are not shown).
     */
    public void updateTotalCount() {
        if (!isReady) return;
        int[] counts = getCounts();
        String skipped = activity.getString(R.string.skipped) + " : " + counts[2];
        // With answers hidden, only the attempted total (correct plus wrong) is shown and the
        // middle text is empty.
        if (seeAnswer || isSolution) {
            view.updateCountViews(activity.getString(R.string.correct) + " : " + counts[0],
                    activity.getString(R.string.wrong) + " : " + counts[1], skipped);
        } else {
            view.updateCountViews(activity.getString(R.string.attempted) + " : " + (counts[0] + counts[1]), "", skipped);
        }
    }

    /**
     * {correct, wrong, not answered}; a cleared answer counts as not answered.
     */
    private int[] getCounts() {
        int[] counts = new int[3];
        for (Integer ans : dataAns) {
            // States 0 and 3, and any other value, count as not answered: [1, 2, 0, 3, 1] gives
            // {2, 1, 2}.
            if (ans == 1) counts[0]++;
            else if (ans == 2) counts[1]++;
            else counts[2]++;
        }
        return counts;
    }

    public void onPreviousClicked() {
        if (count > 0) {
            count--;
            setData();
        } else {
            MCQUtil.showToastCentre(activity, "This is the first question");
        }
    }

    public void onNextClicked() {
        // Next on the last question opens the submit dialog, except in review, where it only shows
        // a toast.
        if (count < list.size() - 1) {
            count++;
            setData();
        } else if (isSolution) {
            MCQUtil.showToastCentre(activity, "This is the last question");
        } else {
            onSubmitClicked();
        }
    }

    public void clearAnswerSelection() {
        // Answers cannot be cleared in review.
        if (!isReady || isSolution) return;
        queAdapter.clearSelection();
        updateTotalCount();
        view.refreshSidebarAdapter(list, count + 1, list.size(), dataAns, seeAnswer);
    }

    public void updateQuestionBookmarkStatus() {
        if (!isReady) return;
        new TaskBookmarkUpdate(dbHelper, list.get(count), property.getTestId(), property.getCategoryProperty().getCatId(),
                property.getCategoryProperty().getSubCatId(), new MCQResponseCallback<Boolean>() {
            @Override
            public void onCallback(Boolean isBookmarked) {
                view.updateBookmarkIcon(isBookmarked);
            }

            @Override
            public void onResponseCallback(Boolean isBookmarked, String message) {
                MCQUtil.showToastCentre(activity, "Error, please try later.");
            }
        }).execute();
    }

    public void openBugReportActivity() {
        if (!isReady) return;
        activity.startActivity(new Intent(activity, MCQBugReportActivity.class)
                .putExtra("question_id", String.valueOf(list.get(count).getId())));
    }

    //---------------- time

    private long getSecondsTaken() {
        // elapsedRealtime is in milliseconds and the division drops partial seconds: 125300 ms
        // since the start with 40 saved seconds gives 165.
        return savedSeconds + (isTimerRunning ? (SystemClock.elapsedRealtime() - startedAt) / 1000 : 0);
    }

    private void startTimer() {
        // Starts only when stopped, and not after pause or submit, in review or before the views
        // exist; an onStart that arrives before loading ends is skipped, and setupViews starts the
        // timer then.
        if (isTimerRunning || isFinished || isSolution || !isReady) return;
        isTimerRunning = true;
        startedAt = SystemClock.elapsedRealtime();
        handler.post(ticker);
    }

    private void stopTimer() {
        if (!isTimerRunning) return;
        // The running time is folded into savedSeconds before the flag is cleared, since
        // getSecondsTaken counts the running part only while the flag is set.
        savedSeconds = getSecondsTaken();
        isTimerRunning = false;
        handler.removeCallbacks(ticker);
    }

    /**
     * Shows the time left (the time taken when the test has no time limit); at 0 the test is
     * submitted.
     */
    private void onTick() {
        long taken = getSecondsTaken();
        if (mockBean.getTestTime() > 0) {
            // Test time is in minutes: a 30 minute test after 1750 seconds has 50 left and shows
            // "00:50".
            long left = mockBean.getTestTime() * 60L - taken;
            view.updateTime(formatTime(Math.max(left, 0)));
            if (left <= 0) {
                MCQUtil.showToastCentre(activity, "Time over");
                // Later ticks cannot submit twice, since submit stops the timer and sets
                // isFinished.
                submit();
            }
        } else {
            view.updateTime(formatTime(taken));
        }
    }

    /**
     * For example 75 gives "01:15", 3725 gives "01:02:05".
     */
    static String formatTime(long seconds) {
        long hours = seconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, (seconds % 3600) / 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Tied to the screen's start and stop, so time spent in the background is not counted.
     */
    public void onStart() {
        startTimer();
    }

    public void onStop() {
        stopTimer();
    }

    //---------------- pause and submit

    public void onSubmitClicked() {
        if (!isReady) return;
        if (isSolution) {
            activity.finish();
            return;
        }
        // The dialog reports answered as correct plus wrong; cleared answers count as unanswered.
        int[] counts = getCounts();
        new AlertDialog.Builder(activity)
                .setTitle("Submit Test")
                .setMessage("Answered " + (counts[0] + counts[1]) + " of " + list.size() + " questions. Do you want to submit the test?")
                .setPositiveButton("Submit", (dialog, which) -> submit())
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * PAUSE keeps the answers and time to resume later, CLOSE leaves without keeping them; both
     * can submit instead.
     */
    public void openDialog(TestState state) {
        // Before the questions are shown there is nothing to keep, so the screen just closes.
        if (!isReady) {
            activity.finish();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setNeutralButton("Cancel", null)
                .setNegativeButton("Submit", (dialog, which) -> submit());
        if (state == TestState.PAUSE) {
            builder.setTitle("Pause Test").setMessage("Your answers and time are kept. You can resume the test later.")
                    .setPositiveButton("Pause", (dialog, which) -> pause());
        } else {
            builder.setTitle("Quit Test").setMessage("Your answers will not be kept.")
                    .setPositiveButton("Quit", (dialog, which) -> activity.finish());
        }
        builder.show();
    }

    private void pause() {
        // pause and submit share isFinished, so whichever runs first wins and the other is
        // ignored.
        if (isFinished) return;
        stopTimer();
        isFinished = true;
        // The screen closes once the row is written.
        saveAttempt(MCQDbHelper.STATUS_PAUSED, id -> activity.finish());
    }

    private void submit() {
        if (isFinished) return;
        stopTimer();
        isFinished = true;
        saveAttempt(MCQDbHelper.STATUS_COMPLETED, id -> {
            // The result screen looks up the completed row by this id.
            property.setSolution(false).setResultId(id);
            MCQClassUtil.openResultActivity(activity, property);
            activity.finish();
        });
    }

    /**
     * Marks of a correct answer: the test's, else its total marks shared by the questions.
     */
    private double getQuestMarks() {
        // Question marks above 0 are used as they are; an empty list also returns them, avoiding a
        // division by zero.
        if (mockBean.getQuestMarks() > 0 || list.isEmpty()) return mockBean.getQuestMarks();
        // For example 50 test marks over 25 questions gives 2 per question.
        return mockBean.getTestMarks() / list.size();
    }

    /**
     * Correct answers earn their marks, wrong ones lose the negative marks, the others nothing.
     */
    static double getScore(int correct, int wrong, double questMarks, double negativeMarking) {
        // For example 12 correct at 2 and 5 wrong at 0.5 give 24 - 2.5 = 21.5; the result can be
        // negative.
        return correct * questMarks - wrong * negativeMarking;
    }

    private void saveAttempt(final int status, final TaskRunner.Callback<Integer> callback) {
        int[] counts = getCounts();
        final ContentValues values = new ContentValues();
        // 0 for a new attempt, the paused row's id when resuming.
        values.put("id", resultId);
        values.put("mock_test_id", property.getTestId());
        MCQCategoryProperty category = property.getCategoryProperty();
        values.put("cat_id", category.getCatId());
        values.put("sub_cat_id", category.getSubCatId());
        values.put("title", MCQUtil.isEmptyOrNull(property.getTestTitle()) ? mockBean.getTitle() : property.getTestTitle());
        values.put("query", getQuery());
        values.put("property", ConfigManager.getGson().toJson(property));
        ArrayList<String> queIds = new ArrayList<>();
        for (MCQBaseMockTestBean bean : list) {
            queIds.add(bean.getId() + ":" + bean.getMockTestId());
        }
        // The keys getQuestions later parses to rebuild the same question order.
        values.put("que_ids", ConfigManager.getGson().toJson(queIds));
        values.put("answers", ConfigManager.getGson().toJson(dataSelect));
        values.put("data_ans", ConfigManager.getGson().toJson(dataAns));
        values.put("correct", counts[0]);
        values.put("wrong", counts[1]);
        values.put("total_que", list.size());
        double questMarks = getQuestMarks();
        values.put("score", getScore(counts[0], counts[1], questMarks, mockBean.getNegativeMarking()));
        // Without test marks the total is the per-question marks times the question count, e.g. 2
        // × 25 = 50.
        values.put("total_marks", mockBean.getTestMarks() > 0 ? mockBean.getTestMarks() : questMarks * list.size());
        // Both callers stop the timer first, so savedSeconds already holds the full time.
        values.put("time_taken", savedSeconds);
        values.put("status", status);
        values.put("date", new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date()));
        values.put("created_at", System.currentTimeMillis());
        // Writes in the background; the callback receives the Integer from saveResult, which
        // submit uses as the result id.
        TaskRunner.getInstance().executeAsync(() -> dbHelper.saveResult(values), callback);
    }

    @Override
    protected void onCleared() {
        // Removes any queued tick once the ViewModel is cleared, so the runnable stops calling the
        // view.
        handler.removeCallbacks(ticker);
        super.onCleared();
    }
}
