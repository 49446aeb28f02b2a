/*
 * Shows editorial article rows in a RecyclerView through the ad-aware list base class, which gets
 * the bean list, an ad card layout and a load-more hook. The OnLoadMore passed in is wrapped so
 * the base class can trigger it. Rows whose bean id is below maxId also fire OnNextLoad while they
 * are bound. Each row looks up its category label and image in two SparseArrays keyed by the
 * bean's sub-category id, and falls back to a default image set through setImageUrl or
 * setImageRes. Clicks go to OnClick with the row position, the shown category text and whether the
 * bookmark area or the row was tapped.
 */
package com.jalvera.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midanix.OnCustomLoadMore;
import com.midanix.adapter.NativeAdsListAdapter;
import com.jalvera.EditorialSdk;
import com.jalvera.R;
import com.jalvera.model.ETCategoryProperty;
import com.jalvera.model.ETEditorialBean;
import com.jalvera.util.EditorialUtil;

import java.util.ArrayList;

public class ETCategoryAdapter extends NativeAdsListAdapter {

    /**
     * Fallback drawable, used only when imageUrl is empty or null; it stays 0 until setImageRes is
     * called.
     */
    private int imageRes = 0;
    private String imageUrl;
    private ArrayList<ETEditorialBean> homeBeen;
    private OnClick onClick;
    private OnNextLoad onNextLoad;
    private Context context;
    /**
     * Threshold for OnNextLoad. While it stays 0, only a bean with a negative id triggers it.
     */
    private int maxId = 0;
    /**
     * Both arrays are keyed by sub-category id and may be null or empty. In that case binding
     * shows no category label and uses the default image.
     */
    private SparseArray<String> hashMapCategoryNames;
    private SparseArray<String> categoryImages;
    private Typeface typeface;
    private final OnLoadMore onLoadMore;
    /**
     * The date label is shown only while this is true; it is set from ETCategoryProperty.
     */
    private boolean isDate = false;
    private boolean isTypePdf = false;

