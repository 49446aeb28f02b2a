/*
 * Lists categories, each showing its trimmed name, an optional attempts count and an image, and
 * reports taps through OnCustomClick with the bound position. onCreateViewHolder always builds an
 * ArticleViewHolder from the layout given to the constructor, and onBindViewHolder fills it. In
 * textual mode a coloured tile with the name's first letter replaces the image. Otherwise the
 * image comes from the first available source: the fixed resource, the URL, the bean's drawable,
 * then a placeholder.
 */
package com.landelio.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.bean.MCQCategoryBean;
import com.landelio.listeners.MCQCallback;
import com.landelio.util.MCQUtil;

import java.util.ArrayList;
import java.util.Random;

public class MCQCategoryAdapter extends RecyclerView.Adapter<MCQCategoryAdapter.ViewHolder> {


    private ArrayList<MCQCategoryBean> categoryBeen;
    private MCQCallback.OnCustomClick onCustomClick;
    private final boolean isViewsCountEnabled;
    private final boolean isUseImageResId;
    private final int imageResId;
    private int layoutRes;
    private boolean isTextual = false;

    public MCQCategoryAdapter(ArrayList<MCQCategoryBean> inCategory, MCQCallback.OnCustomClick onCustomClick,
                              int layoutRes, boolean isUseImageResId, int imageResId) {
        categoryBeen = inCategory;
        this.onCustomClick = onCustomClick;
        this.layoutRes = layoutRes;
        this.isUseImageResId = isUseImageResId;
        this.imageResId = imageResId;
        // The SDK flag is read once, so changes to it after construction do not affect this
        // adapter.
        this.isViewsCountEnabled = MCQSdk.getInstance().isViewsCountEnabled();
    }
    /**
     * These hex colours are parsed with Color.parseColor for the letter tiles in textual mode.
     */
    private String[] colors = {
            "#add68a",
            "#64c195",
            "#73bd40",
            "#03a45e",
            "#569834",
            "#00864b",
            "#417729",
            "#006c3b",
            "#7dcf51",
            "#00c26e"
    };


    /**
     * The result is the first character of the first space-separated word, so "General Science"
     * gives "G".
     */
    private String getFilterString(String input) {


        String[] split = input.contains(" ") ? input.split(" ") : new String[]{input};
        String first = split[0];
        char ch = first.charAt(0);
        return ch + "";
    }

    /**
     * A new Random is made on each call and returns a value from 0 to 8, which indexes colors.
     */
    private int getRandomNum() {
        Random rd = new Random();
        int anyNumber = rd.nextInt(9);
        return anyNumber;
    }

    @Override
    public int getItemCount() {
        return categoryBeen.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof ArticleViewHolder) {

            MCQCategoryBean cat = categoryBeen.get(position);
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            articleViewHolder.position = position;
            articleViewHolder.category.setText(cat.getCategoryName().trim());

            // The count appears only when the SDK enables view counts and the category has at
            // least one view. The mcq_attempts string is used to format it.
            if (isViewsCountEnabled && cat.getViewCount() > 0) {
                articleViewHolder.tvViewCount.setText(holder.itemView.getContext().getString(R.string.mcq_attempts, cat.getViewCountFormatted()));
                articleViewHolder.tvViewCount.setVisibility(View.VISIBLE);
            } else {
                articleViewHolder.tvViewCount.setVisibility(View.GONE);
            }

            if (isTextual) {
                articleViewHolder.mainImage.setVisibility(View.GONE);
                articleViewHolder.tvBack.setVisibility(View.VISIBLE);
                articleViewHolder.tvBack.setBackgroundColor(Color.parseColor(colors[getRandomNum()]));
                String filterString = getFilterString(cat.getCategoryName());
                articleViewHolder.tvBack.setText(filterString);
            } else {

                // A non-zero imageResId overrides every per-category image whenever
                // isUseImageResId is set.
                if (isUseImageResId && imageResId != 0) {
                    articleViewHolder.mainImage.setImageResource(imageResId);
                } else {
                    if (!MCQUtil.isEmptyOrNull(cat.getImageUrl())) {
                        try {
                            // Picasso shows the placeholder while the URL loads. Exceptions from
                            // the load are printed so that binding goes on for the rest of the
                            // list.
                            MCQSdk.getInstance().getPicasso().load(cat.getImageUrl()).placeholder((R.drawable.ic_mcq_placeholder)).into(((ArticleViewHolder) holder).mainImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A category image of 0 means there is no drawable, so the placeholder is
                        // shown.
                        if (cat.getCategoryImage() != 0) {
                            articleViewHolder.mainImage.setImageResource(cat.getCategoryImage());
                        } else {
                            articleViewHolder.mainImage.setImageResource(R.drawable.ic_mcq_placeholder);
                        }
                    }
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new ArticleViewHolder(view, onCustomClick);
    }

    /**
     * This base type is the adapter's generic holder, and the bind step casts it to
     * ArticleViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View view) {
            super(view);
        }
    }

    class ArticleViewHolder extends ViewHolder implements View.OnClickListener {
        int position;
        TextView category, tvBack, tvViewCount;
        ImageView mainImage;
        MCQCallback.OnCustomClick onClick;

        ArticleViewHolder(View view, MCQCallback.OnCustomClick onCustomClick) {
            super(view);
            onClick = onCustomClick;
            category = view.findViewById(R.id.item_cat_tv);
            tvBack = view.findViewById(R.id.tv_cat_back);
            mainImage = view.findViewById(R.id.item_cat_iv);
            tvViewCount = view.findViewById(R.id.tv_view_count);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position set during the last bind is reported, so a click hits the item this
            // holder currently shows.
            onClick.onCustomItemClick(position);
        }
    }
}
