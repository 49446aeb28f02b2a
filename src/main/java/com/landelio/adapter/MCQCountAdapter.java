/*
 * Shows one numbered cell per question in a RecyclerView, using a grid or a list layout fixed at
 * construction. Binding numbers each cell from 1 and picks its background from the answer state in
 * dataAns and from count. In the list layout it also fills the question text from list. The item
 * count comes from numberOfQue, not from list or dataAns, so both lists may be shorter; missing
 * entries count as unanswered and give an empty question. Each ViewHolder's listener sends clicks
 * to the OnItemClick callback.
 */
package com.landelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.R;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.util.MCQUtil;

import java.util.ArrayList;

/**
 * The question numbers of a test, coloured by their answer (dataAns: 1 correct, 2 wrong, 0 and
 * 3 not answered), as a grid of numbers or a list with the questions. count is the question shown
 * (from 1) and is highlighted; a click reports the position (from 0).
 */
public class MCQCountAdapter extends RecyclerView.Adapter<MCQCountAdapter.ViewHolder> {

    private final boolean isGridView;
    private final ArrayList<MCQBaseMockTestBean> list;
    private final int count;
    private final int numberOfQue;
    private final OnItemClick onItemClick;
    /**
     * Answer state per position. It is read only below its size, so any position past its end
     * counts as 0.
     */
    private final ArrayList<Integer> dataAns;
    private final boolean seeAnswer;
    private final boolean isSolution;

    public interface OnItemClick {
        void onItemClick(int position);
    }

    public MCQCountAdapter(Context context, boolean isGridView, ArrayList<MCQBaseMockTestBean> list, int count, int numberOfQue,
                           OnItemClick onItemClick, ArrayList<Integer> dataAns, boolean seeAnswer, boolean isSolution) {
        this.isGridView = isGridView;
        this.list = list;
        this.count = count;
        this.numberOfQue = numberOfQue;
        this.onItemClick = onItemClick;
        this.dataAns = dataAns;
        this.seeAnswer = seeAnswer;
        this.isSolution = isSolution;
    }

    /**
     * Numbers only (a grid), for a result.
     */
    public MCQCountAdapter(Context context, int count, int numberOfQue, OnItemClick onItemClick, ArrayList<Integer> dataAns,
                           boolean seeAnswer, boolean isSolution) {
        // Passes a null question list, so any tv_question view is given an empty string.
        this(context, true, null, count, numberOfQue, onItemClick, dataAns, seeAnswer, isSolution);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(isGridView ? R.layout.mcq_item_count_grid : R.layout.mcq_item_count_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvCount.setText(String.valueOf(position + 1));
        holder.tvCount.setBackgroundResource(getBackground(position));
        // count is 1-based, so count 3 selects position 2.
        holder.itemView.setSelected(position == count - 1);
        // A layout without tv_question leaves the field null from findViewById, and then only the
        // number is bound.
        if (holder.tvQuestion != null) {
            holder.tvQuestion.setText(list != null && list.size() > position ? MCQUtil.fromHtml(list.get(position).getOptionQuestion()) : "");
        }
    }

    /**
     * Answered cells (1 or 2) show green or red only when answers may be revealed (seeAnswer or a
     * solution view); otherwise they get one neutral answered drawable. For example, ans 2 with
     * seeAnswer and isSolution both false gives the select drawable. Every other value, including
     * 0 and 3, counts as unanswered: the current-question drawable at position count - 1, white
     * elsewhere. An answered current cell therefore keeps its answer background.
     */
    private int getBackground(int position) {
        int ans = dataAns != null && dataAns.size() > position ? dataAns.get(position) : 0;
        if (ans == 1 || ans == 2) {
            if (seeAnswer || isSolution) {
                return ans == 1 ? R.drawable.bg_mcq_circle_mcq_green : R.drawable.bg_mcq_circle_mcq_red;
            }
            return R.drawable.bg_mcq_circle_mcq_select;
        }
        return position == count - 1 ? R.drawable.bg_mcq_circle_mcq_current : R.drawable.bg_mcq_circle_white;
    }

    @Override
    public int getItemCount() {
        // Sets how many cells exist. The size checks during binding cover positions past the ends
        // of list and dataAns.
        return numberOfQue;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvCount;
        final TextView tvQuestion;

        ViewHolder(View itemView) {
            super(itemView);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvQuestion = itemView.findViewById(R.id.tv_question);
            itemView.setOnClickListener(v -> {
                // The position is read again at click time because the holder may have been
                // rebound. NO_POSITION, reported while the item has no adapter position, is
                // ignored.
                if (onItemClick != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClick.onItemClick(getAbsoluteAdapterPosition());
                }
            });
        }
    }
}
