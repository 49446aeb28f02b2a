/*
 * Base RecyclerView adapter that mixes native ad rows into a list of ordinary items. Subclasses
 * create and bind the ordinary rows. An element is an ad row when it is a BaseAdModelClass whose
 * model id is 1. Ad rows are built by wrapping the layoutInstall layout in a RelativeLayout. They
 * are filled with NativeAdsUIUtil 100 ms after binding, unless their headline already shows text.
 * Binding the last position calls the optional load-more listener.
 */
package com.study.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midanix.BaseAdModelClass;
import com.midanix.NativeUnifiedAdsFullViewHolder;
import com.midanix.OnCustomLoadMore;
import com.midanix.nativead.NativeAdsUIUtil;
import com.helper.model.base.BaseHelperAdModelClass;

import java.util.List;

public abstract class BaseNativeAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_NORMAL = 0;
    /**
     * -1 keeps the ad view type apart from ITEM_NORMAL (0), which subclasses receive in
     * onAbstractCreateViewHolder.
     */
    public static final int ITEM_NATIVE_AD = -1;
    private final Handler handler;
    private int layoutInstall;
    private int layoutContent;

    /**
     * Stays true when the four-argument constructor is used.
     */
    private boolean isSmallNative = true;
    private boolean isVideoViewShow = false;
    /**
     * The caller's list reference is kept, not copied, so later changes to it show after a notify.
     */
    private List list;
    private OnCustomLoadMore onLoadMore;

    private Activity activity;

    public BaseNativeAdsAdapter(Activity context, List list, int layoutInstall, OnCustomLoadMore onLoadMore) {
        this.list = list;
        this.layoutInstall = layoutInstall;
        this.onLoadMore = onLoadMore;
        this.activity = context;
        handler = new Handler();
    }

    public BaseNativeAdsAdapter(Activity context, List list, int layoutInstall, boolean isSmallNative, OnCustomLoadMore onLoadMore) {
        this.list = list;
        this.layoutInstall = layoutInstall;
        this.onLoadMore = onLoadMore;
        this.isSmallNative = isSmallNative;
        this.activity = context;
        handler = new Handler();
    }

    private void requestForAdBind(final NativeUnifiedAdsFullViewHolder adsHolder) {

        // Binding is deferred 100 ms on the handler's thread instead of running inside
        // onBindViewHolder.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NativeAdsUIUtil.bindUnifiedNativeAd(activity, adsHolder, isSmallNative, isVideoViewShow);
            }
        }, 100);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);

        // Out-of-range positions and elements that are not ad models fall back to ITEM_NORMAL.
        if (list != null && list.size() > position && list.get(position) instanceof BaseAdModelClass) {
            BaseHelperAdModelClass model = (BaseAdModelClass) list.get(position);
            // model id 1 marks an ad item
            if (model != null && model.getModelId() == 1) {
                return ITEM_NATIVE_AD;
            }
        }
        return ITEM_NORMAL;
    }

    protected abstract void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdsViewHolder) {
            AdsViewHolder adsHolder = ((AdsViewHolder) holder);
            // An ad whose headline already has text is not requested again when the row is
            // rebound.
            if (adsHolder != null && !adsHolder.isAdBind()) {
                requestForAdBind(adsHolder);
            }
        } else {
            onAbstractBindViewHolder(holder, position);
        }

        if (onLoadMore != null) {
            // This fires each time the last position is bound, including a rebind after scrolling
            // back. The listener can therefore be called more than once for the same end of the
            // list.
            if (position == list.size() - 1) {
                onLoadMore.onLoadMore();
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != ITEM_NATIVE_AD) {
            return onAbstractCreateViewHolder(parent, viewType);
        }

        final RelativeLayout itemView = new RelativeLayout(parent.getContext());

        final View installView = LayoutInflater.from(parent.getContext()).inflate(layoutInstall, parent, false);
        itemView.removeAllViews();
        itemView.addView(installView);

        return new AdsViewHolder(itemView);
    }

    private class AdsViewHolder extends NativeUnifiedAdsFullViewHolder {

        private TextView textView;

        public AdsViewHolder(View itemView) {
            super(itemView);
            // The headline is found by tag in the inflated layout. If the layout has no view with
            // that tag, isAdBind stays false and each bind requests the ad again.
            textView = (TextView) itemView.findViewWithTag("ad_headline");
        }

        public boolean isAdBind() {
            return textView != null && !TextUtils.isEmpty(textView.getText());
        }
    }

}
