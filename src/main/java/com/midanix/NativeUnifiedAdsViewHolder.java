/*
 * Wraps a RelativeLayout row and wires the tagged child views of a native ad layout into its
 * NativeAdView, finding them by tag rather than by id. The item view must be a RelativeLayout, or
 * the cast throws. When no view is tagged "unifiedNativeAdView", no child views are registered,
 * and a missing media, headline or call-to-action view is simply left unset.
 */
package com.midanix;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeUnifiedAdsViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout parent;
    public NativeAdView unifiedNativeAdView;
    public boolean isNativeLoaded = false;

    public NativeUnifiedAdsViewHolder(@NonNull View itemView) {
        super(itemView);
        parent = (RelativeLayout) itemView;
        unifiedNativeAdView = itemView.findViewWithTag("unifiedNativeAdView");
        if (unifiedNativeAdView == null) return;
        if (itemView.findViewWithTag("ad_media") != null) {
            unifiedNativeAdView.setMediaView((MediaView) itemView.findViewWithTag("ad_media"));
        } else if (itemView.findViewWithTag("ad_media") != null) {
            unifiedNativeAdView.setMediaView((MediaView) itemView.findViewWithTag("ad_media"));
        }

        if (itemView.findViewWithTag("ad_headline") != null) {
            unifiedNativeAdView.setHeadlineView(itemView.findViewWithTag("ad_headline"));
        }

        if (itemView.findViewWithTag("ad_call_to_action") != null) {
            unifiedNativeAdView.setCallToActionView(itemView.findViewWithTag("ad_call_to_action"));
        }
    }
}
