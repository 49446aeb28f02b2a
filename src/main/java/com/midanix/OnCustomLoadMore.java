/*
 * Callback with one no-argument method, onLoadMore, returning nothing.
 */
package com.midanix;

public interface OnCustomLoadMore {
    void onLoadMore();
}
