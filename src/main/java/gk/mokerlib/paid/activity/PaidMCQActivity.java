/*
 * Runs a timed mock-test screen. It loads a test by id on a background task, builds one answer
 * record per question grouped by section id, checks the test and any saved attempt, then binds the
 * views and starts a one-second countdown. Questions and options are drawn as HTML in WebViews, in
 * one of two languages chosen by a stored preference. Option taps, typed answers, review marks and
 * time spent are written into the records in resultMap as the user moves between questions and
 * sections. A resumed attempt restores saved answers, positions and remaining time. Pausing or
 * submitting copies the records into a PaidResult, which is then stored locally or sent over the
 * network before the result screen opens.
 */
package gk.mokerlib.paid.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.TransactionTooLargeException;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.config.util.ConfigUtil;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.helper.callback.NetworkListener;
import com.helper.callback.Response;
import com.helper.task.TaskRunner;
import com.helper.util.BaseAnimationUtil;
import com.helper.util.BaseUtil;
import com.login.LoginSdk;
import com.login.util.LoginUtil;

import com.google.gson.Gson;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.PaidQuestionListAdapter;
import gk.mokerlib.paid.data.DataHolder;
import gk.mokerlib.paid.dialog.AdapterCallback;
import gk.mokerlib.paid.dialog.MockerDialogUtil;
import gk.mokerlib.paid.dialog.SectionDialog;
import gk.mokerlib.paid.listeners.PaidResponse;
import gk.mokerlib.paid.model.PaidMockTest;
import gk.mokerlib.paid.model.PaidMockTestResult;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.model.PaidResult;
import gk.mokerlib.paid.model.PaidTestCat;
import gk.mokerlib.paid.model.TempResult;
import gk.mokerlib.paid.tasks.TaskBookmarkCheck;
import gk.mokerlib.paid.tasks.TaskBookmarkUpdate;
import gk.mokerlib.paid.util.DbHelper;
import gk.mokerlib.paid.util.Logger;
import gk.mokerlib.paid.util.MockerAnimationUtil;
import gk.mokerlib.paid.util.SharedPrefUtil;
import gk.mokerlib.paid.util.SupportNetworkUtil;
import gk.mokerlib.paid.util.SupportUtil;
import gk.mokerlib.paid.util.TaskTestOrResultDeleteWithFinish;
import gk.mokerlib.paid.util.VerifyTestBeforeStart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The activity is itself the click, spinner, touch and question-grid listener, so every button,
 * option row, WebView tap and grid item ends up in the handlers below and shares the same fields.
 */
