/*
 * Pages through a finished mock test in a ViewPager. Each question gets one inflated layout whose
 * WebViews show the direction, the question, up to five options and the solution. instantiateItem
 * pairs the question and the result at the same position and rebinds the adapter's view fields to
 * the new page. It then fills them in a fixed order: collapse the direction, pick English or Hindi
 * text, load the HTML, color the options, load ads. The language is read once from the
 * paid_lang_eng preference at construction. The view fields are shared, so they mostly describe
 * the page instantiated last; the direction click handler restores its own page's views before
 * acting.
 */
package gk.mokerlib.paid.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.midanix.AdsSDK;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.PaidMockTestResult;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.util.SharedPrefUtil;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;

public class QuestionSolutionAdapter extends PagerAdapter {
    private final Activity context;
    private ArrayList<PaidQuestion> questionList;
    private ArrayList<PaidMockTestResult> paidMockTestResultList;
    private boolean isLangEng;
    private TextView tvDir, tvDirSwitch;
    private LinearLayout llDir;
    private WebView wvDir;
    /**
     * Index i in webViews, textViews and linearLayouts is the same option row, A to E;
     * setCorrectAns maps 1-based answer numbers onto these indexes.
     */
    private WebView[] webViews;
    private WebView wvQue, wvSol;
    private TextView[] textViews;
    private LinearLayout[] linearLayouts;
    /**
     * Text for the page being bound, chosen by setLangBasedData and read by setQuestionData; each
     * instantiated page overwrites it.
     */
    private String direction, que, ansOne, ansTwo, ansThree, ansFour, ansFive, solution;
    private PaidQuestion currentQue;
    private PaidMockTestResult paidMockTestResult;

    /**
     * True while the direction is collapsed, meaning the summary text is shown and the WebView is
     * hidden.
     */
    private boolean directionViewMore;
    RelativeLayout rlNativeAd;
    int colorGreen;
    int colorRed;

    /**
     * Both lists are indexed by the same position, so the result list must be at least as long as
     * the question list for every page to bind.
     */
    public QuestionSolutionAdapter(Activity context, ArrayList<PaidQuestion> questionList, ArrayList<PaidMockTestResult> paidMockTestResultList) {
        this.context = context;
        this.questionList = questionList;
        this.paidMockTestResultList = paidMockTestResultList;
        isLangEng = SharedPrefUtil.getBoolean(context, "paid_lang_eng");
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return questionList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.paid_fragment_que_solution, container, false);
        // A binding failure, such as a result list shorter than the question list, is caught and
        // logged; the page is still added, just unfilled, so paging keeps working.
        try {
            currentQue = questionList.get(position);
            paidMockTestResult = paidMockTestResultList.get(position);
            initView(layout);
            setDataInView();
            SupportUtil.initAds((RelativeLayout) layout.findViewById(R.id.ll_ad), context, "paid_mcq_solution");
        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(layout);
        // The inflated layout itself is the page key, which is why isViewFromObject compares
        // identity and destroyItem can remove it directly.
        return layout;
    }

    /**
     * position is a 0-based option row. Only the three listed result strings change the row and
     * its letter badge. Any string clears the WebView background to transparent, so the row's
     * drawable shows behind the option HTML.
     */
    private void changeLayoutColor(int position, String result) {
        if (result.equalsIgnoreCase("Correct")) {
            linearLayouts[position].setBackgroundResource(R.drawable.bg_mcq_paid_rounded_corner_green);
            textViews[position].setBackgroundResource(R.drawable.bg_mcq_paid_circle_green);
            textViews[position].setTextColor(ContextCompat.getColor(context, android.R.color.white));
        } else if (result.equalsIgnoreCase("Incorrect")) {
            linearLayouts[position].setBackgroundResource(R.drawable.bg_mcq_paid_rounded_corner_red);
            textViews[position].setBackgroundResource(R.drawable.bg_mcq_paid_circle_red);
            textViews[position].setTextColor(ContextCompat.getColor(context, android.R.color.white));
        } else if (result.equalsIgnoreCase("Visited")) {
            linearLayouts[position].setBackgroundResource(R.drawable.bg_mcq_paid_rounded_corner_grey);
            textViews[position].setBackgroundResource(R.drawable.paid_mcq_circle_white);
            textViews[position].setTextColor(ContextCompat.getColor(context, android.R.color.black));
        }
        webViews[position].setBackgroundColor(Color.TRANSPARENT);
    }

    private String getQueTitle() {
        if (currentQue != null) {
            if (isLangEng) {
                return currentQue.getTitleEng();
            } else {
                return currentQue.getTitleHin();
            }
        } else {
            return "";
        }
    }

