/*
 * RecyclerView adapter that mixes subclass rows with native ad rows and drives paging through an
 * OnCustomLoadMore listener. getItemViewType marks a position as an ad when its element is a
 * BaseHelperAdModelClass with model id 1. Those rows get the ad layout wrapped in a
 * RelativeLayout, and the ad itself is bound 100 ms later. Binding the last position in the list
 * fires onLoadMore. The adapter registers with AdsSDK under its class name so that
 * onNativeAdsCache can refresh the list once native ads are cached, and it then unregisters.
 */
package com.midanix.adapter;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.AdsSDK;
import com.midanix.NativeUnifiedAdsFullViewHolder;
import com.midanix.OnCustomLoadMore;
import com.midanix.nativead.NativeAdsUIUtil;
import com.midanix.util.AdsCallBack;
import com.helper.model.base.BaseHelperAdModelClass;

import java.util.List;

public abstract class NativeAdsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdsCallBack {
    private final List<?> list;
    private final int layoutInstall;
    public static final int ITEM_NORMAL = 0;
    /**
     * Returned by getItemViewType for ad rows; onCreateViewHolder sends only this type to the ad
     * layout.
     */
    public static final int ITEM_NATIVE_AD = -1;
    private final OnCustomLoadMore onLoadMore;
    private final boolean isSmallNative;
    private final Activity activity;
    /**
     * Copies the last bound ad holder's flag; when true, onNativeAdsCache skips the full refresh.
     */
    private boolean isNativeLoaded = false;
    /**
     * Key under which this adapter registers with AdsSDK; every instance uses the same key.
     */
    String classTitle = NativeAdsListAdapter.class.getSimpleName();
    private View llLoadMore;
    /**
     * Cleared by stopLoadMore and never set back here; once false, neither binding nor
     * isLoadMoreData starts paging.
     */
    public boolean isLoadMore = true;

    public NativeAdsListAdapter(Activity activity, List<?> list, int layoutInstall, OnCustomLoadMore onLoadMore) {
        this(activity, list, layoutInstall, true, onLoadMore);
    }

    public NativeAdsListAdapter(Activity activity, List<?> list, int layoutInstall, boolean isSmallNative, OnCustomLoadMore onLoadMore) {
        this.list = list;
        this.layoutInstall = layoutInstall;
        this.onLoadMore = onLoadMore;
        this.isSmallNative = isSmallNative;
        this.activity = activity;
        if (AdsSDK.getInstance() != null) {
            AdsSDK.getInstance().setAdsCallBack(classTitle, this);
        }
    }

    public void stopLoadMore() {
        if (onLoadMore != null) {
            this.isLoadMore = false;
            onHideLoadMoreUi();
        }
    }

    public void setLoadMoreView(View loadMoreView) {
        this.llLoadMore = loadMoreView;
    }

    // fetch state of loadMore UI if needed
    private boolean isLoadMoreUiVisible() {
        return llLoadMore != null && llLoadMore.getVisibility() == View.VISIBLE;
    }

    // show loadMore UI if needed
    private void onShowLoadMoreUi() {
        if (onLoadMore != null && llLoadMore != null) {
            llLoadMore.setVisibility(View.VISIBLE);
        }
    }

    // check & show loadMore UI if needed before onItemBind
    // return is loadMore was called or not
    public boolean isLoadMoreData(int position, int itemCount) {
        // Shows the footer only when paging is on, the footer isn't already visible, the position
        // is past the first and the list holds at least itemCount items; example: with 12 items,
        // position 5 and the default of 9 it returns true, and with 8 items it returns false.
        if (onLoadMore != null && isLoadMore && !isLoadMoreUiVisible()
                && position != 0 && list.size() >= itemCount) {
            onShowLoadMoreUi();
            return true;
        }
        return false;
    }

    public boolean isLoadMoreData(int position) {
        // Nine is the default minimum list size for paging to start.
        return isLoadMoreData(position, 9);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The superclass result is discarded; only the list decides the type.
        super.getItemViewType(position);
        int viewType = ITEM_NORMAL;
        // Out-of-range positions and elements of other types fall through to ITEM_NORMAL.
        if (list != null && list.size() > position && list.get(position) instanceof BaseHelperAdModelClass) {
            BaseHelperAdModelClass bhamc = (BaseHelperAdModelClass) list.get(position);
            if (bhamc != null && bhamc.getModelId() == 1) {
                viewType = ITEM_NATIVE_AD;
            }
        }
        return viewType;
    }

    protected abstract RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_NATIVE_AD) {
            ViewGroup rl = new RelativeLayout(parent.getContext());
            // Inflated against the parent to get matching layout params but not attached, then
            // wrapped in a RelativeLayout that serves as the holder's root.
            View nativeView = LayoutInflater.from(parent.getContext()).inflate(layoutInstall, parent, false);
            rl.removeAllViews();
            rl.addView(nativeView);
            return new NativeUnifiedAdsFullViewHolder(rl);
        } else {
            return onAbstractCreateViewHolder(parent, viewType);
        }
    }

    protected abstract void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NativeUnifiedAdsFullViewHolder) {
            NativeUnifiedAdsFullViewHolder nativeHolder = (NativeUnifiedAdsFullViewHolder) holder;
            // Binding is deferred 100 ms on a Handler tied to the calling thread's looper, which
            // during binding is the main thread.
            new Handler().postDelayed(() -> {
                NativeAdsUIUtil.bindUnifiedNativeAd(activity, nativeHolder, isSmallNative);
                NativeAdsListAdapter.this.isNativeLoaded = nativeHolder.isNativeLoaded;
            }, 100);

        } else {
            onAbstractBindViewHolder(holder, position);
        }

        // auto call loadMore once bind done to last item
        if (onLoadMore != null && isLoadMore && position == list.size() - 1) {
            onLoadMore.onLoadMore();
        }
    }

    // hide loadMore UI if needed
    public void onHideLoadMoreUi() {
        if (onLoadMore != null && llLoadMore != null) {
            llLoadMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNativeAdsCache() {
        Log.e(classTitle, "onNativeAdsCache");
        if (!isNativeLoaded) {
            // Rebinds every row so that ad slots pick up the newly cached ads; skipped when an ad
            // has already loaded.
            notifyDataSetChanged();
        }
        // Unregisters after the first notification, so later cache events don't reach this
        // adapter.
        AdsSDK.getInstance().removeAdsCallBack(classTitle);
    }
}
