/*
 * Both methods animate translationX over 300 ms. Opening makes the view visible, moves it one
 * width to the right and slides it back to 0; closing slides it one width right and reports start
 * and end to the given listener, leaving visibility to the caller.
 */
package gk.mokerlib.paid.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.helper.callback.Response;

/**
 * Slides the question panel of the test screen in from the right and out again.
 */
public class MockerAnimationUtil {

    private static final long DURATION = 300;

    public static void openSideDrawer(View view) {
        view.setVisibility(View.VISIBLE);
        // getWidth is 0 before layout, so a view not yet measured appears without sliding.
        view.setTranslationX(view.getWidth());
        // Clearing the listener matters because a listener set by closeSideDrawer stays on the
        // view's animator and would otherwise fire again for this animation.
        view.animate().translationX(0).setDuration(DURATION).setListener(null);
    }

    public static void closeSideDrawer(View view, final Response.AnimatorListener listener) {
        view.animate().translationX(view.getWidth()).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(animation);
            }
        });
    }
}
