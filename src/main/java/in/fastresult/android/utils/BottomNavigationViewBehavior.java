/*
 * Slides a BottomNavigationView off the bottom edge by its own height while content scrolls toward
 * its end, and slides it back when content scrolls the other way. onLayoutChild records the height
 * on each layout pass. onStartNestedScroll accepts only vertical scrolls, so only those reach
 * onNestedScroll, which picks hide or show from the sign of the consumed vertical distance.
 */
package in.fastresult.android.utils;

import androidx.annotation.NonNull;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import android.view.View;

public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior {

    /**
     * Stays 0 until the first layout, so a hide before then translates by nothing.
     */
    private int navHeight;

    private void showNavigation(BottomNavigationView view) {
        // Any running animation is cleared and a new 200 ms translation starts from the current
        // position, so quick direction changes reverse smoothly.
        view.clearAnimation();
        view.animate().translationY(0).setDuration(200L);
    }

    private void hideNavigation(BottomNavigationView view) {
        view.clearAnimation();
        view.animate().translationY(navHeight).setDuration(200L);
    }


    public void handleNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull BottomNavigationView child, @NonNull final View target, final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed, final int type) {

        // A zero vertical distance changes nothing; horizontal values are ignored.
        if (dyConsumed > 0) {
            hideNavigation(child);
        } else if (dyConsumed < 0) {
            showNavigation(child);
        }
    }

    public boolean measureNavigation(CoordinatorLayout parent, BottomNavigationView child, int layoutDirection) {
        // Store the height
        navHeight = child.getHeight();
        // The default layout still runs; the height is only recorded alongside it.
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    public boolean acceptNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, BottomNavigationView child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Strict equality, so a value with both the vertical and horizontal axis bits set is
        // rejected.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return measureNavigation(parent, (BottomNavigationView) child, layoutDirection);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        handleNestedScroll(coordinatorLayout, (BottomNavigationView) child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return acceptNestedScroll(coordinatorLayout, (BottomNavigationView) child, directTargetChild, target, axes, type);
    }
}
