/*
 * Lists subscription plans for this application and handles plan clicks. The list loads right away
 * when the arguments carry type true. Otherwise it loads the first time a host calls
 * onRefreshFragment, for example on page selection. isLoaded is set only by onRefreshFragment, so
 * a page that loaded at creation fetches once more on its first refresh. Each click first goes
 * through Login.handleLogin, and the plan at that position then opens either its description or
 * the buy flow.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.helper.callback.NetworkListener;
import com.helper.util.BaseUtil;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.ViewOffersAdapter;
import gk.mokerlib.paid.model.SubscriptionOffersBean;
import gk.mokerlib.paid.util.Login;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class OffersFragment extends BaseFragment implements ViewOffersAdapter.OnCustomClick {
    private View view, llNoData;
    private Activity activity;
    /**
     * Set only in showData with a non-empty server list; click handling and the retry check read
     * it.
     */
    List<SubscriptionOffersBean> list;
    /**
     * Never reset while the instance lives, so onRefreshFragment triggers at most one load for
     * each fragment instance.
     */
    private boolean isLoaded = false;


    private void fetchData() {
        // Unlike the other lists, this request sends no user id and has no login check; only the
        // package name is sent.
        Map<String, String> hashMap = new HashMap<>(1);
        hashMap.put("application_id", activity.getPackageName());
        MockerPaidSdk.getInstance(activity).getConfigManager().getData(0, "gk_paid", "get-subscription-plans", hashMap, new ConfigManager.OnNetworkCall() {
            @Override
            public void onComplete(boolean success, String response) {
                if (success && !SupportUtil.isEmptyOrNull(response)) {
                    try {
                        // This local list shadows the field, which is assigned later inside
                        // showData.
                        List<SubscriptionOffersBean> list = ConfigManager.getGson().fromJson(response, new TypeToken<List<SubscriptionOffersBean>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            showData(list);
                        } else {
                            showNoData();
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        showNoData();
                    }
                } else {
                    showNoData();
                }
            }

            @Override
            public void onRetry(NetworkListener.Retry retry, Throwable throwable) {
                // Checks the field, so a retry prompt appears only when no plans have been shown
                // yet.
                if (list == null || list.size() <= 0)
                    BaseUtil.showNoDataRetry(llNoData, retry);
            }
        });
    }

    private void getDataFromIntent() {
        Bundle arg = getArguments();
        // With no arguments, or with type false, loading waits for onRefreshFragment.
        if (arg != null && arg.getBoolean("type", false)) {
            init();
        }
    }

    private void handleClick(int position, boolean isDesc) {
        // Only positions inside the loaded list are handled.
        if (isDesc && list != null && list.size() > position) {
            // A plan with an empty or null description does nothing on a description click.
            if (!SupportUtil.isEmptyOrNull(list.get(position).getDiscription())) {
                SupportUtil.openSubscriptionPlanDesc(activity, list.get(position).getDiscription(), list.get(position).getId());
            }
        } else if (list != null && list.size() > position) {
            // The buy button orders the plan.
            SupportUtil.buySubscriptionPlan(activity, list.get(position).getId());
        }
    }

    private void init() {
        // A null view means this was called before onCreateView, so nothing is bound or fetched.
        if (view != null) {
            initViews();
            fetchData();
        }
    }

    private void initViews() {
        llNoData = view.findViewById(R.id.ll_no_data);
    }

    private void showData(List<SubscriptionOffersBean> list) {
        BaseUtil.showNoData(llNoData, View.GONE);
        this.list = list;
        RecyclerView recyclerView = view.findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new ViewOffersAdapter(list, this));
    }

    private void showNoData() {
        BaseUtil.showNoData(llNoData, View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.paid_frag_list_no_data, container, false);
        activity = getActivity();
        getDataFromIntent();
        return view;
    }

    @Override
    public void onRefreshFragment() {
        // Example: with type true, onCreateView loads once, and the first page selection loads
        // again because isLoaded is still false; later selections do nothing.
        if (!isLoaded) {
            init();
            isLoaded = true;
        }
    }

    @Override
    public void onCustomClick(final int position, final boolean isDesc) {
        // The parameters are final because the anonymous Callable captures them; handleClick runs
        // only if Login.handleLogin calls it.
        Login.handleLogin(activity, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                handleClick(position, isDesc);
                return null;
            }
        });
    }
}
