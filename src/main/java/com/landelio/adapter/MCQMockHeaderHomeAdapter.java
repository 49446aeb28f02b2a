/*
 * Binds the same MCQMockHomeBean rows as MCQMockEnglishVocubAdapter on top of
 * NativeAdsListAdapter, but takes its card layout from MCQTemplate. It adds an optional attempts
 * count that MCQSdk switches on or off. The status label reads "Get Quiz" for beans that were
 * never attempted, and the download icon is tinted with the status colour instead of having its
 * image replaced. Image settings are not constructor arguments: setImageRes, setUseImageResId and
 * setImageUrl must be called before rows bind for them to count. Taps report the row position with
 * the action codes defined in MCQMockEnglishVocubAdapter.
 */
package com.landelio.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.OnCustomLoadMore;
import com.midanix.adapter.NativeAdsListAdapter;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.listeners.MCQCallback;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MCQMockHeaderHomeAdapter extends NativeAdsListAdapter {
    /**
     * Supplies the row layout id used in onAbstractCreateViewHolder.
     */
    private final MCQTemplate mcqTemplate;
    private final int colorResume;

    /**
     * Assigned twice in the constructor; the colorPrimary value from the second assignment is the
     * one used.
     */
    private int colorAttempt;
    private final int colorQuiz;
    private final int colorResult;
    private int colorNotAttempt;
    private @Nullable
    String imageUrl;
    /**
     * These start as false and 0 and change only through the setters, so the fixed-image branch in
     * binding is off until both are set.
     */
    private boolean isUseImageResId;
    private int imageRes = 0;

    private ArrayList<MCQMockHomeBean> homeBeen;
    private MCQCallback.OnClick onClick;
    private OnLoadMore onLoadMore;
    private HashMap<Integer, String> categoryNames;
    private final HashMap<Integer, String> categoryImages;
    /**
     * Read once from the MCQSdk singleton; a later change in the SDK is not seen by this adapter.
     */
    private boolean isViewsCountEnabled;


    public MCQMockHeaderHomeAdapter(ArrayList<MCQMockHomeBean> homeBeen, MCQCallback.OnClick onClick, OnLoadMore onLoadMore,
                                    Activity act, HashMap<Integer, String> categoryNames,
                                    HashMap<Integer, String> categoryImages
    ) {
        // Forwards the base class's load-more request to the optional listener.
        super(act, homeBeen, R.layout.ads_native_unified_card, new OnCustomLoadMore() {
            @Override
            public void onLoadMore() {
                if (onLoadMore != null) {
                    onLoadMore.onCustomLoadMore();
                }
            }
        });
        this.homeBeen = homeBeen;
        this.onClick = onClick;
        this.onLoadMore = onLoadMore;
        this.categoryNames = categoryNames;
        this.categoryImages = categoryImages;
        colorQuiz = Color.parseColor("#FF9F21");
        colorResult = Color.parseColor("#217BFF");
        colorAttempt = MCQUtil.getColor(R.color.green_mcq_paid, act);
        colorAttempt = ContextCompat.getColor(act, R.color.colorPrimary);
        colorResume = MCQUtil.getColor(R.color.mcq_category_resume_color, act);
        colorNotAttempt = MCQUtil.getColor(R.color.mcq_category_not_attempt_color, act);
        this.isViewsCountEnabled = MCQSdk.getInstance().isViewsCountEnabled();
        mcqTemplate = MCQTemplate.get();
    }


    @NonNull
    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout comes from the template, so optional views such as ll_view_count may be
        // absent.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(mcqTemplate.getAdapterHeaderCategory(), parent, false);
        return new ArticleViewHolder(itemView, onClick);
    }


    @Override
    protected void onAbstractBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            if (homeBeen.size() > position) {
                MCQMockHomeBean mockHomeBean = homeBeen.get(position);


                // Read by onClick, so a click reports the row last bound to this holder.
                articleViewHolder.position = position;
                articleViewHolder.title.setText(mockHomeBean.getTitle());


                // The count appears only when the feature is on and the count is above 0; a count
                // of 0 hides both views.
                if (isViewsCountEnabled && mockHomeBean.getViewCount() > 0) {

                    articleViewHolder.tvViewCount.setText(holder.itemView.getContext().getString(R.string.mcq_attempts, mockHomeBean.getViewCountFormatted()));
                    articleViewHolder.tvViewCount.setVisibility(View.VISIBLE);

                    if (articleViewHolder.llViewCount != null)
                        articleViewHolder.llViewCount.setVisibility(View.VISIBLE);


                } else {

                    articleViewHolder.tvViewCount.setVisibility(View.GONE);

                    if (articleViewHolder.llViewCount != null)
                        articleViewHolder.llViewCount.setVisibility(View.GONE);

                }


                // With a null or empty map the category text is left untouched, so a recycled
                // holder shows what it last held; a missing name clears the text but the view
                // stays visible.
                if (categoryNames != null && categoryNames.size() > 0) {
                    String catName = categoryNames.get(mockHomeBean.getSubCatId());
                    if (!MCQUtil.isEmptyOrNull(catName)) {
                        articleViewHolder.category.setText(catName);
                    } else {
                        articleViewHolder.category.setText("");
                    }
                    articleViewHolder.category.setTextColor(colorNotAttempt);
                }
                // Same priority as the other adapter: fixed resource, then category image name,
                // then loadDefaultImage.
                if (isUseImageResId && imageRes != 0) {
                    articleViewHolder.mainImage.setImageResource(imageRes);
                } else if (categoryImages != null && categoryImages.size() > 0) {
                    String catName = categoryImages.get(mockHomeBean.getSubCatId());
                    if (!MCQUtil.isEmptyOrNull(catName)) {
                        MCQUtil.loadUserImage(catName, MCQUtil.getMockImageUrl(), articleViewHolder.mainImage, R.drawable.ic_mcq_placeholder);
                    } else {
                        loadDefaultImage(articleViewHolder.mainImage);
                    }
                } else {

                    loadDefaultImage(articleViewHolder.mainImage);

                }

                int textColor;
                String text;


                // Sync beats resume. An unattempted bean gets "Get Quiz" in colorQuiz.
                if (mockHomeBean.isAttempted()) {
                    if (mockHomeBean.isSync()) {
                        text = "Result";
                        textColor = colorResult;
                    } else if (mockHomeBean.isResume()) {
                        text = "Resume";
                        textColor = colorResume;
                    } else {
                        text = "Attempt";
                        textColor = colorAttempt;
                    }
                } else {
                    text = "Get Quiz";
                    textColor = colorQuiz;
                }

                // This only sets a colour filter, so the icon image picked by the switch below
                // keeps the status tint.
                updateTestStatus(articleViewHolder, text, textColor);


                int download = mockHomeBean.getDownload();
                // 0 shows mc_not_download, 1 shows mc_downloded, and any other code hides the
                // icon.
                switch (download) {
                    case 0:
                        handleDownloadUI(articleViewHolder, R.drawable.mc_not_download, false);
                        break;
                    case 1:
                        handleDownloadUI(articleViewHolder, R.drawable.mc_downloded, false);
                        break;
                    default:
                        handleDownloadUI(articleViewHolder, R.drawable.mc_downloded, true);
                        break;
                }
            }
        }
        // Triggers on binding the last index each time it is bound; never with an empty list.
        if (onLoadMore != null && position == homeBeen.size() - 1) {
            onLoadMore.onCustomLoadMore();
        }
    }


    private void handleDownloadUI(final MCQMockHeaderHomeAdapter.ArticleViewHolder articleViewHolder,
                                  int drawableRes, boolean isGone) {
        articleViewHolder.download
                .setImageResource(drawableRes);
        articleViewHolder.download
                .setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    /**
     * Unlike the other adapter, imageRes is used as is, with no placeholder substitution when it
     * is 0.
     */
    private void loadDefaultImage(ImageView mainImage) {
        if (MCQUtil.isEmptyOrNull(imageUrl)) {
            mainImage.setImageResource(imageRes);
        } else {
            MCQUtil.loadUserImage(imageUrl, MCQUtil.getMockImageUrl(), mainImage, R.drawable.ic_mcq_placeholder);
        }
    }

    /**
     * Text and icon share one colour, so the icon's tint follows the status of the row.
     */
    private void updateTestStatus(final MCQMockHeaderHomeAdapter.ArticleViewHolder articleViewHolder,

                                  String text, int textColor) {
        articleViewHolder.attempt.setText(text);
        articleViewHolder.attempt.setTextColor(textColor);
        articleViewHolder.download
                .setColorFilter(textColor);
    }


    /**
     * Setters do not refresh the list; values apply to rows bound afterwards.
     */
    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUseImageResId(boolean useImageResId) {
        isUseImageResId = useImageResId;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    /**
     * Listener type owned by this adapter, separate from MCQCallback.OnLoadMore.
     */
    public interface OnLoadMore {
        void onCustomLoadMore();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }


    private class ArticleViewHolder extends ViewHolder implements View.OnClickListener {

        private TextView attempt;
        private TextView title;
        private TextView category;
        private TextView tvViewCount;
        /**
         * Null when the template layout has no ll_view_count, hence the null checks during
         * binding.
         */
        private final View llViewCount;
        private ImageView mainImage, download;
        /**
         * Set in onAbstractBindViewHolder and read in onClick.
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

            llViewCount = itemView.findViewById(R.id.ll_view_count);
            tvViewCount = itemView.findViewById(R.id.tv_view_count);


            itemView.setOnClickListener(this);
            download.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The card and download icon ids match none of these, so both report TYPE_MCQ_OPEN.
            if (v.getId() == R.id.adapter_tv_instruction) {
                onClick.onCustomItemClick(position, MCQMockEnglishVocubAdapter.TYPE_MCQ_INSTRUCTION);
            } else if (v.getId() == R.id.adapter_tv_rank) {
                onClick.onCustomItemClick(position, MCQMockEnglishVocubAdapter.TYPE_MCQ_RANK);
            } else if (v.getId() == R.id.adapter_tv_solution) {
                onClick.onCustomItemClick(position, MCQMockEnglishVocubAdapter.TYPE_MCQ_SOLUTION);
            } else {
                onClick.onCustomItemClick(position, MCQMockEnglishVocubAdapter.TYPE_MCQ_OPEN);
            }
        }
    }
}
