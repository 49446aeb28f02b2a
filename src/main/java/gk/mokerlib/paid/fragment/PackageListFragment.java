/*
 * Lists the packages of the Child passed under "data" through a PackageAdapter, with the "image"
 * argument passed on as the base URL of the logos. The no-data view is hidden only when a Child
 * with a non-null package list is present; otherwise the layout is returned without an adapter.
 */
package gk.mokerlib.paid.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.util.BaseUtil;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.PackageAdapter;
import gk.mokerlib.paid.model.Child;

/**
 * The packages of one category ("data", a Child), listed one below the other; "image" is the base
 * URL of their logos.
 */
public class PackageListFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.paid_frag_list_no_data, container, false);
        Child child = getArguments() != null ? (Child) getArguments().getSerializable("data") : null;
        if (child != null && child.getPackages() != null) {
            BaseUtil.showNoData(view.findViewById(R.id.ll_no_data), View.GONE);
            RecyclerView recyclerView = view.findViewById(R.id.itemsRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // getArguments is non-null here, because a null Bundle leaves child null and skips
            // this branch.
            recyclerView.setAdapter(new PackageAdapter(getActivity(), child.getPackages(), getArguments().getString("image"), false));
        }
        return view;
    }

    @Override
    public void onRefreshFragment() {
    }
}
