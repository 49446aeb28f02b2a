/*
 * Lists the signed-in user's purchased packages. A single request is made while the view is
 * created; it sends only the user id. When the response holds at least one package, a
 * PackageAdapter is bound with the package image path. A failed or empty response shows the
 * no-data view, and a network failure offers a retry prompt as long as nothing has been loaded.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.google.gson.JsonSyntaxException;
import com.helper.callback.NetworkListener;
import com.helper.util.BaseUtil;
import com.login.LoginSdk;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.PackageAdapter;
import gk.mokerlib.paid.model.PackageList;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.HashMap;
import java.util.Map;

public class MyPackageFragment extends Fragment {
    private View view, llNoData;
    private Activity activity;
    /**
     * Set only from a response that holds at least one package, so showData can read getPackages
     * without an empty check.
     */
    private PackageList packageList;


    private void fetchData() {
        // Without valid login details, the method returns before any request and leaves the
        // no-data view unchanged.
        if (!MockerPaidSdk.isValidLoginDetails())
            return;

        Map<String, String> hashMap = new HashMap<>(1);
        hashMap.put("user_id", LoginSdk.getInstance().getUserId());
        MockerPaidSdk.getInstance(activity).getConfigManager().getData(0, "gk_paid", "get-my-packages", hashMap, new ConfigManager.OnNetworkCall() {
            @Override
            public void onComplete(boolean success, String response) {
                if (success && !SupportUtil.isEmptyOrNull(response)) {
                    try {
                        // The body is parsed as one PackageList object, not as an array; a
                        // malformed body falls into the JsonSyntaxException branch.
                        PackageList list = ConfigManager.getGson().fromJson(response, PackageList.class);
                        if (list != null && list.getPackages() != null && list.getPackages().size() > 0) {
                            packageList = list;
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
                }
            }

            @Override
            public void onRetry(NetworkListener.Retry retry, Throwable throwable) {
                // A package list that is null, empty or missing all count as nothing loaded, so
                // the retry prompt is shown.
                if (packageList == null || packageList.getPackages() == null || packageList.getPackages().size() <= 0)
                    BaseUtil.showNoDataRetry(llNoData, retry);
            }
        });
    }

    private void initViews() {
        llNoData = view.findViewById(R.id.ll_no_data);
    }

    private void showData() {
        BaseUtil.showNoData(llNoData, View.GONE);
        RecyclerView recyclerView = view.findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The RecyclerView is looked up on every showData call instead of being kept in a field.
        recyclerView.setAdapter(new PackageAdapter(activity, packageList.getPackages(), packageList.getImagePath(), false));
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
        initViews();
        // The fetch starts right after the views are bound, so every view creation sends a new
        // request.
        fetchData();
        return view;
    }
}
