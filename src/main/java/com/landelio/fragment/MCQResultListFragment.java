/*
 * Lists a category's saved results in a recycler view, reading them off the calling thread through
 * the database helper and the category's query. onViewCreated builds the adapter over the
 * fragment's own list, and onLoadData refills that same list in place and notifies the adapter. A
 * tap decodes the row's stored test property and reopens its result, its solutions or the test
 * itself.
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

import com.config.config.ConfigManager;
import com.helper.task.TaskRunner;
import com.helper.util.BaseUtil;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.adapter.MCQResultAdapter;
import com.landelio.bean.MCQResultBean;
import com.landelio.bean.MCQTestProperty;
import com.landelio.util.database.MCQDbHelper;

import java.util.ArrayList;

/**
 * The attempts of the category's tests on this device, newest first: submitted ones (score,
 * time, result, solutions) and paused ones (to resume).
 */
public class MCQResultListFragment extends MCQBaseFragment implements MCQResultAdapter.OnCustomClick {

    /**
     * Final and handed to the adapter, so it is cleared and refilled, never replaced.
     */
    private final ArrayList<MCQResultBean> list = new ArrayList<>();
    private MCQResultAdapter adapter;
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
        // The inherited categoryProperty must already be set here; its title is read without a
        // null check.
        adapter = new MCQResultAdapter(requireActivity(), list, this, categoryProperty.getTitle());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onLoadData() {
        final MCQDbHelper dbHelper = MCQSdk.getInstance().getDBObject(requireContext());
        // The query is read before the task starts, so the background work never reads the
        // fragment.
        final String query = categoryProperty.getQuery();
        TaskRunner.getInstance().executeAsync(() -> dbHelper.fetchResults(query, false), results -> {
            // The fragment may have been detached while the query ran; without this check the list
            // and views of a screen no longer shown would be updated.
            if (!isAdded()) return;
            list.clear();
            list.addAll(results);
            adapter.notifyDataSetChanged();
            // "No result yet" is shown only when the fetch returned no rows, and it is hidden
            // again otherwise.
            BaseUtil.showNoData(llNoData, "No result yet", list.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onCustomItemClick(int position, int type) {
        // Stale positions and rows with no stored property are ignored, because the property JSON
        // below is needed to reopen anything.
        if (position < 0 || position >= list.size() || list.get(position).getProperty() == null) return;
        MCQResultBean result = list.get(position);
        MCQTestProperty property = ConfigManager.getGson().fromJson(result.getProperty(), MCQTestProperty.class);
        if (type == TYPE_RESULT) {
            // The result id points the result screen at this attempt.
            MCQSdk.getInstance().openResultActivity(requireActivity(), property.setResultId(result.getId()));
        } else if (type == TYPE_SOLUTION) {
            // Reopens the test in solution mode for this attempt, found by its id.
            MCQSdk.getInstance().openMockTest(requireActivity(), property.setSolution(true).setResultId(result.getId()));
        } else {
            // Any other type resumes the test with solution mode off and the result id reset to 0.
            MCQSdk.getInstance().openMockTest(requireActivity(), property.setSolution(false).setResultId(0));
        }
    }
}
