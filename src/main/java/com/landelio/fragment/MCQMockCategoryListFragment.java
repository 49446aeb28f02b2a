/*
 * Lists the sub-categories of this fragment's category, loaded when MCQBaseFragment calls
 * onLoadData. The reply replaces the list in place and toggles the empty panel. A tap clones the
 * category property, sets the chosen sub-category on it, and starts MCQSubCategoryActivity with it
 * under "cat_property", the same key MCQBaseFragment reads there.
 */
package com.landelio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.callback.NetworkListener;
import com.helper.util.BaseUtil;
import com.landelio.R;
import com.landelio.activity.MCQSubCategoryActivity;
import com.landelio.adapter.MCQCategoryAdapter;
import com.landelio.bean.MCQCategoryBean;
import com.landelio.listeners.MCQCallback;
import com.landelio.listeners.MCQNetworkListListener;
import com.landelio.network.MCQNetworkUtil;
import com.landelio.util.MCQTemplate;

import java.util.ArrayList;

/**
 * The sub-categories of a category; a tap opens the sub-category's tests.
 */
public class MCQMockCategoryListFragment extends MCQBaseFragment implements MCQCallback.OnCustomClick {

    /**
     * Refilled in place because the adapter holds this list object.
     */
    private final ArrayList<MCQCategoryBean> list = new ArrayList<>();
    private MCQCategoryAdapter adapter;
    private View llNoData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mcq_fragment_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llNoData = view.findViewById(R.id.ll_no_data);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Built here and not in the constructor because it needs categoryProperty, which onCreate
        // sets, and a view to attach to.
        adapter = new MCQCategoryAdapter(list, this, MCQTemplate.get().getAdapterLayoutCategory(),
                categoryProperty.isUseImageResId(), categoryProperty.getImageResId());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onLoadData() {
        // The progress view appears only on the first load; reloads keep the current rows visible.
        if (list.isEmpty()) BaseUtil.showNoDataProgress(llNoData);
        int catId = categoryProperty.getCatId();
        // Unlike MCQMockCategoryFragment, which passes 0, this passes the category's imageResId.
        MCQNetworkUtil.getInstance(requireContext()).fetchMockCategoryList(categoryProperty, catId, categoryProperty.getImageResId(),
                "cat_id=" + catId, categoryProperty.getHost(), "", new MCQNetworkListListener<MCQCategoryBean>() {
                    @Override
                    public void onSuccess(ArrayList<MCQCategoryBean> categories) {
                        // The reply may arrive after the fragment is detached, and then the views
                        // are no longer valid.
                        if (!isAdded()) return;
                        list.clear();
                        list.addAll(categories);
                        adapter.notifyDataSetChanged();
                        // Shown only for an empty reply; a non-empty one hides the panel.
                        BaseUtil.showNoData(llNoData, "No category yet", list.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (!isAdded()) return;
                        // The previous rows stay in the list behind the message.
                        BaseUtil.showNoData(llNoData, e.getMessage(), View.VISIBLE);
                    }

                    @Override
                    public void onRetry(NetworkListener.Retry retry) {
                        if (!isAdded()) return;
                        BaseUtil.showNoDataRetry(llNoData, retry);
                    }
                });
    }

    @Override
    public void onCustomItemClick(int position) {
        // A position from an older list is dropped instead of throwing.
        if (position < 0 || position >= list.size()) return;
        MCQCategoryBean bean = list.get(position);
        // Cloned so that this fragment's property keeps no sub-category for later taps. The clone
        // keeps catId and host and adds the tapped sub-category's id, name and image.
        startActivity(new Intent(requireContext(), MCQSubCategoryActivity.class).putExtra("cat_property",
                categoryProperty.getClone().setSubCatId(bean.getCategoryId()).setTitle(bean.getCategoryName())
                        .setImageUrl(bean.getImageUrl())));
    }
}
