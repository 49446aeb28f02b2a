/*
 * Fills the views of a test-result screen from a ServerTestResultBean. Callers set the root view,
 * the owning fragment and the global flag, then call init, which shows or hides the overall-result
 * and subject-analysis blocks and then writes the marks and time figures. Each block goes through
 * a small holder class that looks up its text views by id in the one shared root view, so every
 * holder needs setView to have run first. The subject block builds a tabbed pager with one
 * PaidResultSectionFragment per section. Each new instance replaces the static one that
 * getInstance returns.
 */
package gk.mokerlib.paid.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.fragment.PaidResultSectionFragment;
import gk.mokerlib.paid.model.PaidSectionResult;
import gk.mokerlib.paid.model.SectionTimeBean;
import gk.mokerlib.paid.model.ServerTestResultBean;
import gk.mokerlib.paid.model.TestResultBean;
import gk.mokerlib.paid.model.TimeDistributionBean;
import gk.mokerlib.paid.util.SupportUtil;
import gk.mokerlib.paid.util.WrappingViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaidResultScrollHandler {

    /**
     * Number of rows placed before the section rows in a list. SectionViewHolder.onClick subtracts
     * it from the adapter position to find the section index.
     */
    public static int HEADER_COUNT = 4;
    /**
     * Holds the most recently constructed handler. It stays null until the constructor first runs.
     */
    private static PaidResultScrollHandler paidResultScrollHandler;
    private Activity context;
    private View view;
    private Fragment fragment;
    private RelativeLayout rlNativeAd;
    private LayoutInflater inflater;
    private List<PaidSectionResult> sectionResults;
    public OnCustomClick onCustomClick;
    private ServerTestResultBean serverTestResultBean;
    private boolean isGlobal = false;
    Handler handler = new Handler();
    /**
     * Set by setResultHeader when the state rank shows "?", and read by the state-rank click
     * listener to decide whether to open the dialog.
     */
    private boolean isStateRank = false;
    private String[] titleString = new String[]{"OVERALL RESULT", "OVERALL SCORE", "PERCENTILE", "NATIONAL RANK", "STATE RANK"};

    public PaidResultScrollHandler(Activity context, List<PaidSectionResult> sectionResults, final ServerTestResultBean serverTestResultBean, OnCustomClick onCustomClick) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.serverTestResultBean = serverTestResultBean;
        this.sectionResults = sectionResults;
        this.onCustomClick = onCustomClick;
        // Publishes this instance for getInstance, overwriting any earlier one.
        paidResultScrollHandler = this;
    }

    public static PaidResultScrollHandler getInstance() {
        return paidResultScrollHandler;
    }

    /**
     * Requires setView first, because every branch looks up views in view. Set the global flag and
     * the fragment before this call too, since they decide which blocks are filled and whether the
     * pager gets pages.
     */
    public void init() {

        loadNative();

        // The overall-result and subject blocks are filled only in global mode. Otherwise they are
        // hidden when the layout contains them. The marks and time blocks below run in both modes.
        if (isGlobal) {
            loadHeaderResult();
            loadSubjectAnalysis();
        } else {
            if (view.findViewById(R.id.ll_header_result) != null) {
                view.findViewById(R.id.ll_header_result).setVisibility(View.GONE);
            }

            if (view.findViewById(R.id.ll_subject_analysis) != null) {
                view.findViewById(R.id.ll_subject_analysis).setVisibility(View.GONE);
            }
        }
        loadHeaderMark();
        loadTimeAnalysis();
    }

    private void loadNative() {
    }

    private void loadHeaderResult() {
        setResultHeader(new HeaderResultViewHolder(view));
    }

    /**
     * Writes seven option slots in order: score as "total/max", percentile, national rank, state
     * rank, max value, average value and accuracy.
     */
    private void setResultHeader(HeaderResultViewHolder holder) {
        TestResultBean testResultBean = serverTestResultBean.getTestResultBean();
        holder.tvOption[0].setText(SupportUtil.stringToValidFloat(testResultBean.getTotalMarks()) + "/" + testResultBean.getMax_marks());
        holder.tvOption[1].setText(SupportUtil.stringToValidFloat(testResultBean.getPercentile()));
        // An empty or null national rank is shown as "?".
        if (!TextUtils.isEmpty(testResultBean.getUserRank())) {
            holder.tvOption[2].setText(testResultBean.getUserRank());
        } else {
            holder.tvOption[2].setText("?");
        }
        // The state rank counts as valid unless SupportUtil.isValidRank maps it to "?". In that
        // case "?" is shown and isStateRank makes the row tappable.
        if (!SupportUtil.isValidRank(testResultBean.getStateRank()).equals("?")) {
            isStateRank = false;
            holder.tvOption[3].setText(testResultBean.getStateRank());
        } else {
            isStateRank = true;
            holder.tvOption[3].setText("?");
        }

        holder.tvOption[4].setText(SupportUtil.stringToValidFloat(testResultBean.getMaxValue()));
        holder.tvOption[5].setText(SupportUtil.stringToValidFloat(testResultBean.getAvgValue()));
        holder.tvOption[6].setText(SupportUtil.stringToValidFloat(accuracyPercentage(testResultBean)));
    }

    private String accuracyPercentage(TestResultBean testResultBean) {
        return accuracyPercentage(SupportUtil.stringToInt(testResultBean.getCorrectAnswer()), SupportUtil.stringToInt(testResultBean.getWrongAnswer()));
    }

    /**
     * Uses float division because total is a float. For example, 30 correct and 10 wrong gives
     * total 40, then 30 / 40 * 100 = 75.0, returned as "75.0". With zero correct and zero wrong,
     * 0/0 gives NaN, and "NaN" is passed on to stringToValidFloat.
     */
    private String accuracyPercentage(int correct, int wrong) {
        float total = correct + wrong;
        float accuracy = correct / total * 100;
        return String.valueOf(accuracy);
    }

    /**
     * Runs only when the bean, its base result and its string list all exist.
     */
    private void loadHeaderMark() {
        if (serverTestResultBean != null && serverTestResultBean.baseResultBean() != null && serverTestResultBean.baseResultBean().getStringList() != null)
            setTextInView(new HeaderMarksViewHolder(view).tvOption, serverTestResultBean.baseResultBean().getStringList());
    }

    private void loadTimeAnalysis() {
        setDataTimeDistribution(new HeaderTimeViewHolder(view));
    }

    private void loadSubjectAnalysis() {
        if (sectionResults != null) {
            // The holder does its work in its constructor, so the instance itself is not kept.
            new SubjectWiseAnalysisViewHolder(view, sectionResults.size());
        }
    }

    /**
     * The first four slots get total, correct, wrong and skipped times as given. Nothing is
     * written when the bean has no time distribution.
     */
    private void setDataTimeDistribution(HeaderTimeViewHolder holder) {
        TimeDistributionBean timeDistributionBean = serverTestResultBean.getTimeDistributionBean();
        if (timeDistributionBean != null) {
            holder.tvOption[0].setText(timeDistributionBean.getTotalTime());
            holder.tvOption[1].setText(timeDistributionBean.getCorrectAnsTime());
            holder.tvOption[2].setText(timeDistributionBean.getWrongAnsTime());
            holder.tvOption[3].setText(timeDistributionBean.getSkippedAnsTime());
            // Appends one inflated row per section only while ll_body has exactly six children.
            // After rows are added the count exceeds six, so a repeated call does not add
            // duplicates.
            if (holder.linearLayout.getChildCount() == 6) {
                if (timeDistributionBean.getSectionTimeBeen() != null)
                    for (SectionTimeBean sectionTimeBean : timeDistributionBean.getSectionTimeBeen()) {
                        View view = inflater.inflate(R.layout.paid_item_header_section_time, holder.linearLayout, false);
                        ((TextView) view.findViewById(R.id.tv_section)).setText(sectionTimeBean.getTitle());
                        ((TextView) view.findViewById(R.id.tv_time)).setText(sectionTimeBean.getTime());
                        holder.linearLayout.addView(view);
                    }
            }
        }
    }

    /**
     * Reads one string per text view, so txts must hold at least tv.length entries (six for the
     * marks holder). Entries 0 and 2 are normalised through stringToValidFloat, and the rest are
     * shown unchanged.
     */
    private void setTextInView(TextView[] tv, ArrayList<String> txts) {
        for (int i = 0; i < tv.length; i++)
            if (i == 0 || i == 2) {
                tv[i].setText(SupportUtil.stringToValidFloat(txts.get(i)));
            } else {
                tv[i].setText(txts.get(i));
            }
    }

    /**
     * These setters only store values. They take effect on the next init call.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setServerTestResultBean(ServerTestResultBean serverTestResultBean) {
        this.serverTestResultBean = serverTestResultBean;
    }

    public void setGlobal(boolean global) {
        isGlobal = global;
    }

    public void setView(View view) {
        this.view = view;
    }

    public interface OnCustomClick {
        void onCustomClick(int position);
    }

    /**
     * Collects the six marks slots, tv_op_1 to tv_op_6, in index order for setTextInView.
     */
    class HeaderMarksViewHolder extends ViewHolder {
        TextView[] tvOption;
        private int[] tvOptionId = new int[]{R.id.tv_op_1,
                R.id.tv_op_2,
                R.id.tv_op_3,
                R.id.tv_op_4,
                R.id.tv_op_5,
                R.id.tv_op_6};

        public HeaderMarksViewHolder(View v) {
            super(v);
            tvOption = new TextView[tvOptionId.length];
            for (int i = 0; i < tvOptionId.length; i++)
                tvOption[i] = v.findViewById(tvOptionId[i]);

        }

    }

    /**
     * Looks up six slots, but setDataTimeDistribution writes only the first four. ll_body is the
     * container that section time rows are appended to.
     */
    class HeaderTimeViewHolder extends ViewHolder {
        TextView[] tvOption;
        LinearLayout linearLayout;
        private int[] tvOptionId = new int[]{R.id.tv_opt_t_1,
                R.id.tv_opt_t_2,
                R.id.tv_opt_t_3,
                R.id.tv_opt_t_4,
                R.id.tv_opt_5,
                R.id.tv_opt_6};

        public HeaderTimeViewHolder(View v) {
            super(v);
            tvOption = new TextView[tvOptionId.length];
            for (int i = 0; i < tvOptionId.length; i++)
                tvOption[i] = v.findViewById(tvOptionId[i]);
            linearLayout = v.findViewById(R.id.ll_body);
        }
    }

    class HeaderResultViewHolder extends ViewHolder {
        TextView[] tvOption;
        TextView[] tvTitle;
        private int[] tvOptionId = new int[]{R.id.tv_opt_1,
                R.id.tv_opt_2,
                R.id.tv_opt_3,
                R.id.tv_opt_4,
                R.id.tv_opt_5,
                R.id.tv_opt_6,
                R.id.tv_opt_7};

        private int[] tvTitleId = new int[]{R.id.tv_title_1,
                R.id.tv_title_2,
                R.id.tv_title_3,
                R.id.tv_title_5,
                R.id.tv_title_4};

        public HeaderResultViewHolder(View v) {
            super(v);

            // Views are looked up only in global mode. Otherwise both arrays stay null, which
            // matches setResultHeader being reached only in global mode.
            if (isGlobal) {
                tvTitle = new TextView[tvTitleId.length];
                tvOption = new TextView[tvOptionId.length];

                // The state-rank row opens the state-rank dialog only when the rank was shown as
                // "?".
                v.findViewById(R.id.ll_state_rank).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isStateRank) {
                            SupportUtil.openDialogStateRank(context);
                        }
                    }
                });

                for (int i = 0; i < tvTitleId.length; i++)
                    tvTitle[i] = v.findViewById(tvTitleId[i]);

                for (int i = 0; i < tvOptionId.length; i++)
                    tvOption[i] = v.findViewById(tvOptionId[i]);
            }
        }
    }

    class SubjectWiseAnalysisViewHolder extends ViewHolder {
        private WrappingViewPager viewPager;
        ViewPagerAdapter adapter;
        int child;

        /**
         * size is the number of section results and sets both the number of pager slots and the
         * tab mode.
         */
        public SubjectWiseAnalysisViewHolder(View v, int size) {
            super(v);
            this.child = size;
            viewPager = v.findViewById(R.id.viewpager);
            setupViewPager();
            TabLayout tabLayout = v.findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            // More than three sections makes the tabs scroll. For example, four sections gives
            // scrollable tabs and three gives fixed tabs.
            tabLayout.setTabMode(size > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        }

        public void setupViewPager() {
            // Skips the whole pager setup unless the fragment is set, added and not detached,
            // because the adapter uses its child fragment manager.
            if ((fragment != null && fragment.isAdded() && !fragment.isDetached()) == false)
                return;

            adapter = new ViewPagerAdapter(fragment.getChildFragmentManager(), child);

            for (int i = 0; i < child; i++) {
                // A page is added only for an index present in both sectionResults and the bean's
                // section results, so the shorter list limits the page count.
                if (sectionResults != null && sectionResults.size() > i && serverTestResultBean != null && serverTestResultBean.getTestResultBean() != null && serverTestResultBean.getTestResultBean().getSectionResultBeen() != null && serverTestResultBean.getTestResultBean().getSectionResultBeen().size() > i) {
                    Fragment fragment = new PaidResultSectionFragment();
                    Bundle bundle = new Bundle();
                    // The section fragment receives the section result under "data", the matching
                    // category result under "cat_data", the global flag under "type" and the index
                    // under "position".
                    bundle.putSerializable("data", (Serializable) sectionResults.get(i));
                    bundle.putSerializable("cat_data", (Serializable) serverTestResultBean.getTestResultBean().getSectionResultBeen().get(i));
                    bundle.putBoolean("type", isGlobal);
                    bundle.putInt("position", i);
                    fragment.setArguments(bundle);
                    adapter.addFrag(fragment, sectionResults.get(i).getTitle());
                }
            }
            // The adapter is attached only when at least one page was added. The offscreen limit
            // equal to the section count keeps every page alive.
            if (viewPager != null && adapter != null && adapter.getCount() > 0) {
                viewPager.setAdapter(adapter);
                viewPager.setOffscreenPageLimit(child);
            }

        }
    }

    /**
     * Binds the views of one section row and makes the whole row clickable.
     */
    class SectionViewHolder extends ViewHolder implements View.OnClickListener {
        TextView tvRank;
        PieChart pieChart;
        TextView tvTitle;
        TextView tvTime;
        TextView correctAnsTime;
        TextView wrongAnsTime;
        TextView tvCorrect;
        TextView tvWrong;
        TextView tvUnAttended;
        TextView tvScore;
        TextView tvPercentile;
        View vDivider;
        View vPercent;
        TextView tvStateRank;

        public SectionViewHolder(View v) {
            super(v);
            tvRank = v.findViewById(R.id.adapter_tv_rank);
            tvStateRank = v.findViewById(R.id.adapter_tv_state_rank);
            correctAnsTime = v.findViewById(R.id.tv_correct_ans_time);
            wrongAnsTime = v.findViewById(R.id.tv_wrong_ans_time);
            tvTitle = v.findViewById(R.id.tv_title);
            tvTime = v.findViewById(R.id.tv_time);
            tvCorrect = v.findViewById(R.id.tv_correct);
            tvWrong = v.findViewById(R.id.tv_wrong);
            tvUnAttended = v.findViewById(R.id.tv_unattended);
            tvScore = v.findViewById(R.id.tv_score);
            tvPercentile = v.findViewById(R.id.tv_percentile);
            pieChart = v.findViewById(R.id.pc_sec);
            pieChart.setDrawHoleEnabled(false);
            vDivider = v.findViewById(R.id.ll_rank);
            vPercent = v.findViewById(R.id.ll_percent);
            v.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            try {
                if (sectionResults != null) {
                    // Maps the adapter position to a section, then reports that section's own
                    // position. For example, position 5 minus HEADER_COUNT 4 gives index 1. An
                    // out-of-range index or a null callback throws, which is caught and printed.
                    onCustomClick.onCustomClick(sectionResults.get(position - HEADER_COUNT).getPosition());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds a plain position field that onClick reads. This class does not set the field itself.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        int position;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
