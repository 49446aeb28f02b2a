/*
 * Shows a vertical list of exam categories, each row holding a titled nested list of its child
 * exams, mixed with native ad rows from the base adapter. getItemViewType maps each non-ad row to
 * its model's item type, onAbstractCreateViewHolder turns that type into a slider or common row
 * layout, and onAbstractBindViewHolder fills the row and builds a GovtListSubAdapter over the
 * children. Taps on the view-all link and on nested items go to the shared
 * OnStudyItemClickListener, while slider rows move their two page dots through dotVisibility as
 * they scroll.
 */
package com.study.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.study.Listeners.Study;
import com.study.R;
import com.study.database.ExamModel;
import com.study.util.StudyCategory;

import java.util.List;

public class GovtListAdapter extends BaseNativeAdsAdapter {

    /**
     * Same list handed to the base adapter; the bind and click code index into it directly with
     * the positions they receive.
     */
    private List<ExamModel> mList;
    private Study.OnStudyItemClickListener clickListener;

    public GovtListAdapter(Activity activity, List<ExamModel> list, Study.OnStudyItemClickListener onStudyItemClickListener) {
        super(activity, list, R.layout.ads_native_unified_card, null);

        mList = list;
        clickListener = onStudyItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Ad rows keep the base adapter's ITEM_NATIVE_AD type; every other row reports its model's
        // item type, which onAbstractCreateViewHolder then uses to pick the row layout.
        return super.getItemViewType(position) != ITEM_NATIVE_AD ? mList.get(position).getItemType() : ITEM_NATIVE_AD;
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExamModel model = mList.get(position);

        // Slider rows keep the horizontal layout manager set when the holder was built, so binding
        // only attaches a new child adapter.
        if (holder instanceof SliderViewModel) {
            ((SliderViewModel) holder).tvCategory.setText(model.getName());

            // A null or empty child list hides the nested list rather than attaching an adapter
            // with no rows.
            if (model.getChildren() != null && model.getChildren().size() > 0) {
                ((SliderViewModel) holder).recyclerView.setAdapter(new GovtListSubAdapter(model.getItemType(), model.getChildren(), clickListener));
                // A newly bound child list selects the first dot; later scrolling switches dots
                // through the holder's scroll listener.
                dotVisibility((SliderViewModel) holder, true);
                ((SliderViewModel) holder).recyclerView.setVisibility(View.VISIBLE);
            } else {
                ((SliderViewModel) holder).recyclerView.setVisibility(View.GONE);
            }
        } else if (holder instanceof CommonViewModel) {
            ((CommonViewModel) holder).tvCategory.setText(model.getName());

            // Common rows get a new grid layout manager and child adapter on each bind, because
            // the column count depends on the row's item type.
            if (model.getChildren() != null && model.getChildren().size() > 0) {
                ((CommonViewModel) holder).mRecyclarView.setLayoutManager(getLayoutManager(((CommonViewModel) holder).itemView.getContext(), model.getItemType()));
                ((CommonViewModel) holder).adapter = new GovtListSubAdapter(model.getItemType(), model.getChildren(), clickListener);
                ((CommonViewModel) holder).mRecyclarView.setItemAnimator(new DefaultItemAnimator());
                ((CommonViewModel) holder).mRecyclarView.setAdapter(((CommonViewModel) holder).adapter);
                ((CommonViewModel) holder).mRecyclarView.setVisibility(View.VISIBLE);
            } else {
                ((CommonViewModel) holder).mRecyclarView.setVisibility(View.GONE);
            }

            ((CommonViewModel) holder).tvViewAll.setVisibility(model.getItemType() == StudyCategory.WB_STUDY_TOP_EXAM ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Two columns for exam-master rows and three for every other type, so six children fill three
     * grid rows or two grid rows respectively.
     */
    private RecyclerView.LayoutManager getLayoutManager(Context context, int itemType) {
        RecyclerView.LayoutManager layoutManager = null;

        if (itemType == StudyCategory.WB_STUDY_EXAM_MASTER) {
            layoutManager = new GridLayoutManager(context, 2);
        } else {
            layoutManager = new GridLayoutManager(context, 3);
        }

        return layoutManager;
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Daily-booster rows get the slider layout; course/book rows, exam-master rows and all
        // remaining types each get their own layout but share CommonViewModel, so any type not
        // listed falls back to study_slot_common.
        if (viewType == StudyCategory.WB_STUDY_DAILY_BOOSTER) {
            return new SliderViewModel(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.study_slot_slider, viewGroup, false));
        } else if (viewType == StudyCategory.WB_STUDY_COURSES_BOOKS) {
            return new CommonViewModel(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.study_slot_course, viewGroup, false));
        } else if (viewType == StudyCategory.WB_STUDY_EXAM_MASTER) {
            return new CommonViewModel(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.study_slot_exam, viewGroup, false));
        } else {
            return new CommonViewModel(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.study_slot_common, viewGroup, false));
        }
    }


    // =========================================================================
    // Helper

    private int overallXScroll = 0;

    /**
     * isAtStart true gives dot1 the selected background and dot2 the unselected one; false swaps
     * them.
     */
    private void dotVisibility(SliderViewModel sliderViewModel, boolean isAtStart) {
        if (isAtStart) {
            sliderViewModel.dot1.setBackgroundResource(R.drawable.bg_dot_selected);
            sliderViewModel.dot2.setBackgroundResource(R.drawable.bg_dot_unselected);
        } else {
            sliderViewModel.dot1.setBackgroundResource(R.drawable.bg_dot_unselected);
            sliderViewModel.dot2.setBackgroundResource(R.drawable.bg_dot_selected);
        }
    }


    // =========================================================================
    // ViewHolder

    private class CommonViewModel extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View tvViewAll;
        private TextView tvCategory;

        private final RecyclerView mRecyclarView;
        public GovtListSubAdapter adapter;

        private CommonViewModel(View itemView) {
            super(itemView);
            tvCategory = itemView.findViewById(R.id.tv_category);
            tvViewAll = itemView.findViewById(R.id.tv_check_all);
            mRecyclarView = itemView.findViewById(R.id.recycler_view);

            // Only the view-all link is registered on this holder, so taps on the nested items are
            // handled by GovtListSubAdapter instead.
            tvViewAll.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A holder that is detached or awaiting a layout update has no position, and dropping
            // the tap keeps mList.get from receiving -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The view-all link reports the whole category model through onGovtViewAllClicked; any
            // other view routed here reports it through onItemClicked.
            if (view.getId() == R.id.tv_check_all)
                clickListener.onGovtViewAllClicked(view, mList.get(getAdapterPosition()));
            else clickListener.onItemClicked(view, mList.get(getAdapterPosition()));
        }
    }

    /**
     * Row for daily-booster categories: a titled horizontal strip of children with two dots that
     * show whether the strip sits at its start.
     */
    private class SliderViewModel extends RecyclerView.ViewHolder {
        private final RecyclerView recyclerView;
        private final TextView tvCategory;
        private final View dot1, dot2;

        private SliderViewModel(View itemView) {
            super(itemView);

            tvCategory = itemView.findViewById(R.id.tv_category);
            dot1 = itemView.findViewById(R.id.dot_1);
            dot2 = itemView.findViewById(R.id.dot_2);

            recyclerView = itemView.findViewById(R.id.recycler_view);

            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));

            // Registered once per holder, so the listener keeps following whichever child list is
            // later bound into this holder.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The offset is read from this row's own list. Only an offset of exactly
                    // zero, meaning back at the start, selects the first dot. Any other offset
                    // selects the second dot.
                    overallXScroll = recyclerView.computeHorizontalScrollOffset();

                    if (overallXScroll == 0) {
                        dotVisibility(SliderViewModel.this, true);
                    } else {
                        dotVisibility(SliderViewModel.this, false);
                    }
                }
            });
        }
    }
}
