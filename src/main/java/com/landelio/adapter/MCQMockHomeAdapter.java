/*
 * Binds a list of mock-test entries to recycled card rows on top of a list adapter base that also
 * receives the same entry list, a native-ad card layout and a load-more hook. The constructor
 * resolves status colours and feature flags once, and each bind reads them. Each bind fills the
 * title, an optional view count, a category label and an image, then derives a status from the
 * entry's attempt flags and tints the status widgets and download icon to match. Rows report
 * clicks back through the click callback with the row position and an action code, and binding the
 * last entry asks the load-more callback for more data.
 */
package com.landelio.adapter;

import android.app.Activity;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * Entries, category maps and image settings are held by reference, so later changes to them show
 * up in rows bound afterwards.
 */
public class MCQMockHomeAdapter extends NativeAdsListAdapter {

    private final boolean isUseImageResId;
    private final MCQTemplate mcqTemplate = MCQTemplate.get();

    /**
     * Status colours are read from the template once, using the second Activity argument, and are
     * not refreshed if the template changes later.
     */
    private final int colorAttempt;
    private final int colorResume;
    private final int colorResult;
    private final boolean isViewsCountEnabled;
    private final boolean isGKTheme;
    private int colorNotAttempt;
    private int colorCategory;
    private ArrayList<MCQMockHomeBean> homeBeen;
    private int resourceLayout;
    private MCQCallback.OnClick onClick;
    private MCQCallback.OnLoadMore onLoadMore;
    private int imageRes = 0;
    private HashMap<Integer, String> categoryNames;
    private HashMap<Integer, String> categoryImages;
    private String imageUrl;

    public MCQMockHomeAdapter(Activity activity, int resourceLayout, ArrayList<MCQMockHomeBean> homeBeen,
                              MCQCallback.OnClick onClick, MCQCallback.OnLoadMore onLoadMore,
                              Activity context, HashMap<Integer, String> categoryNames,
                              HashMap<Integer, String> categoryImages, boolean isUseImageResId,
                              int imageRes, String imageUrl) {
        // The superclass gets its own load-more hook that forwards to onLoadMore only when it is
        // non-null; onAbstractBindViewHolder can also call onLoadMore directly for the last row.
        super(activity, homeBeen, R.layout.ads_native_unified_card, new OnCustomLoadMore() {
            @Override
            public void onLoadMore() {
                if (onLoadMore != null) {
                    onLoadMore.onCustomLoadMore();
                }
            }
        });

        this.resourceLayout = resourceLayout;
        this.imageUrl = imageUrl;
        this.imageRes = imageRes;
        this.homeBeen = homeBeen;
        this.onClick = onClick;
        this.isUseImageResId = isUseImageResId;
        this.onLoadMore = onLoadMore;
        this.categoryNames = categoryNames;
        this.categoryImages = categoryImages;

        // The first Activity goes to the superclass and the second, context, is used only here to
        // resolve template colours.
        colorAttempt = mcqTemplate.getColorAttempt(context);
        colorResume = mcqTemplate.getColorResume(context);
        colorNotAttempt = mcqTemplate.getColorNotAttempt(context);
        colorCategory = mcqTemplate.getTestListCategoryColor(context);
        colorResult = mcqTemplate.getColorResult(context);
        isViewsCountEnabled = MCQSdk.getInstance().isViewsCountEnabled();
        isGKTheme = MCQTemplate.isGKTheme();
    }

    /**
     * Retrieves the appropriate attempt icon based on the test status.
     *
     * @param text The text indicating the test status.
     * @return The drawable resource ID for the corresponding attempt icon.
     */
    private int getAttemptImage(String text) {
        // The switch turns the status text into an index, and the checks below map that index to
        // an icon. Both "Not Attempted" and any unrecognised text end up with the not-attempted
        // icon.
        byte statusIndex;
        switch (text) {
            case "Attempt":
                statusIndex = 0;
                break;
            case "Resume":
                statusIndex = 1;
                break;
            case "Result":
                statusIndex = 2;
                break;
            case "Not Attempted":
                statusIndex = 3;
                break;
            default:
                statusIndex = -1;
                break;
        }

        if (statusIndex == 0)
            return R.drawable.ic_mcq_test_attempted;
        if (statusIndex == 1)
            return R.drawable.ic_mcq_test_resume;
        if (statusIndex == 2) {
            return R.drawable.ic_mcq_test_result;
        }

        return R.drawable.ic_mcq_test_not_attempted;
    }

