package com.study.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvera.util.EditorialUtil;
import com.study.Listeners.Study;
import com.study.R;
import com.study.StudySdk;
import com.study.adapter.BoardListAdapter;
import com.study.adapter.GovtListAdapter;
import com.study.adapter.NeetListAdapter;
import com.study.database.BaseCategoryModel;
import com.study.database.ExamModel;
import com.study.util.StudyCategory;
import com.study.util.StudySharedPrefUtil;
import com.study.util.StudyUtil;
import com.study.viewmodel.StudyViewModel;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Home list of exam categories whose layout and adapter follow the saved item type; with ads on,
 * an ad placeholder sits at index 2.
 */
public class StudyListFragment extends BaseNativeAdsFragment implements StudyViewModel.OnStudyViewListener, Study.OnStudyItemClickListener {

    private StudyViewModel model;
    private RecyclerView mRecyclerView;
    private Activity activity;
    private RecyclerView.Adapter mAdapter;
    private List<ExamModel> mList = new ArrayList<>();
    private View llNoData;
    private SwipeRefreshLayout mySwipeRefreshLayout;
    private boolean isFirstHit = true;

    public static StudyListFragment newInstance() {
        return new StudyListFragment();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * This is for Ads events callback
     */
    @Override
    void onAdsCallBackRefresh() {
        if (mAdapter != null && mAdapter.getItemCount() > 0)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null. This will be called between
     * #onCreate(Bundle) and {@code #onActivityCreated(Bundle)}.
     * <p>
     * A default View can be returned by calling super() in cases
     * where you only need a default layout. Requires that a ID be defined for this fragment's container.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     * @see Activity#setContentView(View)
     * @see ViewGroup#addView(View)
     * @see View
     * @see ViewGroup
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // The view model is created once and kept across view recreation, so its mCategoryId still
        // holds the last loaded class when onResume compares it.
        if (model == null) {
            model = new StudyViewModel(this);
        }
        View view = inflater.inflate(R.layout.study_fragment, container, false);
        initView(view);
        initAdapter();
        registerNativeAd(StudyListFragment.class);
        return view;
    }

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        llNoData = view.findViewById(R.id.ll_no_data);
        mySwipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
    }

    /**
     * With ads enabled, the item at position 2 spans the whole row
     */
    private GridLayoutManager getGridLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        if (StudySdk.IS_ADS_ENABLED) {
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Position 2 takes both columns so the placeholder from insertAdObject fills a
                    // full row; every other cell takes one column.
                    return position != 2 ? 1 : 2;
                }
            });
        }
        return gridLayoutManager;
    }

    /**
     * This is responsible to initialize adapter object on the basis of item type
     * (board, govt or neet listing)
     */
    private void initAdapter() {
        // Both are set in onCreateView; before that there is nothing to attach an adapter to.
        if (activity == null || mRecyclerView == null) return;
        // 1025 and 1027 use the two-column grid with pull-to-refresh; 1026 uses a vertical list
        // with pull-to-refresh disabled. Any other value changes nothing.
        switch (StudySharedPrefUtil.getItemType()) {
            case StudyCategory.WB_STUDY_BOARD_CLASS:
                mySwipeRefreshLayout.setEnabled(true);
                mRecyclerView.setLayoutManager(getGridLayoutManager());
                mAdapter = new BoardListAdapter(activity, mList, this);
                mRecyclerView.setAdapter(mAdapter);
                break;
            case StudyCategory.WB_STUDY_GOVT_JOB:
                mySwipeRefreshLayout.setEnabled(false);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                mAdapter = new GovtListAdapter(activity, mList, this);
                mRecyclerView.setAdapter(mAdapter);
                break;
            case StudyCategory.WB_STUDY_NEET_JEE:
                mySwipeRefreshLayout.setEnabled(true);
                mRecyclerView.setLayoutManager(getGridLayoutManager());
                mAdapter = new NeetListAdapter(activity, mList, this);
                mRecyclerView.setAdapter(mAdapter);
                break;
        }
    }

    private void initAndLoadData() {
        // The adapter is set up first so results land in the adapter matching the current item
        // type.
        initAdapter();
        loadData(true);
    }

    /**
     * Initiate API call
     * This is the core model function responsible to initiate api call and where SwipeRefreshLayout needs to be handled
     */
    private void loadData(boolean enableFetchDataFromServer) {
        // The class id is read at every load, so a request always uses the currently selected
        // class.
        model.mCategoryId = StudySdk.getExamClassId();
        model.setEnableFetchDataFromServer(enableFetchDataFromServer);
        model.loadData();
    }

    private void insertAdObject(List<ExamModel> list) {
        // At least two items are needed so index 2 is a valid insert position. Example: five items
        // become six, with the placeholder (model id 1) third.
        if (StudySdk.IS_ADS_ENABLED && list != null && list.size() >= 2) {
            ExamModel o = new ExamModel();
            o.setModelId(1);
            list.add(2, o);
        }
    }

    /**
     * It will show error message to UI and in case of list its having data then remove it
     */
    private void showErrorMessage() {
        StudyUtil.showNoData(llNoData, View.VISIBLE);
        // Previously shown items are dropped so stale data does not appear together with the
        // no-data view.
        if (mAdapter != null && mList != null) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hit to Api Failed
     *
     * @param e
     */
    @Override
    public void onFailure(Exception e) {
        hideProgressBar();
        showErrorMessage();
    }

    /**
     * Categories Api had been fetched and a UI update need to be handled
     */
    @Override
    public void onLoadedExamList(List<ExamModel> list) {
        hideProgressBar();
        // The placeholder is added to the incoming list itself, so the caller's list also grows by
        // one.
        if (list != null && list.size() > 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            insertAdObject(list);
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            StudyUtil.showNoData(llNoData, View.GONE);
        } else {
            showErrorMessage();
        }
    }

    @Override
    public void onUpdateLater(String message) {
        // Same as the error path, but the no-data view shows the given message.
        hideProgressBar();
        StudyUtil.showNoData(llNoData, View.VISIBLE, message);
        if (mAdapter != null && mList != null) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads when the exam class has changed or nothing is shown yet
     */
    @Override
    public void onResume() {
        super.onResume();
        // A changed exam class or an empty list forces a full re-init and reload; otherwise the
        // list is kept and only the no-data view is hidden.
        if (model.mCategoryId != StudySdk.getExamClassId() || mList.size() == 0) {
            isFirstHit = true;
        }
        if (isFirstHit) {
            initAndLoadData();
            isFirstHit = false;
        } else {
            if(llNoData != null){
                llNoData.setVisibility(View.GONE);
            }
        }
    }

    private void showProgressBar() {
        if (mySwipeRefreshLayout != null) {
            mySwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void hideProgressBar() {
        if (mySwipeRefreshLayout != null) {
            mySwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * When GOVT examination , it will come on this event and it needs to open a particular listing of that
     * Govt Examination class
     *
     * @param view
     * @param data
     */
    @Override
    public void onGovtViewAllClicked(View view, BaseCategoryModel data) {
        // Works on a clone so the item in the list keeps its own alias and item type.
        BaseCategoryModel model = data.getClone();
        // A missing or empty alias defaults to "host_study".
        if (EditorialUtil.isEmptyOrNull(model.getHostAlias())) {
            model.setHostAlias("host_study");
        }
        model.setItemType(15);
        StudySdk.getInstance().openCategoryListActivity(activity, model);
    }

    /**
     * On view clicked
     *
     * @param view
     * @param data
     */
    @Override
    public void onItemClicked(View view, BaseCategoryModel data) {
        StudyUtil.onCategoryClicked(activity, data);
    }

}
