package com.midanix;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holder for a full-size native ad: the item view is the RelativeLayout wrapping the ad layout.
 */
public class NativeUnifiedAdsFullViewHolder extends NativeUnifiedAdsViewHolder {

    public NativeUnifiedAdsFullViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
