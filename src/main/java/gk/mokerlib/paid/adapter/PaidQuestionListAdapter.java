/*
 * Shows one section's questions as numbered items, either as a grid of colored circles or as a
 * list of tinted cards whose WebView holds the question's option text. children
 * (PaidMockTestResult) and currentSectionQueList (PaidQuestion) are read at the same position: the
 * result supplies the status, the answers and the review mark, and the question supplies its type
 * and HTML. onBindViewHolder first picks a circle drawable and a card color from the status and
 * question type, then lets the review mark override them. getItemViewType returns 1 in grid mode
 * so that onCreateViewHolder inflates the grid layout. Item clicks and finished taps on the
 * WebView both report the adapter position through OnCustomClick.
 */
package gk.mokerlib.paid.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.util.BaseUtil;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.PaidMockTestResult;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.util.SharedPrefUtil;
import gk.mokerlib.paid.util.SupportUtil;
import gk.mokerlib.paid.util.WebViewUtil;

import java.util.List;

public class PaidQuestionListAdapter extends RecyclerView.Adapter<PaidQuestionListAdapter.ViewHolder> {


    public interface OnCustomClick {
        void onCustomClick(int position);
    }

    private List<PaidMockTestResult> children;
    private OnCustomClick onCustomClick;
    private static final String DEBUG_TAG = "PaidQuestionListAdapter";
    private List<PaidQuestion> currentSectionQueList;
    private boolean isGridView;
    private final Context context;

    /**
     * These helpers map question type codes 1, 3 and 2 as their names say; a null question makes
     * all three return false.
     */
    private boolean isCurrentQueSingleChoice(PaidQuestion currentQue) {
        return currentQue != null && currentQue.getQuestType() == 1;
    }

    private boolean isCurrentQueMultiChoice(PaidQuestion currentQue) {
        return currentQue != null && currentQue.getQuestType() == 3;
    }

    private boolean isCurrentQueSubjective(PaidQuestion currentQue) {
        return currentQue != null && currentQue.getQuestType() == 2;
    }

    /**
     * isGridView must not be null, because it is unboxed into the boolean field.
     */
    public PaidQuestionListAdapter(Context context, Boolean isGridView, List<PaidMockTestResult> modelList, List<PaidQuestion> currentSectionQueList, OnCustomClick onCustomClick) {
        this.context = context;
        children = modelList;
        this.isGridView = isGridView;
        this.onCustomClick = onCustomClick;
        this.currentSectionQueList = currentSectionQueList;
    }

