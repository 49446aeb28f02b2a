/*
 * Makes a stock ViewPager page vertically by rescaling each touch point across the two axes before
 * ViewPager handles it, while orientation is VERTICAL. onInterceptTouchEvent swaps the point a
 * second time afterwards, so the event passed on to child views keeps its real coordinates.
 * onTouchEvent swaps only once. In any other orientation, or before the view has a size, events
 * pass through untouched.
 */
package com.stack.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages up and down when its orientation is VERTICAL: touch events are turned
 * through 90 degrees, and the page transformer places the pages one above the other.
 */
public class OrientedViewPager extends ViewPager {

    public enum Orientation {
        VERTICAL,
        HORIZONTAL
    }

    private Orientation orientation = Orientation.HORIZONTAL;

    public OrientedViewPager(Context context) {
        super(context);
    }

    public OrientedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        // Over-scroll effects are turned off whichever orientation is set.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public Orientation getOrientation() {
        return orientation;
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Each coordinate is scaled onto the other axis: on a 1080x1920 view a touch at (0, 1920)
        // becomes (1920/1920*1080, 0/1080*1920) = (1080, 0), and swapping (1080, 0) again gives
        // back (0, 1920).
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        // The event is changed in place, not copied, so a caller that passes it on must swap it
        // back.
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A zero width or height would make swapXY divide by zero.
        if (orientation != Orientation.VERTICAL || getWidth() == 0 || getHeight() == 0) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // A second swap restores the original point, since the mapping is its own inverse.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (orientation != Orientation.VERTICAL || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(swapXY(ev));
    }
}
