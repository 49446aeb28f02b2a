/*
 * Base RecyclerView adapter that mixes native ad rows into a subclass's list of items.
 * getItemViewType marks an item as an ad when it is a BaseAdModelClass whose model id is 1. For
 * that type, onCreateViewHolder wraps the ad layout in an AdsViewHolder; every other type goes to
 * onAbstractCreateViewHolder and onAbstractBindViewHolder. Ad rows are bound after a short delay,
 * and only while their headline is still empty. Binding the last position fires the load-more
 * callback.
 */
package com.gallanor.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.BaseAdModelClass;
import com.midanix.NativeUnifiedAdsFullViewHolder;
import com.midanix.OnCustomLoadMore;
import com.midanix.nativead.NativeAdsUIUtil;

import java.util.List;

public abstract class BaseNativeAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same list drives the item count, the view types and the last-position check, so
     * subclasses must add items to this instance for them to appear.
     */
    private List list;
    @LayoutRes
    private int layoutInstall;

    private OnCustomLoadMore onLoadMore;
    private Activity activity;
    /**
     * Chooses the small or full native layout when the ad is bound; the four-argument constructor
     * keeps the default true.
     */
    private boolean isSmallNative = true;
    private boolean isVideoViewShow = false;
    public static final int ITEM_NORMAL = 0;
    /**
     * Distinct from ITEM_NORMAL so onCreateViewHolder can tell ad rows apart.
     */
    public static final int ITEM_NATIVE_AD = -1;

    public BaseNativeAdsAdapter(Activity context, @NonNull List list, @LayoutRes int layoutInstall,
                                OnCustomLoadMore onLoadMore) {
        this.list = list;
        this.layoutInstall = layoutInstall;
        this.onLoadMore = onLoadMore;
        this.activity = context;
    }

    public BaseNativeAdsAdapter(Activity context, @NonNull List list, @LayoutRes int layoutInstall,
                                boolean isSmallNative, OnCustomLoadMore onLoadMore) {
        this.list = list;
        this.layoutInstall = layoutInstall;
        this.onLoadMore = onLoadMore;
        this.isSmallNative = isSmallNative;
        this.activity = context;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdsViewHolder) {

            AdsViewHolder adsViewHolder = (AdsViewHolder) holder;
            // A holder whose headline already has text was filled earlier, so a recycled ad row is
            // not bound again.
            if (adsViewHolder != null && !adsViewHolder.isAdBind()) {
                requestForAdBind(adsViewHolder);
            }
        } else {
            onAbstractBindViewHolder(holder, position);
        }

        // Runs for ad and normal rows alike. With 20 items, binding position 19 calls onLoadMore,
        // and it fires again each time that last row is rebound.
        if (onLoadMore != null) {
            if (position == list.size() - 1) {
                onLoadMore.onLoadMore();
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);

        // A null list or a position past the end falls back to a normal row instead of throwing.
        if (list == null || list.size() <= position) {
            return ITEM_NORMAL;
        }

        Object object = list.get(position);
        if (object instanceof BaseAdModelClass) {
            BaseAdModelClass bhamc = (BaseAdModelClass) object;
            if (bhamc != null) {
                // Only model id 1 counts as an ad; any other BaseAdModelClass is drawn as a normal
                // row.
                if (bhamc.getModelId() == 1) {
                    return ITEM_NATIVE_AD;//ad Item
                }
            }
        }
        return ITEM_NORMAL;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ITEM_NATIVE_AD) {

            // A new RelativeLayout holds the inflated ad layout; inflating with the parent but
            // attachToRoot false keeps the parent's layout params without attaching the view.
            ViewGroup adContainer = new RelativeLayout(parent.getContext());

            View adView = LayoutInflater.from(parent.getContext()).inflate(layoutInstall, parent, false);
            adContainer.removeAllViews();
            adContainer.addView(adView);

            return new AdsViewHolder(adContainer);
        }
        return onAbstractCreateViewHolder(parent, viewType);
    }

    private void requestForAdBind(final NativeUnifiedAdsFullViewHolder adsViewHolder) {


        // A no-argument Handler posts to the current thread's looper, which is the UI thread
        // during binding. The ad view is filled 100 ms later rather than inside onBindViewHolder.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NativeAdsUIUtil.bindUnifiedNativeAd(activity, adsViewHolder, isSmallNative, isVideoViewShow);
            }
        }, 100);
    }

    private class AdsViewHolder extends NativeUnifiedAdsFullViewHolder {

        private TextView textView;

        public AdsViewHolder(View itemView) {
            super(itemView);

            // The headline is found by its "ad_headline" tag, so the ad layout must set that tag
            // for isAdBind to work.
            textView = (TextView) itemView.findViewWithTag("ad_headline");
        }

        public boolean isAdBind() {
            // Reports true once the headline shows text, meaning an ad has already been bound into
            // this holder.
            return textView != null && !TextUtils.isEmpty(textView.getText());
        }

    }

    abstract protected void onAbstractBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    abstract protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType);

}
