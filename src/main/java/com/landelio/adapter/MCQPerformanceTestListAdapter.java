/*
 * Feeds a RecyclerView of test-performance rows from one list of MCQTestEntity, where each
 * entity's item type picks the row kind: 0 for a single test attempt, 2 and 4 for a line chart, 3
 * for a summary of highest, average and lowest percentages, and any other value for a plain
 * header. getItemViewType passes that type to onCreateViewHolder, which inflates the matching
 * layout and holder. onBindViewHolder then branches on the holder class to fill it from the same
 * entity. Test-attempt rows report taps back through the listener given to the constructor, and
 * the summary and chart texts use spannableText to color and bold their numbers.
 */
package com.landelio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.R;
import com.landelio.bean.MCQTestEntity;
import com.landelio.listeners.MCQCallback;
import com.landelio.util.MCQTemplate;
import com.landelio.util.PerformanceHelper;
import com.landelio.util.linechart.LineChartView;

import java.util.List;

public class MCQPerformanceTestListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<MCQTestEntity> mList;
    private final MCQCallback.OnItemClickListener<MCQTestEntity> clickListener;
    /**
     * Resolved once from the theme title color, so every bind reuses the same int for highlighted
     * numbers.
     */
    private final int colorPrimary;
    /**
     * Supplies the layout used for test-attempt rows, so that row's look can change without
     * touching this adapter; the chosen layout must still contain every view id that
     * ListViewHolder looks up.
     */
    private final MCQTemplate mcqTemplate;

    public MCQPerformanceTestListAdapter(Context context, List<MCQTestEntity> list, MCQCallback.OnItemClickListener<MCQTestEntity> listener) {
        this.context = context;
        this.mList = list;
        this.clickListener = listener;
        this.colorPrimary = ContextCompat.getColor(context, R.color.themeTitleColor);
        this.mcqTemplate = MCQTemplate.get();
    }

    private String validValue(int i) {
        return "" + i;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's own type drives both holder creation and binding; any value that
        // onCreateViewHolder does not handle falls through to the header row.
        return mList.get(position).getItemType();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MCQTestEntity mcqTestEntity = mList.get(position);
        // The holder class, not the raw view type, decides which branch runs, so types 2 and 4
        // both land in the chart branch.
        if (holder instanceof ListViewHolder) {
            final ListViewHolder mHolder = (ListViewHolder) holder;

            // A missing or empty name falls back to a one-based label, so the first row reads Test
            // 1.
            if (!TextUtils.isEmpty(mcqTestEntity.getTestName())) {
                mHolder.tvName.setText(mcqTestEntity.getTestName());
            } else {
                mHolder.tvName.setText("Test " + (position + 1));
            }

            String categoryName = mcqTestEntity.getTestCategoryName();
            // The creation date is always shown; the category name and a separator are prefixed
            // only when the category is non-empty, giving for example Physics | followed by the
            // date.
            if (!TextUtils.isEmpty(categoryName)) {
                mHolder.tvCategory.setText(categoryName + " | " + mcqTestEntity.getCreatedAt());
            } else {
                mHolder.tvCategory.setText(mcqTestEntity.getCreatedAt());
            }
            // Shows correct over total followed by the percentage, for example 7/10 (70%) when 7
            // of 10 questions were right.
            mHolder.tvScore.setText(mcqTestEntity.getCorrectQuestCount() + "/" + mcqTestEntity.getTotalQuestCount() + " (" + mcqTestEntity.getMarksPercent() + "%)");
            mHolder.tvTimeTaken.setText(mcqTestEntity.getTimeTakenFormatted());
            // Both rating bars are driven by the same rating count and differ only in the flag
            // passed to PerformanceHelper.getValidRating.
            mHolder.rbRating1.setRating(PerformanceHelper.getValidRating(mcqTestEntity.getRatingCount(), true));
            mHolder.rbRating2.setRating(PerformanceHelper.getValidRating(mcqTestEntity.getRatingCount(), false));
            // Retake is offered only for tests marked as downloaded; the solution button's
            // visibility is not changed here.
            mHolder.btnRetake.setVisibility(mcqTestEntity.isDownloaded() ? View.VISIBLE : View.GONE);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).tvHeader.setText(mcqTestEntity.getTestName());
        } else if (holder instanceof SummaryViewHolder) {
            SummaryViewHolder mHolder = ((SummaryViewHolder) holder);

            mHolder.tvHeader.setText(mcqTestEntity.getTestName());

            // Each summary line formats a string resource with the raw number, then asks
            // spannableText to style that number followed by a space and a percent sign; the
            // styling lands only where that exact text appears in the formatted string.
            String percentageValue = context.getString(R.string.mcq_summary_your_highest_percentage, mcqTestEntity.getPercentageHighest());
            mHolder.tvHighest.setText(spannableText(percentageValue, colorPrimary, mcqTestEntity.getPercentageHighest() + " %"));
            percentageValue = context.getString(R.string.mcq_summary_your_average_percentage, mcqTestEntity.getPercentageAverage());
            mHolder.tvAverage.setText(spannableText(percentageValue, colorPrimary, mcqTestEntity.getPercentageAverage() + " %"));
            percentageValue = context.getString(R.string.mcq_summary_your_lowest_percentage, mcqTestEntity.getPercentageLowest());
            mHolder.tvLowest.setText(spannableText(percentageValue, colorPrimary, mcqTestEntity.getPercentageLowest() + " %"));
            // The crossed message carries two numbers, so both are passed as separate spans. Each
            // is found by its first occurrence, so if the count's digits also appear earlier in
            // the text, that earlier spot is the one styled.
            percentageValue = context.getString(R.string.mcq_summary_crossed_message, mcqTestEntity.getCrossedPercentageCount(), mcqTestEntity.getNumberOfTestCount());
            mHolder.tvCrossed.setText(spannableText(percentageValue, colorPrimary, mcqTestEntity.getCrossedPercentageCount() + "", mcqTestEntity.getNumberOfTestCount() + ""));
        } else if (holder instanceof ChartViewHolder) {
            ChartViewHolder mHolder = ((ChartViewHolder) holder);

            SpannableString headerText;
            // Only type 2 wraps the test name in the reform-effect title and highlights the name;
            // type 4 charts show the bare name.
            if (mcqTestEntity.getItemType() == 2) {
                String testName = mcqTestEntity.getTestName();
                String textToDisplay = context.getString(R.string.mcq_performance_title_reform_effect, testName);
                headerText = spannableText(textToDisplay, colorPrimary, mcqTestEntity.getTestName());
            } else {
                headerText = new SpannableString(mcqTestEntity.getTestName());
            }
            mHolder.tvHeader.setText(headerText);
            // Without a point list the chart is hidden instead of drawn. With one, the chart is
            // cleared first so a recycled holder does not carry over the previous row's chart.
            if (mcqTestEntity.getList() != null) {
                mHolder.lineChart.clearChart();
                // The caption is built from the average percentage and the number of points, and
                // the same average is then set as the chart's upper limit.
                String bottomMessage = context.getString(R.string.mcq_performance_title_reform_effect_bottom, mcqTestEntity.getPercentageAverage(), mcqTestEntity.getList().size());
                mHolder.lineChart.setChartData(mcqTestEntity.getList(), bottomMessage);
                mHolder.lineChart.setUpperLimit(mcqTestEntity.getPercentageAverage());
                mHolder.lineChart.getChart().setVisibility(View.VISIBLE);
            } else {
                mHolder.lineChart.getChart().setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 2 and 4 share ChartViewHolder but inflate different layouts. Type 0 uses the
        // template's list layout and type 3 the summary layout, while every other value, such as
        // 1, becomes a header.
        if (viewType == 2) {
            return new ChartViewHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.mcq_item_performance_chart, parent, false));
        } else if (viewType == 3) {
            return new SummaryViewHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.mcq_item_performance_summary, parent, false));
        } else if (viewType == 4) {
            return new ChartViewHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.mcq_item_performance_performance, parent, false));
        } else if (viewType == 0) {
            return new ListViewHolder(LayoutInflater.from(parent.getContext()).
                    inflate(mcqTemplate.getAdapterLayoutPerformanceList(), parent, false));
        }

        return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.mcq_item_performance_header, parent, false));
    }

    /**
     * Spannable String with particular color for specified part
     *
     * @param msg        message to be displayed
     * @param textToSpan message to be displayed in color
     * @param color      color that to be used for specified text
     * @return {@link SpannableString}
     */
    public SpannableString spannableText(String msg, int color, String... textToSpan) {
        SpannableString spannableString = new SpannableString(msg);
        try {
            // Each requested text is colored and made bold at its first occurrence in msg. For msg
            // Score 7 of 10 with spans 7 and 10, the spans cover indices 6 to 7 and 11 to 13.
            for (String medal : textToSpan) {
                int start = msg.indexOf(medal);
                if (start >= 0 && start < msg.length()) {
                    spannableString.setSpan(new ForegroundColorSpan(color), start, start + medal.length(), 0);
                }
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, start + medal.length(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * Binds one test attempt and routes its three tap targets to the adapter's listener.
     */
    private class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvName, tvCategory, tvScore, tvTimeTaken;
        private final RatingBar rbRating1, rbRating2;
        private final Button btnRetake, btnSolution;

        private ListViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_performance_name);
            tvCategory = itemView.findViewById(R.id.tv_performance_category);
            tvScore = itemView.findViewById(R.id.tv_performance_score);
            tvTimeTaken = itemView.findViewById(R.id.tv_performance_time);
            rbRating1 = itemView.findViewById(R.id.rating_bar_1);
            rbRating2 = itemView.findViewById(R.id.rating_bar_2);
            btnRetake = itemView.findViewById(R.id.bt_retake);
            btnSolution = itemView.findViewById(R.id.bt_solution);
            // The row and both buttons share this one listener, so onClick tells them apart by
            // view id.
            itemView.setOnClickListener(this);
            btnRetake.setOnClickListener(this);
            btnSolution.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAbsoluteAdapterPosition returns RecyclerView.NO_POSITION, which is -1, while the
            // row is being removed or is not yet laid out, so taps in that window are dropped
            // instead of indexing the list.
            if (getAbsoluteAdapterPosition() >= 0 && getAbsoluteAdapterPosition() < mList.size()) {
                // Retake and solution taps go to their own callbacks; any other view, in practice
                // the row itself, counts as an item click.
                if (v.getId() == R.id.bt_retake) {
                    clickListener.onRetakeClicked(v, mList.get(getAbsoluteAdapterPosition()));
                } else if (v.getId() == R.id.bt_solution) {
                    clickListener.onSolutionClicked(v, mList.get(getAbsoluteAdapterPosition()));
                } else {
                    clickListener.onItemClicked(v, mList.get(getAbsoluteAdapterPosition()));
                }
            }
        }
    }

    /**
     * Used for type 1 and any type not handled elsewhere; it shows only the test name.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvHeader;

        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tv_header);
        }
    }

    public static class ChartViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvHeader;
        private final LineChartView lineChart;

        ChartViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tv_header);
            // The chart wrapper is built over the whole row view and kept for reuse across binds.
            lineChart = new LineChartView(itemView);
        }
    }

    /**
     * Holds the header and the four summary lines; every one of these ids must exist in the
     * summary layout.
     */
    public static class SummaryViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvHeader;
        private final TextView tvHighest;
        private final TextView tvAverage;
        private final TextView tvLowest;
        private final TextView tvCrossed;

        SummaryViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tv_header);
            tvHighest = itemView.findViewById(R.id.tv_percentage_highest);
            tvAverage = itemView.findViewById(R.id.tv_percentage_average);
            tvLowest = itemView.findViewById(R.id.tv_percentage_lowest);
            tvCrossed = itemView.findViewById(R.id.tv_percentage_crossed);
        }
    }

}
