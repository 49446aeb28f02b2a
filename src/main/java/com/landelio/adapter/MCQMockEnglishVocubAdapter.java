/*
 * Turns a list of MCQMockHomeBean rows into cards for a RecyclerView, passing the list and a
 * native ad card layout to NativeAdsListAdapter. Each card shows the title and an optional
 * category name looked up by subcategory id. The image comes from a fixed resource, a per-category
 * image name or a default. A download icon follows the bean's download code, and a status label
 * follows its attempted, sync and resume flags. ArticleViewHolder sends taps to
 * MCQCallback.OnClick as a row position plus an action type. Binding the last list index calls
 * onLoadMore, and the base class gets its own forwarding callback.
 */
package com.landelio.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.OnCustomLoadMore;
import com.midanix.adapter.NativeAdsListAdapter;
import com.landelio.R;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.listeners.MCQCallback;
import com.landelio.util.MCQUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MCQMockEnglishVocubAdapter extends NativeAdsListAdapter {
    /**
     * Action codes passed as the second argument of onCustomItemClick; MCQMockHeaderHomeAdapter
     * reuses them.
     */
    public static final int TYPE_MCQ_OPEN = 0;
    public static final int TYPE_MCQ_INSTRUCTION = 1;
    public static final int TYPE_MCQ_SOLUTION = 2;
    public static final int TYPE_MCQ_RANK = 3;
    /**
     * Status colours are fixed at construction; result and attempt use the same green value, so
     * those two labels differ only in text.
     */
    private final int colorResume;

    private int colorResult;
    private final int colorAttempt;
    private int colorNotAttempt;
    /**
     * Fallback image URL used by loadDefaultImage when no category image name applies.
     */
    private @Nullable
    String imageUrl;
    /**
     * Drawable id where 0 means none; it is shown directly when isUseImageResId is set, and
     * otherwise replaces the placeholder in loadDefaultImage.
     */
    private int imageRes;
    private ArrayList<MCQMockHomeBean> homeBeen;
    private MCQCallback.OnClick onClick;
    private final boolean isUseImageResId;
    private MCQCallback.OnLoadMore onLoadMore;
    /**
     * Both maps are keyed by the bean's subcategory id; null or empty maps switch the matching
     * feature off.
     */
    private HashMap<Integer, String> categoryNames;
    private HashMap<Integer, String> categoryImages;

    public MCQMockEnglishVocubAdapter(Activity activity,
                                      ArrayList<MCQMockHomeBean> homeBeen,
                                      MCQCallback.OnClick onClick,
                                      MCQCallback.OnLoadMore onLoadMore,
                                      Activity act,
                                      HashMap<Integer, String> categoryNames,
                                      HashMap<Integer, String> categoryImages, boolean isUseImageResId,
                                      int imageRes, @Nullable String imageUrl) {
        // The base class gets a callback that forwards to onLoadMore only when one was given, so a
        // null listener is allowed.
        super(activity, homeBeen, R.layout.ads_native_unified_card, new OnCustomLoadMore() {
            @Override
            public void onLoadMore() {
                if (onLoadMore != null) {
                    onLoadMore.onCustomLoadMore();
                }
            }
        });

        this.imageUrl = imageUrl;
        this.imageRes = imageRes;
        this.homeBeen = homeBeen;
        this.onClick = onClick;
        this.isUseImageResId = isUseImageResId;
        this.onLoadMore = onLoadMore;
        this.categoryNames = categoryNames;
        this.categoryImages = categoryImages;
        colorResume = Color.parseColor("#CC841B");
        colorResult = Color.parseColor("#558B44");
        colorAttempt = Color.parseColor("#558B44");
        // The second Activity, act, is used only to resolve this colour; the first goes to the
        // base class.
        colorNotAttempt = MCQUtil.getColor(R.color.mcq_category_not_attempt_color, act);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every data row inflates the same layout, whatever viewType is.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mcq_item_list_mock_test_english_vocub, parent, false);
        return new ArticleViewHolder(itemView, onClick);
    }

    @Override
    protected void onAbstractBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Other holder types are not bound here, but the load-more check at the end still runs for
        // them.
        if (holder instanceof ArticleViewHolder) {
            Log.d("ContactAdapter", "position = " + position);
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            // Guards against positions past the list; such a holder keeps its old contents.
            if (homeBeen.size() > position) {
                MCQMockHomeBean mockHomeBean = homeBeen.get(position);
                LinearLayout.LayoutParams params;
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Holders are recycled, so the margin is set on every bind: without the else
                // branch, a holder that once showed row 0 would keep its 32 px top gap in another
                // row.
                if (position == 0) {
                    params.setMargins(0, 32, 0, 0);
                } else {
                    params.setMargins(0, 0, 0, 0);
                }
                holder.itemView.setLayoutParams(params);
                // Read by onClick, so a click reports the row last bound to this holder.
                articleViewHolder.position = position;
                articleViewHolder.title.setText(mockHomeBean.getTitle());
                // A subcategory with no entry gives null from get, which hides the label just as
                // an empty name does.
                if (categoryNames != null && categoryNames.size() > 0) {
                    String catName = categoryNames.get(mockHomeBean.getSubCatId());
                    if (!MCQUtil.isEmptyOrNull(catName)) {
                        articleViewHolder.category.setText(catName);
                        articleViewHolder.category.setVisibility(View.VISIBLE);
                    } else {
                        articleViewHolder.category.setVisibility(View.GONE);
                    }
                    articleViewHolder.category.setTextColor(colorNotAttempt);
                } else {
                    articleViewHolder.category.setVisibility(View.GONE);
                }
                // Image priority is fixed resource, then category image, then default. For
                // example, with isUseImageResId true but imageRes 0, it falls through to the
                // category map.
                if (isUseImageResId && imageRes != 0) {
                    articleViewHolder.mainImage.setImageResource(imageRes);
                } else
                if (categoryImages != null && categoryImages.size() > 0) {
                    String catName = categoryImages.get(mockHomeBean.getSubCatId());
                    if (!MCQUtil.isEmptyOrNull(catName)) {
                        MCQUtil.loadUserImage(catName, MCQUtil.getMockImageUrl(), articleViewHolder.mainImage, R.drawable.ic_mcq_placeholder);
                    } else {
                        loadDefaultImage(articleViewHolder.mainImage);
                    }
                } else {

                    loadDefaultImage(articleViewHolder.mainImage);

                }

                // Code 0 shows the download icon, 1 shows the done icon, and any other value (for
                // example 2 or -1) hides the icon.
                int download = mockHomeBean.getDownload();
                switch (download) {
                    case 0:
                        handleDownloadUI(articleViewHolder, R.drawable.ic_mcq_download, false);
                        break;
                    case 1:
                        handleDownloadUI(articleViewHolder, R.drawable.ic_mcq_done, false);
                        break;
                    default:
                        handleDownloadUI(articleViewHolder, R.drawable.ic_mcq_done, true);
                        break;
                }


                // updateTestStatus later replaces the icon image with drawableRes, so only the
                // visibility set by the switch above lasts. For example, download 0 on a synced
                // attempt ends up showing ic_mcq_done.
                int textColor, drawableRes;
                String text;

                // Sync is checked before resume, so an attempted bean that is both synced and
                // resumable reads "Result". A bean that was never attempted reads "Not Attempted"
                // whatever its other flags.
                if (mockHomeBean.isAttempted()) {
                    if (mockHomeBean.isSync()) {
                        text = "Result";
                        textColor = colorResult;
                        drawableRes = R.drawable.ic_mcq_done;
                    } else if (mockHomeBean.isResume()) {
                        text = "Resume";
                        textColor = colorResume;
                        drawableRes = R.drawable.ic_mcq_resume;
                    } else {
                        text = "Attempt";
                        textColor = colorAttempt;
                        drawableRes = R.drawable.ic_mcq_done;
                    }
                } else {
                    text = "Not Attempted";
                    textColor = colorNotAttempt;
                    drawableRes = R.drawable.ic_mcq_download;
                }
                updateTestStatus(articleViewHolder, text, textColor, drawableRes);
            }
        }
        // Fires each time the last index is bound, including rebinds; with an empty list the
        // target is -1 and it never fires.
        if (onLoadMore != null && position == homeBeen.size() - 1) {
            onLoadMore.onCustomLoadMore();
        }
    }

    /**
     * Sets both the icon and its visibility, so a recycled holder never keeps the state of a
     * previous row.
     */
    private void handleDownloadUI(final MCQMockEnglishVocubAdapter.ArticleViewHolder articleViewHolder,
                                  int drawableRes, boolean isGone) {
        articleViewHolder.download
                .setImageResource(drawableRes);
        articleViewHolder.download
                .setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    /**
     * An empty or null URL falls back to imageRes, or to the placeholder when imageRes is 0.
     * Otherwise the URL is loaded with the placeholder shown meanwhile.
     */
    private void loadDefaultImage(ImageView mainImage) {
        if (MCQUtil.isEmptyOrNull(imageUrl)) {
            mainImage.setImageResource(imageRes == 0 ? R.drawable.ic_mcq_placeholder : imageRes);
        } else {
            MCQUtil.loadUserImage(imageUrl, MCQUtil.getMockImageUrl(), mainImage, R.drawable.ic_mcq_placeholder);
        }
    }

    /**
     * Overwrites the download icon image as well as styling the status text.
     */
    private void updateTestStatus(final MCQMockEnglishVocubAdapter.ArticleViewHolder articleViewHolder,

                                  String text, int textColor, int drawableRes) {
        articleViewHolder.download
                .setImageResource(drawableRes);
        articleViewHolder.attempt.setText(text);
        articleViewHolder.attempt.setTextColor(textColor);
    }


    /**
     * Neither setter refreshes the list; the new maps apply from the next bind.
     */
    public void setCategoryNames(HashMap<Integer, String> categoryNames) {
        this.categoryNames = categoryNames;
    }

    public void setCategoryImages(HashMap<Integer, String> categoryImages) {
        this.categoryImages = categoryImages;
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        private ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the card's views and uses one listener for both the whole card and the download icon.
     */
    private static class ArticleViewHolder extends ViewHolder implements View.OnClickListener {

        private TextView attempt;
        private TextView title;
        private TextView category;
        private ImageView mainImage, download;
        /**
         * Row index recorded at bind time.
         */
        private int position;

        private MCQCallback.OnClick onClick;

        ArticleViewHolder(View itemView, MCQCallback.OnClick onClick) {
            super(itemView);

            this.onClick = onClick;

            title = itemView.findViewById(R.id.item_tv_title);
            attempt = itemView.findViewById(R.id.item_tv_attempt);
            category = itemView.findViewById(R.id.item_tv_category);
            mainImage = itemView.findViewById(R.id.item_iv_main);
            download = itemView.findViewById(R.id.item_iv_download);
            itemView.setOnClickListener(this);
            download.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the three listed ids pick a special action; the card and the download icon have
            // other ids, so tapping either reports TYPE_MCQ_OPEN.
            if (v.getId() == R.id.adapter_tv_instruction) {
                onClick.onCustomItemClick(position, TYPE_MCQ_INSTRUCTION);
            } else if (v.getId() == R.id.adapter_tv_rank) {
                onClick.onCustomItemClick(position, TYPE_MCQ_RANK);
            } else if (v.getId() == R.id.adapter_tv_solution) {
                onClick.onCustomItemClick(position, TYPE_MCQ_SOLUTION);
            } else {
                onClick.onCustomItemClick(position, TYPE_MCQ_OPEN);
            }
        }
    }
}
