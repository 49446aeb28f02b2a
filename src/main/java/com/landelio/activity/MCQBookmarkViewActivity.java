/*
 * Shows a list of bookmarked multiple-choice questions one at a time, starting at a given
 * position. The launching intent must supply the list under "data" and the start index under
 * "position". onCreate reads these, binds the views, and calls refreshUi, which writes the header
 * and renders the current question. Rendering copies the question's direction, question text,
 * options A–E and solution into fields, loads them as HTML into WebViews, and marks the correct
 * option. The bookmark icon is synced with the database through background tasks. The previous and
 * next buttons move currentPos and render again; the bookmark button toggles the stored bookmark
 * and flips the icon.
 */
package com.landelio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.midanix.AdsAppCompactActivity;
import com.landelio.MCQSdk;
import com.landelio.MCQTheme;
import com.landelio.R;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.listeners.MCQCallback;
import com.landelio.listeners.MCQResponseCallback;
import com.landelio.tasks.TaskBookmarkCheck;
import com.landelio.tasks.TaskBookmarkUpdate;
import com.landelio.util.MCQBaseTemplate;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;
import com.landelio.util.database.MCQDbHelper;

import java.util.ArrayList;

public class MCQBookmarkViewActivity extends AdsAppCompactActivity {


    private TextView tvTotalQue, tvSectionName, tvQuestionTitle, tvQuestionStatus, tvTimeTaken, tvDir, tvDirSwitch;

    private View llExplanation;
    private NestedScrollView scrollView;
    /**
     * Index into questionList of the question on screen; the previous and next handlers keep it
     * between 0 and size - 1.
     */
    private int currentPos;
    private WebView wvQue, wvSol, wvDir;
    /**
     * Index 0..4 of webViews, textViews and linearLayouts is option A..E, so one position
     * addresses all three views of an option.
     */
    private WebView[] webViews;
    private TextView[] textViews;
    private LinearLayout[] linearLayouts;