    @Override
    public PaidQuestionListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {
        PaidQuestionListAdapter.ViewHolder holder = null;
        // 1 comes from getItemViewType in grid mode; any other value inflates the list layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_dlg_list_mock_grid, parent, false);
            holder = new PaidQuestionListAdapter.ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_dlg_list_mock, parent, false);
            holder = new PaidQuestionListAdapter.ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(PaidQuestionListAdapter.ViewHolder holder, int position) {
        // The item count comes from children, so positions with no matching question are left
        // unbound.
        if (currentSectionQueList.size() <= position) {
            Log.e("", "");
            return;
        }
        holder.position = position;
        PaidMockTestResult testResult = children.get(position);
        if (testResult != null) {
            PaidQuestion currentQue = currentSectionQueList.get(position);
            // These are the defaults; colorCheck marks an answered item. It stays true only for a
            // multi-choice or subjective status-7 item that has an answer, or for a single-choice
            // item with status below 7.
            int backBg = R.drawable.bg_mcq_paid_circle_app_color;
            int bgColor = R.color.themeTextColorLite;
            boolean colorCheck = true;
            // Status 20: not visited, status 7: not attempted
            if (testResult.getStatus() == 20) {
                backBg = R.drawable.bg_mcq_paid_circle_text_lite;
                colorCheck = false;
            } else if ((testResult.getStatus() == 7 && isCurrentQueMultiChoice(currentQue))) {
                // An empty multi-choice answer is shown orange as unanswered.
                if (TextUtils.isEmpty(testResult.getMulti_mcq_answer())) {
                    backBg = R.drawable.bg_mcq_paid_circle_orange;
                    bgColor = R.color.mcq_paid_color_orange;
                    colorCheck = false;
                } else {
                    bgColor = R.color.mcq_paid_color_app;
                }
            } else if ((testResult.getStatus() == 7 && isCurrentQueSubjective(currentQue))) {
                // A whitespace-only answer counts as empty: "  " trims to "" and turns orange.
                if (TextUtils.isEmpty(testResult.getSubjectiveAnswer()) || TextUtils.isEmpty(testResult.getSubjectiveAnswer().trim())) {
                    backBg = R.drawable.bg_mcq_paid_circle_orange;
                    bgColor = R.color.mcq_paid_color_orange;
                    colorCheck = false;
                } else {
                    bgColor = R.color.mcq_paid_color_app;
                }
            } else if (isCurrentQueSingleChoice(currentQue) && testResult.getStatus() < 7) {
                bgColor = R.color.mcq_paid_color_app;
            } else if (testResult.getStatus() == 7) {
                backBg = R.drawable.bg_mcq_paid_circle_orange;
                bgColor = R.color.mcq_paid_color_orange;
                colorCheck = false;
            } else {
                colorCheck = false;
            }
            // The review mark overrides both values: neon when answered, light blue otherwise. For
            // example, status 20 with a review mark becomes light blue.
            if (testResult.isMarkReview() && colorCheck) {
                backBg = R.drawable.bg_mcq_paid_circle_neon;
                bgColor = R.color.mcq_paid_color_neon;
            } else if (testResult.isMarkReview()) {
                backBg = R.drawable.bg_mcq_paid_circle_blue_lite;
                bgColor = R.color.mcq_paid_color_blue_lite;
            }
            // Shows a 1-based number, so position 0 displays "1".
            holder.tvTitle.setText((position + 1) + "");
            if (isGridView) {
                holder.tvTitle.setBackgroundResource(backBg);
                holder.tvTitle.setTextColor(Color.WHITE);
            } else {
                if (holder.cardView != null) {
                    // The card color is derived by BaseUtil.getColorValue from bgColor and "50",
                    // then parsed as a hex string.
                    String codeHex = BaseUtil.getColorValue(context, "50", bgColor);
                    holder.cardView.setCardBackgroundColor(Color.parseColor(codeHex));
                }
            }

            if (isGridView) {
                holder.wvDetail.setVisibility(View.GONE);
            } else {
                // List mode loads the English or Hindi option HTML according to the
                // "paid_lang_eng" preference.
                boolean isEn = SharedPrefUtil.getBoolean(holder.itemView.getContext(), "paid_lang_eng");
                if (isEn) {
                    setDataWebView(holder.wvDetail, currentQue.getOptionQuestionEng());
                } else {
                    setDataWebView(holder.wvDetail, currentQue.getOptionQuestionHin());
                }
                holder.wvDetail.setVisibility(View.VISIBLE);
            }


        }


    }

    /**
     * The view is made transparent and the HTML is rendered in the theme text color; "#00000000"
     * is fully transparent ARGB.
     */
    public void setDataWebView(WebView mWebView, String tempHTMLData) {
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        int textColor = SupportUtil.getColor(R.color.themeTextColor, mWebView.getContext());
        String colorHexValue = "#00000000";
        WebViewUtil.setDataWebView(mWebView, tempHTMLData, textColor, colorHexValue);
    }

    @Override
    public int getItemViewType(int position) {
        return isGridView ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // The count is taken from children, not from the question list.
        return children.size();
    }

    /**
     * Neither this setter nor setGridView calls a notify method, so bound rows do not change until
     * they are rebound.
     */
    public void setCurrentSectionQueList(List<PaidQuestion> currentSectionQueList) {
        this.currentSectionQueList = currentSectionQueList;
    }

    public void setGridView(boolean gridView) {
        isGridView = gridView;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnTouchListener {


        private TextView tvTitle;

        private WebView wvDetail;
        private int position;
        private final CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            wvDetail = itemView.findViewById(R.id.wv_detail);
            cardView = itemView.findViewById(R.id.card_view);
            itemView.setOnClickListener(this);
            // Touches on the WebView would otherwise go to the WebView and never reach the item's
            // click listener.
            wvDetail.setOnTouchListener(this);

        }

        @Override
        public void onClick(View v) {
            onCustomClick.onCustomClick(position);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Consume touches on the web view and treat a finished tap as an item click
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    return true;
                case MotionEvent.ACTION_UP:
                    onCustomClick.onCustomClick(position);
                    return true;
            }

            // Unlisted actions, such as extra pointers, are not consumed.
            return false;
        }
    }


}
