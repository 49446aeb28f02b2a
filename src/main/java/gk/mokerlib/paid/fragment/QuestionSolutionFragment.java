/*
 * Shows the review screen for one answered question. onCreateView reads the question and its
 * result from the arguments and the language flag from shared preferences, then initView finds the
 * views and setDataInView fills them. The question, the options and the solution load as HTML
 * pages in WebViews. The correct option turns green and a different chosen option turns red. A
 * non-empty direction appears as a two-line text ending in "View More"; tapping it swaps in the
 * full WebView, and lifting a finger on that WebView swaps back. initView must run before
 * setDataInView, which reads every view and color field it sets.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.midanix.AdsSDK;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.PaidMockTestResult;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.util.SharedPrefUtil;
import gk.mokerlib.paid.util.SupportUtil;

public class QuestionSolutionFragment extends Fragment {

    /**
     * Per instance; each instance's initView assigns it from its own view.
     */
    private TextView tvDir;

    /**
     * Both come from the arguments bundle in onCreateView and stay null when there are no
     * arguments.
     */
    private PaidQuestion currentQue;
    private PaidMockTestResult paidMockTestResult;
    /**
     * True picks the English getters and false the Hindi ones, for every text on the screen.
     */
    private boolean isLangEng;
    /**
     * The full direction, shown only while the two-line tvDir is hidden, and the reverse.
     */
    private WebView wvDir;
    private WebView wvQue;
    private WebView wvSol;
    /**
     * Holds the five option views, so an option number from the result, minus one, is its index.
     */
    private WebView[] webViews;
    private View view;
    private Activity activity;
    private String direction;

    /**
     * Filled by setDataEng or setDataHindi and read afterwards by setQuestionData.
     */
    private String que;
    private String ansOne;
    private String ansTwo;
    private String ansThree;
    private String ansFour;
    private String ansFive;
    private String solution;
    RelativeLayout rlNativeAd;

    /**
     * Resolved from resources in initView, so they are zero until then.
     */
    int colorGreen;
    int colorRed;

    /**
     * The span from the start of the text to the end of the link, and the one on the link alone,
     * both call showFullDesc, so a tap anywhere up to and including the link opens the full
     * direction. For "Rows of seats View More", the link starts at 14, so the first span covers 0
     * to 23 and the link span 14 to 23. The first span draws dark grey with no underline and the
     * link draws underlined blue.
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(Spanned text, final TextView tv, final int maxLine, final String expandString, final boolean viewMore) {
        String stringAfterResizing = text.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                showFullDesc(tv);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(Color.DKGRAY);
            }
        }, 0, stringAfterResizing.indexOf(expandString) + expandString.length(), 0);

        if (stringAfterResizing.contains(expandString)) {
            ssb.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {

                    showFullDesc(tv);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(true);
                    ds.setColor(Color.parseColor("#303F9F"));
                }
            }, stringAfterResizing.indexOf(expandString), stringAfterResizing.indexOf(expandString) + expandString.length(), 0);
        }
        return ssb;
    }

    /**
     * Static, so it cannot reach the fields. It searches upward from the text view's parents until
     * one of them contains the direction WebView, and it stops when found or when a parent is not
     * a View. If none is found, only the text is hidden.
     */
    private static void showFullDesc(TextView tv) {
        View wv = null;
        for (ViewParent p = tv.getParent(); wv == null && p instanceof View; p = p.getParent()) {
            wv = ((View) p).findViewById(R.id.wv_direction);
        }
        if (wv != null) {
            wv.setVisibility(View.VISIBLE);
        }
        tv.setVisibility(View.GONE);
    }

    /**
     * Returns the title in the chosen language, or an empty string when no question is set.
     */
    private String getQueTitle() {
        if (currentQue != null) {
            if (isLangEng) {
                return currentQue.getTitleEng();
            } else {
                return currentQue.getTitleHin();
            }
        }
        return "";
    }

    /**
     * Puts the direction back in its collapsed form. setDataInView calls it first, so each fill
     * starts collapsed.
     */
    private void hideFullDesc() {
        wvDir.setVisibility(View.GONE);
        tvDir.setVisibility(View.VISIBLE);
    }

    /**
     * Wraps an HTML fragment in a full page with black text in a large font. The fragment goes
     * into the body as it is, so its markup is rendered.
     */
    private String htmlData(String data) {
        return "<!DOCTYPE html><?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head>"
                + "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />"
                + "<style type=\"text/css\">"
                + "body{color: #"
                + "000; "
                + "font-size:"
                + "large"
                + "; font-family:roboto_regular; }"
                + "</style>"
                + "<head>"
                + "<body>" + data + "</body></html>";
    }

    /**
     * Same page with a 15px font and a background color, which is left out when bgColor is empty
     * or null.
     */
    private String htmlData(String data, String bgColor) {
        return "<!DOCTYPE html><?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head>"
                + "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />"
                + "<style type=\"text/css\">"
                + "body{color: #"
                + "000; "
                + "font-size:"
                + "15px"
                + "; font-family:roboto_regular;"
                + (SupportUtil.isEmptyOrNull(bgColor) ? "" : "background-color: " + bgColor + ";")
                + " }"
                + "</style>"
                + "<head>"
                + "<body>" + data + "</body></html>";
    }

    /**
     * Must run before any method that uses the view or color fields.
     */
    private void initView(View view) {
        tvDir = view.findViewById(R.id.tv_direction);
        wvDir = view.findViewById(R.id.wv_direction);
        wvDir.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (v.getId() == R.id.wv_direction) {
                            hideFullDesc();
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the WebView still scrolls and
                // zooms after the swap back.
                return false;
            }
        });
        wvQue = view.findViewById(R.id.wv_que);
        wvSol = view.findViewById(R.id.wv_sol);
        webViews = new WebView[5];
        webViews[0] = view.findViewById(R.id.wv_ans_one);
        webViews[1] = view.findViewById(R.id.wv_ans_two);
        webViews[2] = view.findViewById(R.id.wv_ans_three);
        webViews[3] = view.findViewById(R.id.wv_ans_four);
        webViews[4] = view.findViewById(R.id.wv_ans_five);
        rlNativeAd = view.findViewById(R.id.rl_native_ad_1);
        // Colors need a context, so this only works while the fragment is attached.
        colorGreen = SupportUtil.getColor(R.color.paid_mcq_green_mcq_paid,getContext());
        colorRed = SupportUtil.getColor(R.color.wrong_red,getContext());
    }

    /**
     * Skipped when the ads SDK has no instance or the layout has no native-ad container.
     */
    private void loadNativeAds() {
        if (AdsSDK.getInstance() != null
                && rlNativeAd != null) {
            SupportUtil.loadNativeAds(getActivity(), rlNativeAd, R.layout.ads_native_unified_card,true);
        }
    }

    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                ViewTreeObserver obs = tv.getViewTreeObserver();
                // Removed before setText, because setText causes another layout, which would
                // shorten the text again.
                obs.removeGlobalOnLayoutListener(this);
                String text = tv.getText().toString();
                int lineEndIndex = 0;
                if (!SupportUtil.isEmptyOrNull(text)
                        && tv != null) {

                    if (maxLine == 0) {
                        lineEndIndex = tv.getLayout().getLineEnd(0);
                        if (text.length() >= (lineEndIndex - expandText.length() + 1)) {
                            text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " +
                                    expandText;
                        }
                    } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                        lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                        if (text.length() >= (lineEndIndex - expandText.length() + 1)) {
                            text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " +
                                    expandText;
                        }
                    } else {
                        lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                        if (text.length() >= lineEndIndex) {
                            text = tv.getText().subSequence(0, lineEndIndex) + " " +
                                    expandText;
                        }
                    }
                    tv.setText(text);
                    // ClickableSpan only gets taps when the TextView has a link movement method.
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    // The shortened text is parsed as HTML again before the spans are added, so
                    // any markup left in it is rendered.
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEndIndex, expandText, viewMore), TextView.BufferType.SPANNABLE);
                }
            }
        });
    }

    /**
     * Question and result go in the arguments bundle, so a fragment the system recreates has them.
     */
    public static QuestionSolutionFragment newInstance(PaidQuestion currentQue, PaidMockTestResult paidMockTestResult) {
        QuestionSolutionFragment f = new QuestionSolutionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("question", currentQue);
        bundle.putSerializable("result", paidMockTestResult);
        f.setArguments(bundle);

        return f;
    }

    /**
     * The result stores option numbers from 1, so one is subtracted to get an index. For an answer
     * of 3 and a status of 2, option three turns green and option two turns red. An answer outside
     * 1 to 5 leaves every option uncolored. A status of 20 or more gets no red mark.
     */
    private void setCorrectAns() {
        int actualAns = paidMockTestResult.getActualAns();
        actualAns -= 1;
        if (webViews.length > actualAns &&
                actualAns >= 0) {
            webViews[actualAns].setBackgroundColor(colorGreen);
            if (paidMockTestResult.getStatus() < 20 &&
                    paidMockTestResult.getStatus() != paidMockTestResult.getActualAns()) {
                int status = paidMockTestResult.getStatus();
                status -= 1;
                webViews[status].setBackgroundColor(colorRed);
            }
        }
    }

    /**
     * Copies the English texts into the fields that setQuestionData reads.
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

    /**
     * Copies the Hindi texts into the same fields.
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

    /**
     * The language fields must be set before setQuestionData reads them.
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
     * A non-empty direction goes to two places: a plain text with padding removed, and a grey
     * WebView page ending in a "View Less" note. Options one to four always load. Option five is
     * hidden when it is empty or null.
     */
    private void setQuestionData() {
        if (!SupportUtil.isEmptyOrNull(direction)) {
            tvDir.setVisibility(View.VISIBLE);
            tvDir.setText(SupportUtil.fromHtml(MockerPaidSdk.getInstance(activity).getDBObject().removePadding(direction)));
            // This overload changes no WebView settings, so this page gets no JavaScript or zoom
            // settings from here.
            setDataWebView(wvDir, direction + " <span style='color:#303F9F;' >-- View Less </span>", "#e6e8e8");
            makeTextViewResizable(tvDir, 2, "View More", true);
        } else {
            tvDir.setVisibility(View.GONE);
        }
        setDataWebView(wvQue, que);
        setDataWebView(wvSol, "<b>Solution : </b>" + solution);
        setDataWebView(webViews[0], ansOne);
        setDataWebView(webViews[1], ansTwo);
        setDataWebView(webViews[2], ansThree);
        setDataWebView(webViews[3], ansFour);
        if (!SupportUtil.isEmptyOrNull(ansFive)) {
            webViews[4].setVisibility(View.VISIBLE);
            setDataWebView(webViews[4], ansFive);
        } else {
            webViews[4].setVisibility(View.GONE);
        }
    }

    /**
     * Any exception in setup is printed and the inflated view is still returned, so a failure
     * leaves a partly filled screen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.paid_fragment_que_solution, container, false);
        activity = getActivity();
        try {
            isLangEng = SharedPrefUtil.getBoolean(getContext(), "paid_lang_eng");
            if (getArguments() != null) {
                currentQue = (PaidQuestion) getArguments().getSerializable("question");
                paidMockTestResult = (PaidMockTestResult) getArguments().getSerializable("result");
            }
            initView(view);
            setDataInView();

            RelativeLayout llAd = view.findViewById(R.id.ll_ad);
            SupportUtil.initAds(llAd,getActivity(),"paid_mcq_solution");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Turns on JavaScript and pinch zoom without the on-screen zoom buttons. The asset base URL
     * lets the page refer to files in the app's assets.
     */
    public void setDataWebView(WebView wv, String data) {
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setDisplayZoomControls(false);
        wv.loadDataWithBaseURL("file:///android_asset/", htmlData(data), "text/html", "UTF-8", null);
    }

    public void setDataWebView(WebView wv, String data, String bgColor) {
        wv.loadDataWithBaseURL("file:///android_asset/", htmlData(data, bgColor), "text/html", "UTF-8", null);
    }
}
