package com.helper.util;

import android.view.View;

public class BaseAnimationUtil {

    /**
     * Fades the view in (VISIBLE) or out; the target visibility is set when a fade-out ends.
     */
    public static void alphaAnimation(final View view, final int visibility, long duration) {
        if (view == null) return;
        view.animate().cancel();
        if (visibility == View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(duration).setListener(null);
        } else {
            view.animate().alpha(0f).setDuration(duration).withEndAction(() -> {
                view.setVisibility(visibility);
                view.setAlpha(1f);
            });
        }
    }
}
