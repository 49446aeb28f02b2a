/*
 * Binds Timeline results into rows of a vertical timeline, alternating two colors by row parity
 * across three shaped backgrounds. Each row shows the class name, year, result status and
 * percentage, hiding any field that is empty or zero. It derives rank, total and percentile from
 * the losing, tie and winning counts in the entry's Ranking. Only a tap on the rectangle is
 * reported, passing the bound Timeline to the listener given in the constructor.
 */
package indian.education.system.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.R;
import indian.education.system.database.model.timeline.Ranking;
import indian.education.system.database.model.timeline.Timeline;
import indian.education.system.utils.Logger;
import indian.education.system.utils.SupportUtil;

import java.util.List;

public class ResultTimelineAdapter extends RecyclerView.Adapter<ResultTimelineAdapter.ViewHolder> {
    /**
     * Tag for the log line written on each bind.
     */
    String TAG = "ResultTimelineAdapter";
    private List<Timeline> list;
    private Activity mContext;
    private OnItemClickListener listener;

    public ResultTimelineAdapter(Activity ctx, List<Timeline> myList, OnItemClickListener listener) {
        this.mContext = ctx;
        this.list = myList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size sets the row count.
        return list.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.position = position;

        final Timeline currentTimeline = list.get(position);
        // Logs at error level on every bind.
        Logger.e(TAG, ": class_name=>" + currentTimeline.getClass_name());

        // Even positions take timeline_color1 and odd ones timeline_color2, so rows 0, 1, 2 get
        // colors 1, 2, 1.
        int color = position % 2 == 0 ? mContext.getResources().getColor(R.color.timeline_color1) : mContext.getResources().getColor(R.color.timeline_color2);


        // mutate() gives this view its own drawable state, so setting the color does not carry
        // over to other views inflated from the same background resource.
        GradientDrawable bgShapeInnerCircle = (GradientDrawable) holder.llResultTimelineInnerCircle.getBackground().mutate();
        bgShapeInnerCircle.setColor(color);

        GradientDrawable bgShapeYearPointer = (GradientDrawable) holder.llTimelineYearPointer.getBackground().mutate();
        bgShapeYearPointer.setColor(color);


        GradientDrawable bgShapeRectanglePointer = (GradientDrawable) holder.llTimelineReactangle.getBackground().mutate();
        bgShapeRectanglePointer.setColor(color);

        // Starts from the format string with an empty argument so the label still appears when the
        // class name is empty or null.
        String className = mContext.getString(R.string.class_name, "");
        if (!SupportUtil.isEmptyOrNull(currentTimeline.getClass_name())) {
            className = mContext.getString(R.string.class_name, currentTimeline.getClass_name());
        }
        holder.tvUClass.setText(className);

        if (!SupportUtil.isEmptyOrNull(currentTimeline.getYear())) {
            holder.tvResultYear.setText(currentTimeline.getYear());
            holder.tvResultYear.setVisibility(View.VISIBLE);
        } else {
            holder.tvResultYear.setVisibility(View.GONE);
        }

        if (!SupportUtil.isEmptyOrNull(currentTimeline.getResult_status())) {
            holder.tvIsUserPass.setText(currentTimeline.getResult_status());
            holder.tvIsUserPass.setVisibility(View.VISIBLE);
        } else {
            holder.tvIsUserPass.setVisibility(View.GONE);
        }

        // A percentage of exactly zero hides the field, the same as missing data.
        if (currentTimeline.getPercentage_marks() != 0) {
            holder.tvResultPercentage.setText("" + currentTimeline.getPercentage_marks());
            holder.tvResultPercentage.setVisibility(View.VISIBLE);
        } else {
            holder.tvResultPercentage.setVisibility(View.GONE);
        }


        // The ranking must be non-null; its counts are read without a check.
        Ranking ranking = currentTimeline.getRanking();

        // Total counts everyone compared: those the user lost to, tied with and beat, plus the
        // user; with 4 lost to, 0 tied and 16 beaten it is 21.
        int total = ranking.getLoosing() + ranking.getTie() + ranking.getWinning() + 1;
        // Rank is one more than the number the user lost to, so ties do not push it down; the same
        // example gives rank 5.
        int rank = ranking.getLoosing() + 1;
        // Float division keeps the fraction: 1600 / 21 gives 76.190475.
        float percentile = (ranking.getWinning() * 100f) / total;


        if (rank != 0) {
            holder.tvResultRank.setText("" + rank);
            holder.tvResultRank.setVisibility(View.VISIBLE);
        } else {
            holder.tvResultRank.setVisibility(View.GONE);
        }


        if (total != 0) {
            holder.tvResultRankTotal.setText("(" + total + ")");
            holder.tvResultRankTotal.setVisibility(View.VISIBLE);
        } else {
            holder.tvResultRankTotal.setVisibility(View.GONE);
        }


        // Percentile is zero when the user beat nobody, and the field is hidden then.
        if (percentile != 0) {
            // Concatenation prints the float as Float.toString gives it, with no fixed number of
            // decimals.
            holder.tvResultPercentile.setText("" + percentile);
            holder.tvResultPercentile.setVisibility(View.VISIBLE);
        } else {
            holder.tvResultPercentile.setVisibility(View.GONE);
        }

        // Only the rectangle is clickable; the lambda holds the Timeline bound here rather than
        // looking it up by position later.
        holder.llTimelineReactangle.setOnClickListener(v -> listener.onItemClick(currentTimeline));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_timeline, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(Timeline timeline);
    }

    /**
     * Views of one timeline row, looked up once when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        int position;
        LinearLayout llResultTimelineInnerCircle, llTimelineYearPointer, llTimelineReactangle;
        TextView tvResultYear, tvUClass, tvIsUserPass, tvResultPercentage, tvResultRank, tvResultRankTotal, tvResultPercentile;

        ViewHolder(View itemView) {
            super(itemView);

            llResultTimelineInnerCircle = itemView.findViewById(R.id.llResultTimelineInnerCircle);
            llTimelineYearPointer = itemView.findViewById(R.id.llTimelineYearPointer);
            llTimelineReactangle = itemView.findViewById(R.id.llTimelineReactangle);
            tvResultYear = itemView.findViewById(R.id.tvResultYear);
            tvUClass = itemView.findViewById(R.id.tvUClass);
            tvIsUserPass = itemView.findViewById(R.id.tvIsUserPass);
            tvResultPercentage = itemView.findViewById(R.id.tvResultPercentage);
            tvResultRank = itemView.findViewById(R.id.tvResultRank);
            tvResultRankTotal = itemView.findViewById(R.id.tvResultRankTotal);
            tvResultPercentile = itemView.findViewById(R.id.tvResultPercentile);

        }
    }
}
