/*
 * LinearLayoutManager that turns off predictive item animations and catches
 * IndexOutOfBoundsException during child layout. A RecyclerView using it skips that layout pass
 * instead of crashing.
 */
package com.dordalor.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    /**
     * orientation and reverseLayout are forwarded to LinearLayoutManager.
     */
    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    /**
     * Only IndexOutOfBoundsException is caught; any other exception from the layout still
     * propagates.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // layout inconsistencies are ignored instead of crashing
        }
    }
}
