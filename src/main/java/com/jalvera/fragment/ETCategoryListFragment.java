/*
 * Lists the sub-categories of the category passed in the "cat_property" argument as a one-column
 * list fetched over the network, and opens ETSubCatActivity when a row is tapped. onCreateView
 * inflates the layout, binds the views and reads the argument, but fetches nothing. The first
 * onRefreshFragment call triggers loadData and sets isLoaded, and from then on every onResume
 * reloads. loadData hands a callback to ETNetworkUtil that either builds the adapter or shows the
 * no-data views. Taps come back through onCustomItemClick, which builds a copy of the category
 * property describing the tapped row.
 */
package com.jalvera.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvera.EditorialSdk;
import com.jalvera.R;
import com.jalvera.activity.ETSubCatActivity;
import com.jalvera.adapter.ETCategoryListAdapter;
import com.jalvera.listeners.EditorialCallback;
import com.jalvera.model.ETCategoryBean;
import com.jalvera.model.ETCategoryProperty;
import com.jalvera.network.ETNetworkUtil;
import com.jalvera.util.ETLogger;
import com.jalvera.util.EditorialUtil;
import com.jalvera.util.database.ETDbHelper;

import java.util.ArrayList;

public class ETCategoryListFragment extends ETBaseFragment implements ETCategoryListAdapter.OnCustomClick {
    private Activity activity;
    /**
     * Stays 0 unless a valid argument supplies an id; loadData treats 0 as "nothing to load".
     */
    private int catId = 0;
    private boolean isLoaded = false;
    private int image;
    private View llNoData, pbLoader, view;
    private RecyclerView mRecyclerView;
    private TextView tvNoData;

    private ETCategoryProperty categoryProperty = null;
    private ArrayList<ETCategoryBean> categoryBeen;
    private ETDbHelper dbHelper;
    private ETNetworkUtil networkUtil;


    /**
     * The argument is accepted only when its class is exactly ETCategoryProperty, because
     * getClass() is compared, so a subclass instance is ignored. A missing or rejected argument
     * leaves catId at 0 and categoryProperty null.
     */
    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getSerializable("cat_property") != null) {
            if (bundle.getSerializable("cat_property").getClass() == ETCategoryProperty.class) {
                categoryProperty = (ETCategoryProperty) bundle.getSerializable("cat_property");
                if (categoryProperty != null) {
                    this.catId = categoryProperty.getCatId();
                    this.image = categoryProperty.getImageResId();
                }
            }
        }
    }

    /**
     * Creates each helper only when it is still null, so repeated reloads reuse the same
     * instances.
     */
    private void initObjects() {
        if (this.dbHelper == null) {
            this.dbHelper = EditorialSdk.getInstance().getDBObject(this.activity);
        }
        if (this.networkUtil == null) {
            this.networkUtil = new ETNetworkUtil(this.activity);
        }
    }

    private void initViews() {
        this.mRecyclerView = this.view.findViewById(R.id.itemsRecyclerView);
        // A span count of 1 makes the grid behave as a plain vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this.activity, 1);
        this.mRecyclerView.setLayoutManager(mLayoutManager);
        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh is disabled, so reloads come only from onRefreshFragment and onResume.
        refreshLayout.setEnabled(false);
        this.llNoData = this.view.findViewById(R.id.ll_no_data);
        this.tvNoData = view.findViewById(R.id.tv_no_data);
        this.pbLoader = this.view.findViewById(R.id.player_progressbar);
    }

    /**
     * With catId 0 this returns before any request, and the no-data views are not shown either, so
     * the screen stays as inflated.
     */
    private void loadData() {
        if (this.catId == 0) {
            return;
        }
        initObjects();

        this.networkUtil.fetchCategoryListFragment(categoryProperty, catId, image, new EditorialCallback.CategoryCallback() {
            @Override
            public void onCategoryLoaded(ArrayList<ETCategoryBean> categoryBeenList, SparseArray<String> categoryNames, SparseArray<String> categoryImages) {
                // The name and image arrays are not used by this screen.
                categoryBeen = categoryBeenList;
                // Each successful load creates a new adapter, so a reload replaces the whole list
                // rather than appending to it.
                setUpList();
            }

            @Override
            public void onFailure(Exception e) {
                ETLogger.e(e.toString());
                showNoDataViews();
            }
        });
    }


    private void setUpList() {
        llNoData.setVisibility(View.GONE);
        ETCategoryListAdapter mAdapter = new ETCategoryListAdapter(activity, categoryProperty, categoryBeen, this, R.layout.et_item_category_list);
        mRecyclerView.setAdapter(mAdapter);

    }

    private void showNoDataViews() {
        EditorialUtil.showView(llNoData);
        EditorialUtil.showView(tvNoData);
        if (tvNoData != null) {
            // The message depends on connectivity at the moment of failure: when offline it reads
            // "No Internet", otherwise "No Data".
            tvNoData.setText(EditorialUtil.isConnected(activity) ? "No Data" : "No Internet");
        }
        EditorialUtil.hideView(pbLoader);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.et_fragment_category_list, container, false);
        this.activity = getActivity();
        initViews();
        // Must run after the inflate above, because initViews and the later loads read the view
        // field.
        initArguments();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only true after the first onRefreshFragment, so resuming before that first refresh
        // triggers no request.
        if (isLoaded) {
            loadData();
        }
    }


    @Override
    public void onRefreshFragment() {
        // The flag makes this load only once; later refreshes are left to onResume.
        if (!isLoaded) {
            loadData();
            isLoaded = true;
        }
    }


    @Override
    public void onCustomItemClick(int position) {
        Intent intent = new Intent(activity, ETSubCatActivity.class);
        // getClone gives a shallow copy, so the chained setters change the copy and not this
        // fragment's property, though the imageRes map stays shared with the original. Example:
        // tapping position 2 copies that row's category id and name into subCatId and title.
        ETCategoryProperty cat = categoryProperty.getClone().setCatId(catId).setSubCatId(categoryBeen.get(position).getCategoryId())
                .setTitle(categoryBeen.get(position).getCategoryName()).setImageResId(image);
        // Uses the row's image URL when it is non-empty and otherwise falls back to the parent
        // category's URL.
        cat.setImageUrl(!TextUtils.isEmpty(categoryBeen.get(position).getImageUrl()) ? categoryBeen.get(position).getImageUrl() : categoryProperty.getImageUrl());
        intent.putExtra("cat_property", cat);
        activity.startActivity(intent);
    }


}
