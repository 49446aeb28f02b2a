/*
 * Animates a view horizontally by its translation, leaving its layout position alone. Open shows
 * the view and slides it from the right edge to zero. Close slides it back by its width and
 * forwards the start and end events. Both use the view's shared ViewPropertyAnimator, so the
 * listener set by one call stays until replaced.
 */
package com.landelio.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.helper.callback.Response;

/**
 * Slides the question drawer of the test screen in from the right and out again.
 */
public class AnimationUtil {

    /**
     * In milliseconds; opening and closing use the same length.
     */
    private static final long DURATION = 300;

    public static void openSideDrawer(View view) {
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
        // A view not laid out yet reports width 0. Without this fallback to the screen width, the
        // drawer would start on screen and not slide.
        view.setTranslationX(view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels);
        // Clearing the listener stops a pending close listener from firing when this open
        // animation ends or cancels it.
        view.animate().translationX(0).setDuration(DURATION).setListener(null);
    }

    public static void closeSideDrawer(final View view, final Response.AnimatorListener listener) {
        if (view == null) return;
        // The view keeps its VISIBLE state here; it only moves out by its own width.
        view.animate().translationX(view.getWidth()).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The animator keeps its listener for later animations. Removing it here stops a
                // later open from triggering this close callback again.
                view.animate().setListener(null);
                if (listener != null) listener.onAnimationEnd(animation);
            }
        });
    }
}