    private void hideFullDesc() {
        wvDir.setVisibility(View.GONE);
        tvDir.setVisibility(View.VISIBLE);
        directionViewMore = true;
        tvDirSwitch.setText("...view full instructions");
        // No getItemPosition override exists, so PagerAdapter's default keeps the existing pages
        // and this call does not rebuild them.
        notifyDataSetChanged();
    }

    /**
     * Wraps content in a full HTML page with large black body text; the two-argument
     * setDataWebView uses it for the options and the solution.
     */
    private String htmlData(String content) {
        return "<!DOCTYPE html><?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" /><style type=\"text/css\">body{color: #000; font-size:large; font-family:roboto_regular; }</style><head><body>" + content + "</body></html>";
    }

    /**
     * Same wrapper at a fixed 15px size, adding a body background only when bgColor is non-empty;
     * used for the direction and the question.
     */
    private String htmlData(String content, String bgColor) {
        return "<!DOCTYPE html><?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" /><style type=\"text/css\">body{color: #000; font-size:15px; font-family:roboto_regular;" + (SupportUtil.isEmptyOrNull(bgColor) ? "" : "background-color: " + bgColor + ";") + " }</style><head><body>" + content + "</body></html>";
    }

    private void initView(View view) {
        directionViewMore = true;
        tvDir = view.findViewById(R.id.tv_direction);
        llDir = view.findViewById(R.id.ll_direction);
        tvDirSwitch = view.findViewById(R.id.tv_direction_view_full);
        wvDir = view.findViewById(R.id.wv_direction);
        // Tapping the expanded direction collapses it; returning false still lets the WebView
        // handle the touch for scrolling and zoom.
        wvDir.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && v.getId() == R.id.wv_direction) {
                    hideFullDesc();
                }
                return false;
            }
        });
        // Captures this page's views because, by the time the user taps, the shared fields may
        // point to a page instantiated later; the handler restores them so show and hide act on
        // the tapped page.
        final TextView pageTvDir = tvDir, pageTvDirSwitch = tvDirSwitch;
        final WebView pageWvDir = wvDir;
        llDir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvDir = pageTvDir;
                tvDirSwitch = pageTvDirSwitch;
                wvDir = pageWvDir;
                // Decided from this page's WebView visibility rather than the stored flag, since
                // all pages share that flag.
                directionViewMore = wvDir.getVisibility() != View.VISIBLE;
                if (directionViewMore) {
                    showFullDesc();
                } else {
                    hideFullDesc();
                }
            }
        });
        wvQue = view.findViewById(R.id.wv_que);
        wvSol = view.findViewById(R.id.wv_sol);
        // Fixed at five, one per option letter A to E; setQuestionData hides the fifth when its
        // text is empty.
        webViews = new WebView[5];
        webViews[0] = view.findViewById(R.id.wv_ans_one);
        webViews[1] = view.findViewById(R.id.wv_ans_two);
        webViews[2] = view.findViewById(R.id.wv_ans_three);
        webViews[3] = view.findViewById(R.id.wv_ans_four);
        webViews[4] = view.findViewById(R.id.wv_ans_five);
        textViews = new TextView[5];
        textViews[0] = view.findViewById(R.id.tv_option_a);
        textViews[1] = view.findViewById(R.id.tv_option_b);
        textViews[2] = view.findViewById(R.id.tv_option_c);
        textViews[3] = view.findViewById(R.id.tv_option_d);
        textViews[4] = view.findViewById(R.id.tv_option_e);
        linearLayouts = new LinearLayout[5];
        linearLayouts[0] = view.findViewById(R.id.ll_option_a);
        linearLayouts[1] = view.findViewById(R.id.ll_option_b);
        linearLayouts[2] = view.findViewById(R.id.ll_option_c);
        linearLayouts[3] = view.findViewById(R.id.ll_option_d);
        linearLayouts[4] = view.findViewById(R.id.ll_option_e);
        rlNativeAd = view.findViewById(R.id.rl_native_ad_1);

        colorGreen = SupportUtil.getColor(R.color.paid_mcq_green_mcq_paid, context);
        colorRed = SupportUtil.getColor(R.color.wrong_red, context);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    private void loadNativeAds() {
        if (AdsSDK.getInstance() == null) return;
        if (rlNativeAd == null) return;
        SupportUtil.loadNativeAds(context, rlNativeAd, R.layout.ads_native_unified_card, true);
    }

    private void setCorrectAns() {
        // Result answers are 1-based. Example: actualAns 3 gives index 2, so option C turns green.
        // With status 2, which is below 20 and not 3, index 1 (option B) turns red. A status of 20
        // or more colors only the correct option.
        int actualAns = paidMockTestResult.getActualAns() - 1;
        // An answer outside 1 to 5, including 0, leaves every option in the grey Visited look.
        if (webViews.length <= actualAns || actualAns < 0) return;
        changeLayoutColor(actualAns, "Correct");
        if (paidMockTestResult.getStatus() < 20 && paidMockTestResult.getStatus() != paidMockTestResult.getActualAns()) {
            changeLayoutColor(paidMockTestResult.getStatus() - 1, "Incorrect");
        }
    }

    private void setDataEng() {
        direction = this.currentQue.getDescriptionEng();
        que = this.currentQue.getOptionQuestionEng();
        ansOne = this.currentQue.getOption1Eng();
        ansTwo = this.currentQue.getOption2Eng();
        ansThree = this.currentQue.getOption3Eng();
        ansFour = this.currentQue.getOption4Eng();
        ansFive = this.currentQue.getOption5Eng();
        solution = this.currentQue.getAnswerDescriptionEng();
    }

    private void setDataHindi() {
        direction = this.currentQue.getDescriptionHin();
        que = this.currentQue.getOptionQuestionHin();
        ansOne = this.currentQue.getOption1Hin();
        ansTwo = this.currentQue.getOption2Hin();
        ansThree = this.currentQue.getOption3Hin();
        ansFour = this.currentQue.getOption4Hin();
        ansFive = this.currentQue.getOption5Hin();
        solution = this.currentQue.getAnswerDescriptionHin();
    }

    /**
     * Order matters. hideFullDesc resets the direction to collapsed, and the language step fills
     * the fields setQuestionData reads. setQuestionData paints every option grey before
     * setCorrectAns recolors the correct and chosen ones.
     */
    private void setDataInView() {
        hideFullDesc();
        setLangBasedData();
        setQuestionData();
        setCorrectAns();
        loadNativeAds();
    }

    private void setLangBasedData() {
        if (isLangEng) {
            setDataEng();
        } else {
            setDataHindi();
        }
    }

    /**
     * Enables JavaScript and pinch zoom without on-screen controls; the asset base URL makes
     * relative references in the HTML resolve against the app's assets folder.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setDataWebView(WebView webview, String content) {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);
        webview.loadDataWithBaseURL("file:///android_asset/", htmlData(content), "text/html", "UTF-8", null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setDataWebView(WebView webview, String content, String bgColor) {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);
        webview.loadDataWithBaseURL("file:///android_asset/", htmlData(content, bgColor), "text/html", "UTF-8", null);
    }

    private void setQuestionData() {
        // The direction appears twice: as a collapsed TextView with padding removed through the
        // SDK database helper, and as full HTML in wvDir, which hideFullDesc has already hidden.
        if (!SupportUtil.isEmptyOrNull(direction)) {
            tvDir.setVisibility(View.VISIBLE);
            llDir.setVisibility(View.VISIBLE);
            tvDir.setText(SupportUtil.fromHtml(MockerPaidSdk.getInstance(context).getDBObject().removePadding(direction)));
            setDataWebView(wvDir, direction, "#F4F4F4");
        } else {
            tvDir.setVisibility(View.GONE);
            llDir.setVisibility(View.GONE);
        }
        setDataWebView(wvQue, que, "#FAFAFA");
        // The solution gets a bold green label prefix and uses the wrapper without a background
        // color.
        setDataWebView(wvSol, "<span style='color:#089912;' ><b>SOLUTION: </b></span>" + solution);
        updateAnswer(0, ansOne);
        updateAnswer(1, ansTwo);
        updateAnswer(2, ansThree);
        updateAnswer(3, ansFour);
        // Only the fifth option is optional; options one to four are loaded even when their text
        // is empty.
        if (!SupportUtil.isEmptyOrNull(ansFive)) {
            webViews[4].setVisibility(View.VISIBLE);
            textViews[4].setVisibility(View.VISIBLE);
            updateAnswer(4, ansFive);
        } else {
            webViews[4].setVisibility(View.GONE);
            textViews[4].setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors hideFullDesc; both act on the shared fields, so those must already point at the
     * intended page.
     */
    private void showFullDesc() {
        wvDir.setVisibility(View.VISIBLE);
        tvDir.setVisibility(View.GONE);
        directionViewMore = false;
        tvDirSwitch.setText("...view less instructions");
        notifyDataSetChanged();

    }

    /**
     * Loads the option HTML and resets its row to the grey Visited look, which setCorrectAns may
     * later recolor.
     */
    private void updateAnswer(int position, String wvData) {
        setDataWebView(webViews[position], wvData);
        changeLayoutColor(position, "Visited");
    }

}
