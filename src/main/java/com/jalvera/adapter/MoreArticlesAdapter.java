/*
 * Binds editorial articles into a RecyclerView list. The list, an ad card layout and a load-more
 * callback are passed to NativeAdsListAdapter, and this class overrides its two abstract hooks.
 * onAbstractCreateViewHolder inflates an article row. onAbstractBindViewHolder fills that row's
 * title, category and optional date from the ETEditorialBean at the same position. Category text
 * is looked up in a SparseArray keyed by the article's sub-category id. A tap on a row reaches the
 * caller through OnClick with the position last bound to that row and a type constant.
 */
package com.jalvera.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.adapter.NativeAdsListAdapter;
import com.config.util.ConfigUtil;
import com.jalvera.R;
import com.jalvera.model.ETEditorialBean;

import java.util.ArrayList;

public class MoreArticlesAdapter extends NativeAdsListAdapter {
    /**
     * When false, the date view is hidden for every row, whatever date the article holds.
     */
    private final boolean isDate;
    private final int catId;
    private OnClick onClick;
    private ArrayList<ETEditorialBean> homeBeen;
    /**
     * Keyed by sub-category id. It may be null or empty, and then every row shows an empty
     * category.
     */
    private final SparseArray<String> hashMapCategoryNames;
    private Context context;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private String imageUrl;

    MoreArticlesAdapter(Activity activity, boolean isDate, final int catId, ArrayList<ETEditorialBean> homeBeen,
                        OnClick onClick, final OnLoadMore more, Context context,
                        SparseArray<String> hashMapCategoryNames) {
        // The load-more lambda checks for a null OnLoadMore, so callers that never page can pass
        // null.
        super(activity, homeBeen, R.layout.ads_native_unified_card, () -> {
            if (more != null) {
                more.onCustomLoadMore();
            }
        });
        this.isDate = isDate;
        this.homeBeen = homeBeen;
        this.catId = catId;
        this.onClick = onClick;
        this.context = context;
        this.hashMapCategoryNames = hashMapCategoryNames;
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            // A position past the list end or a null entry returns without touching the views, so
            // the recycled row keeps what it showed before.
            if (homeBeen.size() > position && homeBeen.get(position) != null) {

                ETEditorialBean editorialBean = homeBeen.get(position);
                // Stored so that a later tap reports the position of the article last bound into
                // this row.
                articleViewHolder.position = position;
                // ArticleName
                if (!TextUtils.isEmpty(editorialBean.getTitle())) {
                    articleViewHolder.title.setText(editorialBean.getTitle());
                } else {
                    articleViewHolder.title.setText("");
                }

                // CategoryName
                String categoryName = "";
                if (hashMapCategoryNames != null && hashMapCategoryNames.size() > 0) {
                    String name = hashMapCategoryNames.get(editorialBean.getSubCatId());
                    if (!ConfigUtil.isEmptyOrNull(name)) {
                        categoryName = name.trim();
                    }
                }
                // Empty text is set instead of skipping the view, so a recycled row never keeps
                // the previous article's category. A name that is found is trimmed of surrounding
                // whitespace.
                articleViewHolder.category.setText(categoryName);

                // UpdatedDate
                if (isDate && !TextUtils.isEmpty(editorialBean.getDate())) {
                    articleViewHolder.date.setText(editorialBean.getDate());
                    articleViewHolder.date.setVisibility(View.VISIBLE);
                } else {
                    articleViewHolder.date.setVisibility(View.GONE);
                }
                int textColor;
                // Only MODE_NIGHT_NO picks black, or gray when isTrue() is true. Every other
                // default night mode, follow-system included, gets white, or gray when isTrue() is
                // true.
                textColor = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO ?
                        (!editorialBean.isTrue() ? Color.BLACK : Color.GRAY) :
                        !editorialBean.isTrue() ? Color.WHITE : Color.GRAY;

                articleViewHolder.title.setTextColor(textColor);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.et_item_article_more, parent, false);
        // Every viewType that reaches this hook gets the same article layout.
        return new ArticleViewHolder(view, onClick);
    }

    public interface OnLoadMore {
        void onCustomLoadMore();
    }

    public interface OnClick {
        int TYPE_ARTICLE = 0;
        int TYPE_BOOKMARK = 1;

        void onCustomItemClick(int position, int type);
    }

    class ArticleViewHolder extends ViewHolder implements View.OnClickListener {

        OnClick onClick;
        private TextView title;
        private TextView date;
        private TextView category;
        private int position;

        ArticleViewHolder(View v, OnClick onClick) {
            super(v);
            this.onClick = onClick;
            title = v.findViewById(R.id.item_tv_title);
            date = v.findViewById(R.id.item_tv_date);
            category = v.findViewById(R.id.item_tv_category);
            // Only the row's root view is registered, so onClick receives that root view.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onClick != null) {
                // TYPE_BOOKMARK is reported only when the clicked view's id is iv_fav, and any
                // other id counts as an article tap. A null onClick makes taps do nothing.
                onClick.onCustomItemClick(position,
                        v.getId() == R.id.iv_fav ? OnClick.TYPE_BOOKMARK : OnClick.TYPE_ARTICLE);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
