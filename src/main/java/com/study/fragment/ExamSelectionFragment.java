/*
 * Lists top-level ExamModel entries from CategoryViewModel. Tapping one opens an ExamClassSelector
 * for its children. The picked child is stamped with the tapped entry's id and name and saved to
 * shared preferences. It is then reported, in order, to the StudySdk hook, the optional callback
 * from newInstance, analytics, and the SDK's exam selection listener. The list is reloaded on
 * every resume, and each reload replaces the previous LiveData observation.
 */
package com.study.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.callback.Response;
import com.study.Listeners.BoardSelectionType;
import com.study.Listeners.Study;
import com.study.R;
import com.study.StudySdk;
import com.study.adapter.StCategorySelectionAdapter;
import com.study.database.ExamModel;
import com.study.util.StudySharedPrefUtil;
import com.study.util.StudyUtil;
import com.study.viewmodel.CategoryViewModel;

import java.util.ArrayList;
import java.util.List;

public class ExamSelectionFragment extends Fragment implements Response.Callback<ExamModel>, Response.OnClickListener<ExamModel> {
    private View llNoData;
    private CategoryViewModel model;
    private LiveData<List<ExamModel>> mListData;
    private StCategorySelectionAdapter adapter;
    private List<ExamModel> mList;
    /**
     * Set from the tapped top-level entry and read later inside the selector's callback, where
     * they become the child's parent id and name.
     */
    private int mSelectedBoardId = 0;
    private String mSelectedBoardName;

    private BoardSelectionType boardSelectionType = BoardSelectionType.TYPE_DEFAULT;
    private Study.OnExamSelectionClickListener<ExamModel> mCallback;

    /**
     * Passed unchanged to both selection callbacks. It stays 0 unless setActionType is called
     * first.
     */
    private int actionType = 0;

    private void getIntentData() {
    }

    public static ExamSelectionFragment newInstance() {
        return new ExamSelectionFragment();
    }

    public static ExamSelectionFragment newInstance(Study.OnExamSelectionClickListener<ExamModel> mCallback) {
        ExamSelectionFragment mFragment = new ExamSelectionFragment();
        mFragment.mCallback = mCallback;
        return mFragment;
    }


    private void initView(View view) {
        RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);
        View back = (View) view.findViewById(R.id.iv_action_back);
        llNoData = view.findViewById(R.id.ll_no_data);
        // activity is still null here if getActivity returned null in onCreateView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mList = new ArrayList<>();
        // The adapter wraps mList, which loadList clears and refills in place.
        adapter = new StCategorySelectionAdapter(null, mList, this);
        mRecyclerView.setAdapter(adapter);
        back.setOnClickListener(view1 -> {
            activity.onBackPressed();
        });
    }

    private Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.study_fragment_exam_selection, container, false);
        if (getActivity() != null) {
            activity = getActivity();
            model = new CategoryViewModel((FragmentActivity) activity, this);
        }

        initView(view);
        getIntentData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        // Observers on the old LiveData are removed first, so repeated resumes do not pile up
        // observers that each call loadList.
        if (mListData != null) {
            mListData.removeObservers(this);
        }
        mListData = model.loadData(0);
        mListData.observe(this, this::loadList);
    }

    @Override
    public void onSuccess(ExamModel result) {

    }

    @Override
    public void onFailure(Exception e) {
        // A failure shows the empty view only while nothing is listed.
        if (mList == null || mList.size() == 0) {
            StudyUtil.showNoData(llNoData, View.VISIBLE);
        }
    }

    private void loadList(List<ExamModel> result) {
        // Non-empty results replace the contents of mList and hide the empty view. Null or empty
        // results show the empty view but leave the existing rows in the adapter.
        if (result != null && result.size() > 0) {
            mList.clear();
            mList.addAll(result);
            adapter.notifyDataSetChanged();
            StudyUtil.showNoData(llNoData, View.GONE);
        } else {
            StudyUtil.showNoData(llNoData, View.VISIBLE);
        }
    }

    @Override
    public void onItemClicked(View view, ExamModel mModel) {
        // Kept in fields so the listener below can read the tapped entry's id and name when a
        // child is picked.
        mSelectedBoardId = mModel.getId();
        mSelectedBoardName = mModel.getName();
        ExamClassSelector.newInstance(mModel, boardSelectionType, new Response.OnClickListener<ExamModel>() {
            @Override
            public void onItemClicked(View view, ExamModel model) {
                // The child gets its parent's id and name before it is saved, so the stored exam
                // detail carries both levels.
                model.setParentId(mSelectedBoardId);
                model.setParentName(mSelectedBoardName);
                //Save at SharedPref
                StudySharedPrefUtil.setExamDetail(model);
                StudySdk.getInstance().OnExamSelectionClickListener(ExamSelectionFragment.this, actionType, model);
                if (mCallback != null) {
                    mCallback.onItemClicked(ExamSelectionFragment.this, actionType, model);
                }
                // The analytics label is parentName_childName_childId. For example, parent "A",
                // child "B" and id 7 give "A_B_7".
                StudySdk.getInstance().setAnalyticsContentEvent("Study_Exam_Select", mSelectedBoardName + "_" + model.getName() + "_" + model.getId());
                if (StudySdk.getInstance().getExamSelectionListener() != null) {
                    StudySdk.getInstance().getExamSelectionListener().onExamSelectionChanged(mSelectedBoardId, mSelectedBoardName, model.getId());
                }
            }
        }).show(activity);
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

}
