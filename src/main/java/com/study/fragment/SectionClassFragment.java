package com.study.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.callback.NetworkListener;
import com.helper.callback.Response;
import com.study.R;
import com.study.adapter.StCategorySelectionAdapter;
import com.study.database.BaseCategoryModel;
import com.study.database.ExamModel;
import com.study.model.CategoryProperty;
import com.study.util.StudyUtil;
import com.study.viewmodel.CategoryViewModel;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Lists the child categories of the category passed in arguments under "cat_property"; clicking
 * one opens it with the parent title prefixed to its name.
 */
public class SectionClassFragment extends Fragment implements Response.Callback<ExamModel>, Response.OnClickListener<ExamModel> {
    private CategoryViewModel model;
    private StCategorySelectionAdapter adapter;
    private List<ExamModel> mList;
    private View llNoData;
    private Activity activity;
    private CategoryProperty categoryProperty;

    private void getDataIntent() {
        Bundle bundle = getArguments();
        // The instanceof test also rejects a missing key, because null is never an instance; both
        // cases fall through to invalidProperty.
        if (bundle != null && bundle.getSerializable("cat_property") instanceof CategoryProperty) {
            categoryProperty = (CategoryProperty) bundle.getSerializable("cat_property");
            if (categoryProperty != null) {
                // The id and level must be set on the view model before loadData runs, since the
                // request is made from these fields.
                model.mCategoryId = categoryProperty.getId();
                model.mChildrenLevel = 2;
                loadData();
            } else {
                StudyUtil.invalidProperty(activity);
            }
        } else {
            StudyUtil.invalidProperty(activity);
        }
    }

    private void initView(View view) {
        RecyclerView rvStudy = view.findViewById(R.id.recycler_view);
        llNoData = view.findViewById(R.id.ll_no_data);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvStudy.setLayoutManager(layoutManager);
        rvStudy.setItemAnimator(new DefaultItemAnimator());
        mList = new ArrayList<>();
        adapter = new StCategorySelectionAdapter(null, mList, this);
        adapter.setAdapterType(1);
        rvStudy.setAdapter(adapter);
    }

    private void loadData() {
        model.loadData(1).observe(this, this::loadList);
    }

    /**
     * A null or empty result keeps any items already shown and only reveals the no-data view.
     */
    private void loadList(List<ExamModel> list) {
        if (list != null && list.size() > 0) {
            mList.clear();
            mList.addAll(list);
            adapter.notifyDataSetChanged();
            StudyUtil.showNoData(llNoData, View.GONE);
        } else {
            StudyUtil.showNoData(llNoData, View.VISIBLE);
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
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
        View view = inflater.inflate(R.layout.study_fragment_selection_class, container, false);
        if (getActivity() != null) {
            activity = getActivity();
            model = new CategoryViewModel((FragmentActivity) activity, this);
        }
        // initView must run before getDataIntent, because loading delivers into mList, adapter and
        // llNoData, which initView creates.
        initView(view);
        getDataIntent();
        return view;
    }

    @Override
    public void onFailure(Exception e) {
        // Failure shows the no-data view only when nothing is listed, so an earlier result stays
        // on screen.
        if (mList == null || mList.size() == 0) {
            StudyUtil.showNoData(llNoData, View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(ExamModel data) {
        //nothing to handle
    }

    @Override
    public void onProgressUpdate(Boolean loading) {
        Response.Callback.super.onProgressUpdate(loading);
    }

    @Override
    public void onRetry(NetworkListener.Retry retry) {
        Response.Callback.super.onRetry(retry);
    }

    /**
     * On view clicked
     *
     * @param v
     * @param data
     */
    @Override
    public void onItemClicked(View v, ExamModel data) {
        // Example: parent title "Class 10" and item name "Maths" give "Class 10 (Maths)". A copy
        // is renamed, so the listed item keeps its own name for the next tap.
        BaseCategoryModel item = data.getClone();
        item.setName(categoryProperty.getTitle() + " ("+data.getName()+")");
        StudyUtil.onCategoryClicked(activity, item);

    }

}
