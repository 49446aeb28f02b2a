package com.gallanor.utils;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ViewAnimationUtils {
    /***
     * Slides the view down from one view height above its place and makes it visible when the animation ends.
     */
    public static void slideDown(final View llMainView) {


        // Uses the last measured height. Before the first measure this is 0, so the view does not
        // move.
        int animate = llMainView.getMeasuredHeight();

        TranslateAnimation animation = new TranslateAnimation(0,
                0, -animate , 0);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());
        llMainView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llMainView.setVisibility(View.VISIBLE);

            }
        });

    }

    /***
     * Slides the view up by its own height; the given listener, if any, receives the animation callbacks.
     */
    public static void slideUp(final View llMainView, Animation.AnimationListener animationListener) {


        // Visibility is not changed here. Without fillAfter the view snaps back after 300 ms
        // unless the listener hides it.
        int animate = llMainView.getMeasuredHeight();

        Animation ctranslateAnimation = new TranslateAnimation(
                0, 0, 0, -(animate));
        ctranslateAnimation.setInterpolator(new AccelerateInterpolator());
        ctranslateAnimation.setDuration(300);
        if(animationListener != null ) {
            ctranslateAnimation.setAnimationListener(animationListener);
        }
        llMainView.startAnimation(ctranslateAnimation);
    }


}
