/*
 * Lists MCQCategoryBean entries as selectable category rows in a layout chosen by MCQTemplate, and
 * reports the tapped row's index through OnCustomClick. When the constructor is given a single
 * image URL, that image is loaded into every row in place of each category's own image resource.
 * With multi-select on, each checkbox state is read from the caller's boolean array by position.
 * With play mode on, each row also shows the level saved for its category in MCQPreferences.
 */
package com.landelio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.config.util.ConfigUtil;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.bean.MCQCategoryBean;
import com.landelio.util.MCQPreferences;
import com.landelio.util.MCQTemplate;

import java.util.ArrayList;

public class MCQSelectCatAdapter extends RecyclerView.Adapter<MCQSelectCatAdapter.ViewHolder> {

    private ArrayList<MCQCategoryBean> categoryBeen;
    private OnCustomClick onCustomClick;
    private final int resourceLayout;
    private boolean isMultiSelect = false;
    /**
     * Indexed by adapter position in multi-select mode, so it must hold at least as many entries
     * as categoryBeen.
     */
    private boolean[] catSel;
    private String imageUrl;
    /**
     * Fixed for the adapter's life, so the level view is only ever made visible and is never
     * hidden here.
     */
    private final boolean isPlay;

    public MCQSelectCatAdapter(ArrayList<MCQCategoryBean> categoryBeen, OnCustomClick onCustomClick,
                               boolean[] catSel, String imageUrl, boolean isPlay) {
        this.categoryBeen = categoryBeen;
        this.onCustomClick = onCustomClick;
        this.catSel = catSel;
        this.imageUrl = imageUrl;
        this.isPlay = isPlay;
        this.resourceLayout = MCQTemplate.get().getAdapterLayoutSelectCategory();
    }

    @Override
    public int getItemCount() {
        return categoryBeen.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ArticleViewHolder) {
            final ArticleViewHolder holder = (ArticleViewHolder) viewHolder;

            final MCQCategoryBean contact = categoryBeen.get(position);
            holder.position = position;
            holder.category.setText(contact.getCategoryName().trim());

            // A non-empty URL wins over the per-category drawable. The same picture goes into
            // every row, with a placeholder while it loads, and an exception while starting the
            // load is printed and leaves the image as it was.
            if (ConfigUtil.isEmptyOrNull(imageUrl)) {
                holder.mainImage.setImageResource(contact.getCategoryImage());
            } else {
                try {
                    MCQSdk.getInstance().getPicasso().load(imageUrl).
                            placeholder(R.drawable.ic_mcq_placeholder).
                            into(holder.mainImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Outside multi-select the checkbox state is not touched.
            if (isMultiSelect) {
                boolean isSelected = catSel[position];
                holder.checkBox.setChecked(isSelected);
            }
            if (isPlay) {
                holder.playLevel.setVisibility(View.VISIBLE);
                holder.playLevel.setText("Current level : " + MCQPreferences.getPlayLevel(viewHolder.itemView.getContext(), contact.getCategoryId()));
            }
        }
    }

    @NonNull
    @Override
    public MCQSelectCatAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(resourceLayout,
                parent, false), onCustomClick);
    }

    /**
     * The flag is read in ArticleViewHolder's constructor to show the checkbox, so it has to be
     * set before holders are created; holders made earlier keep the checkbox as the layout left
     * it.
     */
    public void setMultiSelect(boolean multiSelect) {
        isMultiSelect = multiSelect;
    }

    public interface OnCustomClick {
        void onCustomItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ArticleViewHolder extends ViewHolder implements View.OnClickListener {
        private int position;
        private final TextView category;
        private final TextView playLevel;
        private final ImageView mainImage;
        private final CheckBox checkBox;
        private final OnCustomClick onClick;

        public ArticleViewHolder(View itemView, OnCustomClick onCustomClick) {
            super(itemView);
            this.onClick = onCustomClick;
            category = (TextView) itemView.findViewById(R.id.item_cat_tv);
            playLevel = itemView.findViewById(R.id.item_cat_play_level);
            mainImage = (ImageView) itemView.findViewById(R.id.item_cat_iv);
            checkBox = (CheckBox) itemView.findViewById(R.id.item_cat_cb);
            itemView.setOnClickListener(this);

            if (isMultiSelect) {
                checkBox.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // Passes on the index saved at the last bind; this holder does not change the checkbox
            // or catSel itself.
            onClick.onCustomItemClick(position);
        }
    }
}
