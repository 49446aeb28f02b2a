/*
 * Renders one category's child exams as either grid tags or selectable chips, chosen once by the
 * adapterViewType passed in by StCategorySelectionAdapter. Chip mode highlights the child whose id
 * matches the exam board id read from shared preferences at construction, and tag mode tints each
 * tag with a colour picked at random from StudyUtil's palette. Taps pass the tapped child model to
 * the supplied callback.
 */
package com.study.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.callback.Response;
import com.study.R;
import com.study.database.ExamModel;
import com.study.util.StudySharedPrefUtil;
import com.study.util.StudyUtil;

import java.util.List;
import java.util.Random;

public class StCategorySelectionSubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Random random;
    private final int[] colors;
    private final Response.OnClickListener<ExamModel> onCustomClick;
    private List<ExamModel> children;
    private final int adapterViewType;
    /**
     * Read once in the constructor, so a board chosen later shows only after a new sub adapter is
     * built.
     */
    private int mBoardId;

    public StCategorySelectionSubAdapter(List<ExamModel> children, int adapterViewType, Response.OnClickListener<ExamModel> onCustomClick) {
        this.adapterViewType = adapterViewType;
        this.children = children;
        this.onCustomClick = onCustomClick;

        this.mBoardId = StudySharedPrefUtil.getExamBoardId();
        this.colors = StudyUtil.getSelectedColors();
        this.random = new Random();
    }

    /**
     * Picks a random index into the colour resource array; an empty array makes nextInt throw
     * IllegalArgumentException, and each rebind can give a tag a different colour.
     */
    private int getRandomColor(Context context) {
        return ContextCompat.getColor(context, colors[random.nextInt(colors.length)]);
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ExamModel model = children.get(position);

            // Grid mode prefixes the title, e.g. a name of 10 shows as "Class 10", and fills the
            // tag view only when the layout contains one.
            if (adapterViewType == 1) {
                ((ViewHolder) holder).tvTitle.setText("Class " + model.getName());

                if (((ViewHolder) holder).tvTitleTag != null) {
                    ((ViewHolder) holder).tvTitleTag.setText(model.getName());
                    StudyUtil.setColorFilter(((ViewHolder) holder).tvTitleTag.getBackground(), getRandomColor(((ViewHolder) holder).itemView.getContext()));
                }

            } else {

                ((ViewHolder) holder).tvTitle.setText(model.getName());

                // Chip mode sets both the text colour and the background in each branch, white on
                // the selected background for the stored board and the theme colour on the
                // unselected background otherwise, so a recycled chip loses any earlier highlight.
                if (model.getId() == mBoardId) {
                    ((ViewHolder) holder).tvTitle.setTextColor(Color.WHITE);
                    ((ViewHolder) holder).tvTitle.setBackgroundResource(R.drawable.bg_exam_selected);
                } else {
                    ((ViewHolder) holder).tvTitle.setTextColor(ContextCompat.getColor(((ViewHolder) holder).itemView.getContext(), R.color.themeTextColor));
                    ((ViewHolder) holder).tvTitle.setBackgroundResource(R.drawable.bg_exam_not_selected);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout follows the adapter-wide mode, not the per-position viewType.
        if (adapterViewType == 1) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.study_slot_exam_sub_item_grid, parent, false));
        }

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.study_slot_exam_sub_item, parent, false));
    }


    // =========================================================================
    // ViewHolder

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvTitle, tvTitleTag;

        private ViewHolder(View itemView) {
            super(itemView);
            tvTitleTag = itemView.findViewById(R.id.tv_title_tag);
            tvTitle = itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // Taps with no listener or no adapter position are ignored.
            if (onCustomClick != null && position != RecyclerView.NO_POSITION)
                onCustomClick.onItemClicked(view, children.get(position));
        }
    }
}
