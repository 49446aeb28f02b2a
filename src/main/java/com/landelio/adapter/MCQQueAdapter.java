/*
 * Renders one multiple-choice question from a shared list into a caller-supplied view, loading the
 * question, up to five options, an optional direction block and an explanation into WebViews as
 * generated HTML, and records taps as answers. Callers set the view, the mode flags (setSolution,
 * setSeeAnswer), the parallel lists dataSelect and dataAns and the position, then call createView
 * to bind views and attach listeners, then loadData to fill them. dataSelect holds the chosen
 * letter per question and dataAns its status: 0 and 3 are both treated as unanswered, 1 as a
 * correct pick and 2 as a wrong one. onTouch, and onClick through it, write those lists in place
 * and report each tap to the OnCustomOnTouch callback, while changeLayoutColor and
 * updateQuestionStatusTag paint rows, letter circles, option text and status tags.
 */
package com.landelio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.landelio.MCQSdk;
import com.landelio.MCQTheme;
import com.landelio.R;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.util.Logger;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;
import com.landelio.util.WebViewUtil;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("SameParameterValue")
public class MCQQueAdapter implements View.OnTouchListener, View.OnClickListener {
    /**
     * Question background colour string, resolved once in the constructor and injected into the
     * question HTML.
     */
    private final String bgQueColor;
    /**
     * Question list; every lookup indexes it with position, so it must stay aligned index for
     * index with dataSelect and dataAns.
     */
    private ArrayList<MCQBaseMockTestBean> data;
    private final Context context;
    /**
     * Per-question chosen letter ("A" to "E" from onTouch, "" after clearSelection);
     * getWebViewPosition matches case-sensitively, so stored letters must be uppercase for the
     * colouring to hit the right row.
     */
    private ArrayList<String> dataSelect;
    /**
     * Per-question status written by onTouch and clearSelection; it is the caller's list, held by
     * reference, and is also handed back through the callback.
     */
    private ArrayList<Integer> dataAns;
    private View llExplanation;

    /**
     * True when the direction should end up expanded; read only by the layout listener after wvDir
     * has been measured.
     */
    private boolean isFullDesc = false;
    private TextView[] textViews;
    /**
     * Status labels ("Correct", " Wrong ", "Skipped") drawn beside options; only solution mode
     * sets them, and a CORRECT or WRONG pass makes one visible only while none is.
     */
    private TextView[] textViewsTags;
    private TextView tvDir, tvDirSwitch;
    private WebView wvDir;
    private WebView wvQue;
    private LinearLayout[] linearLayouts;
    private LinearLayout llDir;
    private WebView wvOne, wvTwo, wvThree, wvFour, wvFive, wvSolution;
    private View llMcqQueHolder;
    /**
     * Review mode: options get no touch listeners, both the stored pick and the key are painted
     * and status tags appear. Must be set before createView.
     */
    private boolean isSolution = false;
    private View view;
    /**
     * Optional answers keyed by question id; a non-empty entry overrides dataSelect in
     * selectedAnswer.
     */
    private HashMap<Integer, String> hashMapQuestionAnswer;
    /**
     * Index of the question being shown in data; loadData resets it to 0 when it is past the end.
     */
    private int position;
    /**
     * True for mock-test behaviour, where a pick is shown right or wrong at once; false for
     * self-study, where a pick is only highlighted as selected.
     */
    private boolean seeAnswer = true;
    private String bgColor, bgColorSelfStudy, textColor, color_2;
    /**
     * When true the direction is collapsed and a tap on its container expands it; showFullDesc and
     * hideFullDesc flip it.
     */
    private boolean directionViewMore;
    private final MCQTemplate mcqTheme;
    private OnCustomOnTouch onCustomOnTouch;

    /**
     * Visual state applied to one option row by changeLayoutColor; only CORRECT and WRONG lead to
     * a status tag with a label.
     */
    public enum AnswerType {CORRECT, WRONG, UNSELECTED, SELECTED}

    @SuppressLint({"UseSparseArrays", "ResourceType"})
    public MCQQueAdapter(ArrayList<MCQBaseMockTestBean> data, Context context, OnCustomOnTouch onCustomOnTouch) {
        // Colour strings are resolved once here through MCQUtil.getColor and later spliced into
        // CSS, so this instance keeps the colours it was built with.
        this.data = data;
        this.context = context;
        this.onCustomOnTouch = onCustomOnTouch;
        mcqTheme = new MCQTemplate();
        this.color_2 = "10266f";
        this.textColor = MCQUtil.getColor(context, R.color.themeTextColor);
        this.bgColor = MCQUtil.getColor(context, mcqTheme.getTestBackgroundColorDirection());
        this.bgColorSelfStudy = MCQUtil.getColor(context, R.color.themeWindowBackground);
        this.bgQueColor = MCQUtil.getColor(context, mcqTheme.getTestBackgroundColorQue());
    }

