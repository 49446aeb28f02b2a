package com.landelio.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.landelio.bean.MCQCategoryProperty;

/**
 * A page of a category screen. Its category comes as "cat_property"; with loadUI it loads as soon
 * as it is shown, else when its tab is selected (onRefreshFragment). Once loaded it loads again
 * each time it comes back (a test taken meanwhile changes the lists).
 */
public abstract class MCQBaseFragment extends Fragment {

    protected MCQCategoryProperty categoryProperty;
    private boolean isViewCreated, isLoadRequested, isLoaded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryProperty = (MCQCategoryProperty) getArguments().getSerializable("cat_property");
        }
        isLoadRequested = categoryProperty != null && categoryProperty.isLoadUI();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLoadRequested || isLoaded) {
            load();
        }
    }

    @Override
    public void onDestroyView() {
        isViewCreated = false;
        super.onDestroyView();
    }

    public void onRefreshFragment() {
        isLoadRequested = true;
        if (isViewCreated && isResumed()) {
            load();
        }
    }

    private void load() {
        if (categoryProperty == null || !isViewCreated) return;
        isLoadRequested = false;
        isLoaded = true;
        onLoadData();
    }

    protected abstract void onLoadData();
}
