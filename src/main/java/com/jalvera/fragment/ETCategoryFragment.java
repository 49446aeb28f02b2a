/*
 * Shows a paged list of editorial articles for one category, reading rows from a local database
 * first and topping them up from a server. onCreateView reads the category property from the
 * arguments. When the property asks for it, or later on refresh or resume, loadData fetches
 * category names and loads rows from the database. On the first load of a regular list (not
 * favourites, not a notification), the latest server content is requested, inserted into the
 * database and read back. Scrolling then pages older content, either by ids the database holds
 * without content or by the last item's id. The flags isNetWorkCall, isFirstHit, isMoreIds and
 * canLoadMore are shared by these callbacks and decide which request runs next.
 */
package com.jalvera.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.config.config.ConfigManager;
import com.jalvera.EditorialSdk;
import com.jalvera.R;
import com.jalvera.activity.ETCategoryActivity;
import com.jalvera.adapter.ETCategoryAdapter;
import com.jalvera.listeners.EditorialCallback;
import com.jalvera.model.ETCategoryBean;
import com.jalvera.model.ETCategoryProperty;
import com.jalvera.model.ETEditorialBean;
import com.jalvera.model.ETServerBean;
import com.jalvera.network.ETNetworkUtil;
import com.jalvera.util.ETLogger;
import com.jalvera.util.EditorialClassUtil;
import com.jalvera.util.EditorialUtil;
import com.jalvera.util.database.ETDbHelper;
import com.google.gson.reflect.TypeToken;
import com.helper.task.TaskRunner;

