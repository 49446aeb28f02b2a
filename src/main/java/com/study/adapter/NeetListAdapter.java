/*
 * Lists exam models as single tiles mixed with native ad rows from the base adapter, loading each
 * tile's image through the SDK's Picasso instance and passing taps to an optional
 * OnStudyItemClickListener.
 */
package com.study.adapter;

import android.app.Activity;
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

import java.util.List;

public class NeetListAdapter extends BaseNativeAdsAdapter {

    /**
     * Same list handed to the base adapter; bind and click positions index into it directly.
     */
    private List<ExamModel> children;
    private final Study.OnStudyItemClickListener onCustomClick;

    public NeetListAdapter(Activity activity, List<ExamModel> children, Study.OnStudyItemClickListener onCustomClick) {
        super(activity, children, R.layout.ads_native_unified_card, null);
        this.children = children;
        this.onCustomClick = onCustomClick;
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holders not created by this class are skipped.
        if (holder instanceof ViewHolder) {
            ExamModel model = children.get(position);
            ((ViewHolder) holder).tvTitle.setText(model.getName());

            // A null or empty image address sets the default exam drawable; otherwise Picasso
            // loads the address.
            if (!ConfigUtil.isEmptyOrNull(model.getImage())) {
                StudySdk.getInstance().getPicasso()
                        .load(model.getImage())
                        .into(((ViewHolder) holder).ivImage);
            } else {
                ((ViewHolder) holder).ivImage.setImageResource(R.drawable.ic_study_board_exam);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type this method receives gets the same tile layout.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.study_slot_neet_item, parent, false));
    }


    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView ivImage;
        private final TextView tvTitle;

        private ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps are ignored when no listener was supplied.
            if (onCustomClick != null)
                onCustomClick.onItemClicked(view, children.get(getAdapterPosition()));
        }
    }
}
