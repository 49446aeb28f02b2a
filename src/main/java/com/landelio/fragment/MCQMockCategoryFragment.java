/*
 * Shows a category's tests and loads them when MCQBaseFragment calls onLoadData. Two requests
 * start together: one fills the sub-category name and image maps, and the other replaces the test
 * list. The adapter reads both maps, so rows that arrive before the names are redrawn when the
 * category reply calls notifyDataSetChanged. A tap turns the row into an MCQTestProperty, a clone
 * of this fragment's category narrowed to the one test, and MCQSdk opens the screen chosen from
 * the tap type and the test's state. Subclasses change only the row adapter, through getAdapter.
 */
package com.landelio.fragment;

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
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.bean.MCQCategoryBean;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.bean.MCQTestProperty;
import com.landelio.listeners.MCQCallback;
import com.landelio.listeners.MCQNetworkListListener;
import com.landelio.adapter.MCQMockEnglishVocubAdapter;
import com.landelio.adapter.MCQMockHomeAdapter;
import com.landelio.network.MCQNetworkUtil;
import com.landelio.util.MCQTemplate;
import com.landelio.util.database.MCQDbHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The tests of a category (its query selects them), with their state on this device. A tap opens
 * the instruction, a paused test, or the result of a test taken.
 */
public class MCQMockCategoryFragment extends MCQBaseFragment implements MCQCallback.OnClick {

    /**
     * Cleared and refilled in place, never reassigned, because the adapter keeps this same list
     * object.
     */
    protected final ArrayList<MCQMockHomeBean> list = new ArrayList<>();
    /**
     * Keyed by sub-category id. Entries are never cleared, so a reload overwrites ids it sees
     * again and leaves any others in place.
     */
    protected final HashMap<Integer, String> categoryNames = new HashMap<>();
    protected final HashMap<Integer, String> categoryImages = new HashMap<>();
    private RecyclerView.Adapter<?> adapter;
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
        // A hook that subclasses override. It reads categoryProperty, which onCreate has already
        // taken from the arguments.
        adapter = getAdapter();
        recyclerView.setAdapter(adapter);
    }

    protected RecyclerView.Adapter<?> getAdapter() {
        return new MCQMockHomeAdapter(requireActivity(), MCQTemplate.get().getAdapterLayoutMockTest(), list, this, null,
                requireActivity(), categoryNames, categoryImages, categoryProperty.isUseImageResId(),
                categoryProperty.getImageResId(), categoryProperty.getImageUrl());
    }

    /**
     * The tests, and the names and images of the sub-categories they belong to.
     */
    @Override
    protected void onLoadData() {
        // The progress view appears only while nothing is shown yet, so a reload on resume keeps
        // the old rows on screen until new ones arrive.
        if (list.isEmpty()) BaseUtil.showNoDataProgress(llNoData);
        MCQNetworkUtil networkUtil = MCQNetworkUtil.getInstance(requireContext());
        int catId = categoryProperty.getCatId();
        // The filter is the category id, e.g. catId 12 sends "cat_id=12". This reply only adds
        // names and images, so its failure is ignored and rows keep whatever they had.
        networkUtil.fetchMockCategoryList(categoryProperty, catId, 0, "cat_id=" + catId, categoryProperty.getHost(), "",
                new MCQNetworkListListener<MCQCategoryBean>() {
                    @Override
                    public void onSuccess(ArrayList<MCQCategoryBean> categories) {
                        for (MCQCategoryBean bean : categories) {
                            categoryNames.put(bean.getCategoryId(), bean.getCategoryName());
                            categoryImages.put(bean.getCategoryId(), bean.getImageUrl());
                        }
                        // The maps are filled even after detaching; only the redraw waits on
                        // isAdded.
                        if (isAdded()) adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }
                });
        networkUtil.fetchMockTestList(categoryProperty, new MCQNetworkListListener<MCQMockHomeBean>() {
            @Override
            public void onSuccess(ArrayList<MCQMockHomeBean> tests) {
                // The reply can come after the fragment has left its activity, and then its views
                // must not be touched.
                if (!isAdded()) return;
                list.clear();
                list.addAll(tests);
                adapter.notifyDataSetChanged();
                // The empty message shows only when the reply holds no tests; otherwise the panel
                // is hidden.
                BaseUtil.showNoData(llNoData, "No test yet", list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Exception e) {
                if (!isAdded()) return;
                // The old list stays as it was, and the error text covers it.
                BaseUtil.showNoData(llNoData, e.getMessage(), View.VISIBLE);
            }

            @Override
            public void onRetry(NetworkListener.Retry retry) {
                if (!isAdded()) return;
                BaseUtil.showNoDataRetry(llNoData, retry);
            }
        });
    }

    /**
     * The test as the instruction, test, result and solution screens open it: its questions are
     * those of the test.
     */
    private MCQTestProperty getTestProperty(MCQMockHomeBean bean) {
        // Cloned so that the fragment's own property, which later taps reuse, keeps its category.
        // The query from getTestQuery limits the questions to this test's id.
        MCQCategoryProperty property = categoryProperty.getClone().setCatId(bean.getCatId()).setSubCatId(bean.getSubCatId())
                .setQuery(MCQDbHelper.getTestQuery(bean.getId()));
        // Null when the sub-category reply has not arrived or lacks this id, and then the category
        // title is used instead.
        String catName = categoryNames.get(bean.getSubCatId());
        return new MCQTestProperty().setCategoryProperty(property).setMockBean(bean).setTestId(bean.getId())
                .setTestTitle(bean.getTitle()).setCatName(catName != null ? catName : categoryProperty.getTitle());
    }

    @Override
    public void onCustomItemClick(int position, int type) {
        // The list can be replaced between a draw and a tap, so a stale position is ignored.
        if (position < 0 || position >= list.size()) return;
        MCQMockHomeBean bean = list.get(position);
        MCQTestProperty property = getTestProperty(bean);
        MCQSdk sdk = MCQSdk.getInstance();
        // The order decides the screen. Solution and rank need an attempt; any other type except
        // instruction opens a paused test, and failing that, the result. For example, an
        // instruction tap on a paused test skips every branch and reaches the instruction screen.
        // A solution tap on a paused test that has no attempt falls to the third branch and
        // resumes the test.
        if (type == MCQMockEnglishVocubAdapter.TYPE_MCQ_SOLUTION && bean.isAttempted()) {
            sdk.openMockTest(requireActivity(), property.setSolution(true));
        } else if (type == MCQMockEnglishVocubAdapter.TYPE_MCQ_RANK && bean.isAttempted()) {
            sdk.openResultActivity(requireActivity(), property);
        } else if (type != MCQMockEnglishVocubAdapter.TYPE_MCQ_INSTRUCTION && bean.isResume()) {
            sdk.openMockTest(requireActivity(), property);
        } else if (type != MCQMockEnglishVocubAdapter.TYPE_MCQ_INSTRUCTION && bean.isAttempted()) {
            sdk.openResultActivity(requireActivity(), property);
        } else {
            // Unlike the branches above, this passes the bean and the narrowed category property
            // directly.
            sdk.openMockTest(requireActivity(), bean, property.getCategoryProperty(), true);
        }
    }
}