    /**
     * directionViewMore true means the direction is collapsed to the short text, and the next tap
     * on llDir expands it.
     */
    private boolean isDayMode, directionViewMore;
    /**
     * The per-question strings are refilled by setDataEng on every render, while bgColor and
     * textColor are computed once in initDataFromArgs.
     */
    private String bgColor, textColor, solution, que, direction, ansOne, ansTwo, ansThree, ansFour, ansFive;
    private ArrayList<MCQBaseMockTestBean> questionList;
    int colorGreen, colorRed;
    private ImageView ivBookmark, ivClose;
    private MCQBaseMockTestBean currentQue;
    private Context context;
    RelativeLayout rlNativeAd;
    private MCQTemplate mcqTheme;
    /**
     * Passed as the CSS font-size value in the four-argument htmlData.
     */
    private String fontSizeQue = "large";
    private LinearLayout llDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mcqTheme and context must be set before initDataFromArgs, which reads both to resolve
        // colours, and initUi must bind the views before refreshUi writes into them.
        super.onCreate(savedInstanceState);
        mcqTheme = MCQTemplate.get();
        setContentView(mcqTheme.getActivityLayoutTestBookmark());
        context = this;
        initDataFromArgs();
        initUi();
        refreshUi(currentPos);
        setupToolBar();
    }

    private void initDataFromArgs() {
        // questionList.get(currentPos) runs right after this, so the extras must hold a non-empty
        // list that contains the position.
        questionList = (ArrayList<MCQBaseMockTestBean>) getIntent().getSerializableExtra("data");
        currentPos = getIntent().getIntExtra("position", 0);
        currentQue = questionList.get(currentPos);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        isDayMode = MCQUtil.isDayMode();
        textColor = MCQUtil.getColor(context, R.color.themeTextColor);
        // Colours are kept as strings because they are pasted into the CSS of the generated HTML.
        bgColor = MCQUtil.getColor(context, mcqTheme.getTestBackgroundColorDirection());
    }

    private void initUi() {
        scrollView = findViewById(R.id.ll_mcq);
        tvTotalQue = findViewById(R.id.tv_total_que);
        tvSectionName = findViewById(R.id.tv_section_name);
        // The section name and question status are hidden in this bookmark view.
        tvSectionName.setVisibility(View.GONE);
        tvQuestionTitle = findViewById(R.id.tv_question_title);
        tvQuestionStatus = findViewById(R.id.tv_question_status);
        tvQuestionStatus.setVisibility(View.GONE);
        tvTimeTaken = findViewById(R.id.tv_time_taken);
        ivClose = findViewById(R.id.iv_close);
        ivBookmark = findViewById(R.id.iv_bookmark);
        ivBookmark.setVisibility(View.VISIBLE);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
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
            public void onClick(View view) {
                // At index 0 the handler only shows a toast, so the index never goes negative.
                if (currentPos != 0) {
                    currentPos = currentPos - 1;
                    refreshUi(currentPos);
                } else {
                    Toast.makeText(MCQBookmarkViewActivity.this, "No previous question", Toast.LENGTH_SHORT).show();
                }

            }
        });

        findViewById(R.id.ll_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list holds at least one item because initDataFromArgs already read one, so
                // size - 1 is a valid last index to stop at.
                if (currentPos != questionList.size() - 1) {
                    currentPos = currentPos + 1;
                    refreshUi(currentPos);
                } else {
                    Toast.makeText(MCQBookmarkViewActivity.this, "Last question", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Any exception from binding the option views or starting ads is printed and swallowed,
        // and the activity keeps running.
        try {
            initView();
            MCQUtil.initAds(findViewById(R.id.ll_ad), this, "mcq_bookmark");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The counter view may be absent from the themed layout, so it is looked up before being
        // hidden.
        if (findViewById(R.id.ll_count) != null)
            findViewById(R.id.ll_count).setVisibility(View.INVISIBLE);

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        directionViewMore = true;
        tvDir = findViewById(R.id.tv_direction);
        llDir = findViewById(R.id.ll_direction);
        tvDirSwitch = findViewById(R.id.tv_direction_view_full);
        wvDir = findViewById(R.id.wv_direction);
        wvDir.setBackgroundColor(Color.TRANSPARENT);
        // Lifting a finger on the expanded direction WebView collapses it. Returning false lets
        // the WebView still handle the touch for scrolling and zoom.
        wvDir.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && v.getId() == R.id.wv_direction) {
                    hideFullDesc();
                }
                return false;
            }
        });

        // Tapping the direction block toggles between the short TextView and the full WebView,
        // based on directionViewMore.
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
        llExplanation = findViewById(R.id.ll_explanation);
        wvSol = findViewById(R.id.wv_solution);
        wvSol.setBackgroundColor(Color.TRANSPARENT);
        // The direction, question and solution WebViews get JavaScript, zoom and file access
        // before any content is loaded.
        setEnableDefaultWebViewSettings(wvDir, wvQue, wvSol);
        webViews = new WebView[5];
        webViews[0] = findViewById(R.id.wv_ans_one);
        webViews[1] = findViewById(R.id.wv_ans_two);
        webViews[2] = findViewById(R.id.wv_ans_three);
        webViews[3] = findViewById(R.id.wv_ans_four);
        webViews[4] = findViewById(R.id.wv_ans_five);
        setEnableDefaultWebViewSettings(webViews);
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
        rlNativeAd = findViewById(R.id.rl_native_ad_1);
        colorGreen = MCQUtil.getColor(R.color.green_mcq_paid, context);
        colorRed = MCQUtil.getColor(R.color.wrong_red, context);
    }

    /**
     * Updates the header, restarts ads, renders the question, then always scrolls back to the top,
     * even if rendering threw and the exception was only printed.
     */
    private void refreshUi(int currentPos) {
        updateTitle(this.currentPos);
        MCQUtil.initAds(findViewById(R.id.ll_ad), this, "mcq_bookmark");
        try {
            currentQue = questionList.get(currentPos);
            setDataInView();
        }catch (Exception e){
            e.printStackTrace();
        }

        scrollView.fullScroll(View.FOCUS_UP);
    }

    private void updateTitle(int currentPos) {
        // For example, currentPos 2 in a list of 10 gives "(3/10)" via getQueNumber.
        tvTotalQue.setText(getQueNumber(currentPos));
        tvQuestionTitle.setText(getQueTitle(currentPos));
        tvTimeTaken.setText(questionList.get(currentPos).getDate());
    }

    /**
     * Returns the question's category name, or an empty string when it is null or empty.
     */
    private String getQueTitle(int currentPos) {
        if (!MCQUtil.isEmptyOrNull(questionList.get(currentPos).getCatName())) {
            return questionList.get(currentPos).getCatName();
        } else {
            return "";
        }
    }

    private String getQueNumber(int pos) {
        return "(" + (pos + 1) + "/" + questionList.size() + ")";
    }

    private void setupToolBar() {
        updateTitle(currentPos);
    }

    /**
     * The order matters. hideFullDesc resets each new question to the collapsed direction.
     * setLangBasedData fills the fields that setQuestionData and setCorrectAns read. All options
     * are painted neutral before setCorrectAns marks one green.
     */
    private void setDataInView() {
        hideFullDesc();
        setLangBasedData();
        setQuestionData();
        setCorrectAns();
        loadNativeAds();
        checkBookmarkStatus();
    }

    private void loadNativeAds() {
    }

    /**
     * Turns the answer letter into a zero-based index. "C" gives 3, then 2, so the third option is
     * marked. An unknown letter gives 0, then -1, and the bounds check skips marking.
     */
    private void setCorrectAns() {
        int i = getCorrectAnsPosition(currentQue.getOptionAns());
        i = i - 1;
        if (webViews.length > i && i >= 0) {
            changeLayoutColor(i, "Correct");
        }
    }

    private void setLangBasedData() {
        setDataEng();
    }

    /**
     * Copies every text of the current question into fields, so later steps and updateOptionsColor
     * work from the same snapshot.
     */
    private void setDataEng() {
        direction = currentQue.getDirection();
        que = currentQue.getOptionQuestion();
        ansOne = currentQue.getOptionA();
        ansTwo = currentQue.getOptionB();
        ansThree = currentQue.getOptionC();
        ansFour = currentQue.getOptionD();
        ansFive = currentQue.getOptionE();
        solution = currentQue.getDescription();
    }

    private void setQuestionData() {
        // A non-empty direction is shown two ways: as plain text in tvDir for the collapsed view,
        // and as HTML in wvDir for the full view.
        if (!MCQUtil.isEmptyOrNull(direction)) {
            tvDir.setVisibility(View.VISIBLE);
            llDir.setVisibility(View.VISIBLE);
            tvDir.setText(MCQUtil.fromHtml(MCQSdk.getInstance().getDBObject(this).removePadding(direction)));
            if (MCQUtil.isDayMode()) {
                // The mask drops the alpha byte so the colour fits a CSS hex value; for example
                // 0xFF112233 becomes "#112233".
                String hexColor = String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(this, R.color.mcq_test_direction_background_color));
                setDataWebView(wvDir, direction, textColor, hexColor);
            }else {
                setDataWebView(wvDir, direction, textColor, bgColor);
            }
        } else {
            tvDir.setVisibility(View.GONE);
            llDir.setVisibility(View.GONE);
        }

        // This local shadows the textColor field. The question and solution use plain black or
        // white by mode, while the direction above uses the field's theme colour.
        String textColor;
        if (MCQUtil.isDayMode()) {
            textColor = "#000";
        } else {
            textColor = "#fff";
        }

        setDataWebView(wvQue, que, textColor, bgColor);

        if (!TextUtils.isEmpty(solution)) {
            llExplanation.setVisibility(View.VISIBLE);
            setDataWebView(wvSol, solution, textColor, bgColor);
        } else {
            llExplanation.setVisibility(View.GONE);
        }

        updateAnswer(0, ansOne);
        updateAnswer(1, ansTwo);
        updateAnswer(2, ansThree);
        updateAnswer(3, ansFour);
        // Option E is optional. When it is empty, its WebView and letter view are hidden and it is
        // not loaded.
        if (!MCQUtil.isEmptyOrNull(ansFive)) {
            webViews[4].setVisibility(View.VISIBLE);
            textViews[4].setVisibility(View.VISIBLE);
            updateAnswer(4, ansFive);
        } else {
            webViews[4].setVisibility(View.GONE);
            textViews[4].setVisibility(View.GONE);
        }
    }

    /**
     * Loads the option text in the mode's default colour, then resets the option's styling to the
     * neutral "Visited" look.
     */
    private void updateAnswer(int position, String ans) {
        setDataWebView(webViews[position], ans);
        changeLayoutColor(position, "Visited");
    }

    /**
     * Applies drawables and text colours for the given state, each picked by MCQTheme according to
     * the active design. An unrecognised state string only makes the WebView background
     * transparent.
     */
    private void changeLayoutColor(int position, String colorType) {
        switch (colorType) {
            case "Visited":
                mcqTheme.setBackgroundResource(linearLayouts[position], new MCQTheme().setMockDefault(R.drawable.bg_mcq_rounded_corner_grey).setMockDesignGk(R.drawable.bg_mcq_rounded_corner_grey_gk).setMockDesignSelfStudy(R.drawable.bg_mcq_rounded_corner_grey_self_study));
                mcqTheme.setBackgroundResource(textViews[position], new MCQTheme().setMockDefault(R.drawable.bg_mcq_circle_white).setMockDesignGk(R.drawable.bg_mcq_circle_white_gk).setMockDesignSelfStudy(R.drawable.bg_mcq_circle_white_self_study));
                mcqTheme.setTextColor(textViews[position],new MCQTheme().setMockDefault(R.color.themeColorBlackWhite).setMockDesignSelfStudy(R.color.themeHintColor));
                break;
            case "Correct":
                mcqTheme.setBackgroundResource(linearLayouts[position], new MCQTheme().setMockDefault(R.drawable.bg_mcq_correct).setMockDesignGk(R.drawable.bg_mcq_correct_gk).setMockDesignSelfStudy(R.drawable.bg_mcq_correct_self_study));
                mcqTheme.setBackgroundResource(textViews[position], new MCQTheme().setMockDefault(R.drawable.bg_mcq_circle_mcq_green).setMockDesignGk(R.drawable.bg_mcq_circle_mcq_green).setMockDesignSelfStudy(R.drawable.bg_mcq_circle_mcq_green_ss));
                mcqTheme.setTextColor(textViews[position],new MCQTheme().setMockDefault(android.R.color.white).setMockDesignGk(android.R.color.white).setMockDesignSelfStudy(android.R.color.white));
                // The option's HTML is reloaded with the theme's correct-answer colour, so the
                // text colour also changes.
                updateOptionsColor(position, MCQUtil.getColor(context, mcqTheme.getTestColorQue(R.color.green_correct_answer)));
                break;
            case "Incorrect":
                mcqTheme.setBackgroundResource(linearLayouts[position], new MCQTheme().setMockDefault(R.drawable.bg_mcq_wrong).setMockDesignGk(R.drawable.bg_mcq_wrong_gk).setMockDesignSelfStudy(R.drawable.bg_mcq_wrong_self_study));
                mcqTheme.setBackgroundResource(textViews[position], new MCQTheme().setMockDefault(R.drawable.bg_mcq_circle_mcq_red).setMockDesignGk(R.drawable.bg_mcq_circle_mcq_red).setMockDesignSelfStudy(R.drawable.bg_mcq_circle_mcq_red_ss));
                mcqTheme.setTextColor(textViews[position],new MCQTheme().setMockDefault(android.R.color.white).setMockDesignGk(android.R.color.white).setMockDesignSelfStudy(android.R.color.white));
                updateOptionsColor(position, MCQUtil.getColor(context, mcqTheme.getTestColorQue(R.color.wrong_red)));
                break;
        }
        // A transparent WebView lets the state drawable on the surrounding layout show through.
        webViews[position].setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Picks the option's WebView and its text from the matching field. A position outside 0..4
     * returns without loading anything.
     */
    private void updateOptionsColor(int position, String color) {
        WebView currentWebVIew;
        String content;
        switch (position) {
            case 0:
                currentWebVIew = webViews[0];
                content = ansOne;
                break;
            case 1:
                currentWebVIew = webViews[1];
                content = ansTwo;
                break;
            case 2:
                currentWebVIew = webViews[2];
                content = ansThree;
                break;
            case 3:
                currentWebVIew = webViews[3];
                content = ansFour;
                break;
            case 4:
                currentWebVIew = webViews[4];
                content = ansFive;
                break;
            default:
                return;
        }

        setDataWebView(currentWebVIew, content, color);
    }

    /**
     * Expands the direction: the full HTML is shown, the short text is hidden, and the next tap
     * collapses it again.
     */
    private void showFullDesc() {
        wvDir.setVisibility(View.VISIBLE);
        tvDir.setVisibility(View.GONE);
        directionViewMore = false;
        tvDirSwitch.setText("...view less instructions");
    }

    /**
     * Collapses the direction back to the short text; the next tap on the block expands it.
     */
    private void hideFullDesc() {
        wvDir.setVisibility(View.GONE);
        tvDir.setVisibility(View.VISIBLE);
        directionViewMore = true;
        tvDirSwitch.setText("...view full instructions");
    }

    // 1-based option index for the answer letter, 0 if the letter is not a-e
    private int getCorrectAnsPosition(String optionAns) {
        int correctAns = 0;
        // Matching is case-insensitive, so "B" and "b" both give 2. optionAns must not be null,
        // because toLowerCase is called on it directly.
        switch (optionAns.toLowerCase()) {
            case "a":
                correctAns = 1;
                break;
            case "b":
                correctAns = 2;
                break;
            case "c":
                correctAns = 3;
                break;
            case "d":
                correctAns = 4;
                break;
            case "e":
                correctAns = 5;
                break;
        }

        return correctAns;
    }

    /**
     * Chooses black text in day mode and white otherwise, with no background colour.
     */
    public void setDataWebView(WebView wv, String content) {

        String textColor;
        if (MCQUtil.isDayMode()) {
            textColor = "#000";
        } else {
            textColor = "#fff";
        }
        setDataWebView(wv, content, textColor);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setDataWebView(WebView wv, String content, String text_color) {
        // With the asset base URL, relative references in the content resolve against the app's
        // assets folder.
        wv.loadDataWithBaseURL("file:///android_asset/", htmlData(content, text_color), "text/html", "UTF-8", null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setDataWebView(WebView wv, String content, String text_color, String bg_string) {
        wv.loadDataWithBaseURL("file:///android_asset/", htmlData(content, text_color, bg_string, fontSizeQue), "text/html", "UTF-8", null);
    }

    /**
     * Content is inserted into the body without escaping, so question texts are treated as HTML
     * markup. Font size is fixed at large here.
     */
    private String htmlData(final String content, String colour) {
        return "<!DOCTYPE html><?xml version=\"1.0\" encoding=\"UTF-8\" ?>" +
                "<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />" +
                "<style type=\"text/css\">" +
                "body{color: " + colour + "; font-size:large; font-family:" + "roboto_regular" + "; }" +
                "</style>" +
                "<head>" +
                "<body>" +
                content +
                "</body></html>";
    }

    /**
     * A background-color rule is added only when bgColor is non-empty; otherwise the transparent
     * WebView shows what is behind it.
     */
    private String htmlData(String content, String color, String bgColor, String fontSize) {
        return "<!DOCTYPE html><?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />" +
                "<style type=\"text/css\">body{color: " + color + "; " +
                "" + "font-size:" + fontSize + ";" + " font-family:" + "roboto_regular;" +
                ((MCQUtil.isEmptyOrNull(bgColor)) ? ("") : ("background-color: " + bgColor + ";")) + " }" +
                "</style>" +
                "<head>" +
                "<body>" +
                content +
                "</body></html>";
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setEnableDefaultWebViewSettings(WebView... webViews) {
        if (webViews != null) {
            for (WebView wv : webViews) {
                if (wv != null) {
                    wv.getSettings().setJavaScriptEnabled(true);
                    wv.getSettings().setSupportZoom(true);
                    wv.getSettings().setBuiltInZoomControls(true);
                    wv.getSettings().setDisplayZoomControls(false);
                    setEnableCaching(wv);
                }
            }
        }
    }

    private void setEnableCaching(WebView wv) {
        wv.getSettings().setAllowFileAccess(true);
        wv.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * Stores the shown state in isQueBookmark, so the next tap knows which way to flip, and swaps
     * the icon to match.
     */
    private void updateBookmarkIcon(boolean isBookmarked) {
        isQueBookmark = isBookmarked;
        ivBookmark.setImageResource(isBookmarked ? R.drawable.ic_bookmark_fill_dark : R.drawable.ic_bookmark_not_fill_dark);
    }

    /**
     * Starts a bookmark update for the current question with its mock test, category and
     * sub-category ids. Both callbacks flip the icon to the opposite of isQueBookmark and do not
     * use the Boolean they receive.
     */
    private void updateQuestionBookmarkStatus() {
        MCQDbHelper dbObject = MCQSdk.getInstance().getDBObject(this);

        new TaskBookmarkUpdate(dbObject, currentQue, currentQue.getMockTestId(), currentQue.getCatId(), currentQue.getSubCatId(), new MCQResponseCallback<Boolean>() {
            @Override
            public void onCallback(Boolean isBookmarked) {
                updateBookmarkIcon(!isQueBookmark);
            }

            @Override
            public void onResponseCallback(Boolean aBoolean, String error) {
                updateBookmarkIcon(!isQueBookmark);
            }
        }).execute();
    }

    /**
     * Stays false until the first checkBookmarkStatus result arrives. It is then kept in step with
     * the icon by updateBookmarkIcon.
     */
    private boolean isQueBookmark = false;

    /**
     * Runs on every render, so the icon reflects the stored bookmark state of each question as the
     * user moves between them.
     */
    private void checkBookmarkStatus() {
        MCQDbHelper dbObject = MCQSdk.getInstance().getDBObject(this);
        new TaskBookmarkCheck(dbObject, currentQue, currentQue.getMockTestId(), currentQue.getCatId(), new MCQCallback<Boolean>() {
            @Override
            public void onCallback(Boolean isBookmarked) {
                updateBookmarkIcon(isBookmarked);
            }
        }).execute();
    }
}