import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class ETCategoryFragment extends ETBaseFragment implements ETCategoryAdapter.OnLoadMore, ETCategoryAdapter.OnClick, ETCategoryAdapter.OnNextLoad, SwipeRefreshLayout.OnRefreshListener, EditorialCallback.OnCustomResponse {

    /**
     * Passed to the adapter and cleared and refilled in place, never reassigned after
     * construction; background tasks work on copies and only the completion callbacks change its
     * contents.
     */
    private ArrayList<ETEditorialBean> homeBeen;
    private ETCategoryAdapter mAdapter;

    private View view;
    private ETDbHelper dbHelper;
    private RecyclerView mRecyclerView;
    private View viewLoadMore, pbLoader;
    /**
     * canLoadMore stops paging once a page by last id comes back empty; isNotFavTab is false when
     * the query mentions the favourite column; isFirstHit stays true until the first
     * latest-content response; isMoreIds turns false for good once no empty ids remain.
     */
    private boolean canLoadMore = true, isNotFavTab = true, isFirstHit = true, isMoreIds = true;
    private int catId = 0;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View llNoData;
    private TextView tvNoData;
    private String query = "";
    /**
     * Ids read by fetchLatestEmptyIds; the first one is parsed as an int and given to the adapter
     * as its max id, or 0 when there are none.
     */
    private String[] ids;
    private Activity activity;
    private final Handler handler = new Handler();
    /**
     * Set before each server request and cleared in its callback, so fetchArticleForId and
     * fetchLatestData never overlap.
     */
    private boolean isNetWorkCall = false;
    private ETCategoryProperty categoryProperty = null;
    private int image;
    private boolean isLoaded = false;
    private SparseArray<String> hashMapCategoryNames = null;
    private SparseArray<String> hashMapCategoryImages = null;
    private ETNetworkUtil networkUtil;
    private boolean isNotification;
    /**
     * When non-zero, replaces catId in the server request only (see getCatId); database queries
     * keep using catId.
     */
    private int subCatID;

    public ETCategoryFragment() {
        homeBeen = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.et_fragment_category, container, false);
        activity = getActivity();
        // The network helper takes the host as a FragmentActivity, so the cast assumes that host
        // type.
        networkUtil = new ETNetworkUtil((FragmentActivity) activity);
        // Arguments are read before the views are bound, and this may already start loadData; any
        // view access from that work happens in callbacks that null-check the views.
        initDataFromArg();
        initViews();
        return view;
    }

    /**
     * Asks the network helper for the category name and image maps. On success it updates the
     * existing adapter or builds one. On failure it shows the empty view only if no rows are
     * loaded yet.
     */
    private void initCategoryNames() {
        if (view != null) {
            networkUtil.fetchCategoryListFragment(categoryProperty, catId, image, new EditorialCallback.CategoryCallback() {
                @Override
                public void onCategoryLoaded(ArrayList<ETCategoryBean> categoryList, SparseArray<String> categoryNames, SparseArray<String> categoryImages) {
                    hashMapCategoryNames = categoryNames;
                    hashMapCategoryImages = categoryImages;
                    if (mAdapter != null) {
                        mAdapter.setCategoryData(hashMapCategoryNames,hashMapCategoryImages);
                        mAdapter.notifyDataSetChanged();
                    } else setupList();
                }

                @Override
                public void onFailure(Exception error) {
                    ETLogger.e(error.toString());
                    if (homeBeen == null || homeBeen.size() < 1) showNoDataViews();
                }
            });
        }
    }

    private void initViews() {
        if (view != null) {
            mRecyclerView = view.findViewById(R.id.itemsRecyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

            swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
            swipeRefreshLayout.setOnRefreshListener(this);

            llNoData = view.findViewById(R.id.ll_no_data);
            viewLoadMore = view.findViewById(R.id.ll_load_more);
            tvNoData = view.findViewById(R.id.tv_no_data);
            // Placeholder text until showNoDataViews replaces it with "No Data" or "No Internet".
            tvNoData.setText("Processing, Please wait...");
            pbLoader = view.findViewById(R.id.player_progressbar);
        }
    }

    /**
     * A missing, wrong-type or null property is reported through invalidCategoryProperty and
     * leaves the defaults: catId 0 and an empty query. dbHelper is fetched in every case.
     */
    private void initDataFromArg() {
        Bundle bundle = getArguments();
        if (bundle != null && (bundle.getSerializable("cat_property") != null) && (bundle.getSerializable("cat_property") instanceof ETCategoryProperty)) {
            categoryProperty = (ETCategoryProperty) bundle.getSerializable("cat_property");
            if (categoryProperty != null) {
                catId = categoryProperty.getCatId();
                subCatID = categoryProperty.getSubCatId();
                image = categoryProperty.getImageResId();
                isNotification = categoryProperty.isNotification();
                // The query is taken only for a non-zero catId, and null becomes "" so that the
                // contains check below cannot fail.
                if (catId != 0) query = categoryProperty.getQuery();
                if (query == null) query = "";
                // A query naming ETDbHelper.COLUMN_FAV marks the favourites tab. That tab gets no
                // load-more or next-load listeners and makes no server fetches on first load or on
                // swipe refresh.
                isNotFavTab = !query.contains(ETDbHelper.COLUMN_FAV);
                isLoaded = categoryProperty.isLoadUI();
                if (isLoaded) loadData();
            } else EditorialUtil.invalidCategoryProperty(activity);
        } else EditorialUtil.invalidCategoryProperty(activity);

        dbHelper = EditorialSdk.getInstance().getDBObject(activity);
    }

    public void loadData() {
        initCategoryNames();
        requestDataFromDB();
    }

    /**
     * Posts fetchIds(false) to the handler with zero delay, so it runs after the current message;
     * with false, its completion only hides the load-more view.
     */
    public void callIdFunc() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchIds(false);
            }
        }, 0);

    }

    /**
     * Toggles the flag in memory, refreshes the list, then persists the opposite of the captured
     * status; for example, fav true shows " Removed " and stores INT_FALSE. The host is then asked
     * to update its list, with true on the favourites tab. The try catches a host that is not an
     * ETCategoryActivity.
     */
    private void updateFavStatus(final int position) {
        if (homeBeen.size() > 0) {
            final boolean status = homeBeen.get(position).isFav();
            homeBeen.get(position).setFav(!status);
            mAdapter.notifyDataSetChanged();
            EditorialUtil.showToastCentre(activity, (status ? " Removed " : " Saved "));
            dbHelper.callDBFunction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    dbHelper.updateArticle(homeBeen.get(position).getId(), "is_fav", !status ? ETDbHelper.INT_TRUE : ETDbHelper.INT_FALSE, catId);
                    return null;
                }
            });
            try {
                ETCategoryActivity categoryActivity = ((ETCategoryActivity) activity);
                if (null != categoryActivity) categoryActivity.updateFragmentList(!isNotFavTab);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void requestDataFromDB() {
        // A copy is handed to fetchHomeData on a background thread, and the completion copies it
        // back into homeBeen, so the adapter's list is not changed while a query runs.
        final ArrayList<ETEditorialBean> list = new ArrayList<>(homeBeen);
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (dbHelper != null) dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        dbHelper.fetchHomeData(list, query, catId, isNotFavTab);
                        // Empty ids are read here except on the first load of a regular,
                        // non-notification list; that case fetches latest content instead, and
                        // requestDataInsert reads the ids after inserting.
                        if (!isNotFavTab || !isFirstHit || isNotification) getMoreIds();
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                homeBeen.clear();
                homeBeen.addAll(list);
                // After the first database read of a regular list, requests the newest server
                // content; handleData then shows the rows or, on an empty first hit, keeps the
                // placeholder while that request is pending.
                if (isNotFavTab && isFirstHit && !isNotification) fetchLatestData(true);
                handleData();
            }
        });
    }

    /**
     * True only for a first-page request hosted by ETCategoryActivity; the result becomes
     * insertEditorial's delete flag and triggers the host's fetchLatestIds.
     */
    private boolean isCatDelete(boolean isFirstHit) {
        return isFirstHit && activity instanceof ETCategoryActivity;
    }

    /**
     * Inserts server items for catId, re-reads the list into a copy, refreshes the empty ids in
     * the same database call, then swaps the copy into homeBeen.
     */
    private void requestDataInsert(final List<ETServerBean> idBeen, final boolean isDelete) {
        final ArrayList<ETEditorialBean> list = new ArrayList<>(homeBeen);
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // This local helper shadows the field; getMoreIds below still uses the field
                // dbHelper.
                ETDbHelper dbHelper = EditorialSdk.getInstance().getDBObject(activity);
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        dbHelper.insertEditorial(idBeen, catId, isDelete);
                        dbHelper.fetchHomeData(list, query, catId, isNotFavTab);
                        getMoreIds();
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                homeBeen.clear();
                homeBeen.addAll(list);
                handleData();
            }
        });
    }

    /**
     * With rows, builds the adapter if needed, hides the empty view and clears the recycled view
     * pool before a posted full refresh. With no rows on a pending first server hit, returns so
     * "Processing" stays visible. In every other case, including unbound views, shows the no-data
     * views.
     */
    private void handleData() {
        if (llNoData != null && mRecyclerView != null) {
            if (homeBeen != null && homeBeen.size() > 0) {
                if (mAdapter == null) setupList();
                llNoData.setVisibility(View.GONE);
                mRecyclerView.getRecycledViewPool().clear();
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
                return;
            } else if (isFirstHit && isNotFavTab && !isNotification) return;
        }
        showNoDataViews();
    }

    private void setupList() {
        // On the favourites tab the load-more and next-load listeners are null, so that list never
        // pages.
        mAdapter = new ETCategoryAdapter(homeBeen, this, isNotFavTab ? this : null, isNotFavTab ? this : null, activity, hashMapCategoryNames, hashMapCategoryImages);
        mAdapter.setImageRes(image);
        if (categoryProperty != null) mAdapter.setImageUrl(categoryProperty.getImageUrl());
        mAdapter.setCategoryProperty(categoryProperty);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Reads empty ids in the background while isMoreIds holds. With isNetWorkUpdate, the
     * completion fetches those articles or falls back to paging by last id; otherwise it only
     * hides the load-more view.
     */
    private void fetchIds(final boolean isNetWorkUpdate) {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (isMoreIds) {
                    ETDbHelper dbHelper = EditorialSdk.getInstance().getDBObject(activity);
                    dbHelper.callDBFunction(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            ids = dbHelper.fetchLatestEmptyIds(query, catId, activity);
                            if (mAdapter != null)
                                mAdapter.setMaxId(ids != null && ids.length > 0 ? Integer.parseInt(ids[0]) : 0);

                            return null;
                        }
                    });
                }
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                if (isNetWorkUpdate) {
                    if (ids != null && ids.length > 0 && isMoreIds) fetchArticleForId(ids);
                    else {
                        isMoreIds = false;
                        fetchLatestData(false);
                    }
                } else hideView(viewLoadMore);
            }
        });
    }

    /**
     * Starts one page only when connected, with no request in flight, the load-more view hidden
     * and canLoadMore still true; showing the view blocks repeat triggers until onCustomResponse
     * hides it.
     */
    private void loadMoreData() {
        if (EditorialUtil.isConnected(activity)) {
            if (!isNetWorkCall && viewLoadMore != null && viewLoadMore.getVisibility() == View.GONE && canLoadMore) {
                showView(viewLoadMore);
                manageMoreData();
            }
        } else hideView(viewLoadMore);
    }

    /**
     * Prefers ids the database holds without content. Once none are left, isMoreIds becomes false
     * for good and paging continues by the last item's id.
     */
    private void manageMoreData() {
        if (!isNetWorkCall) {
            if (ids != null && ids.length > 0 && isMoreIds) fetchArticleForId(ids);
            else {
                isMoreIds = false;
                fetchLatestData(false);
            }
        } else hideView(viewLoadMore);
    }

    /**
     * Sends the ids as "[a,b,c]" under id_array. A failed call, empty body or parse error leaves
     * idBeen null and is treated as no more.
     */
    private void fetchArticleForId(String[] ids) {
        if (!isNetWorkCall) {
            isNetWorkCall = true;
            Map<String, String> params = new HashMap<>(1);
            params.put("id_array", toString(ids));
            EditorialSdk.getInstance().getConfigManager().getData(ConfigManager.GET, EditorialUtil.getHostAlias(categoryProperty), "get-content-by-product-ids-array", params, new ConfigManager.OnNetworkCall() {
                @Override
                public void onComplete(boolean isSuccess, String result) {
                    List<ETServerBean> idBeen = null;
                    if (isSuccess && !EditorialUtil.isEmptyOrNull(result)) {
                        try {
                            idBeen = ConfigManager.getGson().fromJson(result, new TypeToken<List<ETServerBean>>() {
                            }.getType());
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                    }
                    if (idBeen != null && idBeen.size() > 0) {
                        requestDataInsert(idBeen, false);
                        // Runs right after the insert task is started, not after it finishes.
                        onCustomResponse(true);
                    } else onCustomResponse(false);
                    isNetWorkCall = false;
                }
            });
        }
    }

    @Override
    public void onCustomResponse(boolean hasMore) {
        hideView(viewLoadMore);
        if (!isMoreIds) canLoadMore = hasMore;
    }

    private void fetchLatestData(boolean isFirst) {
        // A first request sends 999999999 as the max content id; a later one sends the last item's
        // id, so with a last item of 4210 the request carries max_content_id 4210.
        long maxContentId = isFirst ? 999999999 : homeBeen.get(homeBeen.size() - 1).getId();
        if (!isNetWorkCall) {
            if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(true);
            isNetWorkCall = true;
            Map<String, String> params = new HashMap<>(2);
            // getCatId sends the sub-category when one is set.
            params.put("id", "" + getCatId());
            params.put("max_content_id", "" + maxContentId);
            EditorialSdk.getInstance().getConfigManager().getData(ConfigManager.GET, EditorialUtil.getHostAlias(categoryProperty), "get-previous-content-by-cat-id", params, new ConfigManager.OnNetworkCall() {
                @Override
                public void onComplete(boolean isSuccess, String result) {
                    ETLogger.e("fetchLatestData");
                    // Cleared on every response, so from now on handleData and showNoData treat an
                    // empty list as really empty.
                    isFirstHit = false;
                    List<ETServerBean> idBeen = null;
                    if (isSuccess && !EditorialUtil.isEmptyOrNull(result)) {
                        try {
                            idBeen = ConfigManager.getGson().fromJson(result, new TypeToken<List<ETServerBean>>() {
                            }.getType());
                        } catch (JsonParseException ex) {
                            ex.printStackTrace();
                        }
                        ETLogger.e("fetchLatestData after convert");
                        if (idBeen != null && idBeen.size() > 0) {
                            requestDataInsert(idBeen, isCatDelete(isFirst));
                            // On a first page inside ETCategoryActivity the items are inserted
                            // with the delete flag, and the host is asked for its latest ids from
                            // the same 999999999 start.
                            if (isCatDelete(isFirst)) {
                                ((ETCategoryActivity) activity).fetchLatestIds(999999999);
                            }
                            onCustomResponse(true);
                        } else {
                            // An empty later page stops paging through onCustomResponse(false); an
                            // empty first page may show the no-data views.
                            if (!isFirst) onCustomResponse(false);
                            else showNoData();
                        }
                    } else {
                        hideView(viewLoadMore);
                        showNoData();
                    }
                    isNetWorkCall = false;
                    // The spinner turned on above is always turned off here, whatever the
                    // response.
                    if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    private int getCatId() {
        return (subCatID != 0) ? subCatID : catId;
    }

    private void showView(View v) {
        if (v != null) v.setVisibility(View.VISIBLE);
    }

    private void hideView(View v) {
        if (v != null) v.setVisibility(View.GONE);
    }

    /**
     * Shows the empty state only after the first server response and only when no rows are loaded.
     */
    private void showNoData() {
        if (!isFirstHit && (homeBeen == null || homeBeen.size() < 1)) showNoDataViews();
    }

    /**
     * The message depends on connectivity at call time, and the progress bar is hidden.
     */
    private void showNoDataViews() {
        showView(llNoData);
        showView(tvNoData);
        if (tvNoData != null)
            tvNoData.setText(EditorialUtil.isConnected(activity) ? "No Data" : "No Internet");
        hideView(pbLoader);
    }

    /**
     * Runs inside a database callable and refreshes the adapter's max id from the first empty id,
     * or 0.
     */
    private void getMoreIds() {
        if (isMoreIds) {
            ids = dbHelper.fetchLatestEmptyIds(query, catId, activity);
            if (mAdapter != null)
                mAdapter.setMaxId(ids != null && ids.length > 0 ? Integer.parseInt(ids[0]) : 0);
        }
    }

    // Joins the ids as "[a,b,c]" for the request parameter.
    private String toString(String[] a) {
        // A null array gives "null" and an empty one gives "[]"; {"5","7"} gives "[5,7]".
        if (a == null) return "null";
        int iMax = a.length - 1;
        if (iMax == -1) return "[]";

        StringBuilder b = new StringBuilder();
        b.append('[');
        // No loop condition is needed: iMax is at least 0 here, and the return at the last element
        // ends the loop.
        for (int i = 0; ; i++) {
            b.append(a[i]);
            if (i == iMax) return b.append(']').toString();
            b.append(",");
        }
    }

    @Override
    public void onCustomItemClick(int position, String category, int type) {
        // Type 0 opens the article with the clicked category set; any other type toggles its
        // favourite state.
        if (type == 0) {
            ETEditorialBean editorialBean = homeBeen.get(position);
            editorialBean.setCategory(category);
            EditorialClassUtil.openEditorialActivity(activity, editorialBean, categoryProperty);
        } else updateFavStatus(position);
    }

    @Override
    public void onCustomLoadMore() {
        // Connectivity is checked here and again inside loadMoreData.
        if (EditorialUtil.isConnected(activity)) loadMoreData();
    }

    /**
     * Re-reads the database only; on a later hit, when isFirstHit is false, this also refreshes
     * the empty ids.
     */
    public void refreshFragment() {
        requestDataFromDB();
    }

    @Override
    public void onNextLoad() {
        // Skips loadMoreData's view, connectivity and canLoadMore checks; only the in-flight
        // request check in manageMoreData applies.
        manageMoreData();
    }

    @Override
    public void onRefresh() {
        // Favourites and notification lists never call the server from a swipe.
        if (isNotFavTab && !isNotification) fetchLatestData(true);
    }

    @Override
    public void onRefreshFragment() {
        if (!isLoaded) {
            loadData();
            isLoaded = true;
        } else {
            if (hashMapCategoryNames == null) {
                if (homeBeen != null && homeBeen.size() > 0) {
                    initCategoryNames();
                    setupList();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isLoaded is also set from the property, so a fragment created with isLoadUI loads in
        // initDataFromArg and again on its first resume.
        if(isLoaded) loadData();
    }

}