public class PaidMCQActivity extends BaseAdAppCompatActivity
        implements View.OnClickListener,
        AdapterView.OnItemSelectedListener,
        View.OnTouchListener,
        PaidQuestionListAdapter.OnCustomClick {
    /**
     * Number of columns in the question-number grid of the side drawer. It is used each time a
     * grid layout manager is built for that list.
     */
    private static final int SIDE_GRID_VIEW_SPAN_COUNT = 5;
    /**
     * Parallel arrays of five entries, one per option row from A to E. Index i in each array
     * refers to the same option, and that index is the row number passed to the colour helpers.
     */
    private LinearLayout[] linearLayouts;
    private TextView[] textViews;
    private WebView[] webViews;
    RelativeLayout rlNativeAd;
    private Activity activity;
    /**
     * isTimerPause is set when the countdown cancels itself because the screen stopped. onStart
     * reads it to decide whether a new countdown must be built.
     */
    private boolean isPracticeTest, isTimerPause;
    private LinearLayout llDir, btnMarkedReview;
    private TextView tvDir, tvDirSwitch, tvQueMarks, tvNegativeMarks, tvTime, tvQueCount, tvUserProfile;
    private TextInputEditText etAnsOne;
    private TextInputLayout tilAnsOne;
    private WebView wvDir, wvQue;
    private String bgColor, ansOne, ansTwo, ansThree, ansFour, ansFive,
            direction, que, textColor, textColorSelected;
    /**
     * seconds is the remaining test time in seconds. It drives the countdown length and drops by
     * one on each tick.
     */
    private int textTagColor, textTagColorSelected, minute, seconds;
    /**
     * Wall-clock milliseconds at which the current question was shown or the timer restarted.
     * handleTotalTakenTimeQue charges the gap from this moment to the question on screen.
     */
    private double currentQueInitTime;
    private String fontSizeQue = "large";
    /**
     * directionViewMore is true while the direction is collapsed to plain text, so the next tap on
     * it expands the full WebView.
     */
    private boolean isLangEng, directionViewMore, isGridView;
    private SectionDialog sectionDialog, sectionDialogPosition;
    private Spinner spSec, spDlgSec;
    private RecyclerView recyclerView;
    private MotionEvent motionEvent;
    private CountDownTimer countDownTimer;
    private PaidQuestionListAdapter paidQuestionListAdapter;
    private InputMethodManager imm;
    private DbHelper dbHelper;
    private ImageView ivLanguage, ivBookmark, ivUserProfile;
    /**
     * A 1-based section slot from 1 to 10, matching getSection. Spinners and dialogs use 0-based
     * positions, which is why the code adds or subtracts 1 when converting between them.
     */
    private int secPosition = 1;
    /**
     * Index of the shown question. The same index is used in the current section's question list
     * and in its result list.
     */
    private int quePosition = 0;
    /**
     * Counts countdown ticks in this activity instance only. Time from earlier sessions is not
     * included here.
     */
    private int currentTestSeconds = 0;
    private PaidResult result = new PaidResult();
    private PaidTestCat currentSec;
    private PaidQuestion currentQue;
    private TempResult previousResult;
    private PaidMockTest paidMockTest;
    private String[] sectionsName;
    private int sectionCount, packageId;
    /**
     * Maps a section id to the question index last viewed in that section, so coming back to a
     * section resumes at the same question.
     */
    private HashMap<Integer, Integer> sectionLastPosition;
    /**
     * Maps a section id to one result record per question, in the same order as that section's
     * question list. This is the live answer state that the result is later built from.
     */
    private HashMap<Integer, List<PaidMockTestResult>> resultMap;
    private View llListView, llGridView, vDlgView, vDlg, llUserProfile;
    private String packageTitle;
    private SupportNetworkUtil networkUtil;
    /**
     * Scratch totals that getAttemptedQueCount and getReviewCount reset and rebuild. getUnAttempt
     * reads attemptCount as the last count left it.
     */
    int attemptCount = 0;
    int reviewCount = 0;
    /**
     * Full test length in seconds. Together with seconds it gives the time used, including time
     * from earlier sessions.
     */
    private int testAllSeconds = 0;
    private boolean isQueBookmark = false;
    private View vAdMcqProcessHolder;
    /**
     * Static, so all instances share it. It is true from onCreate or onStart until onStop.
     * Countdown ticks that arrive while it is false cancel the timer instead of updating the
     * screen.
     */
    static boolean active = false;

    /**
     * Runs only after the pre-start check succeeds. Views must be bound before updateDataInView
     * fills them. The spinners are filled after the section is set, so their first selection
     * equals secPosition and the selection callback finds nothing to change. The countdown starts
     * last.
     */
    private void afterResultBeforeTestStart() {
        try {
            setStatusColor();
            initView();
            updateDataInView();
            updateSpinner();
            startCountDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the report screen for the current question. It passes the question's English text as
     * the title and the question id under cat_id.
     */
    private void bugReport() {
        Intent intent = new Intent(this, BugReportActivity.class);
        intent.putExtra("Title", currentQue.getOptionQuestionEng());
        intent.putExtra("cat_id", currentQue.getId());
        intent.putExtra("type", "6");
        startActivity(intent);
    }

    /**
     * position is a 0-based option row. Selected rows get the blue frame and a filled letter
     * badge; unselected rows go back to the grey frame and white badge. The WebView background
     * stays transparent in both cases.
     */
    private void changeLayoutColor(int position, Boolean isSelected) {
        if (isSelected) {
            linearLayouts[position].setBackgroundResource(R.drawable.bg_mcq_paid_rounded_corner_blue);
            textViews[position].setBackgroundResource(R.drawable.bg_mcq_paid_question_selected);
            textViews[position].setTextColor(textTagColorSelected);
        } else {
            linearLayouts[position].setBackgroundResource(R.drawable.bg_mcq_paid_rounded_corner_grey);
            textViews[position].setBackgroundResource(R.drawable.paid_mcq_circle_white);
            textViews[position].setTextColor(textTagColor);
        }
        webViews[position].setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Review styling for the chosen option. It is used instead of the plain selected colours when
     * the question is marked for review, and it also shows the marked-for-review indicator.
     */
    private void changeLayoutReviewColor(int position) {
        linearLayouts[position].setBackgroundColor(ContextCompat.getColor(this, R.color.mcq_paid_color_blue_lite));
        btnMarkedReview.setVisibility(View.VISIBLE);
        textViews[position].setBackgroundResource(R.drawable.bg_mcq_paid_question_selected);
        textViews[position].setTextColor(textTagColorSelected);
        webViews[position].setBackgroundColor(Color.TRANSPARENT);
    }

    private void changeWebViewStyle(WebView webView, boolean styleAdd) {
    }

    /**
     * Checks on a background task whether the current question is bookmarked for this test and
     * section, then sets the icon to match. An error leaves the icon as it was.
     */
    private void checkBookmarkStatus() {
        DbHelper dbHelper = MockerPaidSdk.getInstance(activity).getDBObject();
        new TaskBookmarkCheck(dbHelper, currentQue, paidMockTest.getId(),
                currentSec.getId(), new PaidResponse.Callback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                updateBookmarkIcon(result);
            }

            @Override
            public void onError(Exception e) {

            }
        }).execute();
    }

    /**
     * Resets all five option rows to the unselected look, including the badge text colour. Callers
     * run it before drawing a new question or a new single-choice selection, so old highlights do
     * not stay on screen.
     */
    private void clearBackAllAns() {
        for (WebView webView : webViews) {
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
        for (int i = 0; i < 5; i++) {
            changeWebViewStyle(webViews[i], false);
        }
        for (LinearLayout linearLayout : linearLayouts) {
            linearLayout.setBackgroundResource(R.drawable.bg_mcq_paid_rounded_corner_grey);
        }
        for (TextView textView : textViews) {
            textView.setBackgroundResource(R.drawable.paid_mcq_circle_white);
            textView.setTextColor(ContextCompat.getColor(this, R.color.themeTextColorLite));
        }

    }

    /**
     * The text is cleared first, so updateSubjectAnsResult then stores an empty subjective answer.
     * The record is set back to status 7, which means no answer, and any multi-choice picks are
     * removed from its list.
     */
    private void clearSelectedAnswer() {
        etAnsOne.getText().clear();
        clearBackAllAns();

        updateSubjectAnsResult();


        resultMap.get(currentSec.getId()).get(quePosition).setStatus(7);
        if (isCurrentQueMultiChoice()) {
            resultMap.get(currentSec.getId()).get(quePosition).getMultiMcqAnswerList().clear();
        }
    }

    /**
     * With action 1 the screen finishes after one second; any other value finishes after 1 ms.
     * Posting to a Handler also defers finish until the current callback has returned.
     */
    private void closeActivity(int action) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, action == 1 ? 1000 : 1);
    }

    /**
     * Adds to attemptCount the questions in one section that count as attempted. A question counts
     * if its status is not 7, 20 or 10, or if its status is 7 and it has a non-empty subjective or
     * multi-choice answer. Example: the statuses 2, 7 with typed text, 7 with nothing, and 20 add
     * 2.
     */
    private void countAttemptCat(PaidTestCat testCat) {
        if (testCat != null && null != resultMap && resultMap.get(testCat.getId()) != null) {
            for (int i = 0; i < testCat.getNoOfQuestions(); i++) {
                if (resultMap.get(testCat.getId()).get(i) != null) {
                    int status = resultMap.get(testCat.getId()).get(i).getStatus();
                    Log.d("@Test", "Status:"+status);
                    if ((status != 7 && status != 20 && status != 10)
                            || (status == 7 && !TextUtils.isEmpty(
                            resultMap.get(testCat.getId()).get(i).
                                    getSubjectiveAnswer()))
                            || (status == 7 && !TextUtils.isEmpty(
                            resultMap.get(testCat.getId()).get(i)
                            .getMulti_mcq_answer()))) {
                        attemptCount++;
                    }
                }
            }
        }
    }

    /**
     * Adds to reviewCount each question in the section whose record is marked for review, whatever
     * its answer status.
     */
    private void countReviewCat(PaidTestCat testCat) {
        if (null != testCat && resultMap != null && resultMap.get(testCat.getId()) != null) {
            for (int i = 0; i < testCat.getNoOfQuestions(); i++) {
                if (resultMap.get(testCat.getId()).get(i) != null && resultMap.get(testCat.getId()).get(i).isMarkReview()) {
                    reviewCount++;
                }
            }
        }
    }

    private String createJSON() {
        Gson gsonBuilder = new Gson();
        String jsonString = null;
        try {
            PaidResult clone = result.getClone();
            clone.setTestCats(null);
            jsonString = gsonBuilder.toJson(clone);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    private void deleteGlobalData() {
        networkUtil.deleteGlobalData(result.getId());
    }

    /**
     * When a result id is saved, only that id goes to the delete task, with 0 as the mock id.
     * Without a saved id it falls back to deleteTest, which passes both the test id and the result
     * id.
     */
    private void deleteResult() {
        if (result.getId() > 0) {
            SupportUtil.showToastCentre(activity, "Error, please restart Test");
            new TaskTestOrResultDeleteWithFinish(this, 0, result.getId()).execute();
        } else {
            deleteTest();
        }
    }

    private void deleteTest() {
        SupportUtil.showToastCentre(activity, "Error, please refresh Test and Start Again");
        new TaskTestOrResultDeleteWithFinish(this, paidMockTest.getId(), result.getId()).execute();
    }

    private String getAttempt() {
        return "" + getAttemptedQueCount();
    }

    /**
     * Resets the counter, then walks all ten section slots. countAttemptCat skips slots that are
     * null or have no records.
     */
    private int getAttemptedQueCount() {
        attemptCount = 0;
        if (paidMockTest != null) {
            countAttemptCat(paidMockTest.getCat1());
            countAttemptCat(paidMockTest.getCat2());
            countAttemptCat(paidMockTest.getCat3());
            countAttemptCat(paidMockTest.getCat4());
            countAttemptCat(paidMockTest.getCat5());
            countAttemptCat(paidMockTest.getCat6());
            countAttemptCat(paidMockTest.getCat7());
            countAttemptCat(paidMockTest.getCat8());
            countAttemptCat(paidMockTest.getCat9());
            countAttemptCat(paidMockTest.getCat10());
        }
        return attemptCount;
    }

    private String getColorDefaultJS() {
        return "document.body.style.color = " + "'" + textColor + "'";
    }

    private String getColorSelectedJS() {
        return "document.body.style.color = " + "'" + textColorSelected + "'";
    }

    /**
     * Record for the question on screen. It needs currentSec to be set and quePosition to lie
     * inside that section's list.
     */
    private PaidMockTestResult getCurrentResult() {
        return resultMap.get(currentSec.getId()).get(quePosition);
    }

    private PaidTestCat getCurrentSection() throws Exception {
        return getSection(secPosition);
    }

    /**
     * Fetches the input-method service once and keeps it for later keyboard calls.
     */
    private InputMethodManager getImm() {
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return imm;
    }

    /**
     * Adds up the stored time of every saved question record in milliseconds, then converts the
     * total to whole minutes, truncating. Example: 90000 + 45000 ms is 135000 ms, which gives 2
     * minutes.
     */
    private int getPreviousResultTime() {
        double millis = 0;
        if (previousResult != null && previousResult.getPaidMockTestResults() != null && previousResult.getPaidMockTestResults().size() > 0) {
            for (List<PaidMockTestResult> paidMockTestResults : previousResult.getPaidMockTestResults()) {
                if (paidMockTestResults != null && paidMockTestResults.size() > 0) {
                    for (PaidMockTestResult paidMockTestResult : paidMockTestResults) {
                        if (paidMockTestResult != null) {
                            millis += paidMockTestResult.getTimeTaken();
                        }
                    }
                }
            }
        }
        return (int) TimeUnit.MILLISECONDS.toMinutes((long) millis);
    }

    /**
     * Resets the counter and walks all ten section slots in the same way as the attempt count.
     */
    private int getReviewCount() {
        reviewCount = 0;
        if (paidMockTest != null) {
            countReviewCat(paidMockTest.getCat1());
            countReviewCat(paidMockTest.getCat2());
            countReviewCat(paidMockTest.getCat3());
            countReviewCat(paidMockTest.getCat4());
            countReviewCat(paidMockTest.getCat5());
            countReviewCat(paidMockTest.getCat6());
            countReviewCat(paidMockTest.getCat7());
            countReviewCat(paidMockTest.getCat8());
            countReviewCat(paidMockTest.getCat9());
            countReviewCat(paidMockTest.getCat10());
        }
        return reviewCount;
    }

    /**
     * Maps a 1-based slot to its section. Slot 1, and any value outside 2 to 10, gives the first
     * section. An empty slot gives null.
     */
    private PaidTestCat getSection(int position) throws Exception {
        switch (position) {
            case 2:
                return paidMockTest.getCat2();
            case 3:
                return paidMockTest.getCat3();
            case 4:
                return paidMockTest.getCat4();
            case 5:
                return paidMockTest.getCat5();
            case 6:
                return paidMockTest.getCat6();
            case 7:
                return paidMockTest.getCat7();
            case 8:
                return paidMockTest.getCat8();
            case 9:
                return paidMockTest.getCat9();
            case 10:
                return paidMockTest.getCat10();
            default:
                return paidMockTest.getCat1();
        }
    }

    /**
     * Elapsed test time in milliseconds across all sessions: the full length minus the remaining
     * seconds. Example: a 1800 s test with 1200 s left gives 600000.
     */
    private long getTakenTime() {
        return (testAllSeconds - seconds) * 1000;
    }

    private long getTakenTime1() {
        return (previousResult == null ? 0 : previousResult.getTimeTaken()) + currentTestSeconds * 1000;
    }

    /**
     * Remaining time in milliseconds: the test minutes times 60000, minus the elapsed time. The
     * database helper turns it into display text. Example: a 30-minute test with 600000 ms elapsed
     * leaves 1200000 ms.
     */
    private String getTimeLeft() {
        long timeLeft = (long) (paidMockTest.getTestTime() * 60 * 1000) - getTakenTime();
        DbHelper dbObject = MockerPaidSdk.getInstance(this).getDBObject();
        return dbObject.timeTaken(timeLeft);
    }

    /**
     * Uses attemptCount from the latest count, so getAttempt must run first. In openDialogSubmit
     * it does, because Java evaluates arguments from left to right.
     */
    private String getUnAttempt() {
        return "" + (paidMockTest.getNoOfQuestions() - attemptCount);
    }

    /**
     * Toggles the current question's review mark, shows or hides the indicator to match, and
     * refreshes the grid so the number cell changes too.
     */
    private void handleReview() {
        boolean markReview;
        if (getCurrentResult().isMarkReview()) {
            markReview = false;
            btnMarkedReview.setVisibility(View.GONE);
        } else {
            markReview = true;
            btnMarkedReview.setVisibility(View.VISIBLE);
        }
        getCurrentResult().setMarkReview(markReview);
        if (paidQuestionListAdapter != null) {
            paidQuestionListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds the time since the question was shown to its stored total and stamps its last visit.
     * Example: with 4000 ms stored, shown at 10000 and called at 13000, the new total is 7000. It
     * must run before quePosition or the section changes, so the time goes to the question being
     * left. The guards make it do nothing before a section is set.
     */
    private void handleTotalTakenTimeQue() {
        if (currentSec != null && resultMap.get(currentSec.getId()) != null && resultMap.get(currentSec.getId()).size() > quePosition && resultMap.get(currentSec.getId()).get(quePosition) != null) {
            double totalTakenTime = resultMap.get(currentSec.getId()).get(quePosition).getTimeTaken();
            double currentTakenTime = System.currentTimeMillis() - currentQueInitTime;
            currentTakenTime = currentTakenTime + totalTakenTime;
            resultMap.get(currentSec.getId()).get(quePosition).setTimeTaken(currentTakenTime);
            resultMap.get(currentSec.getId()).get(quePosition).setLastVisit(System.currentTimeMillis());
        }
    }

    /**
     * Collapses the direction to its text view and sets the flag so the next tap expands it.
     */
    private void hideFullDesc() {
        wvDir.setVisibility(View.GONE);
        tvDir.setVisibility(View.VISIBLE);
        directionViewMore = true;
        tvDirSwitch.setText("...view full instructions");
    }

    private void hideKeyboard() {
        InputMethodManager imm = getImm();
        imm.hideSoftInputFromWindow(etAnsOne.getWindowToken(), 0);
    }

    /**
     * Wraps a fragment in a full HTML page with the given text colour and a large font. The data
     * is inserted as is, so question text may carry its own markup.
     */
    private String htmlData(String data, String txtColor) {
        return "<!DOCTYPE html>" + "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + "<html>" + "<head>" + "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />" + "<style type=\"text/css\">" + "body{" + "color: " + txtColor + ";" + " font-size:large; " + "font-family:roboto_regular;" + " }" + "</style>" + "<head>" + "<body>" + data + "</body>" + "</html>";
    }

    /**
     * Same page, with the font size as a parameter. A background-colour rule is added only when
     * bgColor is non-empty.
     */
    private String htmlData(String data, String txtColor, String bgColor, String fontSize) {
        return "<!DOCTYPE html>" + "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + "<html>" + "<head>" + "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />" + "<style type=\"text/css\">" + "body{" + "color: " + txtColor + ";" + " font-size:" + fontSize + ";" + " font-family:roboto_regular;" + (SupportUtil.isEmptyOrNull(bgColor) ? "" : "background-color: " + bgColor + ";") + " }" + "</style>" + "<head>" + "<body>" + data + "</body>" + "</html>";
    }

    /**
     * Runs once the test has loaded. Timing and result records are set up before verification
     * starts, because the verifier is given seconds, sectionCount and result.
     */
    private void init() {
        try {
            initDataObject();
            startTestBeforeResult();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * previousResult comes from DataHolder and is non-null when a saved attempt is being resumed.
     * The stored ACTION_UP event is later replayed by option-row clicks to act as a tap on the
     * matching WebView.
     */
    private void initData(int position) {
        dbHelper = MockerPaidSdk.getInstance(this).getDBObject();
        previousResult = DataHolder.getTempResult();
        motionEvent = MotionEvent.obtain(100, 100, MotionEvent.ACTION_UP, 0, 0, 0);

        dataFromDb(position);
    }

    /**
     * Reads the theme colours and the launch extras: the practice flag, the test id under "data",
     * the package title and the package id. When "data" is missing it stays 0, and dataFromDb then
     * fetches nothing and closes the screen.
     */
    private void initDataFromArgs() throws Exception {
        activity = this;
        bgColor = SupportUtil.getColor(this, R.color.themeWindowBackground);
        textColor = SupportUtil.getColor(this, R.color.themeTextColor);
        textColorSelected = SupportUtil.getColor(this, R.color.themeTextColor);
        textTagColor = ContextCompat.getColor(this, R.color.themeTextColorLite);
        textTagColorSelected = ContextCompat.getColor(this, R.color.themeTextColorLite);
        isPracticeTest = getIntent().getBooleanExtra("IS_PRACTICE_TEST", false);
        int position = getIntent().getIntExtra("data", 0);
        packageTitle = getIntent().getStringExtra("Title");
        packageId = getIntent().getIntExtra("cat_id", 0);
        initData(position);
    }

    /**
     * Sets the clock to the full test length. For a resumed attempt it then subtracts the saved
     * time and restores the result id, the section and the question. Example: a 30-minute test
     * gives 1800 s; a saved 600000 ms leaves 1200 s, while testAllSeconds stays 1800.
     */
    private void initDataObject() throws Exception {
        isGridView = true;
        result.setStartTimeStamp(System.currentTimeMillis());
        minute = paidMockTest.getTestTime();
        seconds = minute * 60;
        testAllSeconds = seconds;
        if (previousResult == null) {
            result.setPracticeTest(isPracticeTest);
            result.setDate(DbHelper.getInstance(this).getDate(result.getStartTimeStamp()));
        } else {
            isPracticeTest = previousResult.isPractice();
            result.setPracticeTest(isPracticeTest);
            int timeTaken = getPreviousResultTime();
            if (timeTaken > 0) {
                minute = minute - timeTaken;
            }
            // The remaining seconds come from the saved result's total time, not from the
            // per-question sum that was used to adjust minute.
            timeTaken = (int) (previousResult.getTimeTaken() / 1000);
            if (timeTaken > 0) {
                seconds = seconds - timeTaken;
            }
            result.setId(previousResult.getId());
            secPosition = previousResult.getLastSectionPos();
            quePosition = previousResult.getLastQuePos();
        }
        initSecCount();
        initResultMap();
    }

    /**
     * Both maps and the name array are sized by sectionCount. sectionsName is indexed by slot (0
     * for the first section), so slots without questions stay null. For a resumed attempt the
     * restored question position replaces the 0 stored for the current section.
     */
    private void initResultMap() throws Exception {
        resultMap = new HashMap<>(sectionCount);
        sectionLastPosition = new HashMap<>(sectionCount);
        sectionsName = new String[sectionCount];
        if (previousResult == null) {
            initResultMapList(paidMockTest.getCat1(), 0);
            initResultMapList(paidMockTest.getCat2(), 1);
            initResultMapList(paidMockTest.getCat3(), 2);
            initResultMapList(paidMockTest.getCat4(), 3);
            initResultMapList(paidMockTest.getCat5(), 4);
            initResultMapList(paidMockTest.getCat6(), 5);
            initResultMapList(paidMockTest.getCat7(), 6);
            initResultMapList(paidMockTest.getCat8(), 7);
            initResultMapList(paidMockTest.getCat9(), 8);
            initResultMapList(paidMockTest.getCat10(), 9);
        } else {
            setDataWithPreviousResult(paidMockTest.getCat1(), 0);
            setDataWithPreviousResult(paidMockTest.getCat2(), 1);
            setDataWithPreviousResult(paidMockTest.getCat3(), 2);
            setDataWithPreviousResult(paidMockTest.getCat4(), 3);
            setDataWithPreviousResult(paidMockTest.getCat5(), 4);
            setDataWithPreviousResult(paidMockTest.getCat6(), 5);
            setDataWithPreviousResult(paidMockTest.getCat7(), 6);
            setDataWithPreviousResult(paidMockTest.getCat8(), 7);
            setDataWithPreviousResult(paidMockTest.getCat9(), 8);
            setDataWithPreviousResult(paidMockTest.getCat10(), 9);
            sectionLastPosition.put(getCurrentSection().getId(), quePosition);
        }
    }

    /**
     * Builds one unanswered record per question for a new attempt, holding the question id, the
     * English answer and the section id. A question count of zero is replaced by the list size. A
     * section still at zero gets no records, no name and no saved position.
     */
    private void initResultMapList(PaidTestCat cat, int position) {
        if (cat != null) {
            if (cat.getNoOfQuestions() == 0 && cat.getPaidQuestions() != null) {
                cat.setNoOfQuestions(cat.getPaidQuestions().size());
            }
            if (cat.getNoOfQuestions() > 0) {
                sectionsName[position] = cat.getTitle();
                List<PaidMockTestResult> paidMockTestResultList = new ArrayList<>(cat.getNoOfQuestions());
                for (PaidQuestion que : cat.getPaidQuestions()) {
                    paidMockTestResultList.add(new PaidMockTestResult(que.getId(), que.getOptionAnswerEng(), cat.getId()));
                }
                resultMap.put(cat.getId(), paidMockTestResultList);
                sectionLastPosition.put(cat.getId(), 0);
            }
        }
    }

    /**
     * The count is the highest filled slot, not the number of filled slots: slots 1, 2 and 4 give
     * 4. It stays 0 when every slot is null.
     */
    private void initSecCount() throws Exception {
        if (paidMockTest.getCat10() != null) {
            sectionCount = 10;
        } else if (paidMockTest.getCat9() != null) {
            sectionCount = 9;
        } else if (paidMockTest.getCat8() != null) {
            sectionCount = 8;
        } else if (paidMockTest.getCat7() != null) {
            sectionCount = 7;
        } else if (paidMockTest.getCat6() != null) {
            sectionCount = 6;
        } else if (paidMockTest.getCat5() != null) {
            sectionCount = 5;
        } else if (paidMockTest.getCat4() != null) {
            sectionCount = 4;
        } else if (paidMockTest.getCat3() != null) {
            sectionCount = 3;
        } else if (paidMockTest.getCat2() != null) {
            sectionCount = 2;
        } else if (paidMockTest.getCat1() != null) {
            sectionCount = 1;
        }
    }

    /**
     * Binds views and listeners. The option rows, their letter badges and their WebViews go into
     * three arrays in the same A to E order, and the colour helpers and onTouch depend on that
     * order.
     */
    private void initView() throws Exception {
        btnMarkedReview = findViewById(R.id.ll_marked_review);
        tvTime = findViewById(R.id.tv_total_time);
        tvQueCount = findViewById(R.id.tv_total_que);
        tvQueMarks = findViewById(R.id.tv_total_mark);
        tvNegativeMarks = findViewById(R.id.tv_negative_marks);
        ivBookmark = findViewById(R.id.iv_bookmark);
        if (MockerPaidSdk.getInstance().isProfileBookmarkViewVisible()) {
            ivBookmark.setVisibility(View.VISIBLE);
        }
        tvDir = findViewById(R.id.tv_direction);
        tvDirSwitch = findViewById(R.id.tv_direction_view_full);
        llDir = findViewById(R.id.ll_direction);
        tvDir.setTypeface(MockerPaidSdk.getInstance(this).getTypeface());
        wvDir = findViewById(R.id.wv_direction);
        wvQue = findViewById(R.id.wv_que);
        wvQue.setBackgroundColor(Color.TRANSPARENT);
        wvQue.setFocusable(true);
        wvDir.setBackgroundColor(Color.TRANSPARENT);
        wvDir.setFocusable(false);
        llGridView = findViewById(R.id.ll_gridview);
        llListView = findViewById(R.id.ll_listview);
        llGridView.setSelected(true);

        tilAnsOne = findViewById(R.id.til_ans_one);
        etAnsOne = findViewById(R.id.et_ans_one);

        webViews = new WebView[5];
        webViews[0] = findViewById(R.id.wv_ans_one);
        webViews[1] = findViewById(R.id.wv_ans_two);
        webViews[2] = findViewById(R.id.wv_ans_three);
        webViews[3] = findViewById(R.id.wv_ans_four);
        webViews[4] = findViewById(R.id.wv_ans_five);

        textViews = new TextView[5];
        textViews[0] = findViewById(R.id.tv_option_a);
        textViews[1] = findViewById(R.id.tv_option_b);
        textViews[2] = findViewById(R.id.tv_option_c);
        textViews[3] = findViewById(R.id.tv_option_d);
        textViews[4] = findViewById(R.id.tv_option_e);

        linearLayouts = new LinearLayout[5];
        linearLayouts[0] = findViewById(R.id.ll_option_a);
        linearLayouts[1] = findViewById(R.id.ll_option_b);
        linearLayouts[2] = findViewById(R.id.ll_option_c);
        linearLayouts[3] = findViewById(R.id.ll_option_d);
        linearLayouts[4] = findViewById(R.id.ll_option_e);

        ivLanguage = findViewById(R.id.iv_language);
        spSec = findViewById(R.id.sp_sec);
        spDlgSec = findViewById(R.id.sp_dlg_sec);
        recyclerView = findViewById(R.id.rv_dlg);

        vDlg = findViewById(R.id.ll_dlg);
        vDlg.setOnClickListener(this);
        vDlgView = findViewById(R.id.ll_dlg_view);

        // The in-test ad holder is hidden when the layout contains one.
        if (findViewById(R.id.ad_mcq_process_holder) != null) {
            findViewById(R.id.ad_mcq_process_holder).setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new GridLayoutManager(this, SIDE_GRID_VIEW_SPAN_COUNT));

        spSec.setOnItemSelectedListener(this);
        spDlgSec.setOnItemSelectedListener(this);

        // Tapping the direction area switches between the collapsed text and the full WebView.
        llDir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (directionViewMore)
                    showFullDesc();
                else
                    hideFullDesc();
            }
        });

        // Touches on the direction WebView and the option WebViews go to onTouch. There they
        // either select an answer or collapse the direction.
        wvDir.setOnTouchListener(this);
        wvDir.setBackgroundColor(Color.TRANSPARENT);

        setWebViewSetting(wvDir);
        setWebViewSetting(wvQue);

        for (WebView wv : webViews) {
            setWebViewSetting(wv);
            wv.setOnTouchListener(this);
            wv.setBackgroundColor(Color.TRANSPARENT);
        }

        for (LinearLayout ll : linearLayouts) {
            ll.setOnClickListener(this);
        }

        llListView.setOnClickListener(this);
        llGridView.setOnClickListener(this);

        findViewById(R.id.dlg_fb_close).setOnClickListener(this);
        findViewById(R.id.ib_submit).setOnClickListener(this);
        findViewById(R.id.iv_pause).setOnClickListener(this);
        findViewById(R.id.tv_pre).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.iv_menu).setOnClickListener(this);
        findViewById(R.id.ib_review).setOnClickListener(this);
        findViewById(R.id.ib_clear).setOnClickListener(this);
        findViewById(R.id.ll_bug).setOnClickListener(this);
        ivLanguage.setOnClickListener(this);
        findViewById(R.id.iv_bookmark).setOnClickListener(this);
        rlNativeAd = findViewById(R.id.rl_native_ad_1);

        for(WebView webView : webViews) {
            webView.setFocusable(false);
        }
    }

    /**
     * Adds one section's copy and its records to the result. Sections without records are skipped,
     * so testCats and paidMockTestResults stay paired by index.
     */
    private void insertListForResult(PaidResult result, PaidTestCat cat) throws CloneNotSupportedException {
        if (cat != null) {
            if (resultMap.get(cat.getId()) != null) {
                // The result keeps a copy of the section without its question list (questions are
                // not stored with the attempt); the live section keeps its questions, so the test
                // can still be shown while the result is sent.
                PaidTestCat resultCat = cat.getClone();
                resultCat.setPaidQuestions(null);
                result.getTestCats().add(resultCat);
                result.getPaidMockTestResults().add(resultMap.get(cat.getId()));
            }
        }
    }

    /**
     * Question types: 1 is single choice, 2 is subjective and 3 is multiple choice. Each of these
     * helpers returns false when no question is set.
     */
    private boolean isCurrentQueMultiChoice() {
        return currentQue != null && currentQue.getQuestType() == 3;
    }

    private boolean isCurrentQueNotSubjective() {
        return (currentQue != null && (currentQue.getQuestType() == 1 || currentQue.getQuestType() == 3));
    }

    private boolean isCurrentQueSingleChoice() {
        return currentQue != null && currentQue.getQuestType() == 1;
    }

    private boolean isCurrentQueSubjective() {
        return currentQue != null && currentQue.getQuestType() == 2;
    }

    /**
     * The section limit is stored in minutes and the consumed time in seconds. Example: a
     * 10-minute section is over once 600 seconds are consumed. With no current section this
     * returns true.
     */
    private boolean isCurrentSecTimeFinish() {
        return (currentSec == null || (currentSec.getTestTime() * 60) <= currentSec.getTimeConsume());
    }

    /**
     * Returns false when any section list is null or empty, and true otherwise, which includes an
     * empty outer list.
     */
    private boolean isPaidMockTestResultsNotNull(List<List<PaidMockTestResult>> list) {
        for (int count = 0; count < list.size(); count++) {
            if (list.get(count) == null || list.get(count).size() < 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Finds a saved section list by the section id of its first record. Returns null when no list
     * matches.
     */
    private List<PaidMockTestResult> getPreviousSectionResults(int secId) {
        for (List<PaidMockTestResult> list : previousResult.getPaidMockTestResults()) {
            if (list != null && list.size() > 0 && list.get(0) != null && list.get(0).getSecId() == secId) {
                return list;
            }
        }
        return null;
    }

    /**
     * Copies the names and turns empty slots into blank strings, so each spinner index still
     * equals the slot number minus 1.
     */
    private String[] getSpinnerSectionNames() {
        String[] names = new String[sectionsName.length];
        for (int i = 0; i < sectionsName.length; i++) {
            names[i] = sectionsName[i] == null ? "" : sectionsName[i];
        }
        return names;
    }

    /**
     * True only when the test has extra settings and those settings turn on the per-section time
     * lock.
     */
    private boolean isSectionTimeLockEnabled() {
        return paidMockTest != null && paidMockTest.getOtherPropertySettings() != null && paidMockTest.getOtherPropertySettings().isSectionTimeLock();
    }

    /**
     * pos is a 0-based dialog position. Without the lock no section is blocked. With the lock, a
     * section is blocked once its consumed seconds reach its minutes times 60.
     */
    private boolean isSelectedSecTimeFinish(int pos) {
        try {
            if (isSectionTimeLockEnabled()) {
                PaidTestCat testCat = getSection(pos + 1);
                if (testCat != null) {
                    return (testCat.getTestTime() * 60) <= testCat.getTimeConsume();
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stores the choice so later questions use it, then redraws the current question and reapplies
     * its saved answer.
     */
    private void langChanged(boolean isLangEng) {
        SharedPrefUtil.setBoolean(this, "paid_lang_eng", isLangEng);
        this.isLangEng = isLangEng;
        setLangBasedData();
        setQuestionData();
        updateAnsSelected();
    }

    /**
     * Redraws the question at quePosition. It collapses the direction, hides the review indicator,
     * restarts the per-question clock and clears the highlights. It then picks the question, fills
     * its text in the stored language, restores the saved answer, and refreshes the grid, the
     * review indicator and the bookmark icon.
     */
    private void loadLangData() throws Exception {
        hideFullDesc();
        btnMarkedReview.setVisibility(View.GONE);
        currentQueInitTime = System.currentTimeMillis();

        clearBackAllAns();

        if (currentSec != null) {
            currentQue = currentSec.getPaidQuestions().get(quePosition);
        }
        isLangEng = SharedPrefUtil.getBoolean(this, "paid_lang_eng");
        setLangBasedData();
        setQuestionData();

        updateAnsSelected();
        if (paidQuestionListAdapter != null) {
            paidQuestionListAdapter.notifyDataSetChanged();
        }
        updateReview();

        checkBookmarkStatus();
    }

    /**
     * Confirming the pause dialog saves the attempt with status 0.
     */
    private void openDialogPause() {
        MockerDialogUtil.openDialogPause(activity, new Response.Status<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    proceedForResult(0);
                }
            }
        });
    }

    /**
     * The dialog shows the time left and the attempted, unattempted and review counts. Confirming
     * it goes through proceedForResult(1).
     */
    private void openDialogSubmit() {
        MockerDialogUtil.openSubmitDialog(activity, getTimeLeft(), getAttempt(), getUnAttempt(), ""+getReviewCount(), new Response.Status<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    proceedForResult(1);
                }
            }
        });
    }

    private void openKeyboard() {
        InputMethodManager imm = getImm();
        imm.showSoftInput(etAnsOne, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Works only from the Activity it is given, not from this screen's state. A signed-in user
     * goes straight to the profile window. Otherwise, if online, a login prompt is shown and the
     * profile window opens when the SDK and its callback are available. Offline, a no-internet
     * toast is shown.
     */
    public static void openProfile(Activity activity, boolean empty) {
        if (activity != null) {
            if (MockerPaidSdk.isValidLoginDetails()) {
                MockerPaidSdk.getInstance().getLoginCallback().openProfileWindow(activity, empty);
            } else {
                if (ConfigUtil.isConnected(activity)) {
                    BaseUtil.showToastCentre(activity, "Please login first");
                    if (MockerPaidSdk.isValidSdk()) {
                        if (MockerPaidSdk.getInstance().getLoginCallback() != null) {
                            MockerPaidSdk.getInstance().getLoginCallback().openProfileWindow(activity, empty);
                        }
                    }
                } else {
                    SupportUtil.showToastInternet(activity);
                }
            }
        }
    }

    /**
     * Sends the result and the finished flag to the result screen, schedules this screen to
     * finish, then opens the full-screen ad screen on top.
     */
    private void openResult(boolean resultFinish) {
        Intent intent = new Intent(this, PaidResultActivity.class);
        intent.putExtra("data", result);
        intent.putExtra("type", resultFinish);
        startActivity(intent);
        closeActivity(0);
        startActivity(new Intent(this, ShowFullAdActivity.class));
    }

    // action: 0 = pause, 1 = submit
    private void proceedForResult(int action) {
        // Charges the shown question's time and rebuilds the result before anything else. A pause
        // stores status 0. A submit stores status 1 for practice tests, or when no activity is
        // set. Otherwise it is sent when online, or stored with status 2 when offline.
        try {
            handleTotalTakenTimeQue();
            setDataForResult(action);
            verifyResult();
            if (action == 1) {
                if (activity == null || result.isPracticeTest()) {
                    saveData(1);
                } else {
                    if (SupportUtil.isConnected(activity)) {
                        sendUserResult(action);
                    } else {
                        SupportUtil.showToastInternet(activity);
                        saveData(2);
                    }
                }
            } else {
                saveData(action);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type becomes the result status: 0 for paused, 1 for finished locally, 2 for stored while
     * offline. The matching toast is shown, and then the network helper inserts the result.
     */
    private void saveData(final int type) {
        if (result != null) {
            result.setStatus(type);
        }
        if (type == 0) {
            SupportUtil.showToastCentre(this, "Saving Current Data");
        } else if (type == 2) {
            SupportUtil.showToastCentre(this, "Please connect to internet to see result. Saving Current Data.");
        }
        networkUtil.insertResult(type, result, new PaidResponse.Callback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // This result is the callback's value and hides the field. A value of 1 opens the
                // result screen; the same value also picks the finish delay.
                if (result == 1) {
                    openResult(false);
                }
                closeActivity(result);
            }

            @Override
            public void onError(Exception e) {
                SupportUtil.showToastCentre(PaidMCQActivity.this, "Unable to save data, please try again.");
            }
        });
    }

    /**
     * Hands the result to the network helper, which answers through these callbacks. A refreshed
     * result replaces the field. The helper can also ask for a local save, open the results once
     * the test is finished, or delete the global data for this result id. A failure shows the
     * error message.
     */
    private void sendUserResult(final int action) {
        networkUtil.sendUserResult(activity.getApplication(), action, result, packageId, new SupportNetworkUtil.UserResultCallback() {
            @Override
            public void onResultUpdate(PaidResult updatedResult) {
                result = updatedResult;
            }

            @Override
            public void onUpdateTestData(int action) {
                saveData(action);
            }

            @Override
            public void onTestSubmitted(boolean resultFinish) {
                if (resultFinish) {
                    openResult(resultFinish);
                }
            }

            @Override
            public void onDeleteGlobalData(boolean success) {
                deleteGlobalData();
            }

            @Override
            public void onFailedToSubmitTest(Exception e) {
                SupportUtil.showToastCentre(PaidMCQActivity.this, e.getMessage());
            }
        });
    }

    /**
     * Switches to the section at secPosition and to its remembered question. That section must
     * have an entry in sectionLastPosition.
     */
    private void setCurrentSection() throws Exception {
        currentSec = getCurrentSection();
        quePosition = sectionLastPosition.get(currentSec.getId());
    }

    private void setDataEng() {
        direction = currentQue.getDescriptionEng();
        que = currentQue.getOptionQuestionEng();
        ansOne = currentQue.getOption1Eng();
        ansTwo = currentQue.getOption2Eng();
        ansThree = currentQue.getOption3Eng();
        ansFour = currentQue.getOption4Eng();
        ansFive = currentQue.getOption5Eng();
    }

    /**
     * Copies positions, ids, titles, the end time and the total elapsed time into the result. It
     * then rebuilds the section lists from empty, so a later pause or submit does not add the same
     * sections twice.
     */
    private void setDataForResult(int action) throws CloneNotSupportedException {
        if (result != null) {
            result.setLastQuePos(quePosition);
            result.setLastSectionPos(secPosition);
            result.setSectionCount(sectionCount);
            result.setMockId(paidMockTest.getId());
            result.setPackageId(packageId);
            result.setPackageTitle(packageTitle);
            result.setTitle(paidMockTest.getTitle());
            result.setEndTimeStamp(System.currentTimeMillis());
            result.setTimeTaken(getTakenTime());

            result.setPaidMockTestResults(new ArrayList<List<PaidMockTestResult>>(sectionCount));
            result.setTestCats(new ArrayList<PaidTestCat>(sectionCount));
            insertListForResult(result, paidMockTest.getCat1());
            insertListForResult(result, paidMockTest.getCat2());
            insertListForResult(result, paidMockTest.getCat3());
            insertListForResult(result, paidMockTest.getCat4());
            insertListForResult(result, paidMockTest.getCat5());
            insertListForResult(result, paidMockTest.getCat6());
            insertListForResult(result, paidMockTest.getCat7());
            insertListForResult(result, paidMockTest.getCat8());
            insertListForResult(result, paidMockTest.getCat9());
            insertListForResult(result, paidMockTest.getCat10());
        }
    }

    private void setDataHindi() {
        direction = currentQue.getDescriptionHin();
        que = currentQue.getOptionQuestionHin();
        ansOne = currentQue.getOption1Hin();
        ansTwo = currentQue.getOption2Hin();
        ansThree = currentQue.getOption3Hin();
        ansFour = currentQue.getOption4Hin();
        ansFive = currentQue.getOption5Hin();
    }

    /**
     * Resume version of initResultMapList. It reuses the saved records when the check below allows
     * it, and sets the section's consumed seconds from their times. Example: saved times of 30000
     * and 45000 ms give 75 seconds.
     */
    private void setDataWithPreviousResult(PaidTestCat cat, int position) {
        if (cat != null) {
            if (cat.getNoOfQuestions() == 0 && cat.getPaidQuestions() != null) {
                cat.setNoOfQuestions(cat.getPaidQuestions().size());
            }
            if (cat.getNoOfQuestions() > 0) {
                sectionsName[position] = cat.getTitle();
                List<PaidMockTestResult> paidMockTestResultList;
                double catTimeTaken = 0;
                // Saved answers are reused for this section only when a saved list exists for its
                // section id and no saved list is null or empty. Otherwise fresh, unanswered results
                // are built from the section's questions.
                List<PaidMockTestResult> previousSectionResults = previousResult.getPaidMockTestResults() != null && isPaidMockTestResultsNotNull(previousResult.getPaidMockTestResults()) ? getPreviousSectionResults(cat.getId()) : null;
                if (previousSectionResults != null) {
                    paidMockTestResultList = previousSectionResults;
                    resultMap.put(cat.getId(), paidMockTestResultList);
                    for (PaidMockTestResult paidMockTestResult : previousSectionResults) {
                        catTimeTaken += paidMockTestResult.getTimeTaken();
                    }
                } else {
                    paidMockTestResultList = new ArrayList<>(cat.getNoOfQuestions());
                    for (PaidQuestion paidQuestion : cat.getPaidQuestions()) {
                        paidMockTestResultList.add(new PaidMockTestResult(paidQuestion.getId(), paidQuestion.getOptionAnswerEng(), cat.getId()));
                    }
                    resultMap.put(cat.getId(), paidMockTestResultList);
                }
                cat.setTimeConsume((int) TimeUnit.MILLISECONDS.toSeconds((long) catTimeTaken));
                // The saved position is reset to 0 here; initResultMap then restores the position
                // for the current section.
                sectionLastPosition.put(cat.getId(), 0);
            }
        }
    }

    private void setLangBasedData() {
        if (isLangEng) {
            setDataEng();
        } else {
            setDataHindi();
        }
    }

    /**
     * Shows the direction as collapsed text and loads the full HTML into its WebView, using the
     * theme background in day mode. For subjective questions the option rows are hidden and the
     * answer field is shown, cleared and then refilled from the stored answer.
     */
    private void setQuestionData() {
        if (!SupportUtil.isEmptyOrNull(direction)) {
            directionViewMore = true;
            llDir.setVisibility(View.VISIBLE);
            tvDir.setVisibility(View.VISIBLE);
            tvDir.setText(SupportUtil.fromHtml(MockerPaidSdk.getInstance(this).getDBObject().removePadding(direction)));
            if (SupportUtil.isDayMode()) {
                setDataWebView(wvDir, direction, textColor, SupportUtil.getColor(this, R.color.themeWindowBackground), fontSizeQue);
            } else {
                setDataWebView(wvDir, direction, textColor, bgColor, fontSizeQue);
            }
        } else {
            tvDir.setVisibility(View.GONE);
            llDir.setVisibility(View.GONE);
        }

        // Example: the third question of a 20-question section shows 3/20.
        tvQueCount.setText((quePosition + 1) + "/" + currentSec.getNoOfQuestions());

        if (currentQue != null) {
            tvNegativeMarks.setText("-" + currentQue.getQuestNegitive());
            tvQueMarks.setText("+" + currentQue.getQuestMarks());
        }
        boolean isSingleChoice = isCurrentQueNotSubjective();
        // que is rebuilt from the question on every redraw, so this note is never added twice.
        if(isCurrentQueMultiChoice()) {
            que += "<p style=\"color:Gray\"> *This question may have multiple correct answers</p>";
        }
        updateSubjectiveAnsViews(!isSingleChoice);
        setDataWebView(wvQue, que, textColor, bgColor, fontSizeQue);

        if (isSingleChoice) {
            hideKeyboard();
            setDataWebView(webViews[0], ansOne);
            setDataWebView(webViews[1], ansTwo);
            setDataWebView(webViews[2], ansThree);
            setDataWebView(webViews[3], ansFour);

            // The fifth option's badge and WebView are shown only when its text is non-empty.
            if (!SupportUtil.isEmptyOrNull(ansFive)) {
                webViews[4].setVisibility(View.VISIBLE);
                textViews[4].setVisibility(View.VISIBLE);
                setDataWebView(webViews[4], ansFive);
            } else {
                webViews[4].setVisibility(View.GONE);
                textViews[4].setVisibility(View.GONE);
            }
        } else {
            openKeyboard();
            if (etAnsOne != null) {
                etAnsOne.getText().clear();
            }
            if (resultMap != null && resultMap.size() > 0 && currentSec != null && resultMap.get(currentSec.getId()) != null) {
                String subjectiveAns = resultMap.get(currentSec.getId()).get(quePosition).getSubjectiveAnswer();
                if (!TextUtils.isEmpty(subjectiveAns)) {
                    etAnsOne.setText(subjectiveAns);
                }
            }
        }
    }

    private void setSectionData() throws Exception {
    }

    private void setStatusColor() throws Exception {
        getWindow().setStatusBarColor(SupportUtil.getColor(R.color.colorPrimaryDark, this));
    }

    /**
     * Turns on JavaScript and pinch zoom for question HTML, and hides the on-screen zoom buttons.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewSetting(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
    }

    /**
     * Built once and reused, because every countdown tick after the time runs out calls this
     * method. It is shown only when it is not already showing. Picking a section whose time is
     * also used up is refused with a toast.
     */
    private void showDialogForSectionTimeFinish() {
        if (sectionDialog == null) {
            sectionDialog = SectionDialog.newInstance(this, sectionsName, secPosition, new AdapterCallback<String>() {
                @Override
                public void onItemClick(String data, int position) {
                    if (isSelectedSecTimeFinish(position)) {
                        SupportUtil.showToastCentre(activity, "Section Time is Finished");
                    } else {
                        sectionDialog.dismiss();
                        updateSectionOnItemSelected(position);
                    }
                }
            });
        }
        if (sectionDialog != null && !sectionDialog.isShowing()) {
            sectionDialog.show("Current Section Time is finish.", false);
        }
    }

    /**
     * Opened when Next is tapped on the last question. A new dialog is built each time, and
     * picking a section with no time left is refused.
     */
    private void showDialogNextSection() {
        sectionDialogPosition = SectionDialog.newInstance(this, sectionsName, secPosition, new AdapterCallback<String>() {
            @Override
            public void onItemClick(String data, int position) {
                if (isSelectedSecTimeFinish(position)) {
                    SupportUtil.showToastCentre(activity, "Section Time is Finished");
                } else {
                    sectionDialogPosition.dismiss();
                    updateSectionOnItemSelected(position);
                }
            }
        });
        sectionDialogPosition.show();
    }

    private void showFullDesc() {
        wvDir.setVisibility(View.VISIBLE);
        tvDir.setVisibility(View.GONE);
        directionViewMore = false;
        tvDirSwitch.setText("...view less instructions");
    }

    /**
     * Showing fades in the overlay and slides the drawer open. Hiding slides the drawer out first
     * and fades the overlay only when that animation ends.
     */
    private void showQueSideBar(boolean show) {
        if (show) {
            BaseAnimationUtil.alphaAnimation(vDlg, View.VISIBLE, 300);
            MockerAnimationUtil.openSideDrawer(vDlgView);
        } else {
            MockerAnimationUtil.closeSideDrawer(vDlgView, new Response.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    BaseAnimationUtil.alphaAnimation(vDlg, View.GONE, 300);
                }
            });
        }
    }

    /**
     * Runs a one-second countdown over the remaining seconds. Each tick updates both counters and
     * the current section's consumed seconds, and checks the section lock. With no time left the
     * test is submitted at once.
     */
    private void startCountDown() throws Exception {
        if (seconds > 0) {
            // Restarting the per-question clock here means the time the screen spent stopped is
            // not charged to the question.
            currentQueInitTime = System.currentTimeMillis();
            countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
                @Override
                public void onTick(long millis) {
                    currentTestSeconds++;
                    seconds--;
                    if (active) {
                        if (currentSec != null) {
                            currentSec.setTimeConsume(currentSec.getTimeConsume() + 1);
                            if (isSectionTimeLockEnabled() && isCurrentSecTimeFinish()) {
                                showDialogForSectionTimeFinish();
                            }
                        }
                        isTimerPause = false;
                        if (tvTime != null) {
                            // Minutes and leftover seconds of the time left. Example: 125000 ms
                            // left shows " 2 : 05 min".
                            tvTime.setText(String.format(Locale.ENGLISH, "%2d : %02d min", TimeUnit.MILLISECONDS.toMinutes(millis),
                                    TimeUnit.MILLISECONDS.toSeconds(millis)
                                            - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))));
                        }
                    } else {
                        // The screen is not in front: charge the question's time, flag the pause
                        // and stop. onStart builds a new timer from the current seconds.
                        handleTotalTakenTimeQue();
                        isTimerPause = true;
                        cancel();
                    }
                }

                @Override
                public void onFinish() {
                    // When the time runs out, the test is submitted only if the screen is shown.
                    if (active) {
                        SupportUtil.showToastCentre(PaidMCQActivity.this, "Submitting your test.");
                        proceedForResult(1);
                    }
                }
            }.start();
        } else {
            proceedForResult(1);
        }
    }

    /**
     * Checks the loaded test and any saved result before the screen is built. A data error deletes
     * the test and a result error deletes the result. A sync request submits at once, and success
     * builds the screen and starts the timer.
     */
    private void startTestBeforeResult() {
        VerifyTestBeforeStart verifyTestBeforeStart = new VerifyTestBeforeStart(this, paidMockTest, sectionCount, seconds, result, new VerifyTestBeforeStart.OnVerifyTestCallback() {
            @Override
            public void onTestDataError() {
                deleteTest();
            }

            @Override
            public void onResultError() {
                deleteResult();
            }

            @Override
            public void syncResult() {
                proceedForResult(1);
            }

            @Override
            public void onSuccess() {
                afterResultBeforeTestStart();
            }
        });
        verifyTestBeforeStart.startVerifying();
    }

    /**
     * Stores the mode, marks the chosen toggle, tells the adapter and swaps the layout manager
     * between a five-column grid and a vertical list.
     */
    private void switchRecyclerViewLayout(boolean isGridViewFlag) {
        this.isGridView = isGridViewFlag;
        if (isGridView) {
            llGridView.setSelected(true);
            llListView.setSelected(false);
        } else {
            llGridView.setSelected(false);
            llListView.setSelected(true);
        }
        paidQuestionListAdapter.setGridView(isGridView);
        if (isGridView) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, SIDE_GRID_VIEW_SPAN_COUNT));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    /**
     * Reapplies the stored answer. Status 20 becomes 7 and the first-view time is stamped. For
     * single choice, a status below 7 is the 1-based option, so status 3 highlights row 2, or uses
     * the review colours when the question is marked. For multi-choice every stored option is
     * highlighted.
     */
    private void updateAnsSelected() {
        if (resultMap != null && resultMap.size() > 0 && currentSec != null && resultMap.get(currentSec.getId()) != null) {
            String subjectiveAns = resultMap.get(currentSec.getId()).get(quePosition).getSubjectiveAnswer();
            if (!TextUtils.isEmpty(subjectiveAns)) {
                if (etAnsOne != null) {
                    etAnsOne.setText(subjectiveAns);
                }
            }
            if (resultMap.get(currentSec.getId()).get(quePosition).getStatus() == 20) {
                resultMap.get(currentSec.getId()).get(quePosition).setStatus(7);
                resultMap.get(currentSec.getId()).get(quePosition).setFirstView(System.currentTimeMillis());
            } else if (resultMap.get(currentSec.getId()).get(quePosition).getStatus() < 20) {
                boolean review = resultMap.get(currentSec.getId()).get(quePosition).isMarkReview();
                if (isCurrentQueSingleChoice() && resultMap.get(currentSec.getId()).get(quePosition).getStatus() < 7) {
                    int ansSelectedPos = resultMap.get(currentSec.getId()).get(quePosition).getStatus() - 1;
                    if (review) {
                        changeLayoutReviewColor(ansSelectedPos);
                    } else if (ansSelectedPos < 7) {
                        changeLayoutColor(ansSelectedPos, true);
                    }
                } else if (isCurrentQueMultiChoice()) {
                    int n = resultMap.get(currentSec.getId()).get(quePosition).getMultiMcqAnswerList().size();
                    if (n > 0) {
                        Integer[] a = resultMap.get(currentSec.getId()).get(quePosition).getMultiMcqAnswerList().toArray(new Integer[n]);
                        // The list holds 1-based options, so option 1 is row 0.
                        for (int position : a) {
                            if (position < 7) {
                                changeLayoutColor(position - 1, true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the bookmark state so the next toggle knows which icon to switch to.
     */
    private void updateBookmarkIcon(boolean result)
    {
        isQueBookmark = result;
        ivBookmark.setImageResource(isQueBookmark ? R.drawable.ic_paid_bookmark_fill_dark : R.drawable.ic_paid_bookmark_not_fill_dark);
    }

    /**
     * When the section has no questions this only shows an error, so loadLangData never reads from
     * an empty list.
     */
    private void updateDataInView() throws Exception {
        setCurrentSection();
        if (currentSec != null && currentSec.getPaidQuestions() != null && currentSec.getPaidQuestions().size() > 0) {
            setSectionData();
            loadLangData();
            updateList();
        } else {
            SupportUtil.showToastCentre(this, "Error in Data. Please refresh the Test.");
        }
    }

    /**
     * Builds a new adapter over this section's records and questions. Item taps come back through
     * onCustomClick.
     */
    private void updateList() throws Exception {
        List<PaidQuestion> paidQuestions = currentSec.getPaidQuestions();
        paidQuestionListAdapter = new PaidQuestionListAdapter(this, isGridView, resultMap.get(currentSec.getId()), paidQuestions, this);
        recyclerView.setAdapter(paidQuestionListAdapter);
        updateRecyclerViewLayout();
    }

    /**
     * Binds the profile views once, if the layout has them. Each call then fills in the name and
     * picture when login is complete. onStart calls it, so a login made elsewhere shows when the
     * user comes back.
     */
    private void updateProfile() {
        if (findViewById(R.id.ll_profile) != null && ivUserProfile == null) {
            findViewById(R.id.ll_profile).setOnClickListener(this);
            ivUserProfile = findViewById(R.id.iv_user_profile);
            llUserProfile = findViewById(R.id.ll_user_profile);
            tvUserProfile = findViewById(R.id.tv_user_profile);
        }
        if (ivUserProfile != null && tvUserProfile != null && MockerPaidSdk.isValidLoginDetails()) {
            if (LoginSdk.getInstance().isLoginComplete()) {
                tvUserProfile.setText(LoginSdk.getInstance().getUserName());
                llUserProfile.setVisibility(View.VISIBLE);
                LoginUtil.loadUserImage(LoginSdk.getInstance().getUserImage(), ivUserProfile, R.drawable.ic_paid_mcq_user_profile);
            }
        }
    }

    /**
     * Toggles the bookmark on a background task. On success the icon flips from its current state;
     * an error leaves it unchanged.
     */
    private void updateQuestionBookmarkStatus()
    {
        DbHelper dbHelper = MockerPaidSdk.getInstance(activity).getDBObject();
        new TaskBookmarkUpdate(dbHelper, currentQue, paidMockTest.getId(), currentSec.getId(), currentSec.getTitle(), new PaidResponse.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                updateBookmarkIcon(!isQueBookmark);
            }

            @Override
            public void onError(Exception e)
            {

            }
        }).execute();
    }

    private void updateRecyclerViewLayout()
    {
        if (isGridView) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, SIDE_GRID_VIEW_SPAN_COUNT));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    /**
     * Shows the review indicator to match the current question's review mark.
     */
    private void updateReview() {
        if (getCurrentResult().isMarkReview()) {
            btnMarkedReview.setVisibility(View.VISIBLE);
        } else {
            btnMarkedReview.setVisibility(View.GONE);
        }
    }

    /**
     * position is 0-based and comes from a spinner or a dialog. Before switching, it saves typed
     * text, remembers the question index in the old section and charges that question's time.
     * Choosing the current section does nothing, which also ends the loop when setSelection
     * reports back.
     */
    private void updateSectionOnItemSelected(int position) {
        int p = position + 1;
        if (p != secPosition) {
            updateSubjectAnsResult();
            sectionLastPosition.put(currentSec.getId(), quePosition);
            handleTotalTakenTimeQue();
            secPosition = p;
            // Synced after secPosition moves, so a spinner that reports the change at once finds
            // the section already chosen.
            spDlgSec.setSelection(position);
            spSec.setSelection(position);
            try {
                updateDataInView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both spinners share the same names and start on secPosition - 1. The language button is
     * shown only when the test data turns on a second language.
     */
    private void updateSpinner() throws Exception {
        String[] spinnerNames = getSpinnerSectionNames();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.paid_adapter_spinner_white, spinnerNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, R.layout.paid_adapter_spinner_white2, spinnerNames);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSec.setAdapter(adapter);
        spSec.setSelection(secPosition - 1);
        spDlgSec.setAdapter(adapter2);
        spDlgSec.setSelection(secPosition - 1);

        if (paidMockTest.getLanguageData() != null) {
            ivLanguage.setVisibility(paidMockTest.getLanguageData().isShowLanguage2() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * For subjective questions, copies the typed text into the record and sets status 7. The
     * attempt count still counts it, because the text is non-empty.
     */
    private void updateSubjectAnsResult() {
        if (isCurrentQueSubjective() && resultMap != null && currentSec != null && quePosition >= 0 && resultMap.get(currentSec.getId()) != null && resultMap.get(currentSec.getId()).size() > quePosition && resultMap.get(currentSec.getId()).get(quePosition) != null) {
            if (etAnsOne.getText() != null) {
                String text = etAnsOne.getText().toString();
                resultMap.get(currentSec.getId()).get(quePosition).setSubjectiveAnswer(text == null || TextUtils.isEmpty(text) ? "" : text);
            }
            resultMap.get(currentSec.getId()).get(quePosition).setStatus(7);
        }
    }

    /**
     * Subjective mode hides all five option rows and shows the text answer field; other modes do
     * the opposite.
     */
    private void updateSubjectiveAnsViews(boolean isSubjective) {
        for (LinearLayout linearLayout : linearLayouts) {
            if (linearLayout != null) {
                linearLayout.setVisibility(isSubjective ? View.GONE : View.VISIBLE);
            }
        }
        if (tilAnsOne != null) {
            tilAnsOne.setVisibility(isSubjective ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Passes the built result to the network helper's check before it is saved or sent.
     */
    private void verifyResult() {
        Logger.e("verifyResult", "Start");
        networkUtil.verifyUniqueQuestions(result);
        Logger.e("verifyResult", "End");
    }

    private void verifyResult1() {
        if (result != null) {
            if (result.getPaidMockTestResults() != null && result.getPaidMockTestResults().size() > 0) {
                List<Integer> secIds = new ArrayList<>();
                PaidMockTestResult paidMockTestResult;
                for (int i = 0; i < result.getPaidMockTestResults().size(); i++) {
                    if (result.getPaidMockTestResults().get(i) != null && result.getPaidMockTestResults().get(i).size() > 0 && !secIds.contains(result.getPaidMockTestResults().get(i).get(0).getSecId())) {
                        paidMockTestResult = result.getPaidMockTestResults().get(i).get(0);
                        secIds.add(paidMockTestResult.getSecId());
                    } else {
                        result.getPaidMockTestResults().remove(i);
                    }
                }
            }
        }
    }

    /**
     * Fetches the test by id off the main thread. An id of 0 or less, or no id at all, fetches
     * nothing. On completion the flow continues to init only when the test has a first section and
     * questions; otherwise an error is shown and the screen closes.
     */
    public void dataFromDb(final Integer... integers) {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (dbHelper != null && integers != null && integers.length > 0 && integers[0] > 0) {
                    dbHelper.callDBFunction(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            paidMockTest = dbHelper.fetchPaidMock(integers[0]);
                            return null;
                        }
                    });
                }
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                if (paidMockTest != null && paidMockTest.getCat1() != null && paidMockTest.getNoOfQuestions() > 0) {
                    PaidMCQActivity.this.init();
                } else {
                    SupportUtil.showToastCentre(activity, "Error, Please Try Again");
                    finish();
                }
            }
        });
    }

    /**
     * Back does not leave directly; it opens the pause dialog, which saves the attempt before
     * finishing.
     */
    @Override
    public void onBackPressed() {
        openDialogPause();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Runs before every branch so that typed text is kept when the user navigates, switches
        // mode, pauses or submits.
        updateSubjectAnsResult();
        if (id == R.id.ib_submit) {
            openDialogSubmit();
        }
        else if (id == R.id.iv_pause) {
            openDialogPause();
        }
        else if (id == R.id.dlg_fb_close) {
            showQueSideBar(false);
        } else if (id == R.id.iv_menu) {
            showQueSideBar(vDlg.getVisibility() != View.VISIBLE);
        } else if (id == R.id.ll_dlg) {
            showQueSideBar(false);
        } else if (id == R.id.ll_bug) {
            bugReport();
        } else if (id == R.id.ib_review) {
            handleReview();
        } else if (id == R.id.ib_clear) {
            clearSelectedAnswer();
        } else if (id == R.id.iv_bookmark) {
            updateQuestionBookmarkStatus();
        } else if (id == R.id.iv_language) {
            if (!isLangEng)
                langChanged(true);
            else
                langChanged(false);
        } else if (id == R.id.ll_gridview) {
            switchRecyclerViewLayout(true);
        } else if (id == R.id.ll_listview) {
            switchRecyclerViewLayout(false);
        } else if (id == R.id.tv_pre) {
            // Charge the question being left before moving back. On the first question nothing
            // moves.
            handleTotalTakenTimeQue();
            if (quePosition > 0) {
                quePosition--;
                try {
                    loadLangData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            updateReview();
        } else if (id == R.id.tv_next) {
            // On the last question, Next opens the section picker instead of moving forward.
            if (quePosition >= currentSec.getNoOfQuestions() - 1) {
                showDialogNextSection();
            } else {
                handleTotalTakenTimeQue();
                quePosition++;
                try {
                    loadLangData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            updateReview();
        } else if (view.getId() == R.id.ll_option_a) {
            // Row clicks replay the stored ACTION_UP event through onTouch with the row's WebView,
            // so tapping a row and tapping its WebView select the option in the same way.
            onTouch(webViews[0], motionEvent);
        } else if (id == R.id.ll_option_b) {
            onTouch(webViews[1], motionEvent);
        } else if (id == R.id.ll_option_c) {
            onTouch(webViews[2], motionEvent);
        } else if (id == R.id.ll_option_d) {
            onTouch(webViews[3], motionEvent);
        } else if (id == R.id.ll_option_e) {
            onTouch(webViews[4], motionEvent);
        } else if (id == R.id.ll_profile) {
            openProfile(this, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour is set before super.onCreate, and full-screen flags are set once
        // the window exists.
        SupportUtil.setStatusBarColor(this);
        super.onCreate(savedInstanceState);
        SupportUtil.setFullScreenActivity(getWindow());
        setContentView(R.layout.paid_activity_mcq_modified);
        // Created before loading starts, because the delete, save and submit steps all use it.
        networkUtil = new SupportNetworkUtil(getApplication());
        try {
            active = true;
            initDataFromArgs();
        } catch (TransactionTooLargeException tooLargeException) {
            finish();
            tooLargeException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A grid tap closes the drawer, charges the current question's time and jumps to the tapped
     * question.
     */
    @Override
    public void onCustomClick(int position) {
        showQueSideBar(false);
        handleTotalTakenTimeQue();
        quePosition = position;
        try {
            loadLangData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        updateSectionOnItemSelected(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        active = true;
        try {
            // A timer cancelled by onStop is replaced by a new one that runs from the remaining
            // seconds.
            if (isTimerPause) {
                startCountDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateProfile();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ticks that arrive from now on cancel the countdown.
        active = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Acts only on ACTION_UP. A tap on the direction collapses it; a tap on an option records
        // the choice. It returns false, so the WebView still handles its own scrolling and zoom.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (view.getId() != R.id.wv_direction) {
                if (isCurrentQueSingleChoice()) {
                    clearBackAllAns();
                }
                // status is the 1-based option number; 7 means no answer selected
                int status;
                int id = view.getId();
                if (id == R.id.wv_ans_one || id == R.id.tv_option_a) {
                    status = 1;
                } else if (id == R.id.wv_ans_two) {
                    status = 2;
                } else if (id == R.id.wv_ans_three) {
                    status = 3;
                } else if (id == R.id.wv_ans_four) {
                    status = 4;
                } else if (id == R.id.wv_ans_five) {
                    status = 5;
                } else {
                    status = 1;
                }
                // Single choice: tapping the chosen option again clears it to 7. Example: tapping
                // option 2 gives status 2, and tapping it again gives 7. The view's tag must hold
                // its row index as text. The stored correct answer is in the language on screen.
                if (isCurrentQueSingleChoice()) {
                    int prevStatus = resultMap.get(currentSec.getId()).get(quePosition).getStatus();
                    int linearId = Integer.parseInt((String) view.getTag());
                    if (prevStatus == status) {
                        changeLayoutColor(linearId, false);
                        status = 7;
                    } else {
                        changeLayoutColor(linearId, true);
                    }
                    resultMap.get(currentSec.getId()).get(quePosition).setStatus(status);
                    resultMap.get(currentSec.getId()).get(quePosition).setActualAns(isLangEng ? currentQue.getOptionAnswerEng() : currentQue.getOptionAnswerHin());
                } else if (isCurrentQueMultiChoice()) {
                    resultMap.get(currentSec.getId()).get(quePosition).setStatus(7);
                    boolean removed = resultMap.get(currentSec.getId()).get(quePosition).handleMultiMcqAnswerList(status);
                    int linearId = Integer.parseInt((String) view.getTag());
                    changeLayoutColor(linearId, !removed);
                }
                // Refreshes the grid so the question's number cell reflects the new answer.
                if (paidQuestionListAdapter != null) {
                    paidQuestionListAdapter.notifyDataSetChanged();
                }
            } else {
                hideFullDesc();
            }
        }
        return false;
    }

    /**
     * Loads option HTML with the default text colour.
     */
    public void setDataWebView(WebView webView, String data) {
        setDataWebView(webView, data, textColor);
    }

    public void setDataWebView(WebView webView, String data, String txtColor) {
        // The base URL points at the app's assets, so relative references in the HTML load from
        // there.
        webView.loadDataWithBaseURL("file:///android_asset/", htmlData(data, txtColor), "text/html", "UTF-8", null);
    }

    public void setDataWebView(WebView webView, String data, String txtColor, String bgColor, String fontSize) {
        webView.loadDataWithBaseURL("file:///android_asset/", htmlData(data, txtColor, bgColor, fontSize), "text/html", "UTF-8", null);
    }
}
