package com.helper.widget;

import android.content.Context;

/**
 * Same spacing as ItemDecorationCardMargin: horizontalDp at the sides, verticalDp above and below.
 */
public class RecyclerViewCardMargin extends ItemDecorationCardMargin {

    public RecyclerViewCardMargin(Context context, int horizontalDp, int verticalDp) {
        super(context, horizontalDp, verticalDp);
    }
}
