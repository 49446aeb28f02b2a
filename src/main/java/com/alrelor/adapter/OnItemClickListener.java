package com.alrelor.adapter;

import com.alrelor.util.YTType;

/**
 * A tap on a list entry.
 */
public interface OnItemClickListener<T> {
    void onItemClick(T item, YTType ytType);
}
