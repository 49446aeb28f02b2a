/*
 * Binds a list of StudyCategoryModel rows to RecyclerView items inflated from a layout the caller
 * supplies, and reports taps back through OnCustomClick with the item's position. Every holder is
 * an ArticleViewHolder, and onBindViewHolder gives it one of three looks: a colored letter tile
 * after setTextual(true), a tinted circle with a tag when type is 13, or otherwise an image loaded
 * through the SDK's Picasso instance. One Random, created lazily and shared by all binds, picks
 * the tile and circle colors, so an item's color can change each time it is rebound.
 */
package com.study.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.study.R;
import com.study.StudySdk;
import com.study.database.BaseCategoryModel;
import com.study.database.StudyCategoryModel;
import com.study.util.StudyCategory;
import com.study.util.StudyUtil;

import java.util.List;
import java.util.Random;

public class StudyCategoryListAdapter extends RecyclerView.Adapter<StudyCategoryListAdapter.ViewHolder> {
    private OnCustomClick onCustomClick;
    /**
     * Read on every bind, so a change shows only for items bound afterwards; setTextual does not
     * notify the adapter itself.
     */
    private boolean isTextual = false;
    private boolean isPYPDesign;
    /**
     * Card backgrounds that getRandomColor picks by position, used only when type is
     * CATEGORY_TYPE_DPP.
     */
    private int[] drawableRes = {
            R.drawable.books_bg_background_inorganic,
            R.drawable.books_bg_background_organic,
            R.drawable.books_bg_background_physical};
    /**
     * Created on first use by getRandomNum and then reused for every later bind.
     */
    private Random random;
    private List<StudyCategoryModel> categoryBeen;
    private int layoutRes;
    /**
     * Chooses the bind branch (13, CATEGORY_TYPE_DPP or other) and never changes after
     * construction.
     */
    private final int type;
    /**
     * Fallback picture for items whose own image is null or empty.
     */
    private final String imageUrl;


    public StudyCategoryListAdapter(List<StudyCategoryModel> questions, boolean isPYPDesign, int type, String imageUrl, OnCustomClick onCustomClick, int layout) {
        this.categoryBeen = questions;
        this.onCustomClick = onCustomClick;
        this.isPYPDesign = isPYPDesign;
        this.type = type;
        this.layoutRes = layout;
        this.imageUrl = imageUrl;
    }

    public void setTextual(boolean textual) {
        isTextual = textual;
    }

    /**
     * randColors tints the type-13 circle through nextInt(7), so only its first seven entries are
     * drawn; colors fills the textual tile through nextInt(9), so only its first nine are drawn.
     */
    private String[] randColors = {"#13c4a5", "#10a4b8", "#8a63b3", "#3b5295", "#fdbd57", "#f6624e", "#e7486b", "#9c4274"};
    private String[] colors = {"#add68a", "#64c195", "#73bd40", "#03a45e", "#569834", "#00864b", "#417729", "#006c3b", "#7dcf51", "#00c26e"};

    /**
     * Returns the first character of the first space-separated word, e.g. "Organic Chemistry"
     * gives "O". The name is trimmed first, and an empty or blank name gives an empty string.
     */
    private String getFilterString(String data) {
        data = data.trim();
        if (data.isEmpty())
            return "";
        if (data.contains(" "))
            data = data.split(" ")[0];

        return data.charAt(0) + "";
    }


    /**
     * Returns a drawable resource in a cycle of five by position: remainders 0, 1, 2, 3 and 4 map
     * to entries 0, 1, 2, 0 and 0; for example, position 7 fails the first two tests, passes
     * (7-2)%5==0 and gets entry 2.
     */
    private int getRandomColor(int position) {

        if (position % 5 == 0)
            return drawableRes[0];
        else if (position == 1 || (position - 1) % 5 == 0)
            return drawableRes[1];
        else if (position == 2 || (position - 2) % 5 == 0)
            return drawableRes[2];
        else
            return drawableRes[0];

    }


    private int getRandomNum() {
        return getRandomNum(9);
    }

    /**
     * range must be positive, because Random.nextInt throws otherwise; the result lies in
     * 0..range-1.
     */
    private int getRandomNum(int range) {
        if (random == null)
            random = new Random();
        return random.nextInt(range);
    }

