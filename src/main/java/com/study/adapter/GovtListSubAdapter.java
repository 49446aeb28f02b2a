/*
 * Renders one category's children as tiles inside a GovtListAdapter row, with every tile using the
 * layout picked by the category's item type. getItemCountByType caps top-exam categories at three
 * tiles, and both divider helpers use that capped count to decide which grid lines to hide at the
 * edges. Each tile loads its image through the SDK's Picasso instance and reports taps to the
 * shared OnStudyItemClickListener.
 */
package com.study.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.config.util.ConfigUtil;
import com.study.Listeners.Study;
import com.study.R;
import com.study.StudySdk;
import com.study.database.ExamModel;
import com.study.util.StudyCategory;

import java.util.List;

public class GovtListSubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int itemType;
    private List<ExamModel> children;
    private final Study.OnStudyItemClickListener onCustomClick;

    public GovtListSubAdapter(int itemType, List<ExamModel> children, Study.OnStudyItemClickListener onCustomClick) {
        this.itemType = itemType;
        this.children = children;
        this.onCustomClick = onCustomClick;
    }

    @Override
    public int getItemCount() {
        return getItemCountByType();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the adapter-wide item type, so all tiles of one category share
        // one layout.
        return itemType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            ExamModel model = children.get(position);
            ((ViewHolder) holder).tvTitle.setText(model.getName());

            // A null or empty image address sets the default exam drawable directly; otherwise
            // that drawable serves as the placeholder while Picasso loads.
            if (!ConfigUtil.isEmptyOrNull(model.getImage())) {
                StudySdk.getInstance().getPicasso()
                        .load(model.getImage())
                        .placeholder(R.drawable.ic_study_board_exam)
                        .into(((ViewHolder) holder).ivImage);
            } else {
                ((ViewHolder) holder).ivImage.setImageResource(R.drawable.ic_study_board_exam);
            }

            // Divider and free-tag views exist only in some tile layouts, so findViewById leaves
            // them null in the others and each is checked before use.
            if (((ViewHolder) holder).dividerVertical != null)
                ((ViewHolder) holder).dividerVertical.setVisibility(getVerticalLineVisibility(position));

            if (((ViewHolder) holder).dividerHorizontal != null) {
                ((ViewHolder) holder).dividerHorizontal.setVisibility(getHorizontalLineVisibility(position));
            }

            if (((ViewHolder) holder).tvFree != null) {
                ((ViewHolder) holder).tvFree.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Daily-booster, top-exam and exam-master categories each have their own tile layout;
        // every other type falls back to the courses/books tile.
        switch (viewType) {
            case StudyCategory.WB_STUDY_DAILY_BOOSTER:
                return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.study_slot_daily_boster, viewGroup, false));
            case StudyCategory.WB_STUDY_TOP_EXAM:
                return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.study_slot_top_exam, viewGroup, false));
            case StudyCategory.WB_STUDY_EXAM_MASTER:
                return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.study_slot_exam_master, viewGroup, false));
            default:
                return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.study_slot_courses_books, viewGroup, false));
        }
    }


    // ============================================================================================
    // Helper

    private int getVerticalLineVisibility(int position) {
        // For item types 1029 and 1028 every tile shows its vertical divider except the last, e.g.
        // with four tiles only position 3 hides it. Exam-master tiles show it only at even
        // positions, the left column of the two-column grid GovtListAdapter sets for that type, so
        // positions 0, 2 and 4 show it while 1, 3 and 5 do not. All other types always show it.
        if (itemType != 1029 && itemType != 1028) {
            if (itemType == StudyCategory.WB_STUDY_EXAM_MASTER) {
                if (position % 2 == 0)
                    return View.VISIBLE;
                else return View.GONE;
            } else {
                return View.VISIBLE;
            }
        } else {
            if (position == getItemCountByType() - 1)
                return View.GONE;

            return View.VISIBLE;
        }
    }

    private int getHorizontalLineVisibility(int position) {
        // Only exam-master tiles get a horizontal divider, and the bottom grid row drops it: with
        // six tiles positions 4 and 5 hide it, with five tiles only position 4 does, since the
        // last row then holds a single tile.
        if (itemType == StudyCategory.WB_STUDY_EXAM_MASTER) {
            if (getItemCountByType() % 2 == 0) {
                if (position == getItemCountByType() - 2 || position == getItemCountByType() - 1)
                    return View.GONE;
                else return View.VISIBLE;
            } else {
                if (position == getItemCountByType() - 1)
                    return View.GONE;

                return View.VISIBLE;
            }
        }

        return View.GONE;
    }

    /**
     * Top-exam categories show at most three tiles, e.g. five children give 3 and two children
     * give 2; other types show every child.
     */
    private int getItemCountByType() {
        int count = children.size();
        if (itemType == StudyCategory.WB_STUDY_TOP_EXAM) {
            return children.size() < 3 ? children.size() : 3;
        }

        return count;
    }


    // =========================================================================
    // ViewHolder

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvTitle;
        private final View tvFree, dividerVertical, dividerHorizontal;
        private final ImageView ivImage;

        private ViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);
            tvFree = itemView.findViewById(R.id.tv_free);
            ivImage = itemView.findViewById(R.id.iv_image);
            dividerVertical = itemView.findViewById(R.id.divider_line);
            dividerHorizontal = itemView.findViewById(R.id.divider_line_1);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the tapped child exam, not its parent category.
            onCustomClick.onItemClicked(view, children.get(getAdapterPosition()));
        }
    }
}
