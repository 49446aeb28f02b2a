/*
 * Converts the dp margins to pixels once, in the constructor, and gives every item the same
 * offsets.
 */
package com.helper.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing around each card of a list: horizontalDp on the left and right, verticalDp above and
 * below.
 */
public class ItemDecorationCardMargin extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;

    public ItemDecorationCardMargin(Context context) {
        // Defaults to 8 dp at the sides and 4 dp above and below.
        this(context, 8, 4);
    }

    public ItemDecorationCardMargin(Context context, int horizontalDp, int verticalDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Truncated, so 8 dp at density 2.75 gives 22 px. Neighbouring cards each add vertical, so
        // the gap between them is twice vertical.
        this.horizontal = (int) (horizontalDp * density);
        this.vertical = (int) (verticalDp * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontal, vertical, horizontal, vertical);
    }
}
