/*
 * Turns touches on a RecyclerView into item clicks and long clicks, each reported with the touched
 * child view and its adapter position. A GestureDetector sees every intercepted event. A tap is
 * reported from onInterceptTouchEvent when the detector confirms it on finger-up, while a long
 * press is reported from the detector's own callback using the RecyclerView given to the
 * constructor.
 */
package com.gallanor.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private OnItemClickListener mListener;

    GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.mListener = listener;
        // onSingleTapUp returning true makes the detector's onTouchEvent return true on the up
        // event of a tap, and that is the moment a click fires.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The adapter position can be RecyclerView.NO_POSITION when the child is being
                // removed, so listeners should check it.
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && mListener != null) {
                    mListener.onLongItemClick(childView, recyclerView.getChildAdapterPosition(childView));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        // The detector only sees events while a child is under the finger and a listener is set.
        // Returning true takes over the gesture, and onTouchEvent below deliberately does nothing
        // with the events that follow.
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }
}
