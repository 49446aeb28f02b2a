/*
 * Pages a list through a ViewPager. Null items and items with model id 1 display one shared native
 * ad view, and the subclass supplies every other page. The ad view is inflated once in the
 * constructor and reused for every ad page. instantiateItem moves it out of its previous
 * container, and destroyItem leaves it in place unless it belongs to the page being destroyed.
 */
package com.midanix;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.midanix.nativead.NativeAdsUIUtil;
import com.helper.model.base.BaseHelperAdModelClass;

import java.util.List;

public abstract class NativePagerAdapter extends PagerAdapter {
    private final List<?> list;
    private final int layoutInstall;
    private final Activity activity;
    /**
     * The single holder reused for every ad page; null when AdsSDK had no instance at
     * construction.
     */
    NativeUnifiedAdsFullViewHolder adsViewHolder;
    /**
     * Position of the page that last took the shared ad view, or -1 before any page has.
     */
    private int adViewPosition = -1;

    public NativePagerAdapter(List<?> list, int layoutInstall, Activity activity) {
        this.list = list;
        this.layoutInstall = layoutInstall;
        this.activity = activity;
        if (AdsSDK.getInstance() != null){
            initAdsView(activity);
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void initAdsView(Activity activity) {
        ViewGroup rl = new RelativeLayout(activity);
        // Inflated with no parent, so the layout root's params aren't applied; the RelativeLayout
        // wraps it as the holder's root view.
        View nativeView = LayoutInflater.from(activity).inflate(layoutInstall, null, false);
        rl.removeAllViews();
        rl.addView(nativeView);
        adsViewHolder = new NativeUnifiedAdsFullViewHolder(rl);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = null;
        // Each list element must be a BaseHelperAdModelClass, since this cast runs before the try.
        BaseHelperAdModelClass bhamc = (BaseHelperAdModelClass) list.get(position);
        try {
            if (bhamc == null || bhamc.getModelId() == 1) {
                try {
                    if (AdsSDK.getInstance() != null){
                        NativeAdsUIUtil.bindUnifiedNativeAd(activity,adsViewHolder,false);
                        itemView = adsViewHolder.parent;
                        // Remembered so that destroyItem removes the shared view only when its own
                        // page goes away.
                        adViewPosition = position;
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                itemView = customInstantiateItem(container, position);
            }

            if (itemView != null) {
                try {
                    // The shared ad view may still sit in an earlier page's container, and a view
                    // can have only one parent. It is detached from its former parent before it is
                    // added here.
                    if (itemView.getParent() != null && itemView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) itemView.getParent()).removeView(itemView);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                container.addView(itemView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the ad could not be bound or the subclass returned no view.
        return itemView;
    }

    protected abstract View customInstantiateItem(ViewGroup container, final int position);

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // A destroy call for another page would pull the shared view out of whichever container
        // holds it now; example: the ad moved to page 5, then page 2 is destroyed with the same
        // object, and the call is skipped.
        if (adsViewHolder != null && object == adsViewHolder.parent && position != adViewPosition) {
            return;
        }
        container.removeView((View) object);
    }
}
