/*
 * Same loading and tap handling as MCQMockCategoryFragment. Only the row adapter differs; it gets
 * the same image settings, but through setters rather than its constructor.
 */
package com.landelio.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.landelio.adapter.MCQMockHeaderHomeAdapter;

/**
 * The tests of one tab of the sub-category tabs screen.
 */
public class MCQMockHeaderCategoryFragment extends MCQMockCategoryFragment {

    @Override
    protected RecyclerView.Adapter<?> getAdapter() {
        MCQMockHeaderHomeAdapter adapter = new MCQMockHeaderHomeAdapter(list, this, null, requireActivity(), categoryNames, categoryImages);
        adapter.setUseImageResId(categoryProperty.isUseImageResId());
        adapter.setImageRes(categoryProperty.getImageResId());
        adapter.setImageUrl(categoryProperty.getImageUrl());
        return adapter;
    }
}