    /**
     * Converts an integer color to its hexadecimal string representation.
     *
     * @param transparent The transparency value (e.g., "ff" for fully opaque).
     * @param color       The integer color value.
     * @return The hexadecimal string representation of the color with transparency.
     */
    public static String getColorValue(String transparent, int color) {
        try {
            // Masking with 0xFFFFFF drops the alpha byte, so only the RGB part becomes hex. The
            // caller's transparency string then supplies the alpha.
            String hexString = Integer.toHexString(color & 16777215);
            // Integer.toHexString omits leading zeros, so shorter results are left-padded to six
            // digits. For example, color 0x0000FF gives "ff", which is padded to "0000ff", and
            // with transparent "20" the method returns "#200000ff".
            if (hexString.length() < 6) {
                int length = hexString.length();
                if (length != 3) {
                    if (length == 4)
                        hexString = "00" + hexString;
                    else if (length == 5)
                        hexString = "0" + hexString;
                    else if (length < 3)
                        hexString = "000000".substring(length) + hexString;
                } else {
                    hexString = "000" + hexString;
                }
            }
            return "#" + transparent + hexString;
        } catch (Exception e) {
            e.printStackTrace();
            // If anything fails while building the string, the method falls back to opaque white.
            return "#ffffff";
        }
    }

    /**
     * Sets the download icon image and hides the icon entirely when isDownloaded is true.
     */
    private void handleDownloadUI(ArticleViewHolder holder, int drawableRes, boolean isDownloaded) {
        holder.getDownloadIcon(holder).setImageResource(drawableRes);
        holder.getDownloadIcon(holder).setVisibility(isDownloaded ? View.GONE : View.VISIBLE);
    }


    // Helper method to set default image
    private void loadDefaultImage(ImageView imageView) {
        // With no imageUrl, the row shows the configured imageRes, or the placeholder when
        // imageRes is 0. Otherwise the URL is loaded through MCQUtil with the placeholder as
        // fallback.
        if (MCQUtil.isEmptyOrNull(imageUrl)) {
            imageView.setImageResource(imageRes == 0 ? R.drawable.ic_mcq_placeholder : imageRes);
        } else {
            MCQUtil.loadUserImage(imageUrl, MCQUtil.getMockImageUrl(), imageView, R.drawable.ic_mcq_placeholder);
        }
    }

