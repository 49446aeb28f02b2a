/*
 * Shows the signed-in user's mock tests in a list and opens a result screen when one is tapped. A
 * fetch runs on every resume, when its host page calls the refresh hook while the list is still
 * empty, and three seconds after the network comes back. Each fetch replaces lists and rebuilds
 * the adapter. Fetches that fail or return nothing only show the no-data view when nothing has
 * been loaded before, so rows already on screen stay visible. Clicks index into listWithAds, the
 * copy that is bound to the adapter.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.config.network.ConnectivityListener;
import com.config.util.Logger;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.helper.callback.NetworkListener;
import com.helper.util.BaseUtil;
import com.helper.widget.ItemDecorationCardMargin;
import com.login.LoginSdk;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.activity.PaidResultActivity;
import gk.mokerlib.paid.activity.ShowFullAdActivity;
import gk.mokerlib.paid.adapter.MyMockTestAdapter;
import gk.mokerlib.paid.model.PaidResult;
import gk.mokerlib.paid.model.ServerMockTestList;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMockTestFragment extends BaseFragment implements MyMockTestAdapter.OnCustomClick {
    private View view, llNoData;
    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * Last non-empty server result; null until the first successful fetch.
     */
    private List<ServerMockTestList> lists;
    /**
     * The list that is actually bound to the adapter, rebuilt from lists on every showData call.
     */
    private List<ServerMockTestList> listWithAds;


    /**
     * Comma-style id string from the parent_ids argument; when empty or null, the SDK's own parent
     * id is used.
     */
    private String parentIds;


    private void fetchData() {
        showProgressBar();
        // Without valid login details no request is sent and only the no-data state is shown.
        if (MockerPaidSdk.isValidLoginDetails()) {
            // Example: with no parent_ids argument and an SDK parent id of 12, the request sends
            // "12".
            String ids = TextUtils.isEmpty(parentIds) ? "" + MockerPaidSdk.getInstance().getParentId() : parentIds;
            Map<String, String> hashMap = new HashMap<>(3);
            hashMap.put("user_id", LoginSdk.getInstance().getUserId());
            hashMap.put("application_id", activity.getPackageName());
            hashMap.put("parent_ids", "" + ids);
            MockerPaidSdk.getInstance(activity).getConfigManager().getData(0, "gk_paid", "get-my-mocktest-by-multiple-parent-ids", hashMap, new ConfigManager.OnNetworkCall() {
                @Override
                public void onComplete(boolean success, String response) {
                    if (success && !SupportUtil.isEmptyOrNull(response)) {
                        try {
                            // Gson parses the body as a JSON array of ServerMockTestList; an empty
                            // array goes to showNoData and keeps the previous rows.
                            List<ServerMockTestList> list = ConfigManager.getGson().fromJson(response, new TypeToken<List<ServerMockTestList>>() {
                            }.getType());
                            if (list != null && list.size() > 0) {
                                lists = list;
                                showData();
                            } else {
                                showNoData();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            showNoData();
                        }
                    } else {
                        showNoData();
                        Logger.e("showNoData");
                    }
                }

                @Override
                public void onRetry(NetworkListener.Retry retry, Throwable throwable) {
                    // The retry prompt is offered only when nothing is loaded, so a failed refresh
                    // does not hide existing data.
                    if (lists == null || lists.size() <= 0)
                        BaseUtil.showNoDataRetry(llNoData, retry);
                }
            });
        } else {
            showNoData();
        }
    }

    /**
     * Copies every element of lists in order, so positions in listWithAds match positions in lists
     * one to one.
     */
    private List<ServerMockTestList> getChildWithAds() {
        listWithAds = new ArrayList<>();


        int i = 0, size = lists.size();

        for (; i < size; i++) {
            listWithAds.add(lists.get(i));
        }
        return this.listWithAds;
    }

    private void handleResult(int position) {

        // Positions past the bound list are ignored.
        if (position < listWithAds.size()) {

            Intent intent = new Intent(activity, PaidResultActivity.class);
            PaidResult result = new PaidResult();
            result.setMockId(listWithAds.get(position).getId());
            result.setPackageId(listWithAds.get(position).getPackageId());
            result.setPackageTitle(listWithAds.get(position).getPackageTitle());

            intent.putExtra("data", result);
            // type true is passed together with the result built from the mock id, package id and
            // package title of the tapped row.
            intent.putExtra("type", true);
            activity.startActivity(intent);


            // The full-screen ad activity is started right after the result activity.
            activity.startActivity(new Intent(activity, ShowFullAdActivity.class));
        }

    }

    private void init() {
        initViews();
        fetchData();
    }


    private void initConnectivityListener() {
        if (activity != null) {
            // The listener is keyed by this fragment's hashCode, so each instance registers its
            // own entry.
            MockerPaidSdk.getInstance(activity).setConnectivityListener(this.hashCode(), new ConnectivityListener() {
                @Override
                public void onNetworkStateChanged(boolean connected, boolean isNetworkChanged) {
                    // Refetches once the network is back and the config has loaded again.
                    if (connected && isNetworkChanged) {
                        showProgressBar();
                        // The 3000 ms delay runs before fetchData; the progress view is shown
                        // right away, but only if no rows are loaded.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fetchData();
                            }
                        }, 3000);
                    }
                }
            });
        }
    }

    private void initDataFromArgs() {
        Bundle arg = getArguments();
        if (arg != null) {
            parentIds = arg.getString("parent_ids");
        }
    }

    private void initViews() {
        llNoData = view.findViewById(R.id.ll_no_data);
        recyclerView = view.findViewById(R.id.itemsRecyclerView);
        recyclerView.addItemDecoration(new ItemDecorationCardMargin(activity));
    }

    private void showData() {
        BaseUtil.showNoData(llNoData, View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new MyMockTestAdapter(activity, getChildWithAds(), this));
    }

    private void showNoData() {
        // Visible only when nothing was ever loaded; otherwise it is hidden and the old list
        // stays.
        BaseUtil.showNoData(llNoData, lists == null || lists.size() <= 0 ? View.VISIBLE : View.GONE);
    }

    private void showProgressBar() {
        if (lists == null || lists.size() <= 0)
            BaseUtil.showNoDataProgress(llNoData);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.paid_frag_list_no_data, container, false);
        activity = getActivity();
        initDataFromArgs();
        // The RecyclerView is looked up here, so showData can run as soon as the first response
        // arrives.
        initViews();
        initConnectivityListener();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCustomClick(int position, int type) {
        handleResult(position);
    }

    @Override
    public void onRefreshFragment() {
        // Fetches only when the list is empty, because onResume already fetches on every resume.
        if (lists == null || lists.size() == 0) {
            fetchData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchData();
    }
}