    @Override
    public int getItemCount() {
        // categoryBeen must be non-null; the adapter holds the caller's list and does not copy it.
        return categoryBeen.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // onCreateViewHolder only ever returns ArticleViewHolder, so every item passes this check.
        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder holder1 = (ArticleViewHolder) holder;
            final BaseCategoryModel categoryModel = categoryBeen.get(position);

            // Stored so that a tap reports this index; it is refreshed only when the item is bound
            // again.
            holder1.position = position;
            // The name is trimmed directly, so every item needs a non-null name.
            holder1.tvTitle.setText(categoryModel.getName().trim());
            if (isTextual) {
                holder1.ivImage.setVisibility(View.GONE);
                holder1.tvBack.setVisibility(View.VISIBLE);
                // A new color is drawn on each bind, so a recycled or rebound tile can change
                // color.
                holder1.tvBack.setBackgroundColor(Color.parseColor(colors[getRandomNum()]));
                holder1.tvBack.setText(getFilterString(categoryModel.getName()));
            } else {
                // The item's own image takes precedence over the adapter-wide fallback URL.
                String imageUrls = imageUrl;
                if (!StudyUtil.isEmptyOrNull(categoryModel.getImage())) {
                    imageUrls = categoryModel.getImage();
                }

                // For types other than 13, the placeholder shows while Picasso loads and stays
                // when there is no URL at all.
                if (type != 13) {
                    if (!StudyUtil.isEmptyOrNull(imageUrls))
                        StudySdk.getInstance().getPicasso().load(imageUrls).placeholder(R.drawable.exam_place_holder).into(holder1.ivImage);
                    else
                        holder1.ivImage.setImageResource(R.drawable.exam_place_holder);
                } else {
                    // mutate gives this view its own drawable state, so setting the color does not
                    // tint other items that share the same background; the cast requires that
                    // background to be a GradientDrawable.
                    if (holder1.llBackground != null)
                        ((GradientDrawable) (holder1.llBackground.getBackground().mutate())).setColor(Color.parseColor(randColors[getRandomNum(7)]));

                    // In this design the image is cleared and the tag shows the whole name in
                    // white instead of one letter.
                    if (isPYPDesign && holder1.ivImage != null) {
                        holder1.ivImage.setImageResource(android.R.color.transparent);
                        if(holder1.tvTitleTag != null && !TextUtils.isEmpty(categoryModel.getName())){
                            holder1.tvTitleTag.setText(categoryModel.getName());
                            holder1.tvTitleTag.setTextColor(Color.WHITE);
                        }
                    } else {
                        // Only non-empty trimmed names set the tag letter. Other
                        // names leave tvTitleTag with whatever text the view already had.
                        if (holder1.tvTitleTag != null && !TextUtils.isEmpty(categoryModel.getName()) && categoryModel.getName().trim().length() >0)
                            holder1.tvTitleTag.setText(categoryModel.getName().trim().substring(0, 1));
                    }
                }

                // Only non-textual items reach this line; DPP items cycle through drawableRes by
                // position and other types use the card color resource.
                holder.itemView.setBackgroundResource(type == StudyCategory.CATEGORY_TYPE_DPP ?
                        getRandomColor(position) : com.study.R.color.themeBackgroundCardColor);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every item uses layoutRes; any view id missing from that layout
        // leaves the matching holder field null.
        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new ArticleViewHolder(view, onCustomClick);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ArticleViewHolder extends ViewHolder implements View.OnClickListener {
        TextView tvTitle, tvBack, tvTitleTag;
        ImageView ivImage;
        OnCustomClick onClick;
        /**
         * Written by onBindViewHolder and read by onClick.
         */
        int position;
        private final View llBackground;

        ArticleViewHolder(View itemView, OnCustomClick onCustomClick) {
            super(itemView);
            this.onClick = onCustomClick;
            // findViewById returns null when the inflated layout lacks the id, which is why the
            // type-13 branch checks tvTitleTag, llBackground and ivImage.
            this.tvTitleTag = itemView.findViewById(R.id.tv_title_tag);
            this.tvTitle = itemView.findViewById(R.id.tv_title);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvBack = itemView.findViewById(R.id.tv_cat_back);
            llBackground = itemView.findViewById(R.id.ll_circle_color);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the position stored at the last bind to the listener given to the adapter's
            // constructor.
            onClick.onCustomItemClick(position);
        }
    }


    public interface OnCustomClick {
        void onCustomItemClick(int position);
    }
}