    /**
     * Sets a color filter with a fixed "20" transparency on the provided drawable.
     *
     * @param drawable    The drawable to apply the color filter to.
     * @param colorResult The color value to use; 0 leaves the drawable unchanged.
     */
    public static void setColorFilter(Drawable drawable, int colorResult) {
        // A colour of 0 means no tint, so the drawable keeps whatever filter it already had.
        if (colorResult != 0) {
            // The colour's own alpha is replaced with 0x20, which gives a faint tint. For example,
            // red 0xFFFF0000 becomes "#20ff0000".
            int resultColor = Color.parseColor(getColorValue("20", colorResult));
            // From Android Q onward a BlendModeColorFilter is used; earlier versions use the
            // PorterDuff overload of setColorFilter. Both use SRC_ATOP.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable.setColorFilter(new BlendModeColorFilter(resultColor, BlendMode.SRC_ATOP));
            } else {
                drawable.setColorFilter(resultColor, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Updates the test status and associated UI elements based on the provided status and color.
     *
     * @param holder The holder containing UI elements to update.
     * @param status The current status of the test (Attempt, Resume, Result, Not Attempted).
     * @param color  The color associated with the current status.
     */
    private void updateTestStatus(ArticleViewHolder holder, String status, int color) {
        holder.getAttemptText(holder).setText(status);
        holder.getAttemptText(holder).setTextColor(color);

        // The tag icon and the attempt layout are null-checked because the inflated row layout may
        // not contain them. The text and download icon are used without a check.
        if (holder.getAttemptTagIcon(holder) != null) {
            holder.getAttemptTagIcon(holder).setImageResource(getAttemptImage(status));

            holder.getAttemptTagIcon(holder).setColorFilter(color);
        }

        if (holder.getAttemptLayout(holder) != null) {
            // The background is tinted with a template-derived colour passed through
            // setColorFilter, so it gets the fixed 0x20 alpha.
            setColorFilter(holder.getAttemptLayout(holder).getBackground(), mcqTemplate.getTestListAttemptColor(color));
        }

        mcqTemplate.setColorFilter(holder.getDownloadIcon(holder), mcqTemplate.getTestListDownloadColor(status, color));
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders that are not ArticleViewHolder get no data binding here, but the load-more check
        // at the end still runs for them.
        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            // Positions past the end of homeBeen are skipped, so get(position) cannot go out of
            // range.
            if (homeBeen.size() > position) {
                MCQMockHomeBean dataMc = homeBeen.get(position);
                // The position is stored on the holder so onClick can report which row was tapped.
                articleViewHolder.setPosition(articleViewHolder, position);
                articleViewHolder.getTitleText(articleViewHolder).setText(dataMc.getTitle());

                // Check if view count is enabled and available
                if (isViewsCountEnabled && dataMc.getViewCount() > 0) {
                    articleViewHolder.getViewCountText(articleViewHolder).setText(holder.itemView.getContext().getString(R.string.mcq_attempts, dataMc.getViewCountFormatted()));
                    if (articleViewHolder.getViewCountLayout(articleViewHolder) != null)
                        articleViewHolder.getViewCountLayout(articleViewHolder).setVisibility(View.VISIBLE);
                } else {
                    if (articleViewHolder.getViewCountLayout(articleViewHolder) != null)
                        articleViewHolder.getViewCountLayout(articleViewHolder).setVisibility(View.GONE);
                }

                // A missing or empty name for the entry's sub-category clears the label so a
                // recycled row does not show another entry's category. When the map is null or
                // empty the label is left untouched.
                if (categoryNames != null && categoryNames.size() > 0) {
                    String categoryName = categoryNames.get(dataMc.getSubCatId());
                    if (!MCQUtil.isEmptyOrNull(categoryName))
                        articleViewHolder.getCategoryText(articleViewHolder).setText(categoryName);
                    else
                        articleViewHolder.getCategoryText(articleViewHolder).setText("");

                    mcqTemplate.setTextColor(articleViewHolder.getCategoryText(articleViewHolder), colorCategory);
                }

                // A fixed image resource takes precedence only when isUseImageResId is set and
                // imageRes is non-zero. Otherwise a category image URL is used, and the default
                // image when there is none.
                if (isUseImageResId && imageRes != 0) {
                    articleViewHolder.getImageView(articleViewHolder).setImageResource(imageRes);
                } else {
                    // Priority: category image > default image
                    if (categoryImages != null && categoryImages.size() > 0) {
                        String categoryImage = categoryImages.get(dataMc.getSubCatId());
                        if (!MCQUtil.isEmptyOrNull(categoryImage)) {
                            MCQUtil.loadUserImage(categoryImage, MCQUtil.getMockImageUrl(),
                                    articleViewHolder.getImageView(articleViewHolder), R.drawable.ic_mcq_placeholder);
                        } else {
                            loadDefaultImage(articleViewHolder.getImageView(articleViewHolder));
                        }
                    } else {
                        loadDefaultImage(articleViewHolder.getImageView(articleViewHolder));
                    }
                }


                String status;
                int color;
                // Status precedence for attempted entries is synced (Result), then resumable
                // (Resume), then plain Attempt. Entries that are not attempted are always Not
                // Attempted, whatever their other flags are.
                if (dataMc.isAttempted()){

                    if (dataMc.isSync()) {
                        status = "Result";
                        color = colorResult;

                    } else if (dataMc.isResume()) {
                        status = "Resume";
                        color = colorResume;
                    } else {
                        status = "Attempt";
                        color = colorAttempt;
                    }

                } else {
                    status = "Not Attempted";
                    color = colorNotAttempt;
                }

                updateTestStatus(articleViewHolder, status, color);

                // A download value of 0 shows the template's download icon and 1 shows the
                // downloaded icon. Any other value sets the downloaded icon but hides it.
                switch (dataMc.getDownload()) {
                    case 0:
                        handleDownloadUI(articleViewHolder, mcqTemplate.getDownloadIcon(), false);
                        break;
                    case 1:
                        handleDownloadUI(articleViewHolder, R.drawable.ic_mcq_test_downloaded, false);
                        break;
                    default:
                        handleDownloadUI(articleViewHolder, R.drawable.ic_mcq_test_downloaded, true);
                }
            }

        }

        if (onLoadMore != null) {
            // Reaching the last entry of homeBeen triggers load-more on every bind of that
            // position, including rebinds after scrolling back.
            if (position == homeBeen.size() - 1) {
                onLoadMore.onCustomLoadMore();
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use the caller's layout resource, which must contain the ids looked up in
        // ArticleViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(resourceLayout, parent, false);
        return new ArticleViewHolder(view, onClick);
    }


    /**
     * Minimal base holder that only wraps the item view; ArticleViewHolder adds the view lookups
     * and click handling.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Replaces the map used for category image lookup; only rows bound after this call use the new
     * map.
     */
    public void setCategoryImages(HashMap<Integer, String> categoryImages) {
        this.categoryImages = categoryImages;
    }

    /**
     * Replaces the map used for category labels; only rows bound after this call use the new map.
     */
    public void setCategoryNames(HashMap<Integer, String> categoryNames) {
        this.categoryNames = categoryNames;
    }

    private class ArticleViewHolder extends ViewHolder implements View.OnClickListener {

        private final TextView tvTitle, tvAttempt;
        private final ImageView ivAttemptTag;
        private final TextView tvCategory, tvViewCount;
        private final ImageView ivImage, ivDownload;
        private final View llViewCount, llAttempt;
        private final MCQCallback.OnClick onClick;
        private int position;

        /**
         * Both the whole row and the download icon use this holder as their click listener. The
         * download icon must exist in the layout, since its listener is set without a null check.
         */
        ArticleViewHolder(View holderView, MCQCallback.OnClick onClick) {
            super(holderView);
            this.onClick = onClick;
            // Find views
            tvTitle = holderView.findViewById(R.id.item_tv_title);
            ivAttemptTag = holderView.findViewById(R.id.iv_attempt_tag);
            tvAttempt = holderView.findViewById(R.id.item_tv_attempt);
            tvCategory = holderView.findViewById(R.id.item_tv_category);
            ivImage = holderView.findViewById(R.id.item_iv_main);
            ivDownload = holderView.findViewById(R.id.item_iv_download);

            llViewCount = holderView.findViewById(R.id.ll_view_count);
            llAttempt = holderView.findViewById(R.id.ll_tv_attempt);
            tvViewCount = holderView.findViewById(R.id.tv_view_count);
            // The item view and the download icon are the only views registered here, so the
            // solution, instruction and rank branches in onClick fire only if one of them carries
            // that id.
            holderView.setOnClickListener(this);
            ivDownload.setOnClickListener(this);
        }

        /**
         * The accessors return fields of the holder passed in rather than of this instance, so
         * callers pass the holder itself.
         */
        ImageView getImageView(ArticleViewHolder holder) {
            return holder.ivImage;
        }

        View getViewCountLayout(ArticleViewHolder holder) {
            return holder.llViewCount;
        }

        View getAttemptLayout(ArticleViewHolder holder) {
            return holder.llAttempt;
        }

        TextView getTitleText(ArticleViewHolder holder) {
            return holder.tvTitle;
        }

        TextView getAttemptText(ArticleViewHolder holder) {
            return holder.tvAttempt;
        }

        ImageView getAttemptTagIcon(ArticleViewHolder holder) {
            return holder.ivAttemptTag;
        }

        ImageView getDownloadIcon(ArticleViewHolder holder) {
            return holder.ivDownload;
        }

        TextView getViewCountText(ArticleViewHolder holder) {
            return holder.tvViewCount;
        }

        TextView getCategoryText(ArticleViewHolder holder) {
            return holder.tvCategory;
        }

        void setPosition(ArticleViewHolder holder, int position) {
            holder.position = position;
        }

        @Override
        public void onClick(View v) {
            // The clicked view's id picks the action code passed with the stored position: 2 for
            // solution, 1 for instruction and 3 for rank. Any other view, including the row
            // itself, reports 0.
            if (v.getId() == R.id.adapter_tv_solution)
                onClick.onCustomItemClick(position, 2);
            else if (v.getId() == R.id.adapter_tv_instruction)
                onClick.onCustomItemClick(position, 1);
            else if (v.getId() == R.id.adapter_tv_rank)
                onClick.onCustomItemClick(position, 3);
            else {
                onClick.onCustomItemClick(position, 0);
            }
        }
    }
}