    public ETCategoryAdapter(ArrayList<ETEditorialBean> homeBeen, OnClick onClick,
                             OnLoadMore onLoadMore, OnNextLoad onNextLoad, Activity context,
                             SparseArray<String> hashMapCategoryNames,
                             SparseArray<String> categoryImages) {
        // The anonymous hook captures the constructor parameter, so a null OnLoadMore turns the
        // base class's load-more call into a no-op.
        super(context, homeBeen, R.layout.ads_native_unified_card, new OnCustomLoadMore() {
            @Override
            public void onLoadMore() {
                if (onLoadMore != null) {
                    onLoadMore.onCustomLoadMore();
                }
            }
        });
        this.homeBeen = homeBeen;
        this.onClick = onClick;
        this.context = context;
        this.onLoadMore = onLoadMore;
        this.onNextLoad = onNextLoad;
        this.hashMapCategoryNames = hashMapCategoryNames;
        this.categoryImages = categoryImages;
        // The typeface is fetched once here and applied to the title, date and category views of
        // each holder when it is created.
        this.typeface = EditorialSdk.getInstance().getTypeface(context);

    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int layoutRes) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.et_item_editorial, parent, false);
        return new ArticleViewHolder(itemView, onClick);
    }


    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder vHolder, int position) {
        if (vHolder instanceof ArticleViewHolder) {
            ArticleViewHolder viewHolder = (ArticleViewHolder) vHolder;

            // Positions at or beyond the bean list size are left unbound, so the holder keeps
            // whatever it showed before.
            if (homeBeen.size() > position) {

                ETEditorialBean bean = homeBeen.get(position);
                // Stored so the holder's click handler reports the position from its most recent
                // bind.
                viewHolder.position = position;
                viewHolder.tvTitle.setText(bean.getTitle());
                String categoryName = "";
                if (hashMapCategoryNames != null && hashMapCategoryNames.size() > 0) {
                    // SparseArray.get returns null for a missing id, and the TextUtils.isEmpty
                    // check below treats null like an empty name.
                    categoryName = hashMapCategoryNames.get(bean.getSubCatId());
                }
                // A non-empty category image for the bean's sub-category wins. A missing entry, or
                // an absent or empty array, falls through to loadDefaultImage.
                if (categoryImages != null && categoryImages.size() > 0) {
                    String image = categoryImages.get(bean.getSubCatId());
                    if (!EditorialUtil.isEmptyOrNull(image)) {
                        EditorialUtil.loadUserImage(image, EditorialUtil.getMockImageUrl(), viewHolder.ivImage, R.drawable.exam_place_holder);
                    } else {
                        loadDefaultImage(viewHolder.ivImage);
                    }
                } else {
                    loadDefaultImage(viewHolder.ivImage);
                }

                if (!TextUtils.isEmpty(categoryName)) {
                    viewHolder.tvCategory.setText(categoryName);
                    viewHolder.tvCategory.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvCategory.setVisibility(View.GONE);
                }
                // Both conditions must hold: dates are enabled and the bean has a non-empty date.
                // Otherwise the view is hidden, so a recycled row never keeps an earlier date.
                if (isDate && !TextUtils.isEmpty(bean.getDate())) {
                    viewHolder.tvDate.setText(bean.getDate());
                    viewHolder.tvDate.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvDate.setVisibility(View.GONE);
                }
                // Beans whose isTrue flag is set get the hint color; all others get the normal
                // text color.
                viewHolder.tvTitle.setTextColor(EditorialUtil.getColorResource(context,
                        bean.isTrue() ? R.color.themeHintColor : R.color.themeTextColor));
                if (bean.isFav()) {
                    viewHolder.ivFav.setImageResource(R.drawable.ic_bookmark_fill_dark);
                } else {
                    viewHolder.ivFav.setImageResource(R.drawable.ic_bookmark_not_fill_dark);
                }
                // With maxId 100, binding a bean with id 95 calls onNextLoad, while id 100 or
                // above does not. The call happens on every such bind, not just once.
                if (maxId > bean.getId()) {
                    if (onNextLoad != null)
                        onNextLoad.onNextLoad();
                }
            }
        }
    }

    /**
     * Uses the configured URL if one is set, otherwise the resource id, which is 0 unless
     * setImageRes was called.
     */
    private void loadDefaultImage(ImageView ivImage) {
        if (EditorialUtil.isEmptyOrNull(imageUrl)) {
            ivImage.setImageResource(imageRes);
        } else {
            EditorialUtil.loadUserImage(imageUrl, EditorialUtil.getMockImageUrl(), ivImage, R.drawable.exam_place_holder);
        }
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setMaxId(int maxId) {
        this.maxId = maxId;
    }

    /**
     * Replaces both lookups together; only rows bound after this call use the new data.
     */
    public void setCategoryData(SparseArray<String> hashMapCategoryNames, SparseArray<String> categoryImages) {
        this.hashMapCategoryNames = hashMapCategoryNames;
        this.categoryImages = categoryImages;
    }

    /**
     * A null property leaves the current date setting unchanged.
     */
    public void setCategoryProperty(ETCategoryProperty property) {
        if (property != null) {
            this.isDate = property.isDate();
        }
    }

    public void setTypePdf(boolean typePdf) {
        isTypePdf = typePdf;
    }

    class ArticleViewHolder extends ViewHolder implements View.OnClickListener {
        private int position;
        private TextView tvTitle, tvDate, tvCategory;
        private ImageView ivImage, ivFav;
        private OnClick onClick;
        private LinearLayout llSave;

        ArticleViewHolder(View view, OnClick onClick) {
            super(view);
            this.onClick = onClick;
            this.tvTitle = view.findViewById(R.id.item_tv_title);
            this.tvDate = view.findViewById(R.id.item_tv_date);
            this.tvCategory = view.findViewById(R.id.item_tv_category);
            this.ivImage = view.findViewById(R.id.item_iv_main);
            this.ivFav = view.findViewById(R.id.iv_fav);
            this.llSave = view.findViewById(R.id.ll_item_save);
            // The save area and the whole row share this holder as their listener, and onClick
            // tells them apart by view id.
            llSave.setOnClickListener(this);
            view.setOnClickListener(this);
            tvTitle.setTypeface(typeface);
            tvDate.setTypeface(typeface);
            tvCategory.setTypeface(typeface);
        }

        @Override
        public void onClick(View view) {
            // The type is TYPE_BOOKMARK for the save area and TYPE_ARTICLE for any other tapped
            // view. The category argument is the label's current text.
            onClick.onCustomItemClick(position, tvCategory.getText().toString(),
                    view.getId() == R.id.ll_item_save ? OnClick.TYPE_BOOKMARK : OnClick.TYPE_ARTICLE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * These constants are the values passed as the type argument of onCustomItemClick.
     */
    public interface OnClick {
        int TYPE_ARTICLE = 0;
        int TYPE_BOOKMARK = 1;

        void onCustomItemClick(int position, String categoryName, int type);
    }

    public interface OnLoadMore {
        void onCustomLoadMore();
    }

    public interface OnNextLoad {
        void onNextLoad();
    }

}
