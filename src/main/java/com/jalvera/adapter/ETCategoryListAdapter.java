/*
 * Shows categories in a RecyclerView, inflating whatever layout resource the caller passes; every
 * row uses the same holder. In textual mode a row hides its image and shows a colored tile with
 * the first letter of the category name. Otherwise the image is loaded through EditorialUtil from
 * the category property, the bean's URL and its image. Taps are reported as row positions through
 * OnCustomClick.
 */
package com.jalvera.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.EditorialSdk;
import com.jalvera.R;
import com.jalvera.model.ETCategoryBean;
import com.jalvera.model.ETCategoryProperty;
import com.jalvera.util.EditorialUtil;

import java.util.ArrayList;
import java.util.Random;

public class ETCategoryListAdapter extends RecyclerView.Adapter<ETCategoryListAdapter.ViewHolder> {
    private ArrayList<ETCategoryBean> categoryBeen;
    private OnCustomClick onCustomClick;
    private int layoutRes;
    private final Typeface typeface;
    private final ETCategoryProperty categoryProperty;
    /**
     * Palette for the textual tiles; getRandomNum picks the index.
     */
    private String[] colors = {"#add68a", "#64c195", "#73bd40", "#03a45e", "#569834", "#00864b", "#417729", "#006c3b", "#7dcf51", "#00c26e"};
    private boolean isTextual = false;


    public ETCategoryListAdapter(Context context, ETCategoryProperty categoryProperty,
                                 ArrayList<ETCategoryBean> categoryBeen, OnCustomClick onCustomClick, int layoutRes) {
        this.categoryBeen = categoryBeen;
        this.onCustomClick = onCustomClick;
        this.categoryProperty = categoryProperty;
        this.layoutRes = layoutRes;
        this.typeface = EditorialSdk.getInstance().getTypeface(context);
    }

    /**
     * Takes the first space-separated word and returns its first character, so "Current Affairs"
     * yields "C". The title must be non-empty.
     */
    private String getFilterString(String title) {
        if (title.contains(" ")) {
            title = title.split(" ")[0];
        }
        return title.charAt(0) + "";
    }

    /**
     * Returns 0 to 8, so the color comes from the first nine palette entries. A new Random is made
     * on each call, so a row's color can change each time it is bound.
     */
    private int getRandomNum() {
        Random random = new Random();
        return random.nextInt(9);
    }

    @Override
    public int getItemCount() {
        return categoryBeen.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder vHolder, int position) {
        if (vHolder instanceof ArticleViewHolder) {
            ArticleViewHolder viewHolder = (ArticleViewHolder) vHolder;
            ETCategoryBean bean = categoryBeen.get(position);
            viewHolder.position = position;

            // The label uses the trimmed name, while the tile letter below is taken from the
            // untrimmed one.
            viewHolder.category.setText(bean.getCategoryName().trim());

            // Each branch sets the visibility of both views, so a recycled holder never shows the
            // tile and the image at once.
            if (isTextual) {
                viewHolder.mainImage.setVisibility(View.GONE);
                viewHolder.tvBack.setVisibility(View.VISIBLE);
                viewHolder.tvBack.setBackgroundColor(Color.parseColor(colors[getRandomNum()]));
                viewHolder.tvBack.setText(getFilterString(bean.getCategoryName()));
            } else {
                viewHolder.tvBack.setVisibility(View.GONE);
                viewHolder.mainImage.setVisibility(View.VISIBLE);
                EditorialUtil.loadImage(viewHolder.mainImage, categoryProperty,
                        bean.getImageUrl(), bean.getCategoryImage());
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutRes, viewGroup, false);
        return new ArticleViewHolder(itemView, onCustomClick);
    }

    /**
     * Keeps the position of its latest bind so a tap reports that position.
     */
    class ArticleViewHolder extends ViewHolder implements View.OnClickListener {
        int position;
        TextView category, tvBack;
        ImageView mainImage;

        OnCustomClick onClick;

        ArticleViewHolder(View view, OnCustomClick onClick) {
            super(view);
            this.onClick = onClick;
            this.category = view.findViewById(R.id.item_cat_tv);
            this.tvBack = view.findViewById(R.id.tv_cat_back);
            this.mainImage = view.findViewById(R.id.item_cat_iv);
            // The whole row is the click target; the listener gets only the position, not the
            // bean.
            view.setOnClickListener(this);
            category.setTypeface(typeface);
        }

        @Override
        public void onClick(View view) {
            onClick.onCustomItemClick(position);
        }
    }

    public interface OnCustomClick {
        void onCustomItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Only rows bound after this call switch between tile and image.
     */
    public void setTextual(boolean textual) {
        isTextual = textual;
    }
}
