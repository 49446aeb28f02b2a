/*
 * Builds a result list for one section of a mock test, where each row shows a question title, the
 * time spent on it, a coloured status tag and the question body rendered in a WebView. Rows are
 * bound by position against two parallel lists: the questions give the title, text, type and
 * correct answers, and the results give the user's status, answers and time. getStatus picks the
 * status label and, through setBGColor, the tag colour, for each question type. Tapping a row or
 * its WebView opens QuestionSolutionActivity for the same mock, section and position.
 */
package gk.mokerlib.paid.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.adapter.NativeAdsListAdapter;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.activity.QuestionSolutionActivity;
import gk.mokerlib.paid.model.PaidMockTestResult;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.util.SupportUtil;
import gk.mokerlib.paid.util.WebViewUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SectionResultAdapter extends NativeAdsListAdapter {

    /**
     * Indexed by the same position as paidQuestions, so both lists must stay in the same order and
     * the results list must be at least as long as the question list bound by the base adapter.
     */
    private ArrayList<PaidMockTestResult> paidMockTestResults;
    private ArrayList<PaidMockTestResult> paidMockTestResultsOriginal;
    private final String sectionName;
    Context context;
    private ArrayList<PaidQuestion> paidQuestions;
    private ArrayList<PaidQuestion> paidQuestionsOriginal;
    private boolean isLangEng;
    /**
     * Theme colours are resolved once and passed to every WebView render, so the question HTML
     * matches the card's text and background.
     */
    private final String textColor, bgColor;
    /**
     * Rounds numeric answers to at most four decimals before they are compared as strings in
     * getStatus.
     */
    DecimalFormat df;
    private final String questionStatus;
    private final int mockId;

    /**
     * Passes the question list to the base adapter as its item list, so item positions match
     * indexes into paidQuestions and paidMockTestResults.
     */
    public SectionResultAdapter(Activity activity, int mockId, String questionStatus, String sectionName,
                                ArrayList<PaidQuestion> paidQuestions,
                                ArrayList<PaidQuestion> paidQuestionsOriginal,
                                ArrayList<PaidMockTestResult> paidMockTestResults,
                                ArrayList<PaidMockTestResult> paidMockTestResultsOriginal,
                                boolean isLangEng,
                                Context context) {
        super(activity, paidQuestions, R.layout.ads_native_unified_card, null);
        this.questionStatus = questionStatus;
        this.sectionName = sectionName;
        this.paidQuestions = paidQuestions;
        this.paidMockTestResults = paidMockTestResults;
        this.paidQuestionsOriginal = paidQuestions;
        this.paidMockTestResultsOriginal = paidMockTestResults;
        this.isLangEng = isLangEng;
        this.mockId = mockId;
        this.context = context;
        textColor = SupportUtil.getColor(activity, R.color.themeTextColor);
        bgColor = SupportUtil.getColor(activity, R.color.themeBackgroundCardColor);
        this.df = new DecimalFormat();
        df.setMaximumFractionDigits(4);
    }

    /**
     * Same setup as the other constructor, with the working and original fields pointing at the
     * lists given here.
     */
    public SectionResultAdapter(Activity activity, int mockId,
                                String questionStatus,
                                String sectionName,
                                ArrayList<PaidQuestion> paidQuestionsOriginal,
                                ArrayList<PaidMockTestResult> paidMockTestResults,
                                boolean isLangEng,
                                Context context) {
        super(activity, paidQuestionsOriginal, R.layout.ads_native_unified_card, null);
        this.questionStatus = questionStatus;
        this.sectionName = sectionName;
        this.paidQuestionsOriginal = paidQuestionsOriginal;
        this.paidQuestions = paidQuestionsOriginal;
        this.paidMockTestResults = paidMockTestResults;
        this.paidMockTestResultsOriginal = paidMockTestResults;
        this.isLangEng = isLangEng;
        this.context = context;
        this.mockId = mockId;
        textColor = SupportUtil.getColor(activity, R.color.themeTextColor);
        bgColor = SupportUtil.getColor(activity, R.color.themeBackgroundCardColor);
        this.df = new DecimalFormat();
        df.setMaximumFractionDigits(4);
    }

    /**
     * Splits milliseconds into whole minutes and leftover seconds; for example, 125000 ms gives 2
     * minutes, 125 - 120 = 5 seconds, and so "2 min : 5 sec".
     */
    private String getFormattedTime(long timeInMillis) {
        return String.format("%d min : %d sec",
                TimeUnit.MILLISECONDS.toMinutes(timeInMillis),
                TimeUnit.MILLISECONDS.toSeconds(timeInMillis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMillis))
        );
    }

    /**
     * Returns the English or Hindi question text according to isLangEng, which can change through
     * setLangEng.
     */
    private String getQuestion(int position) {
        if (isLangEng) {
            return paidQuestions.get(position).getOptionQuestionEng();
        } else {
            return paidQuestions.get(position).getOptionQuestionHin();
        }
    }

    /**
     * Returns the label for the row and tints its tag as a side effect. Status 20 and status 10
     * are checked first. Other values below 20 are judged by question type: type 1 compares status
     * with actualAns, type 3 compares the multi-select strings, and every other type compares the
     * subjective answers as numbers. Values above 20 give "Success".
     */
    private String getStatus(ViewHolder holder, int status, int questType,
                             int actualAns, String multiUserAnswer,
                             String multiMcqAnswer, String subjectiveUserAnswer,
                             String subjectiveAnswer) {
        if (status == 20) {
            setBGColor(holder, Color.parseColor("#AAAAAA"));
            return "Unattempted";
        } else if (status == 10) {
            return "Mark Review";
        } else if (status < 20) {
            if (questType == 1) {
                // For type 1, any status from 7 up to 19 (10 is handled earlier) is shown as a
                // grey Attempted without being checked against the answer.
                if (status >= 7) {
                    setBGColor(holder, Color.parseColor("#AAAAAA"));
                    return "Attempted";
                } else if (status == actualAns) {
                    setBGColor(holder, ContextCompat.getColor(context, R.color.mcq_paid_color_green));
                    return "Correct";
                } else {
                    setBGColor(holder, ContextCompat.getColor(context, R.color.mcq_paid_color_red));
                    return "Incorrect";
                }
            }  else if (questType == 3) {
                try {
                    // Both answers must be non-blank. They are trimmed and compared without case,
                    // so "AB " and "ab" count as Correct. If either is blank, or an exception is
                    // thrown, control falls through to the grey Attempted below.
                    if (!TextUtils.isEmpty(multiMcqAnswer) && !TextUtils.isEmpty(multiMcqAnswer.trim())
                            && !TextUtils.isEmpty(multiUserAnswer) && !TextUtils.isEmpty(multiUserAnswer.trim())) {
                        String multiMcqAnswerActual = multiMcqAnswer.trim();
                        String userSelectedAnswer = multiUserAnswer.trim();
                        if (userSelectedAnswer.equalsIgnoreCase(multiMcqAnswerActual)) {
                            setBGColor(holder, ContextCompat.getColor(context, R.color.mcq_paid_color_green));
                            return "Correct";
                        } else {
                            setBGColor(holder, ContextCompat.getColor(context, R.color.mcq_paid_color_red));
                            return "Incorrect";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setBGColor(holder, Color.parseColor("#AAAAAA"));
                return "Attempted";
            } else {
                // A blank user answer or a blank key cannot be judged, so the row is shown grey as
                // Attempted.
                if (TextUtils.isEmpty(subjectiveUserAnswer) ||
                        TextUtils.isEmpty(subjectiveUserAnswer.trim()) ||
                        TextUtils.isEmpty(subjectiveAnswer) ||
                        TextUtils.isEmpty(subjectiveAnswer.trim())) {
                    setBGColor(holder, Color.parseColor("#AAAAAA"));
                    return "Attempted";
                }

                // Both values are rounded to four decimals and compared as formatted text, so
                // "2.5" and "2.50" both format as "2.5" and match.
                try {
                    double actualNumber = Float.parseFloat(subjectiveAnswer.trim());
                    double userNumber = Float.parseFloat(subjectiveUserAnswer.trim());
                    String actualRoundedNo = df.format(actualNumber);
                    String userRoundedNo = df.format(userNumber);
                    if (userRoundedNo.equalsIgnoreCase(actualRoundedNo)) {
                        setBGColor(holder, ContextCompat.getColor(context, R.color.mcq_paid_color_green));
                        return "Correct";
                    } else {
                        setBGColor(holder, ContextCompat.getColor(context, R.color.mcq_paid_color_red));
                        return "Incorrect";
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
            // Only a subjective answer that fails to parse as a number gets here, for example a
            // user answer of "abc", and it is shown as Incorrect.
            setBGColor(holder, ContextCompat.getColor(context, R.color.mcq_paid_color_red));
            return "Incorrect";

        } else {
            return "Success";
        }
    }

    /**
     * Title text in the language chosen by isLangEng.
     */
    private String getTitle(int position) {
        if (isLangEng) {
            return paidQuestions.get(position).getTitleEng();
        } else {
            return paidQuestions.get(position).getTitleHin();
        }
    }

    /**
     * Colours both the tag background and the tag icon, and does nothing when the layout has no
     * tag view.
     */
    private void setBGColor(ViewHolder holder, int colorToSet) {
        if (holder != null && holder.llQueTag != null) {
            holder.llQueTag.setBackgroundColor(colorToSet);
            holder.ivQueTag.setColorFilter(colorToSet);
        }
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Stored so that a click on this holder opens the solution at the right index.
            viewHolder.position = position;
            viewHolder.tvQue.setText(SupportUtil.fromHtml(getTitle(position) != null ? getTitle(position) : ""));
            if (paidMockTestResults.get(position).getTimeTaken() > 0) {
                viewHolder.tvDate.setText(getFormattedTime(paidMockTestResults.get(position).getTimeTaken()));
            } else {
                viewHolder.tvDate.setText("");
            }
            // Restores the tag's original drawable and clears the icon tint before getStatus runs.
            // Otherwise a recycled row would keep the previous row's colour for status 10 or for
            // values above 20, since getStatus sets no colour for those.
            if (viewHolder.llQueTag != null) {
                viewHolder.llQueTag.setBackground(viewHolder.llQueTagBg != null ? viewHolder.llQueTagBg.newDrawable() : null);
                viewHolder.ivQueTag.clearColorFilter();
            }
            viewHolder.tvStatus.setText(getStatus(viewHolder, paidMockTestResults.get(position).getStatus(), paidQuestions.get(position).getQuestType(),
                    paidMockTestResults.get(position).getActualAns(), paidMockTestResults.get(position).getMulti_mcq_answer(), paidQuestions.get(position).getMultiMcqAnswer(),
                    paidMockTestResults.get(position).getSubjectiveAnswer(),
                    paidQuestions.get(position).getSubjectiveAnswerEng()));
            // Rendered with the transparent background and theme colours from setDataWebView.
            setDataWebView(viewHolder.webView, getQuestion(position));
        }
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_section_result, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    /**
     * Makes the WebView itself transparent before loading the HTML with the theme text and
     * background colours.
     */
    public void setDataWebView(WebView webView, String data) {
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebViewUtil.setDataWebView(webView, data, textColor, bgColor);
    }

    /**
     * Changes only the language flag, so rows show the new language once they are bound again.
     */
    public void setLangEng(boolean isLangEng) {
        this.isLangEng = isLangEng;
    }

    /**
     * Holds one row's views. Clicks on the row and taps that end on the WebView both open the
     * question's solution.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {

        protected int position;
        private final View llQueTag;
        /**
         * Keeps the tag's layout background as a constant state, so each bind can make a fresh
         * copy and drop any colour applied earlier.
         */
        private final Drawable.ConstantState llQueTagBg;
        private final ImageView ivQueTag;
        private final TextView tvQue;
        private final TextView tvDate;
        private final TextView tvStatus;
        private final WebView webView;

        public ViewHolder(View v) {
            super(v);
            llQueTag = v.findViewById(R.id.ll_que_tag);
            llQueTagBg = llQueTag != null && llQueTag.getBackground() != null ? llQueTag.getBackground().getConstantState() : null;
            ivQueTag = v.findViewById(R.id.iv_que_tag);

            tvQue = v.findViewById(R.id.tv_que);
            tvDate = v.findViewById(R.id.tv_time);
            tvStatus = v.findViewById(R.id.tv_status);
            webView = v.findViewById(R.id.wv_que);
            // Taps on the question body land on the WebView, so a touch listener catches them and
            // opens the solution there too.
            webView.setOnTouchListener(this);

            v.setOnClickListener(this);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        /**
         * Launches the solution screen with this adapter's status label as the title, plus the
         * mock id, section name and the row's bound position.
         */
        private void openQuestion() {
            Intent paidQsSolIntent = new Intent(context, QuestionSolutionActivity.class);
            Bundle mExtras = new Bundle();
            mExtras.putString("Title", questionStatus);
            mExtras.putInt("mock_id", mockId);
            mExtras.putString("sectionName", sectionName);
            mExtras.putInt("position", position);
            paidQsSolIntent.putExtras(mExtras);
            context.startActivity(paidQsSolIntent);
        }

        @Override
        public void onClick(View view) {
            openQuestion();
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Opens on the finger lifting, and returns false so the WebView still gets the touch
            // for its own handling, such as scrolling.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                openQuestion();
            return false;
        }
    }
}
