/*
 * Shows the worked solution of each question from a finished paid mock test, one question at a
 * time, with previous and next buttons. onCreate reads the intent extras and takes the question
 * and result lists from the AdvSolutionDataHolderMap entry keyed by the "Title" extra. It binds
 * the views, then calls refreshUi, which runs setDataInView to fill the direction, question,
 * options and solution WebViews and colour the correct and chosen answers. The language flag
 * isLangEng picks which set of PaidQuestion text getters fills the shared text fields. The
 * language dialog and the mock-test fetch callback both re-run refreshUi with the new flag.
 */
package gk.mokerlib.paid.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.midanix.AdsAppCompactActivity;
import com.helper.task.TaskRunner;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.LanguageData;
import gk.mokerlib.paid.model.PaidMockTest;
import gk.mokerlib.paid.model.PaidMockTestResult;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.setting.SettingPreference;
import gk.mokerlib.paid.tasks.TaskFetchMockTest;
import gk.mokerlib.paid.util.AdvSolutionDataHolder;
import gk.mokerlib.paid.util.AdvSolutionDataHolderMap;
import gk.mokerlib.paid.util.Logger;
import gk.mokerlib.paid.util.SharedPrefUtil;
import gk.mokerlib.paid.util.SupportUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QuestionSolutionActivity extends AdsAppCompactActivity implements
        SupportUtil.OnCustomResponse {
    int colorGreen;
    int colorRed;
    /**
     * Id passed to TaskFetchMockTest in updateLanguage; defaults to 0 when the extra is absent.
     */
    private int mockId;
    private String direction;
    private String que;
    private String ansOne;
    private String ansTwo;
    private String ansThree;
    private String ansFour;
    private String ansFive;
    /**
     * direction, que, the five ans fields and solution are refilled by setLangBasedData for each
     * question, and the rest of the UI reads them from here.
     */
    private String solution;
    private String textColor;
    private String bgColor;
    private Context context;
    private ArrayList<PaidQuestion> questionList;
    private ArrayList<PaidMockTestResult> paidMockTestResultList;
    /**
     * Result row at the same index as currentQue in paidMockTestResultList; refreshUi keeps the
     * two in step.
     */
    private PaidMockTestResult paidMockTestResult;
    private int questionListCount;
    private PaidQuestion currentQue;
    private int currentPos;
    private WebView wvQue, wvSol, wvDir;
    /**
     * webViews, linearLayouts, textViews and ivTick are parallel arrays of length 5, where index 0
     * is option A, so one option index styles all four views.
     */
    private WebView[] webViews;
    private LinearLayout[] linearLayouts;
    private LinearLayout llDir;
    private TextView tvDir, tvDirSwitch;
    private ImageView[] ivTick;
    private TextView tvTotalQue;
    private TextView tvQuestionTitle;
    private TextView tvQuestionStatus, tvTimeTaken, tvQuestionMarks, tvNegativeMarks;
    private String sectionName;
    /**
     * The "Title" extra, used both as the key into AdvSolutionDataHolderMap and as the status
     * label and tag colour.
     */
    private String questionStatus;
    private TextView[] textViews;
    private View llQueTag;
    private ImageView ivQueTag;
    private ImageView ivClose;
    private ScrollView scrollView;
    private LanguageData mLanguageData;
    private TextView tvMultiOptionAnswers;
    /**
     * True while the direction is collapsed, so the short TextView shows and the next tap on llDir
     * expands it.
     */
    private boolean directionViewMore;
    private TextView tvSectionName;
    RelativeLayout rlNativeAd;
    private boolean isLangEng;
    private LinearLayout ll_subjective_ans, ll_correct_ans;
    private TextView tv_entered_ans, tv_entered_ans_tag, tv_correct_ans;
    /**
     * Text the entered-answer tag has in the layout, kept so it can be put back after a blank
     * subjective answer changes it to "Correct Answer".
     */
    private CharSequence enteredAnsTagDefault;

    /**
     * Subjective-answer variant: picks a rounded background for Correct, Incorrect or Visited, and
     * for any other status returns early so the view keeps its current background.
     */
    private void changeLayoutColor(View view, String status) {
        int drawable = 0;
        if (status.equalsIgnoreCase("Correct")) {
            drawable = R.drawable.bg_mcq_paid_rounded_corner_green;
        } else if (status.equalsIgnoreCase("Incorrect")) {
            drawable = R.drawable.bg_mcq_paid_rounded_corner_red;
        } else if (status.equalsIgnoreCase("Visited")) {
            drawable = R.drawable.bg_mcq_paid_rounded_corner_grey;
        } else {
            return;
        }
        view.setBackgroundResource(drawable);
    }

    /**
     * Maps an option index to the text set by setLangBasedData, so for example pos 2 gives
     * ansThree. Indexes outside 0 to 4 give "Not available".
     */
    private String getAns(int pos) {
        String ans = "Not available";
        switch (pos) {
            case 0: {
                ans = ansOne;
                break;
            }
            case 1: {
                ans = ansTwo;
                break;
            }
            case 2: {
                ans = ansThree;
                break;
            }
            case 3: {
                ans = ansFour;
                break;
            }
            case 4: {
                ans = ansFive;
                break;
            }
        }
        return ans;
    }

    /**
     * For example, pos 2 with 10 questions gives "(3/10)".
     */
    private String getQueNumber(int pos) {
        return "(" + (pos + 1) + "/" + questionListCount + ")";
    }

    /**
     * Reads the time from the result row, not the question, so the lists must be the same length
     * or this throws, which updateTitle catches.
     */
    private String getQueTimeTaken(int pos) {
        return SupportUtil.getFormattedTime(paidMockTestResultList.get(pos).getTimeTaken());
    }

    private String getQueTitle() {
        String title = "";
        if (currentQue != null) {
            if (isLangEng) {
                title = currentQue.getTitleEng();
            } else {
                title = currentQue.getTitleHin();
            }
        }
        return title;
    }

    /**
     * Picks the title from SettingPreference.isLanguageEnglish, not from isLangEng, which drives
     * the question body.
     */
    private String getQueTitle(int pos) {
        String title = "";
        PaidQuestion paidQuestion = questionList.get(pos);
        if (paidQuestion != null) {
            if (SettingPreference.isLanguageEnglish(this)) {
                title = paidQuestion.getTitleEng();
            } else {
                title = paidQuestion.getTitleHin();
            }
        }
        return title;
    }

    private Double getQuestMarks(int pos) {
        return questionList.get(pos).getQuestMarks();
    }

    private Double getQuestNegitive(int pos) {
        return questionList.get(pos).getQuestNegitive();
    }

    /**
     * Collapses the direction to its TextView preview. setDataInView calls it so each question
     * opens collapsed.
     */
    private void hideFullDesc() {
        wvDir.setVisibility(View.GONE);
        tvDir.setVisibility(View.VISIBLE);
        directionViewMore = true;
        tvDirSwitch.setText("...view full instructions");
    }

    /**
     * Called back by the language dialog opened in openLanguageDialog. It re-reads the stored flag
     * and redraws the current question in that language.
     */
    @Override
    public void onCustomResponse(boolean res) {
        isLangEng = SharedPrefUtil.getBoolean(this, "paid_lang_eng");
        try {
            refreshUi(currentPos);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Wraps the content in an HTML page whose body CSS sets only the text colour, so the WebView's
     * transparent background shows through.
     */
    private String htmlData(String text, String textColor) {
        return "<!DOCTYPE html>" +
                "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" +
                "<html><head><meta http-equiv=\"content-type\" " +
                "content=\"text/html; charset=utf-8\" />" +
                "<style type=\"text/css\">body{color: " + textColor + "; " +
                "font-size:large;" +
                " font-family:roboto_regular; " +
                "}" +
                "</style><head><body>"
                + text + "</body></html>";
    }

    /**
     * Same page as the two-argument version, but a background-color rule is added only when
     * bgColor is not empty, so passing an empty colour gives no background rule.
     */
    private String htmlData(String text, String textColor, String bgColor) {
        return "<!DOCTYPE html>" +
                "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" +
                "<html><head><meta http-equiv=\"content-type\" " +
                "content=\"text/html; charset=utf-8\" />" +
                "<style type=\"text/css\">body{color: " + textColor + "; " +
                "font-size:large;" +
                " font-family:roboto_regular;" +
                (SupportUtil.isEmptyOrNull(bgColor) ? "" :
                        "background-color: " + bgColor + ";") +
                "" +
                " }" +
                "</style><head><body>"
                + text + "</body></html>";
    }

    /**
     * Must run before initUi and refreshUi, because it fills the lists, the count and the start
     * position that they read.
     */
    private void initDataFromArgs() {
        textColor = SupportUtil.getColor(this, R.color.themeTextColor);
        bgColor = SupportUtil.getColor(this, R.color.themeBackgroundCardColor);
        // The catch repeats the same read, so an exception thrown on the retry reaches onCreate's
        // catch.
        try {
            isLangEng = SharedPrefUtil.getBoolean(this, "paid_lang_eng");
        } catch (NullPointerException e) {
            e.printStackTrace();
            isLangEng = SharedPrefUtil.getBoolean(this, "paid_lang_eng");
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mockId = bundle.getInt("mock_id", 0);
            questionStatus = bundle.getString("Title");
            sectionName = bundle.getString("sectionName");

            // The holder is found by the "Title" extra. If it is missing the activity toasts and
            // calls finish, but this method still reads the position and the lists stay null.
            if (AdvSolutionDataHolderMap.getInstance().getDataHolderHashMap().get(questionStatus) != null) {
                AdvSolutionDataHolder advSolutionDataHolder =
                        (AdvSolutionDataHolder) AdvSolutionDataHolderMap.getInstance().getDataHolderHashMap().get(questionStatus);
                if (advSolutionDataHolder != null) {
                    questionList = advSolutionDataHolder.getPaidQuestions();
                    paidMockTestResultList = advSolutionDataHolder.getPaidMockTestResults();
                    // questionListCount stays 0 when the list is null or empty, and the next
                    // button's bound depends on it.
                    if (questionList != null && questionList.size() > 0) {
                        questionListCount = questionList.size();
                    }
                }
            } else {

                SupportUtil.showToastCentre(this, "Error, please try again");
                finish();
            }

            // Start index into both lists, defaulting to the first question.
            currentPos = bundle.getInt("position", 0);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        }
    }

    private void initUi() {
        scrollView = findViewById(R.id.scrollView);

        tvTotalQue = findViewById(R.id.tv_total_que);
        tvSectionName = findViewById(R.id.tv_section_name);
        tvQuestionTitle = findViewById(R.id.tv_question_title);
        tvQuestionStatus = findViewById(R.id.tv_question_status);
        tvTimeTaken = findViewById(R.id.tv_time_taken);
        tvQuestionMarks = findViewById(R.id.tv_question_marks);
        tvNegativeMarks = findViewById(R.id.tv_negative_marks);

        llQueTag = findViewById(R.id.ll_que_tag);
        ivQueTag = findViewById(R.id.iv_que_tag);

        ivClose = findViewById(R.id.iv_close);
        // The language button may be absent from the layout, so it is looked up and shown only
        // when present.
        if (findViewById(R.id.iv_language) != null) {
            findViewById(R.id.iv_language).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_language).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLanguageDialog();
                }
            });
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.ll_pre).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at index 0 with a toast instead of moving below the start of the list.
                if (currentPos != 0) {
                    currentPos--;
                    refreshUi(currentPos);
                } else Toast.makeText(QuestionSolutionActivity.this,
                        "No previous question", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.ll_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last valid index is questionListCount - 1. Going past it shows a toast
                // instead.
                if (currentPos != questionListCount - 1) {
                    currentPos++;
                    refreshUi(currentPos);
                } else Toast.makeText(QuestionSolutionActivity.this,
                        "Last question", Toast.LENGTH_SHORT).show();
            }
        });

        // initView and the ad setup share one try, so an exception in initView skips the ads setup
        // but lets onCreate go on to refreshUi.
        try {
            initView();
            SupportUtil.initAds(findViewById(R.id.ll_ad), this, "paid_mcq_solution");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the option arrays and the direction toggle. It uses the context field, so onCreate has
     * to set context before calling initUi.
     */
    private void initView() {
        directionViewMore = true;
        tvDir = findViewById(R.id.tv_direction);
        llDir = findViewById(R.id.ll_direction);
        tvDirSwitch = findViewById(R.id.tv_direction_view_full);
        wvDir = findViewById(R.id.wv_direction);
        wvDir.setBackgroundColor(Color.TRANSPARENT);
        // ACTION_UP on the full direction collapses it. Returning false lets the WebView still
        // handle the touch for scrolling and zoom.
        wvDir.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP &&
                        v.getId() == R.id.wv_direction) {
                    hideFullDesc();
                }
                return false;
            }
        });
        llDir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (directionViewMore) {
                    showFullDesc();
                } else {
                    hideFullDesc();

                }
            }
        });

        wvQue = findViewById(R.id.wv_que);
        wvQue.setBackgroundColor(Color.TRANSPARENT);
        wvSol = findViewById(R.id.wv_sol);
        wvSol.setBackgroundColor(Color.TRANSPARENT);
        wvSol.setFocusable(false);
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

        ivTick = new ImageView[5];
        ivTick[0] = findViewById(R.id.iv_option_a_tick);
        ivTick[1] = findViewById(R.id.iv_option_b_tick);
        ivTick[2] = findViewById(R.id.iv_option_c_tick);
        ivTick[3] = findViewById(R.id.iv_option_d_tick);
        ivTick[4] = findViewById(R.id.iv_option_e_tick);

        tvMultiOptionAnswers = findViewById(R.id.tv_multi_option_answers);
        ll_subjective_ans = findViewById(R.id.ll_subjective_ans);
        ll_correct_ans = findViewById(R.id.ll_correct_ans);
        tv_entered_ans = findViewById(R.id.tv_entered_ans);
        tv_entered_ans_tag = findViewById(R.id.tv_entered_ans_tag);
        // Captured once from the layout so setQuestionData can restore the label on each
        // subjective question.
        enteredAnsTagDefault = tv_entered_ans_tag.getText();
        tv_correct_ans = findViewById(R.id.tv_correct_ans);

        rlNativeAd = findViewById(R.id.rl_native_ad_1);
        // Colour lookups use the context field set in onCreate before initUi.
        colorGreen = SupportUtil.getColor(R.color.paid_mcq_green_mcq_paid, context);
        colorRed = SupportUtil.getColor(R.color.wrong_red, context);
        for (WebView wv : webViews) {
            wv.setFocusable(false);
        }
    }

    // Question types: 1 single choice, 2 subjective, 3 multiple choice
    private boolean isCurrentQueMultiChoice() {
        if (currentQue != null) {
            return currentQue.getQuestType() == 3;
        }
        return false;
    }

    /**
     * Single choice (1) and multiple choice (3) count as not subjective. A null currentQue gives
     * false, so it is treated as subjective.
     */
    private boolean isCurrentQueNotSubjective() {
        if (currentQue != null) {
            return currentQue.getQuestType() == 1
                    || currentQue.getQuestType() == 3;
        }
        return false;
    }

    private boolean isCurrentQueSingleChoice() {
        if (currentQue != null) {
            return currentQue.getQuestType() == 1;
        }
        return false;
    }

    private boolean isCurrentQueSubjective() {
        if (currentQue != null) {
            return currentQue.getQuestType() == 2;
        }
        return false;
    }

    private void loadNativeAds() {
    }

    private void logFunctionFinish(String function) {
        Logger.d(function, "Finish");
    }

    private void logFunctionStart(String function) {
        Logger.d(function, "start");
    }

    /**
     * Passes the language data stored by updateLanguage, and this activity as the OnCustomResponse
     * callback.
     */
    private void openLanguageDialog() {
        SupportUtil.openLangDialog(this, mLanguageData, this);
    }

    /**
     * Every caller passes currentPos, so updateTitle(currentPos) and the index used for the lists
     * refer to the same question.
     */
    private void refreshUi(int index) {
        tvSectionName.setText(sectionName);
        updateQuestionStatusColor(questionStatus);
        updateTitle(currentPos);
        SupportUtil.initAds(findViewById(R.id.ll_ad), this, "paid_mcq_solution");
        // List lookups are guarded, so a bad index or missing result still leaves the header
        // updated and the scroll reset.
        try {
            currentQue = questionList.get(index);
            paidMockTestResult = paidMockTestResultList.get(index);
            setDataInView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Jumps to the top, because the scroll view is reused between questions.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Runs after setQuestionData, so its Correct and Incorrect styling overrides the Visited grey
     * that updateAnswer gives every option.
     */
    private void setCorrectAns() {
        // Ticks and the selected-answer line are reset first, because the views carry over from
        // the previous question.
        for (ImageView imageView : ivTick) {
            imageView.setVisibility(View.GONE);
        }
        tvMultiOptionAnswers.setVisibility(View.GONE);
        if (isCurrentQueSingleChoice()) {
            // Answers are stored 1-based. An actual answer of 3 gives index 2, the third option.
            int correctIndex = paidMockTestResult.getActualAns() - 1;
            if (webViews.length > correctIndex && correctIndex >= 0) {
                changeLayoutColor(correctIndex, "Correct");
                // The chosen option is marked red only when its status is below 20 and differs
                // from the actual answer. Index status - 1 is then used as an option index.
                if (paidMockTestResult.getStatus() < 20
                        && paidMockTestResult.getStatus() !=
                        paidMockTestResult.getActualAns()) {
                    changeLayoutColor(paidMockTestResult.getStatus() - 1, "Incorrect");
                }
            }
        } else if (isCurrentQueMultiChoice()) {
            // The chosen answers are copied to an array so the loop below can compare them with
            // the correct list.
            int enteredListCount = paidMockTestResult.getMultiMcqAnswerList().size();
            Integer[] answeredList = paidMockTestResult.getMultiMcqAnswerList()
                    .toArray(new Integer[enteredListCount]);
            //show the letters of the selected answers
            if (!TextUtils.isEmpty(paidMockTestResult.getMulti_mcq_answer())) {
                tvMultiOptionAnswers.setText(getString(R.string.your_selected_answer_are)
                        + " " + paidMockTestResult.getMultiMcqAnswerAlphabet());
                tvMultiOptionAnswers.setVisibility(View.VISIBLE);
            } else {
                tvMultiOptionAnswers.setVisibility(View.GONE);
            }
            // The correct answers come as comma-separated 1-based numbers, for example "1,3". A
            // non-numeric part makes parseInt throw, and refreshUi catches it.
            String ans = currentQue.getMultiMcqAnswer();
            String[] answers = ans.split(",");
            List<Integer> correctList = new ArrayList<>();
            if (answers.length > 0) {
                for (String anAns : answers) {
                    correctList.add(Integer.parseInt(anAns));
                    //set correct ans colors
                    int ansIndex = Integer.parseInt(anAns);
                    // With "1,3" as the answer, options at index 0 and 2 turn green.
                    if (ansIndex > 0 && ansIndex < 7) {
                        changeLayoutColor(ansIndex - 1, "Correct");
                    }
                }

                //highlight answered list
                if (answeredList.length > 0) {
                    // If the chosen answers are [2,3] and the correct ones are [1,3], then 2 is
                    // not in the correct list and index 1 turns red. Ticks show at index 1 and 2
                    // for both chosen answers.
                    for (Integer anAns : answeredList) {
                        //mark selected answers that are not correct
                        if (anAns > 0 && anAns < 7
                                && !correctList.contains(anAns)) {
                            changeLayoutColor(anAns - 1, "Incorrect");
                        }
                        ivTick[anAns - 1].setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Fills the shared text fields from the Eng getters. setDataHindi fills the same fields from
     * the Hin getters.
     */
    private void setDataEng() {
        direction = currentQue.getDescriptionEng();
        que = currentQue.getOptionQuestionEng();
        ansOne = currentQue.getOption1Eng();
        ansTwo = currentQue.getOption2Eng();
        ansThree = currentQue.getOption3Eng();
        ansFour = currentQue.getOption4Eng();
        ansFive = currentQue.getOption5Eng();
        solution = currentQue.getAnswerDescriptionEng();
    }

    private void setDataHindi() {
        direction = currentQue.getDescriptionHin();
        que = currentQue.getOptionQuestionHin();
        ansOne = currentQue.getOption1Hin();
        ansTwo = currentQue.getOption2Hin();
        ansThree = currentQue.getOption3Hin();
        ansFour = currentQue.getOption4Hin();
        ansFive = currentQue.getOption5Hin();
        solution = currentQue.getAnswerDescriptionHin();
    }

    /**
     * Order matters: the text fields must be set before setQuestionData loads them, and
     * setCorrectAns has to follow so it can re-render the correct and wrong options over the grey
     * defaults.
     */
    private void setDataInView() {
        hideFullDesc();
        setLangBasedData();
        setQuestionData();
        setCorrectAns();
        loadNativeAds();
    }

    private void setLangBasedData() {
        if (isLangEng) setDataEng();
        else setDataHindi();
    }

    /**
     * Loads the current text fields into the views. The direction gets both a short HTML-parsed
     * TextView preview and a full WebView page, and the toggle shows one at a time.
     */
    private void setQuestionData() {
        //Direction
        if (!SupportUtil.isEmptyOrNull(direction)) {
            tvDir.setVisibility(View.VISIBLE);
            llDir.setVisibility(View.VISIBLE);
            tvDir.setText(SupportUtil.fromHtml(MockerPaidSdk.getInstance(this)
                    .getDBObject().removePadding(direction)));

            // In day mode the direction page takes a dedicated background colour; otherwise it
            // uses the theme card colour read in initDataFromArgs.
            if (SupportUtil.isDayMode()) {
                String bgColorText = SupportUtil.getColor(this,
                        R.color.mcq_paid_test_direction_background_color);
                setDataWebView(wvDir, direction,
                        textColor, bgColorText);
            } else
                setDataWebView(wvDir, direction,
                        textColor, bgColor);
        } else {
            tvDir.setVisibility(View.GONE);
            llDir.setVisibility(View.GONE);
        }
        boolean isNotSubjective = isCurrentQueNotSubjective();
        //Que info
        if (isCurrentQueMultiChoice()) {
            // que is reassigned by setLangBasedData before each call, so this note is added once
            // per render and does not pile up.
            que += "<p style=\"color:Gray\"> *This question may have multiple correct answers</p>";
        }

        // Called before the option-five check: it makes every option row visible for objective
        // questions, and the check below may then hide the fifth.
        updateSubjectiveAnsViews(!isNotSubjective);

        setDataWebView(wvQue, que, textColor, "#00000000");

        // Up to 4 fraction digits, so the two subjective answers are compared after rounding in
        // the same way.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(4);

        if (!TextUtils.isEmpty(solution)) {
            wvSol.setVisibility(View.VISIBLE);
            setDataWebView(wvSol, "<span style='color:#089912;' ><b>Solution: </b></span>"
                    + solution, textColor, "#00000000");
        } else
            wvSol.setVisibility(View.GONE);

        if (isNotSubjective) {
            updateAnswer(0, ansOne);
            updateAnswer(1, ansTwo);
            updateAnswer(2, ansThree);
            updateAnswer(3, ansFour);
            // Option five is optional. When it is empty, its row, label and WebView are all
            // hidden.
            if (!SupportUtil.isEmptyOrNull(ansFive)) {
                webViews[4].setVisibility(View.VISIBLE);
                textViews[4].setVisibility(View.VISIBLE);
                updateAnswer(4, ansFive);
            } else {
                webViews[4].setVisibility(View.GONE);
                textViews[4].setVisibility(View.GONE);
                linearLayouts[4].setVisibility(View.GONE);
            }
        } else {
            // Subjective: the correct answer always comes from the Eng getter, whatever isLangEng
            // is.
            if (paidMockTestResult != null) {
                tv_correct_ans.setText(currentQue.getSubjectiveAnswerEng().trim());
                tv_entered_ans.setText(paidMockTestResult.getSubjectiveAnswer().trim());
                tv_entered_ans_tag.setText(enteredAnsTagDefault);
                // A blank entered answer is replaced by the correct answer, and the tag is
                // relabelled to match.
                if (TextUtils.isEmpty(paidMockTestResult.getSubjectiveAnswer().trim())) {
                    tv_entered_ans.setText(currentQue.getSubjectiveAnswerEng().trim());
                    tv_entered_ans_tag.setText("Correct Answer");
                }
                // Both answers are parsed as numbers and compared as formatted strings. For
                // example, "2.50" and "2.5" both give "2.5", so the answer counts as correct and
                // the separate correct-answer row is hidden.
                try {
                    String oldPoint = df.format(Float.parseFloat(currentQue.getSubjectiveAnswerEng().trim()));
                    String currentPoint = df.format
                            (Float.parseFloat(paidMockTestResult.getSubjectiveAnswer().trim()));

                    if (currentPoint.equalsIgnoreCase(oldPoint)) {
                        ll_correct_ans.setVisibility(View.GONE);
                        changeLayoutColor(ll_subjective_ans, "Correct");
                    } else {
                        ll_correct_ans.setVisibility(View.VISIBLE);
                        changeLayoutColor(ll_subjective_ans, "Incorrect");
                    }
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
            }
        }

    }

    private void setupToolBar() {
        updateTitle(currentPos);
    }

    /**
     * Uses the textColor field and adds no background rule. JavaScript and pinch zoom are on, and
     * the on-screen zoom buttons are hidden. The asset base URL makes relative references in the
     * text resolve to the app's bundled assets.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setDataWebView(WebView wv, String dataWebView) {
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setDisplayZoomControls(false);
        wv.loadDataWithBaseURL("file:///android_asset/", htmlData(dataWebView, textColor),
                "text/html", "UTF-8", null);
    }

    /**
     * Same settings as the two-argument version, but with explicit text and background colours,
     * which the correct and wrong options use to draw white text on a transparent page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setDataWebView(WebView wv, String dataWebView,
                               String textColor, String bgColorText) {
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setDisplayZoomControls(false);
        wv.loadDataWithBaseURL("file:///android_asset/", htmlData(dataWebView, textColor,
                bgColorText), "text/html", "UTF-8", null);
    }

    /**
     * Expands the direction to its full WebView. The next tap on llDir, or a touch release on the
     * WebView, collapses it again.
     */
    private void showFullDesc() {
        wvDir.setVisibility(View.VISIBLE);
        tvDir.setVisibility(View.GONE);
        directionViewMore = false;
        tvDirSwitch.setText("...view less instructions");
    }

    /**
     * Loads the option text with the default theme colour and marks it neutral. setCorrectAns may
     * restyle it afterwards.
     */
    private void updateAnswer(int pos, String ansView) {
        setDataWebView(webViews[pos], ansView);
        changeLayoutColor(pos, "Visited");
    }

    /**
     * Correct and Incorrect reload the option's WebView with getAns(index) in white, so
     * setLangBasedData must already have run. Visited changes only the row and label styling. Any
     * other status only resets the WebView background.
     */
    private void changeLayoutColor(int index, String status) {
        if (status.equalsIgnoreCase("Correct")) {
            //correct
            linearLayouts[index].setBackgroundResource(R.drawable.bg_mcq_paid_rounded_corner_green);
            textViews[index].setBackgroundResource(R.drawable.bg_mcq_paid_question_selected);
            textViews[index].setTextColor(ContextCompat.getColor(context,
                    R.color.mcq_paid_color_green));
            setDataWebView(webViews[index], getAns(index), "#ffffff", "#00000000");
        } else if (status.equalsIgnoreCase("Incorrect")) {
            linearLayouts[index].setBackgroundResource(R.drawable.bg_mcq_paid_rounded_corner_red);
            textViews[index].setBackgroundResource(R.drawable.bg_mcq_paid_question_selected);
            textViews[index].setTextColor(ContextCompat.getColor(context, R.color.mcq_paid_color_red));
            setDataWebView(webViews[index], getAns(index), "#ffffff", "#00000000");
        } else if (status.equalsIgnoreCase("Visited")) {
            linearLayouts[index].setBackgroundResource(
                    R.drawable.bg_mcq_paid_rounded_corner_grey);
            textViews[index].setBackgroundResource(R.drawable.paid_mcq_circle_white);
            textViews[index].setTextColor(ContextCompat.getColor(context,
                    R.color.themeTextColorLite));
        }
        // Reset on every call, because loading a page can put back the WebView's own background.
        webViews[index].setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * When the fetched test has language data, it is stored for the language dialog. If a second
     * language is not offered, the button is hidden, English is forced and the current question is
     * redrawn. English is forced only when the button exists in the layout.
     */
    private void updateLanguage() {
        TaskFetchMockTest fetchMockTest = new TaskFetchMockTest(mockId,
                new TaskRunner.Callback<PaidMockTest>() {
                    @Override
                    public void onComplete(PaidMockTest result) {
                        if (result != null && result.getLanguageData() != null) {
                            mLanguageData = result.getLanguageData();
                            if (!result.getLanguageData().isShowLanguage2()) {
                                if (findViewById(R.id.iv_language) != null) {
                                    findViewById(R.id.iv_language).setVisibility(View.GONE);
                                    isLangEng = true;
                                    try {
                                        refreshUi(currentPos);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Grey is the default, and it also covers Unattempted and Visited. Only Correct and Incorrect
     * change the tag to green or red.
     */
    private void updateQuestionStatusColor(String status) {
        int color = Color.parseColor("#AAAAAA");
        if (status.equalsIgnoreCase("Unattempted") || status.equalsIgnoreCase("Visited")) {
            color = Color.parseColor("#AAAAAA");
        } else if (status.equalsIgnoreCase("Correct")) {
            color = ContextCompat.getColor(this, R.color.mcq_paid_color_green);
        } else if (status.equalsIgnoreCase("Incorrect")) {
            color = ContextCompat.getColor(this, R.color.mcq_paid_color_red);
        }
        if (llQueTag != null) {
            llQueTag.setBackgroundColor(color);
            ivQueTag.setColorFilter(color);
        }
    }

    /**
     * true shows only the subjective answer box. false shows the option rows and hides that box.
     */
    private void updateSubjectiveAnsViews(boolean isSub) {
        for (LinearLayout layout : linearLayouts) {
            if (layout != null) layout.setVisibility(isSub ? View.GONE : View.VISIBLE);
        }
        if (ll_subjective_ans != null)
            ll_subjective_ans.setVisibility(isSub ? View.VISIBLE : View.GONE);
    }

    /**
     * One try covers every label, so a failure, for example a missing result row for the time,
     * leaves the labels after it unchanged.
     */
    private void updateTitle(int position) {
        try {
            tvQuestionStatus.setText(questionStatus);
            tvTotalQue.setText(getQueNumber(position));
            tvQuestionTitle.setText(getQueTitle(position));

            tvTimeTaken.setText(getQueTimeTaken(position));
            tvQuestionMarks.setText(getString(R.string.marks) + " " + getQuestMarks(position));
            // The negative-marks label is joined to the value with no space added.
            tvNegativeMarks.setText(getString(R.string.negative_marks) + getQuestNegitive(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The status bar colour is set before super.onCreate. context is assigned before the init
     * calls because initView reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SupportUtil.setStatusBarColor(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paid_activity_que_solution);
        context = this;
        // Steps run in order: extras and lists, views, the first question, the header, then the
        // language fetch. One exception skips every step after it.
        try {
            initDataFromArgs();
            initUi();
            refreshUi(currentPos);
            setupToolBar();
            updateLanguage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
