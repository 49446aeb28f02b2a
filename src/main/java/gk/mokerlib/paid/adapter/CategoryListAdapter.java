/*
 * Lists categories using an item layout chosen by the caller, showing each name with either a
 * picture or, in textual mode, a colored tile holding the name's first letter. When the bean has
 * no image URL, the picture is the bean's drawable; otherwise Picasso loads the URL with a
 * placeholder. A tap reports the bound position through OnCustomClick, and the adapter never
 * changes its data itself.
 */
package gk.mokerlib.paid.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.bean.CategoryBean;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;
import java.util.Random;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {
    private ArrayList<CategoryBean> categoryBeen;
    private OnCustomClick onCustomClick;
    /**
     * Inflated for every row. It must contain item_cat_tv and item_cat_iv, plus tv_cat_back when
     * textual mode is on.
     */
    private int layoutRes;
    private boolean isTextual = false;
    /**
     * Backgrounds for textual tiles, each parsed with Color.parseColor. One is picked at random on
     * every bind.
     */
    private String[] colors = new String[]{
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

    public CategoryListAdapter(ArrayList<CategoryBean> categoryBeen, OnCustomClick onCustomClick, int layoutRes) {
        this.categoryBeen = categoryBeen;
        this.onCustomClick = onCustomClick;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getItemCount() {
        return categoryBeen.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        // Every holder made here is an ArticleViewHolder, so the instanceof check in
        // onBindViewHolder passes for them.
        return new ArticleViewHolder(v, onCustomClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof ArticleViewHolder) {
            CategoryBean bean = categoryBeen.get(position);
            ArticleViewHolder viewHolder = ((ArticleViewHolder) holder);
            viewHolder.position = position;
            // The category name must not be null, since it is trimmed before display.
            viewHolder.category.setText(bean.getCategoryName().trim());
            if (isTextual) {
                viewHolder.mainImage.setVisibility(View.GONE);
                viewHolder.tvBack.setVisibility(View.VISIBLE);
                // A new random color is drawn on every bind, so a tile can change color after
                // scrolling off screen and back.
                viewHolder.tvBack.setBackgroundColor(Color.parseColor(colors[getRandomNum()]));
                viewHolder.tvBack.setText(getFilterString(bean.getCategoryName()));
            }else {
                if (SupportUtil.isEmptyOrNull(bean.getImageUrl())) {
                    // With no URL, the bean supplies a drawable resource id instead.
                    viewHolder.mainImage.setImageResource(bean.getCategoryImage());
                } else if (holder.itemView != null && holder.itemView.getContext() != null) {
                    // Any exception from Picasso is printed, and the row keeps whatever image it
                    // last had.
                    try {
                        Picasso picasso = Picasso.get();
                        if (picasso != null)
                            picasso.load(bean.getImageUrl())
                                    .placeholder(R.drawable.exam_place_holder)
                                    .into(((ArticleViewHolder) holder).mainImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void setTextual(boolean textual) {
        // Takes effect only on rows bound after the call, because no notify is issued here.
        isTextual = textual;
    }

    /**
     * Returns the first character of the first space-separated word, for example "General
     * Knowledge" gives "G". Surrounding spaces are ignored, and an empty name gives an empty
     * string.
     */
    private String getFilterString(String input) {
        input = input.trim();
        String  first = input.contains(" ")? input.split(" ")[0]:input;
        return first.isEmpty() ? "" : first.charAt(0)+"";
    }
    private int getRandomNum() {
        // Returns a value from 0 to colors.length - 1, that is 0 to 9 for the ten entries.
        return new Random().nextInt(colors.length);
    }

    /**
     * position is written on each bind and passed to OnCustomClick on a tap.
     */
    class ArticleViewHolder extends ViewHolder implements View.OnClickListener {
        TextView category,tvBack;
        ImageView mainImage;
        OnCustomClick onClick;
        int position;

        public ArticleViewHolder(View itemView, OnCustomClick onClick) {
            super(itemView);
            this.onClick = onClick;
            category = itemView.findViewById(R.id.item_cat_tv);
            tvBack = itemView.findViewById(R.id.tv_cat_back);
            mainImage = itemView.findViewById(R.id.item_cat_iv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onClick.onCustomItemClick(position);
        }
    }

    /**
     * An empty base holder that serves as the adapter's type parameter; ArticleViewHolder adds the
     * views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v) {
            super(v);
        }
    }

    public interface OnCustomClick {
        void onCustomItemClick(int position);
    }
}