    private void addWebViewSettings() {
        WebViewUtil.enableSettings(wvDir, wvQue, wvOne, wvTwo, wvThree, wvFour, wvFive, wvSolution);
    }

    /**
     * Paints option row posX for answerType: row background, letter-circle background and circle
     * text colour, each with a default, Gk and self-study variant that mcqTheme picks from. Every
     * state except UNSELECTED also reloads the option's HTML in a matching text colour and updates
     * its status tag through updateOptionsColor. A later call on the same row overwrites an
     * earlier one, which handleAns and onTouch rely on when they mark a pick wrong and then mark
     * the key correct.
     */
    private void changeLayoutColor(int posX, AnswerType answerType) {
        switch (answerType) {
            case CORRECT:
                mcqTheme.setBackgroundResource(linearLayouts[posX], new MCQTheme()
                        .setMockDefault(R.drawable.bg_mcq_correct)
                        .setMockDesignGk(R.drawable.bg_mcq_correct_gk)
                        .setMockDesignSelfStudy(R.drawable.bg_mcq_correct_self_study));
                mcqTheme.setBackgroundResource(textViews[posX], new MCQTheme()
                        .setMockDefault(R.drawable.bg_mcq_circle_mcq_green)
                        .setMockDesignGk(R.drawable.bg_mcq_circle_mcq_green)
                        .setMockDesignSelfStudy(R.drawable.bg_mcq_circle_mcq_green_ss));
                mcqTheme.setTextColor(textViews[posX], new MCQTheme()
                        .setMockDefault(android.R.color.white)
                        .setMockDesignGk(android.R.color.white)
                        .setMockDesignSelfStudy(android.R.color.white));
                updateOptionsColor(posX, answerType, MCQUtil.getColor(
                        context, mcqTheme.getTestColorQue(R.color.green_correct_answer)));
                break;
            case WRONG:
                mcqTheme.setBackgroundResource(linearLayouts[posX], new MCQTheme()
                        .setMockDefault(R.drawable.bg_mcq_wrong)
                        .setMockDesignGk(R.drawable.bg_mcq_wrong_gk)
                        .setMockDesignSelfStudy(R.drawable.bg_mcq_wrong_self_study));
                mcqTheme.setBackgroundResource(textViews[posX], new MCQTheme()
                        .setMockDefault(R.drawable.bg_mcq_circle_mcq_red)
                        .setMockDesignGk(R.drawable.bg_mcq_circle_mcq_red)
                        .setMockDesignSelfStudy(R.drawable.bg_mcq_circle_mcq_red_ss));
                mcqTheme.setTextColor(textViews[posX], new MCQTheme()
                        .setMockDefault(android.R.color.white)
                        .setMockDesignGk(android.R.color.white)
                        .setMockDesignSelfStudy(android.R.color.white));
                updateOptionsColor(posX, answerType, MCQUtil.getColor(
                        context, mcqTheme.getTestColorQue(R.color.wrong_red)));
                break;
            case SELECTED:
                mcqTheme.setBackgroundResource(linearLayouts[posX], new MCQTheme()
                        .setMockDefault(R.drawable.bg_mcq_selected)
                        .setMockDesignGk(R.drawable.bg_mcq_selected_gk)
                        .setMockDesignSelfStudy(R.drawable.bg_mcq_selected_self_study));
                mcqTheme.setBackgroundResource(textViews[posX], new MCQTheme()
                        .setMockDefault(R.drawable.bg_mcq_circle_mcq_select)
                        .setMockDesignGk(R.drawable.bg_mcq_circle_mcq_select_gk)
                        .setMockDesignSelfStudy(R.drawable.bg_mcq_circle_mcq_select_self_study));
                mcqTheme.setTextColor(textViews[posX], new MCQTheme()
                        .setMockDefault(android.R.color.white)
                        .setMockDesignGk(android.R.color.black)
                        .setMockDesignSelfStudy(android.R.color.white));
                updateOptionsColor(posX, answerType, MCQUtil.getColor(
                        context, mcqTheme.getTestColorQue(R.color.colorAccentSelfStudy)));
                break;
            case UNSELECTED:
                mcqTheme.setBackgroundResource(linearLayouts[posX], new MCQTheme()
                        .setMockDefault(R.drawable.bg_mcq_rounded_corner_grey)
                        .setMockDesignGk(R.drawable.bg_mcq_rounded_corner_grey_gk)
                        .setMockDesignSelfStudy(R.drawable.bg_mcq_rounded_corner_grey_self_study));
                mcqTheme.setBackgroundResource(textViews[posX], new MCQTheme()
                        .setMockDefault(R.drawable.bg_mcq_circle_white)
                        .setMockDesignGk(R.drawable.bg_mcq_circle_white_gk)
                        .setMockDesignSelfStudy(R.drawable.bg_mcq_circle_white_self_study));
                mcqTheme.setTextColor(textViews[posX], new MCQTheme()
                        .setMockDefault(R.color.themeColorBlackWhite)
                        .setMockDesignSelfStudy(R.color.themeHintColor));
                break;
        }

        (wvOne).setBackgroundColor(Color.TRANSPARENT);
        (wvTwo).setBackgroundColor(Color.TRANSPARENT);
        (wvThree).setBackgroundColor(Color.TRANSPARENT);
        (wvFour).setBackgroundColor(Color.TRANSPARENT);
        (wvFive).setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Returns every row and letter circle to the unselected look and hides all status tags; option
     * HTML is left as loaded, so callers needing default text colours reload it themselves, as
     * clearSelection does in self-study mode.
     */
    private void clearView() {
        clearWebViews();
        for (LinearLayout linearLayout : linearLayouts) {
            mcqTheme.setBackgroundResource(linearLayout, new MCQTheme()
                    .setMockDefault(R.drawable.bg_mcq_rounded_corner_grey)
                    .setMockDesignGk(R.drawable.bg_mcq_rounded_corner_grey_gk)
                    .setMockDesignSelfStudy(R.drawable.bg_mcq_rounded_corner_grey_self_study));
        }
        for (TextView textView : textViews) {
            mcqTheme.setBackgroundResource(textView, new MCQTheme()
                    .setMockDefault(R.drawable.bg_mcq_circle_white)
                    .setMockDesignGk(R.drawable.bg_mcq_circle_white_gk)
                    .setMockDesignSelfStudy(R.drawable.bg_mcq_circle_white_self_study));
            mcqTheme.setTextColor(textView, new MCQTheme()
                    .setMockDefault(R.color.themeColorBlackWhite)
                    .setMockDesignSelfStudy(R.color.themeHintColor));
        }
        for (TextView view : textViewsTags) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Transparent WebView backgrounds let the row and container drawables behind them show
     * through.
     */
    private void clearWebViews() {
        wvOne.setBackgroundColor(Color.TRANSPARENT);
        wvTwo.setBackgroundColor(Color.TRANSPARENT);
        wvThree.setBackgroundColor(Color.TRANSPARENT);
        wvFour.setBackgroundColor(Color.TRANSPARENT);
        wvFive.setBackgroundColor(Color.TRANSPARENT);
        wvQue.setBackgroundColor(Color.TRANSPARENT);
        wvDir.setBackgroundColor(Color.TRANSPARENT);
        wvSolution.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Passes null through unchanged; otherwise runs the answer through MCQUtil.removePadding
     * before it is compared with the letters "A" to "E".
     */
    private String getValidAns(String ans) {
        return ans != null ? MCQUtil.removePadding(ans) : ans;
    }

    /**
     * Maps an option letter to its WebView id, or 0 for anything else; a switch on a null String
     * throws, so callers check TextUtils.isEmpty first.
     */
    private int getWebViewId(String ans) {
        switch (ans) {
            case "A":
                return R.id.wv_ans_one;
            case "B":
                return R.id.wv_ans_two;
            case "C":
                return R.id.wv_ans_three;
            case "D":
                return R.id.wv_ans_four;
            case "E":
                return R.id.wv_ans_five;
        }
        return 0;
    }

    /**
     * Maps a letter to its row index, e.g. "C" gives 2; matching is case-sensitive and any other
     * value, lowercase letters included, falls back to 0 (option A).
     */
    private int getWebViewPosition(String position) {
        switch (position) {
            case "A":
                return 0;
            case "B":
                return 1;
            case "C":
                return 2;
            case "D":
                return 3;
            case "E":
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Repaints the stored answer state of question position after its options have been loaded,
     * and returns early when any of the three lists is too short for position.
     */
    private void handleAns(int position, View mcqQueView) {
        if (data.size() <= position || dataSelect.size() <= position || dataAns.size() <= position)
            return;
        int resId;
        int pos;
        AnswerType answerType;

        // Review: the stored pick is painted WRONG, then the key is painted CORRECT; if both are
        // the same option the second call wins, so a right answer ends up in the correct look.
        if (isSolution) {//Non-Test Screens
            if (!TextUtils.isEmpty(selectedAnswer(position))) {
                resId = getWebViewId(selectedAnswer(position).toUpperCase());
                if (resId != 0 && mcqQueView.findViewById(resId) != null) {
                    // The row index comes from the WebView's tag, so each option WebView in the
                    // layout must carry its index "0" to "4" as a string tag or parseInt throws.
                    pos = Integer.parseInt((String) (mcqQueView.findViewById(resId)).getTag());
                    changeLayoutColor(pos, AnswerType.WRONG);
                }
            }
            if (TextUtils.isEmpty(data.get(position).getOptionAns())) return;
            resId = getWebViewId(getValidAns(data.get(position).getOptionAns()).toUpperCase());
            if (resId != 0 && mcqQueView.findViewById(resId) != null) {
                pos = Integer.parseInt((String) (mcqQueView.findViewById(resId)).getTag());
                answerType = AnswerType.CORRECT;
            } else {
                return;
            }
        } else {//Test Screen
            // Unanswered questions (status 0 or 3) keep the plain look set by clearView.
            if (dataAns.get(position) == 0 || dataAns.get(position) == 3) return;
            if (!seeAnswer) {//Self Study
                answerType = AnswerType.SELECTED;
                pos = getWebViewPosition(dataSelect.get(position));
            } else if (dataAns.get(position) == 1) {//Mock Test
                answerType = AnswerType.CORRECT;
                pos = getWebViewPosition(dataSelect.get(position));
            } else {
                // Status 2 in mock mode: the pick is painted WRONG here and the key CORRECT below,
                // e.g. pick "B" with key "C" leaves the second row WRONG and the third CORRECT.
                changeLayoutColor(getWebViewPosition(dataSelect.get(position)), AnswerType.WRONG);
                if (TextUtils.isEmpty(data.get(position).getOptionAns())) return;
                resId = getWebViewId(getValidAns(data.get(position).getOptionAns()).toUpperCase());
                if (resId != 0 && mcqQueView.findViewById(resId) != null) {
                    pos = Integer.parseInt((String) (mcqQueView.findViewById(resId)).getTag());
                    answerType = AnswerType.CORRECT;
                } else {
                    return;
                }
            }
        }
        changeLayoutColor(pos, answerType);
    }

    /**
     * Shows the direction block when the question has one: tvDir gets a plain-text preview through
     * MCQUtil.fromHtml while wvDir gets the full HTML. The HTML background follows the theme: the
     * self-study window colour, a fixed colour literal in day mode, or the direction background
     * otherwise. directionViewMore starts true so the block is treated as collapsed until the
     * layout listener decides.
     */
    private void handleDirection(int posX) {
        if (!TextUtils.isEmpty(data.get(posX).getDirection())) {
            directionViewMore = true;
            llDir.setVisibility(View.VISIBLE);
            tvDir.setVisibility(View.VISIBLE);
            tvDir.setText(MCQUtil.fromHtml(MCQUtil.removePadding(data.get(posX).getDirection())));

            if (mcqTheme.isSelfStudyThemeSelected()) {
                setDataWebView(wvDir, data.get(posX).getDirection(), true, this.textColor, this.bgColorSelfStudy);
            } else if (MCQSdk.getInstance().isDayMode()) {
                setDataWebView(wvDir, data.get(posX).getDirection(), true, this.textColor, "#F4F4F4");
            } else {
                setDataWebView(wvDir, data.get(posX).getDirection(), true, this.textColor, this.bgColor);
            }
        } else {
            tvDir.setVisibility(View.GONE);
            llDir.setVisibility(View.GONE);
        }
    }

    private void handleDirectionVisibility() {
        //This logic is there for correct webview height
        wvDir.setVisibility(View.VISIBLE);
        // One-shot listener: after the next layout pass it removes itself, hides wvDir again and,
        // when the measured height is positive, pins that height as the minimum and applies the
        // expanded or collapsed state from isFullDesc. With a measured height of 0 the direction
        // WebView stays hidden and neither state is applied. Each loadData call registers a new
        // listener, and the self-removal keeps them from piling up.
        wvDir.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    if (wvDir != null) {
                        if (wvDir.getViewTreeObserver() != null)
                            wvDir.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        wvDir.setVisibility(View.GONE);

                        int height = wvDir.getMeasuredHeight();
                        if (height > 0) {
                            wvDir.setMinimumHeight(height);
                            if (!isFullDesc) {
                                hideFullDesc();
                            } else {
                                showFullDesc();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads an option in the default text colour.
     */
    private void handleOptionDataWithView(int position, String data, WebView wv) {
        handleOptionDataWithView(position, data, wv, this.textColor);
    }


    /**
     * An empty option hides its row, so a four-option question shows no fifth row; a non-empty one
     * makes the row visible and loads its HTML in textColor. The checks skip the row step when
     * linearLayouts is not yet built or too short.
     */
    private void handleOptionDataWithView(int position, String data, WebView wv, String textColor) {
        if (TextUtils.isEmpty(data)) {
            if (linearLayouts != null && linearLayouts.length > position)
                linearLayouts[position].setVisibility(View.GONE);
        } else {
            if (linearLayouts != null && linearLayouts.length > position)
                linearLayouts[position].setVisibility(View.VISIBLE);
            if (wv != null)
                setDataWebView(wv, data, textColor);
        }
    }

    /**
     * Collapsed state: preview text shown, WebView hidden, label switched to the view-full string,
     * and directionViewMore set so the next container tap expands.
     */
    private void hideFullDesc() {
        wvDir.setVisibility(View.GONE);
        tvDir.setVisibility(View.VISIBLE);
        directionViewMore = true;
        tvDirSwitch.setText(context.getString(R.string.view_full_instructions));
    }

    /**
     * Wraps a fragment in a minimal UTF-8 HTML page whose body rule takes textColor verbatim;
     * callers append extra declarations through it, e.g. textColor "#333; background-color: #FFF"
     * yields body{color: #333; background-color: #FFF; font-size:large; }.
     */
    private String htmlData(String data, String textColor) {
        return "<!DOCTYPE html>" +
                "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" +
                "<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />" +
                "<style type=\"text/css\">" +
                "body{color: " + textColor +
                "; font-size:large; }" +
                "</style><head><body>" + data +
                "</body></html>";
    }

    /**
     * Binds all views of the question layout by id and wires the listeners. Tapping the preview
     * text sets isFullDesc so the expanded state survives the next measurement pass, tapping the
     * direction WebView collapses it through onTouch, and tapping the container toggles using
     * directionViewMore. Option WebViews and rows get listeners only outside solution mode, so
     * review screens ignore option taps.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews(View mcqQueView) {
        llMcqQueHolder = mcqQueView.findViewById(R.id.ll_mcq_que_holder);
        tvDir = mcqQueView.findViewById(R.id.tv_direction);
        tvDir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFullDesc = true;
                showFullDesc();
            }
        });
        tvDirSwitch = mcqQueView.findViewById(R.id.tv_direction_view_full);
        llDir = mcqQueView.findViewById(R.id.ll_direction);
        wvDir = mcqQueView.findViewById(R.id.wv_direction);
        wvQue = mcqQueView.findViewById(R.id.wv_que);
        wvOne = mcqQueView.findViewById(R.id.wv_ans_one);
        wvTwo = mcqQueView.findViewById(R.id.wv_ans_two);
        wvThree = mcqQueView.findViewById(R.id.wv_ans_three);
        wvFour = mcqQueView.findViewById(R.id.wv_ans_four);
        wvFive = mcqQueView.findViewById(R.id.wv_ans_five);
        wvSolution = mcqQueView.findViewById(R.id.wv_solution);
        setEnableDefaultWebViewSettings(wvDir, wvQue,
                wvOne, wvTwo, wvThree, wvFour, wvFive, wvSolution);

        textViews = new TextView[5];
        textViews[0] = mcqQueView.findViewById(R.id.tv_option_a);
        textViews[1] = mcqQueView.findViewById(R.id.tv_option_b);
        textViews[2] = mcqQueView.findViewById(R.id.tv_option_c);
        textViews[3] = mcqQueView.findViewById(R.id.tv_option_d);
        textViews[4] = mcqQueView.findViewById(R.id.tv_option_e);

        textViewsTags = new TextView[5];
        textViewsTags[0] = mcqQueView.findViewById(R.id.tv_option_tag_a);
        textViewsTags[1] = mcqQueView.findViewById(R.id.tv_option_tag_b);
        textViewsTags[2] = mcqQueView.findViewById(R.id.tv_option_tag_c);
        textViewsTags[3] = mcqQueView.findViewById(R.id.tv_option_tag_d);
        textViewsTags[4] = mcqQueView.findViewById(R.id.tv_option_tag_e);

        linearLayouts = new LinearLayout[5];
        linearLayouts[0] = mcqQueView.findViewById(R.id.ll_option_a);
        linearLayouts[1] = mcqQueView.findViewById(R.id.ll_option_b);
        linearLayouts[2] = mcqQueView.findViewById(R.id.ll_option_c);
        linearLayouts[3] = mcqQueView.findViewById(R.id.ll_option_d);
        linearLayouts[4] = mcqQueView.findViewById(R.id.ll_option_e);

        llExplanation = mcqQueView.findViewById(R.id.ll_explanation);

        wvDir.setOnTouchListener(this);
        if (!isSolution) {
            wvOne.setOnTouchListener(this);
            wvTwo.setOnTouchListener(this);
            wvThree.setOnTouchListener(this);
            wvFour.setOnTouchListener(this);
            wvFive.setOnTouchListener(this);
            for (LinearLayout linearLayout : linearLayouts) {
                linearLayout.setOnClickListener(this);
            }
        }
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

        // The default settings above run before WebViewUtil.enableSettings, so any value it sets
        // on the same property is the one that stays.
        clearWebViews();
        addWebViewSettings();
    }

    /**
     * True only when no status tag is visible; updateQuestionStatusTag uses it so a CORRECT or
     * WRONG pass never shows a second tag.
     */
    private boolean isValidTagVisibility() {
        for (TextView textViewTags : textViewsTags) {
            if (textViewTags.getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * The answer stored for the question: a non-empty hash-map entry for its getId() wins, then
     * the dataSelect entry, then "" when dataSelect is null.
     */
    private String selectedAnswer(int position) {
        return hashMapQuestionAnswer != null && !TextUtils.isEmpty((hashMapQuestionAnswer.get(data.get(position).getId()))) ? hashMapQuestionAnswer.get(data.get(position).getId()) : dataSelect != null ? dataSelect.get(position) : "";
    }

    private void setDataWebView(WebView wv, String data, String textColor) {
        setDataWebView(wv, data, false, textColor, color_2);
    }

    /**
     * Loads the page with a fixed localhost base URL, so relative references in the content
     * resolve against it. With transparent true the background colour is appended to the CSS
     * colour value (see htmlData); with false only the text colour reaches the page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setDataWebView(WebView wv, String data, boolean transparent, String textColor, String bgColor) {
        wv.loadDataWithBaseURL("http://localhost", transparent ? htmlData(data, textColor + "; background-color: " + bgColor) : htmlData(data, textColor), "text/html", "UTF-8", null);
    }

    /**
     * Loads the explanation on the direction background; not to be confused with the public
     * setSolution(boolean), which switches review mode.
     */
    private void setSolution(String dataExplanation) {
        setDataWebView(wvSolution, dataExplanation, true, this.textColor, bgColor);
    }

    /**
     * Loads the current question's description into the explanation WebView when the list, the
     * entry and the description are all present.
     */
    private void showExplanation() {
        if (data != null) {
            if (data.get(position) != null) {
                if (data.get(position).getDescription() != null && !TextUtils.isEmpty(data.get(position).getDescription())) {
                    setSolution(data.get(position).getDescription());
                }
            }
        }
    }

    private void showFullDesc() {
        wvDir.setVisibility(View.VISIBLE);
        tvDir.setVisibility(View.GONE);
        directionViewMore = false;
        tvDirSwitch.setText(context.getString(R.string.view_less_instructions));
    }

    /**
     * Shows and fills the explanation only when asked and the description is non-empty by
     * MCQUtil.isEmptyOrNull; otherwise hides it.
     */
    private void solutionVisibility(boolean isVisible) {
        if (isVisible && !MCQUtil.isEmptyOrNull(this.data.get(position).getDescription())) {
            llExplanation.setVisibility(View.VISIBLE);
            showExplanation();
        } else {
            llExplanation.setVisibility(View.GONE);
        }
    }

    /**
     * Here position is the option index 0 to 4, while this.position is the question; the option's
     * HTML is reloaded in dataColor before its status tag is updated.
     */
    private void updateOptionsColor(int position, AnswerType answerType, String dataColor) {
        switch (position) {
            case 0:
                handleOptionDataWithView(0, data.get(this.position).getOptionA(), wvOne, dataColor);
                break;
            case 1:
                handleOptionDataWithView(1, data.get(this.position).getOptionB(), wvTwo, dataColor);
                break;
            case 2:
                handleOptionDataWithView(2, data.get(this.position).getOptionC(), wvThree, dataColor);
                break;
            case 3:
                handleOptionDataWithView(3, data.get(this.position).getOptionD(), wvFour, dataColor);
                break;
            case 4:
                handleOptionDataWithView(4, data.get(this.position).getOptionE(), wvFive, dataColor);
                break;
        }
        updateQuestionStatusTag(position, answerType);
    }

    /*** update color & text of TextViewTag.*/
    private void updateQuestionStatusTag(int position, AnswerType answerType) {
        // Tags are drawn only in solution mode. With no stored answer the painted option, which is
        // the key, gets "Skipped" and is always shown. Otherwise text and colour are always set
        // but visibility only when no tag is showing: pick "B" with key "C" shows " Wrong " on B,
        // then writes "Correct" into C's tag without showing it; pick "C" relabels that one
        // visible tag to "Correct".
        if (isSolution) {
            // A null dataSelect counts as no answer even when the hash map holds one.
            if (TextUtils.isEmpty(dataSelect != null ? selectedAnswer(this.position) : null)) {
                textViewsTags[position].setText("Skipped");
                textViewsTags[position].setTextColor(ContextCompat.getColor(context, mcqTheme.getTestColorQueTag(AnswerType.UNSELECTED)));
                textViewsTags[position].setVisibility(View.VISIBLE);
                mcqTheme.setBackgroundResource(textViewsTags[position], new MCQTheme()
                        .setMockDefault(R.drawable.bg_mcq_rounded_corner_status_correct));
            } else {
                if (answerType == AnswerType.CORRECT) {
                    textViewsTags[position].setText("Correct");
                    textViewsTags[position].setTextColor(ContextCompat.getColor(context, mcqTheme.getTestColorQueTag(AnswerType.CORRECT)));
                    mcqTheme.setBackgroundResource(textViewsTags[position], new MCQTheme()
                            .setMockDefault(R.drawable.bg_mcq_rounded_corner_status_correct));
                    if (!isValidTagVisibility()) return;
                    textViewsTags[position].setVisibility(View.VISIBLE);
                } else if (answerType == AnswerType.WRONG) {
                    textViewsTags[position].setText(" Wrong ");
                    textViewsTags[position].setTextColor(ContextCompat.getColor(context, mcqTheme.getTestColorQueTag(AnswerType.WRONG)));
                    mcqTheme.setBackgroundResource(textViewsTags[position], new MCQTheme()
                            .setMockDefault(R.drawable.bg_mcq_rounded_corner_status_wrong));
                    if (!isValidTagVisibility()) return;
                    textViewsTags[position].setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Forgets the pick for the current question (status 3, letter "") so onTouch accepts a new
     * tap, and resets the look. In self-study mode the options are reloaded in the default text
     * colour to undo the SELECTED colour; in mock mode they stay as last loaded.
     */
    public void clearSelection() {
        clearView();
        if (dataAns != null && dataAns.size() > position) dataAns.set(position, 3);
        if (dataSelect != null && dataSelect.size() > position) dataSelect.set(position, "");
        if (!seeAnswer) {
            if (data != null && data.size() > position) {
                handleOptionDataWithView(0, data.get(position).getOptionA(), wvOne);
                handleOptionDataWithView(1, data.get(position).getOptionB(), wvTwo);
                handleOptionDataWithView(2, data.get(position).getOptionC(), wvThree);
                handleOptionDataWithView(3, data.get(position).getOptionD(), wvFour);
                handleOptionDataWithView(4, data.get(position).getOptionE(), wvFive);
            }
        }
    }

    /**
     * Needs setView and the mode flags first; a missing resource shows a short toast, while any
     * other exception propagates.
     */
    public void createView() {
        try {
            initViews(view);
        } catch (Resources.NotFoundException e) {
            Toast.makeText(context, "Error, please try later.", Toast.LENGTH_SHORT).show();
        }
    }

    public ArrayList<String> getDataSelect() {
        return dataSelect;
    }

    public HashMap<Integer, String> getHashMapQuestionAnswer() {
        return hashMapQuestionAnswer;
    }

    public int getPosition() {
        return position;
    }

    public View getView() {
        return view;
    }

    public boolean isSolution() {
        return isSolution;
    }

    /**
     * Fills the bound views for question position in this order: reset the looks, question,
     * options in the default colour, stored answer colouring (which reloads the affected options
     * in their state colour, so it must follow the default load), direction, and in solution mode
     * the explanation. Null or empty data does nothing.
     */
    public void loadData() {
        if (data == null || data.size() <= 0) return;
        // Too-large positions wrap to the first question, e.g. size 10 and position 12 gives 0;
        // negative values are not corrected.
        this.position = this.position >= data.size() ? 0 : position;
        clearView();
        //Question
        setDataWebView(wvQue, data.get(position).getOptionQuestion(), true, this.textColor, bgQueColor);

        //Options
        handleOptionDataWithView(0, data.get(position).getOptionA(), wvOne);
        handleOptionDataWithView(1, data.get(position).getOptionB(), wvTwo);
        handleOptionDataWithView(2, data.get(position).getOptionC(), wvThree);
        handleOptionDataWithView(3, data.get(position).getOptionD(), wvFour);
        handleOptionDataWithView(4, data.get(position).getOptionE(), wvFive);
        handleAns(position, view);

        //Direction
        handleDirectionVisibility();
        // handleDirectionVisibility only registers the listener, so the measurement runs after
        // this call has set the content and the visibility.
        handleDirection(position);

        //Solution
        if (isSolution) {
            // Solution mode decides the explanation here from the description alone; test screens
            // leave it to setExplanation.
            if (TextUtils.isEmpty(data.get(position).getDescription()))
                llExplanation.setVisibility(View.GONE);
            else {
                llExplanation.setVisibility(View.VISIBLE);
                setSolution(data.get(this.position).getDescription());
            }
        }
    }

    /**
     * Turns a tap on an option row into a synthetic ACTION_UP on that row's WebView, so rows and
     * WebViews share the selection logic in onTouch. The event has fixed times and the row's
     * position as coordinates, and onTouch reads only its action. Exceptions are logged, not
     * thrown.
     */
    @Override
    public void onClick(View view) {
        try {
            MotionEvent motionEvent = MotionEvent.obtain(100, 100, MotionEvent.ACTION_UP, view.getX(), view.getY(), 0);
            int id = view.getId();
            if (id == R.id.ll_option_a) {
                onTouch(wvOne, motionEvent);
            } else if (id == R.id.ll_option_b) {
                onTouch(wvTwo, motionEvent);
            } else if (id == R.id.ll_option_c) {
                onTouch(wvThree, motionEvent);
            } else if (id == R.id.ll_option_d) {
                onTouch(wvFour, motionEvent);
            } else if (id == R.id.ll_option_e) {
                onTouch(wvFive, motionEvent);
            }
        } catch (Exception e) {
            Logger.d(Logger.getClassPath(getClass(), "onClick"), e.toString());
        }
    }

    /**
     * Acts only on ACTION_UP. A tap on the direction WebView collapses it and clears isFullDesc.
     * Otherwise, while the question is unanswered (status 0 or 3), the tapped WebView's letter is
     * stored in dataSelect and compared, ignoring case, with the key after getValidAns, setting
     * dataAns to 1 or 2, and the callback reports true. Taps on an answered question change
     * nothing and report false. Returning false leaves the event unconsumed, so the WebView still
     * handles it.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (view.getId() == R.id.wv_direction) {
                    isFullDesc = false;
                    hideFullDesc();
                } else if (dataAns.get(position) == 0 || dataAns.get(position) == 3) {
                    String answer = null;

                    if (view.getId() == R.id.wv_ans_one) {
                        answer = "A";
                    } else if (view.getId() == R.id.wv_ans_two) {
                        answer = "B";
                    } else if (view.getId() == R.id.wv_ans_three) {
                        answer = "C";
                    } else if (view.getId() == R.id.wv_ans_four) {
                        answer = "D";
                    } else if (view.getId() == R.id.wv_ans_five) {
                        answer = "E";
                    }

                    if (!TextUtils.isEmpty(answer)) {
                        dataSelect.set(position, answer);
                        if (answer != null) {
                            // Example: a tap on the third WebView with key "c" stores "C", sets
                            // status 1 and paints row 2 CORRECT in mock mode or SELECTED in
                            // self-study.
                            if (answer.equalsIgnoreCase(getValidAns(data.get(position).getOptionAns()))) {
                                dataAns.set(position, 1);
                                if (seeAnswer) {//MockTest
                                    changeLayoutColor(getWebViewPosition(answer), AnswerType.CORRECT);
                                } else {//SelfStudy
                                    changeLayoutColor(getWebViewPosition(answer), AnswerType.SELECTED);
                                }
                            } else {
                                // Wrong pick, status 2: in self-study it is only marked SELECTED,
                                // so it looks the same as a right pick; in mock mode it ends WRONG
                                // and the key's row turns CORRECT.
                                dataAns.set(position, 2);
                                changeLayoutColor(getWebViewPosition(answer), AnswerType.SELECTED);
                                if (!seeAnswer) {
                                    changeLayoutColor(getWebViewPosition(answer), AnswerType.SELECTED);
                                } else {
                                    changeLayoutColor(getWebViewPosition(answer), AnswerType.WRONG);
                                    if (data.get(position) != null && !TextUtils.isEmpty(data.get(position).getOptionAns())) {
                                        int resId = getWebViewId(getValidAns(data.get(position).getOptionAns()).toUpperCase());
                                        // this.view is the question root, not the touched view, so
                                        // the key's WebView is looked up in the whole layout.
                                        if (resId != 0 && this.view.findViewById(resId) != null) {
                                            changeLayoutColor(getWebViewPosition(getValidAns(data.get(position).getOptionAns()).toUpperCase()), AnswerType.CORRECT);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    onCustomOnTouch.onCustomOnTouch(view, true, dataAns);
                } else {
                    onCustomOnTouch.onCustomOnTouch(view, false, dataAns);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            Logger.d(Logger.getClassPath(getClass(), "onTouch"), e.toString());
        } catch (Exception e) {
            Logger.d(Logger.getClassPath(getClass(), "onTouch"), e.toString());
        }
        return false;
    }

    public void setDataAns(ArrayList<Integer> dataAns) {
        this.dataAns = dataAns;
    }

    public void setDataSelect(ArrayList<String> dataSelect) {
        this.dataSelect = dataSelect;
    }

    /**
     * Enables file access and the default cache mode on each non-null WebView; a null array or
     * null entries are skipped.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setEnableDefaultWebViewSettings(WebView... webViews) {
        if (webViews != null) {
            for (WebView webView : webViews) {
                if (webView != null) {
                    webView.getSettings().setAllowFileAccess(true);
                    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                }
            }
        }
    }

    /**
     * On test screens the explanation stays hidden while the question is unanswered or outside
     * dataAns, and always in self-study; in solution mode it is shown whenever the description is
     * non-empty.
     */
    public void setExplanation() {
        if (!isSolution) {
            if (dataAns.size() <= position || dataAns.get(position) == 0 || dataAns.get(position) == 3 || !seeAnswer) {
                solutionVisibility(false);
                return;
            }
        }
        solutionVisibility(true);
    }

    public void setHashMapQuestionAnswer(HashMap<Integer, String> hashMapQuestionAnswer) {
        this.hashMapQuestionAnswer = hashMapQuestionAnswer;
    }

    /**
     * No range check here; loadData wraps a too-large value to 0.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Should be set before loadData and any tap, since handleAns, onTouch, clearSelection and
     * setExplanation branch on it.
     */
    public void setSeeAnswer(boolean seeAnswer) {
        this.seeAnswer = seeAnswer;
    }

    /**
     * Must be called before createView, because initViews attaches option listeners only when this
     * is false.
     */
    public void setSolution(boolean solution) {
        isSolution = solution;
    }

    /**
     * Root of the question layout; createView binds from it, and handleAns and onTouch look up
     * option WebViews in it.
     */
    public void setView(View view) {
        this.view = view;
    }

    /**
     * Fired for option taps that reach the answer check; isSelected is true when the tap was taken
     * as a new answer, and dataAns is the adapter's own list, already updated.
     */
    public interface OnCustomOnTouch {
        void onCustomOnTouch(View customView, boolean isSelected, ArrayList<Integer> dataAns);
    }
}
