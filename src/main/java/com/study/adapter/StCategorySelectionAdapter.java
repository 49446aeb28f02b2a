/*
 * Lists exam categories for selection, each row showing a name, an image and a nested list of the
 * category's child exams built with StCategorySelectionSubAdapter. The adapterViewType field
 * switches both levels between a wrapped flexbox style and a grid style with a horizontal strip,
 * and it is read by onCreateViewHolder, by the holder's constructor and on every bind. Taps on
 * child exams reach the supplied callback through the nested adapter.
 */
package com.study.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.config.util.ConfigUtil;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.helper.callback.Response;
import com.study.R;
import com.study.StudySdk;
import com.study.database.ExamModel;
import com.study.util.StudyUtil;

import java.util.List;

public class StCategorySelectionAdapter extends RecyclerView.Adapter<StCategorySelectionAdapter.CommonViewModel> {

    private final Response.OnClickListener<ExamModel> callback;
    private final String imageUrl;
    private List<ExamModel> items;
    /**
     * 0 keeps the flexbox style and 1 selects the grid style; setAdapterType has to run before the
     * first holders are created, because each holder fixes its layout and layout manager at
     * construction.
     */
    private int adapterViewType = 0;

    public StCategorySelectionAdapter(String imageUrl, List<ExamModel> list, Response.OnClickListener<ExamModel> callback) {
        this.imageUrl = imageUrl;
        this.items = list;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(CommonViewModel holder, int position) {
        ExamModel model = items.get(position);

        holder.tvCategory.setText(model.getName());
        // The image falls back in order: the model's own image, then the adapter-wide imageUrl,
        // then the default exam drawable when both are null or empty.
        String image_url = imageUrl;
        if (!StudyUtil.isEmptyOrNull(model.getImage()))
            image_url = model.getImage();

        if (!ConfigUtil.isEmptyOrNull(image_url)) {
            StudySdk.getInstance().getPicasso()
                    .load(image_url)
                    .placeholder(R.drawable.ic_study_board_exam)
                    .into(holder.ivImage);
        } else {
            holder.ivImage.setImageResource(R.drawable.ic_study_board_exam);
        }

        // Grid-style rows hide the image whatever was loaded into it.
        holder.ivImage.setVisibility(adapterViewType == 1 ? View.GONE : View.VISIBLE);

        // Only a null child list hides the nested list; an empty one still gets an adapter and
        // stays visible with no items. A new sub adapter is built on each bind, which also rereads
        // the stored board id.
        if (items.get(position).getChildren() != null) {
            holder.adapter = new StCategorySelectionSubAdapter(items.get(position).getChildren(), adapterViewType, callback);
            holder.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            holder.mRecyclerView.setAdapter(holder.adapter);
            holder.mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            holder.mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public CommonViewModel onCreateViewHolder(ViewGroup parent, int viewType) {
        if (adapterViewType == 1) {
            return new CommonViewModel(LayoutInflater.from(parent.getContext()).inflate(R.layout.study_slot_exam_selection_grid, parent, false));
        }

        return new CommonViewModel(LayoutInflater.from(parent.getContext()).inflate(R.layout.study_slot_exam_selection, parent, false));
    }

    public void setAdapterType(int exam_selection_grid) {
        this.adapterViewType = exam_selection_grid;
    }


    // =======================================================================================
    // ViewHolder

    class CommonViewModel extends RecyclerView.ViewHolder {

        private final ImageView ivImage;
        private TextView tvCategory;

        private final RecyclerView mRecyclerView;
        public StCategorySelectionSubAdapter adapter;

        private CommonViewModel(View itemView) {
            super(itemView);

            ivImage = itemView.findViewById(R.id.iv_image);
            tvCategory = itemView.findViewById(R.id.tv_category);
            mRecyclerView = itemView.findViewById(R.id.recycler_view);

            // Non-grid rows lay their children out in a flexbox, passing the raw value 0 for both
            // flex direction and justify content; grid rows scroll their children horizontally in
            // one line.
            RecyclerView.LayoutManager layoutManager = null;

            if (adapterViewType != 1) {
                FlexboxLayoutManager fl = new FlexboxLayoutManager(itemView.getContext());
                fl.setFlexDirection(0);
                fl.setJustifyContent(0);
                layoutManager = fl;
            } else {
                layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            }

            mRecyclerView.setLayoutManager(layoutManager);
        }
    }
}
