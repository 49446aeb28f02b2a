/*
 * Shows bookmarked paid mock-test questions one at a time from the shared question list, rendering
 * direction, question, options and solution as HTML in WebViews and marking the correct answer in
 * green. onCreate reads the list and start position, initUi wires the views and the
 * previous/next/bookmark buttons, and refreshUi(pos) sets currentQue and redraws through
 * setDataInView. The fields direction, que, ansOne to ansFive and solution are filled by
 * setLangBasedData in the chosen language and read later by setQuestionData and changeLayoutColor,
 * so that fill must come first. Background tasks read the bookmark state each time a question is
 * shown and toggle it on tap, while updateLanguage fetches the test's language settings to decide
 * whether the language switch is offered. Going back clears the shared singleton list.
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
import com.midanix.AdsSDK;
import com.helper.task.TaskRunner;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.listeners.PaidResponse;
import gk.mokerlib.paid.model.LanguageData;
import gk.mokerlib.paid.model.PaidMockTest;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.tasks.TaskBookmarkCheck;
import gk.mokerlib.paid.tasks.TaskBookmarkUpdate;
import gk.mokerlib.paid.tasks.TaskFetchMockTest;
import gk.mokerlib.paid.util.SharedPrefUtil;
import gk.mokerlib.paid.util.SingletonPaidQuestionList;
import gk.mokerlib.paid.util.SupportUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BookmarkViewActivity extends AdsAppCompactActivity implements SupportUtil.OnCustomResponse {
    private WebView wvQue;
    /**
     * Parallel arrays: index 0 to 4 is option A to E in webViews, textViews and linearLayouts, so
     * one index styles one option's text, letter badge and row.
     */
    private WebView[] webViews;
    private TextView[] textViews;
    private LinearLayout[] linearLayouts;
    private LinearLayout ll_subjective_ans;
    private LinearLayout ll_correct_ans;
    private TextView tv_entered_ans;
    private TextView tv_entered_ans_tag;
    private TextView tv_correct_ans;
    private ScrollView scrollView;
    private TextView tvDir;
    private TextView tvSectionName;
    private TextView tvQuestionTitle;
    private TextView tvQuestionStatus;
    private TextView tvTimeTaken;
    private ImageView ivClose;
    private TextView tvTotalQue;
    private TextView tvQuestionMarks;
    private TextView tvNegativeMarks;
    private WebView wvDir;
    private TextView tvDirSwitch;
    private LinearLayout llDir;
    private WebView wvSol;
    private ImageView ivBookmark;
    /**
     * Text of the shown question in the current language, refilled on every redraw by setDataEng
     * or setDataHindi.
     */
    private String direction;
    private String que;
    private String ansOne;
    private String ansTwo;
    private String ansThree;
    private String ansFour;
    private String ansFive;
    private String solution;
    private String textColor;
    private String bgColor;
    /**
     * CSS font-size value used only by the four-argument htmlData.
     */
    private String fontSizeQue = "large";
    /**
     * Zero-based index into questionList of the question on screen.
     */
    private int currentPos;
    private PaidQuestion currentQue;
    private ArrayList<PaidQuestion> questionList;
    private boolean isLangEng;
    /**
     * True while the short text direction is shown and a tap on the direction row should expand
     * it; false while the full WebView is shown.
     */
    private boolean directionViewMore;
    int colorGreen;
    int colorRed;
    RelativeLayout rlNativeAd;
    private Context context;
    /**
     * Mirrors the bookmark icon state so a successful toggle can flip it.
     */
    private boolean isQueBookmark = false;
    /**
     * Stays null until the mock test fetch in updateLanguage completes; the language dialog
     * receives whatever value it has then.
     */
    private LanguageData mLanguageData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paid_activity_que_solution);
        context = this;
        initDataFromArgs();
        // With an empty or missing list none of the views are looked up, so only the error toast
        // is shown.
        if (questionList != null && questionList.size() > 0) {
            initUi();
            refreshUi(currentPos);
            setupToolBar();
            // Runs last so that an async result which re-renders finds the views already bound.
            updateLanguage();
        } else {
            SupportUtil.showToastCentre(this, "Error, Please try later");
        }
    }

    private void initUi() {
        scrollView = findViewById(R.id.scrollView);
        tvTotalQue = findViewById(R.id.tv_total_que);
        tvSectionName = findViewById(R.id.tv_section_name);
        // Section name and answer status are hidden here; the section name still reaches the
        // screen through the question title.
        tvSectionName.setVisibility(View.GONE);
        tvQuestionTitle = findViewById(R.id.tv_question_title);
        tvQuestionStatus = findViewById(R.id.tv_question_status);
        tvQuestionStatus.setVisibility(View.GONE);
        tvTimeTaken = findViewById(R.id.tv_time_taken);
        ivClose = findViewById(R.id.iv_close);
        tvQuestionMarks = findViewById(R.id.tv_question_marks);
        tvNegativeMarks = findViewById(R.id.tv_negative_marks);

        ivBookmark = findViewById(R.id.iv_bookmark);
        ivBookmark.setVisibility(View.VISIBLE);
        // Hidden until updateLanguage learns that the test offers a second language.
        findViewById(R.id.iv_language).setVisibility(View.GONE);
        findViewById(R.id.iv_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLanguageDialog();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookmarkViewActivity.this.onBackPressed();
            }
        });

        ivBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateQuestionBookmarkStatus();
            }
        });

        findViewById(R.id.ll_pre).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At index 0 the position is left as is and only a toast is shown.
                if (currentPos != 0) {//0 is for first pos
                    currentPos -= 1;
                    refreshUi(currentPos);
                } else {
                    Toast.makeText(BookmarkViewActivity.this, "No previous question", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.ll_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the last index, size - 1, the position does not move; with 10 questions,
                // index 9 shows "Last question".
                if (currentPos != questionList.size() - 1) {
                    currentPos += 1;
                    refreshUi(currentPos);
                } else {
                    Toast.makeText(BookmarkViewActivity.this, "Last question", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // View binding and ad setup share one try block, so a failure in initView also skips the
        // ad setup here, though refreshUi sets up the ads again.
        try {
            initView();
            RelativeLayout rl = findViewById(R.id.ll_ad);
            SupportUtil.initAds(rl, BookmarkViewActivity.this, "paid_mcq_solution");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Starts collapsed, so the first tap on the direction row expands it.
        directionViewMore = true;

        tvDir = findViewById(R.id.tv_direction);
        llDir = findViewById(R.id.ll_direction);
        tvDirSwitch = findViewById(R.id.tv_direction_view_full);
        wvDir = findViewById(R.id.wv_direction);
        wvDir.setBackgroundColor(Color.TRANSPARENT);
        // Lifting a finger on the expanded direction collapses it again; returning false leaves
        // the touch to the WebView for scrolling and zoom.
        wvDir.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (view.getId() == R.id.wv_direction) {
                        hideFullDesc();
                    }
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

        ll_subjective_ans = findViewById(R.id.ll_subjective_ans);

        ll_correct_ans = findViewById(R.id.ll_correct_ans);
        tv_entered_ans = findViewById(R.id.tv_entered_ans);
        tv_entered_ans_tag = findViewById(R.id.tv_entered_ans_tag);
        tv_correct_ans = findViewById(R.id.tv_correct_ans);

        rlNativeAd = findViewById(R.id.rl_native_ad_1);

        // Both colours are stored as ints; the rendering code below reads colour strings and
        // resources instead.
        colorGreen = SupportUtil.getColor(R.color.mcq_paid_color_green, context);
        colorRed = SupportUtil.getColor(R.color.mcq_paid_color_red, context);
    }


    private void setupToolBar() {
        updateTitle(currentPos);
    }

    /**
     * Every field is read from currentQue, so it must already be set to the shown question; any
     * failure is only logged.
     */
    private void updateTitle(int pos) {
        try {
            tvTotalQue.setText(getQueNumber(pos));
            tvQuestionTitle.setText(getQueTitle(pos));
            tvTimeTaken.setText(currentQue.getCreatedAt());
            tvQuestionMarks.setText(getString(R.string.marks) + " " + currentQue.getQuestMarks());
            tvNegativeMarks.setText(getString(R.string.negative_marks) + currentQue.getQuestNegitive());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a one-based counter, for example pos 2 in a list of 10 gives "(3/10)".
     */
    private String getQueNumber(int pos) {
        return "(" + (pos + 1) + "/" + questionList.size() + ")";
    }

    /**
     * Falls back to an empty title when the section name is null or empty.
     */
    private String getQueTitle(int pos) {
        PaidQuestion model = questionList.get(pos);
        if (!SupportUtil.isEmptyOrNull(model.getSecName())) {
            return model.getSecName();
        }
        return "";
    }

    /**
     * Renders one option with the theme text colour and resets its row to grey; setCorrectAns
     * later repaints the correct rows in green.
     */
    private void updateAnswer(int currentCount, String ans) {
        setDataWebView(webViews[currentCount], ans);
        changeLayoutColor(currentCount, "Visited");
    }

    /**
     * Order matters: the language strings must be filled before setQuestionData renders them, and
     * setCorrectAns must follow so green overrides the grey set for every option.
     */
    private void setDataInView() {
        hideFullDesc();

        setLangBasedData();

        setQuestionData();

        setCorrectAns();

        loadNativeAds();

        checkBookmarkStatus();
    }

    /**
     * Asks a background task whether currentQue is saved for its mock and section; on success the
     * icon follows the result, and on error the icon is left unchanged.
     */
    private void checkBookmarkStatus() {
        new TaskBookmarkCheck(MockerPaidSdk.getInstance(this).getDBObject(), currentQue, currentQue.getMockId(), currentQue.getSecId(), new PaidResponse.Callback<Boolean>() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess(Boolean isBookmark) {
                updateBookmarkIcon(isBookmark);
            }
        }).execute();
    }

    private void loadNativeAds() {
        // Native ads load only when the ads SDK has an instance and the ad container was found.
        if (AdsSDK.getInstance() != null) {
            if (rlNativeAd != null) {
                SupportUtil.loadNativeAds(this, rlNativeAd, R.layout.ads_native_unified_card, true);
            }
        }
    }

    /**
     * Type 1 uses a one-based answer index, so optionAnswerEng 3 gives ansPos 2 and colours option
     * C; indexes outside 0 to 4 are skipped.
     */
    private void setCorrectAns() {
        String[] multiCorrectAns;
        int ansPos;
        if (isCurrentQueSingleChoice()) {
            ansPos = currentQue.getOptionAnswerEng() - 1;
            if ((webViews.length > ansPos && ansPos >= 0)) {
                changeLayoutColor(ansPos, "Correct");
            }
        } else if (isCurrentQueMultiChoice()) {
            // Type 3 stores the answers as a comma list of one-based indexes, so "1,4" colours
            // options A and D.
            multiCorrectAns = currentQue.getMultiMcqAnswer().split(",");
            if (multiCorrectAns.length > 0) {
                for (String id : multiCorrectAns) {
                    ansPos = Integer.parseInt(id);
                    if (ansPos > 0 && ansPos < 7) {
                        changeLayoutColor(ansPos - 1, "Correct");
                    }
                }
            }
        }
    }

    /**
     * Types 1 and 3 are option-based questions; any other type takes the subjective path in
     * setQuestionData.
     */
    private boolean isCurrentQueNotSubjective() {
        return currentQue != null && (currentQue.getQuestType() == 1
                ||
                currentQue.getQuestType() == 3);
    }

    private boolean isCurrentQueSingleChoice() {
        return currentQue != null &&
                (currentQue.getQuestType() == 1);
    }

    private boolean isCurrentQueMultiChoice() {
        return currentQue != null &&
                (currentQue.getQuestType() == 3);
    }

    private boolean isCurrentQueSubjective() {
        return currentQue != null && currentQue.getQuestType() == 2;
    }

    private void updateLanguage() {
        if (currentQue != null) {
            // Loads the question's mock test in the background to read its language settings.
            new TaskFetchMockTest(currentQue.getMockId(), new TaskRunner.Callback<PaidMockTest>() {
                @Override
                public void onComplete(PaidMockTest test) {
                    boolean langChange = true;
                    if (test != null) {
                        if (test.getLanguageData() != null) {
                            mLanguageData = test.getLanguageData();
                            // When the test has no second language, English is forced, the switch
                            // stays hidden and the question is redrawn in English.
                            if (!test.getLanguageData().isShowLanguage2()) {//for English
                                if (findViewById(R.id.iv_language) != null) {
                                    showLanguageIcon(false);
                                    isLangEng = true;
                                    try {
                                        refreshUi(currentPos);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    langChange = false;
                                }
                            }

                        }
                    }
                    // The switch is shown when the test, its language data or the English-only
                    // setting is absent.
                    if (langChange) {
                        showLanguageIcon(true);
                    }
                }
            });
        }
    }

    private void showLanguageIcon(boolean flag) {
        if (findViewById(R.id.iv_language) != null) {
            findViewById(R.id.iv_language).setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    private void refreshUi(int pos) {
        // Ads are set up again on each question change, before the content is drawn.
        RelativeLayout rl = findViewById(R.id.ll_ad);
        SupportUtil.initAds(rl, BookmarkViewActivity.this, "paid_mcq_solution");
        // Failures while drawing are only logged, so the scroll reset below still runs.
        try {
            currentQue = questionList.get(pos);
            // The title, marks and date are filled once currentQue is the shown question.
            updateTitle(currentPos);
            setDataInView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each question opens scrolled to the top.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Hindi texts of currentQue, used when isLangEng is false.
     */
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

    private void setLangBasedData() {
        if (isLangEng) {
            setDataEng();
        } else {
            setDataHindi();
        }
    }

    /**
     * The short direction goes into tvDir as parsed HTML after removePadding, while the full text
     * goes into wvDir; hideFullDesc has already picked which one is visible.
     */
    private void setQuestionData() {
        if (!SupportUtil.isEmptyOrNull(direction)) {
            tvDir.setVisibility(View.VISIBLE);
            llDir.setVisibility(View.VISIBLE);
            tvDir.setText(SupportUtil.fromHtml(MockerPaidSdk.getInstance(this).getDBObject().removePadding(direction)));
            // In day mode a local background colour from a resource is used; in night mode the
            // theme window background from initDataFromArgs is used.
            if (SupportUtil.isDayMode()) {
                String bgColor = SupportUtil.getColor(this, R.color.mcq_paid_test_direction_background_color);
                setDataWebView(wvDir, direction, textColor, bgColor);
            } else {
                setDataWebView(wvDir, direction, textColor, bgColor);
            }
        } else {
            tvDir.setVisibility(View.GONE);
            llDir.setVisibility(View.GONE);
        }
        boolean isWC = isCurrentQueNotSubjective();

        if (isCurrentQueMultiChoice()) {
            // The note is added to que each redraw; since setLangBasedData refills que first, it
            // appears only once.
            que = que + ("<p style=\"color:Gray\"> *This question may have multiple correct answers</p>");
        }
        // Option questions show the option rows and hide the subjective block; other types do the
        // reverse.
        updateSubjectiveAnsViews(!isWC);

        String color1 = SupportUtil.getColor(this, R.color.themeTextColor);
        // The fully transparent background lets the layout behind the WebView show through.
        setDataWebView(wvQue, que, color1, "#00000000");
        // This formatter is set up but not read in the rest of this method.
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(4);
        if (isWC) {
            // The solution pane is shown only when the text is non-empty, with a green "Solution:"
            // label before it.
            if (!TextUtils.isEmpty(solution)) {
                wvSol.setVisibility(View.VISIBLE);
                setDataWebView(wvSol, "<span style='color:#089912;' ><b>Solution: </b></span>" +
                        solution, color1, "#00000000");
            } else {
                wvSol.setVisibility(View.GONE);
            }

            updateAnswer(0, ansOne);

            updateAnswer(1, ansTwo);

            updateAnswer(2, ansThree);

            updateAnswer(3, ansFour);

            // Option E is optional: its WebView and letter are hidden when the text is null or
            // empty, while options A to D are always rendered.
            if (!SupportUtil.isEmptyOrNull(ansFive)) {
                webViews[4].setVisibility(View.VISIBLE);
                textViews[4].setVisibility(View.VISIBLE);
                updateAnswer(4, ansFive);
            } else {
                webViews[4].setVisibility(View.GONE);
                textViews[4].setVisibility(View.GONE);
            }
        } else {
            if (currentQue != null) {
                // The stored English subjective answer is shown whatever language is selected,
                // trimmed of outer white space.
                tv_entered_ans.setText(currentQue.getSubjectiveAnswerEng().trim());
                tv_entered_ans_tag.setText("Correct Answer");
                changeLayoutColor(ll_subjective_ans, "Correct");
            }
        }
    }

    /**
     * True shows the subjective block and hides all five option rows; false does the reverse.
     */
    private void updateSubjectiveAnsViews(boolean value) {
        for (LinearLayout view : linearLayouts) {
            if (view != null) {
                view.setVisibility(value ? View.GONE : View.VISIBLE);
            }
        }
        if (ll_subjective_ans != null) {
            ll_subjective_ans.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Wraps an HTML fragment in a page with the given text colour, a fixed large font and no
     * background colour.
     */
    private String htmlData(String data, String textColor) {
        String head = "<!DOCTYPE html>" +
                "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" +
                "<html>" +
                "<head>" +
                "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />" +
                "<style type=\"text/css\">" +
                "body{" +
                "color: " + textColor +
                "; font-size:large;" +
                " font-family:roboto_regular; " +
                "}" +
                "</style>" +
                "<head>" +
                "<body>";
        String foot = "</body></html>";
        return head + data + foot;
    }

    /**
     * Same page wrapper, but the font size is a parameter and a background colour is added only
     * when bgColor is non-empty.
     */
    private String htmlData(String data, String textColor, String bgColor, String fontSize) {
        String head = "<!DOCTYPE html>" +
                "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" +
                "<html>" +
                "<head>" +
                "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />" +
                "<style type=\"text/css\">" +
                "body{" +
                "color: " + textColor +
                "; font-size:" +
                fontSize +
                ";" +
                " font-family:roboto_regular;" +
                (SupportUtil.isEmptyOrNull(bgColor) ? "" : "background-color: " + bgColor + ";") +
                " }" +
                "</style>" +
                "<head>" +
                "<body>";
        String foot = "</body></html>";
        return head + data + foot;
    }

    /**
     * JavaScript and zoom gestures are enabled while the on-screen zoom buttons stay hidden.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setDataWebView(WebView webView, String data, String textColor, String bgColor) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Using the app assets as base URL lets relative links in the HTML load files bundled in
        // the assets folder.
        webView.loadDataWithBaseURL("file:///android_asset/", htmlData(data, textColor, bgColor, fontSizeQue), "text/html", "UTF-8", null);
    }

    /**
     * Uses the theme text colour and the fixed-size wrapper, so option text drawn here ignores
     * fontSizeQue.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setDataWebView(WebView webView, String data) {
        String textColor = SupportUtil.getColor(this, R.color.themeTextColor);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.loadDataWithBaseURL("file:///android_asset/", htmlData(data, textColor), "text/html", "UTF-8", null);
    }

    private void initDataFromArgs() {
        try {
            // The language choice comes from a shared preference; redraws use English when it is
            // true and Hindi when it is false.
            isLangEng = SharedPrefUtil.getBoolean(this, "paid_lang_eng");
        } catch (NullPointerException e) {
            e.printStackTrace();
            isLangEng = SharedPrefUtil.getBoolean(this, "paid_lang_eng");
        }
        // The list is shared through a singleton that the opening screen fills; this activity does
        // not copy it.
        questionList = SingletonPaidQuestionList.getInstance().getPaidQuestions();
        // The start index defaults to 0 when the intent has no "position" extra.
        currentPos = getIntent().getIntExtra("position", 0);
        if (questionList != null && questionList.size() > 0) {
            currentQue = questionList.get(currentPos);
        }
        // Hardware acceleration is turned on for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        textColor = SupportUtil.getColor(this, R.color.themeTextColor);
        bgColor = SupportUtil.getColor(this, R.color.themeWindowBackground);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The shared list is emptied after leaving, so any later screen must fill it again.
        SingletonPaidQuestionList.getInstance().clearPaidQuestions();
    }

    /**
     * Collapsed state: short text shown, full WebView hidden, and the next tap on the row expands.
     */
    private void hideFullDesc() {
        wvDir.setVisibility(View.GONE);
        tvDir.setVisibility(View.VISIBLE);
        directionViewMore = true;
        tvDirSwitch.setText("...view full instructions");
    }

    private void showFullDesc() {
        wvDir.setVisibility(View.VISIBLE);
        tvDir.setVisibility(View.GONE);
        directionViewMore = false;
        tvDirSwitch.setText("...view less instructions");
    }


    /**
     * "Correct" and "Incorrect" also redraw the option in white text from getAns, so the language
     * strings must already be filled; "Visited" only changes colours, and any other status only
     * clears the WebView background.
     */
    private void changeLayoutColor(int ansPos, String visitedStatus) {
        if (visitedStatus.equalsIgnoreCase("Correct")) {
            linearLayouts[ansPos].setBackgroundResource(R.drawable.bg_mcq_paid_rounded_corner_green);
            textViews[ansPos].setBackgroundResource(R.drawable.bg_mcq_paid_question_selected);
            textViews[ansPos].setTextColor(ContextCompat.getColor(context, R.color.mcq_paid_color_green));
            setDataWebView(webViews[ansPos], getAns(ansPos), "#ffffff", "#00000000");
        } else if (visitedStatus.equalsIgnoreCase("Incorrect")) {
            linearLayouts[ansPos].setBackgroundResource(R.drawable.bg_mcq_paid_rounded_corner_red);
            textViews[ansPos].setBackgroundResource(R.drawable.bg_mcq_paid_question_selected);
            textViews[ansPos].setTextColor(ContextCompat.getColor(context, R.color.mcq_paid_color_red));
            setDataWebView(webViews[ansPos], getAns(ansPos), "#ffffff", "#00000000");
        } else if (visitedStatus.equalsIgnoreCase("Visited")) {
            linearLayouts[ansPos].setBackgroundResource(R.drawable.bg_mcq_paid_rounded_corner_grey);
            textViews[ansPos].setBackgroundResource(R.drawable.paid_mcq_circle_white);
            textViews[ansPos].setTextColor(ContextCompat.getColor(context, R.color.themeTextColorLite));
        }
        webViews[ansPos].setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Maps an option index to its text in the current language; any index outside 0 to 4 gives
     * "Not available".
     */
    private String getAns(int pos) {
        switch (pos) {
            case 0:
                return ansOne;
            case 1:
                return ansTwo;
            case 2:
                return ansThree;
            case 3:
                return ansFour;
            case 4:
                return ansFive;
            default:
                return "Not available";
        }
    }

    /**
     * Variant for a single layout, used for the subjective block; an unknown status leaves the
     * background untouched.
     */
    private void changeLayoutColor(View layout, String visitedStatus) {
        int backgroudId;
        if (visitedStatus.equalsIgnoreCase("Correct")) {
            backgroudId = R.drawable.bg_mcq_paid_rounded_corner_green;
        } else if (visitedStatus.equalsIgnoreCase("Incorrect")) {
            backgroudId = R.drawable.bg_mcq_paid_rounded_corner_red;
        } else if (visitedStatus.equalsIgnoreCase("Visited")) {
            backgroudId = R.drawable.bg_mcq_paid_rounded_corner_grey;
        } else {
            return;
        }
        layout.setBackgroundResource(backgroudId);
    }

    /**
     * Keeps the flag and icon in step so the next toggle knows the current state.
     */
    private void updateBookmarkIcon(boolean isFill) {
        isQueBookmark = isFill;
        ivBookmark.setImageResource(isFill ? R.drawable.ic_paid_bookmark_fill_dark : R.drawable.ic_paid_bookmark_not_fill_dark);
    }

    /**
     * Asks a background task to change the bookmark of currentQue; on success the icon flips
     * whatever boolean comes back, and on error nothing changes.
     */
    private void updateQuestionBookmarkStatus() {
        new TaskBookmarkUpdate(MockerPaidSdk.getInstance(this).getDBObject(), currentQue, currentQue.getMockId(), currentQue.getSecId(), currentQue.getSecName()
                , new PaidResponse.Callback<Boolean>() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess(Boolean response) {
                updateBookmarkIcon(!isQueBookmark);
            }
        }).execute();
    }

    private void openLanguageDialog() {
        // Passes this activity as listener, so the dialog result arrives in onCustomResponse.
        SupportUtil.openLangDialog(this, mLanguageData, this);
    }

    @Override
    public void onCustomResponse(boolean response) {
        // The dialog's boolean is not used; the language is read again from the preference before
        // the current question is redrawn.
        isLangEng = SharedPrefUtil.getBoolean(this, "paid_lang_eng");
        try {
            refreshUi(currentPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
