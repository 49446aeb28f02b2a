/*
 * Loads the paid home page from the server through the SDK's config manager and shows each
 * returned section as a tab, with one PaidHomeListFragment per section in a ViewPager. onResume
 * registers a config-loaded receiver and calls init, which calls fetchData only once the config
 * has loaded; otherwise the broadcast triggers init again later. A successful fetch stores the
 * bean, saves the server's new-test window in hours and builds the tabs. It also keeps per-package
 * click times in preferences so isNewTestAvail can flag packages whose latest test arrived after
 * the user last opened them.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.config.config.ConfigManager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.helper.callback.NetworkListener;
import com.helper.util.BaseUtil;
import com.helper.util.Logger;
import com.login.LoginSdk;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.activity.PaidHomeActivity;
import gk.mokerlib.paid.adapter.ViewPagerAdapter;
import gk.mokerlib.paid.model.Child;
import gk.mokerlib.paid.model.Package;
import gk.mokerlib.paid.model.PaidHomeBean;
import gk.mokerlib.paid.model.SectionData;
import gk.mokerlib.paid.util.APIStatus;
import gk.mokerlib.paid.util.AdMCQHomePageType;
import gk.mokerlib.paid.util.SharedPrefUtil;
import gk.mokerlib.paid.util.SupportUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaidHomeFragment extends BaseFragment {

    /**
     * Static handle returned by getInstance, so PaidHomeListFragment can call computeChildData on
     * the live home fragment.
     */
    private static PaidHomeFragment instance;
    public Activity activity;
    private PaidHomeBean paidHomeBean;
    private View llNoData, view;
    private boolean isFragLoaded = false;
    private ViewPagerAdapter adapter;
    private boolean isAdapterAttached;
    private boolean isReceiverRegistered;

    /**
     * Covers the case where the first init ran before the config had loaded: the broadcast calls
     * init again, which then reaches fetchData.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            init();
        }
    };
    /**
     * Set to RUNNING while a request is out and reset to NOT_STARTED in onComplete, so a broadcast
     * and a resume arriving together start only one request.
     */
    private APIStatus apiStatus = APIStatus.NOT_STARTED;
    /**
     * Maps package id to the last time, in milliseconds, that the user opened that package; loaded
     * lazily from preferences.
     */
    private HashMap<Integer, Long> mapPackageLocalClickTime = null;
    /**
     * Cached new-test window in milliseconds; 0 means it has not yet been read from preferences.
     */
    private long TEST_TIME_TO_REMAINS_NEW = 0;


    private void computePackageData() {
        if (paidHomeBean.getSectionDataList() != null && paidHomeBean.getSectionDataList().size() > 0) {
            for (SectionData sectionData : paidHomeBean.getSectionDataList()) {
                computeChildData(sectionData.getChildren());
            }
        }
    }

    public void computeChildData(List<Child> children) {
        if (children != null && children.size() > 0) {
            for (Child child : children) {
                computePackageData(child.getPackages());
            }
        }
    }

    /**
     * Overwrites each package's new flag in place, so the same Package objects held by the tab
     * adapters show the updated state after notifyDataSetChanged.
     */
    public void computePackageData(List<Package> packages) {
        if (packages != null && packages.size() > 0) {
            for (Package aPackage : packages) {
                aPackage.setNewTest(isNewTestAvail(aPackage));
            }
        }
    }

    /**
     * Tags a package as NEW when its latest test was added within TEST_TIME_TO_REMAINS_NEW
     * and the user has not opened the package since that test was added.
     *
     * @return true if the package should be tagged as new
     */
    public boolean isNewTestAvail(Package testPackage) {
        Logger.e("Package New Testing");
        Logger.e("Title ID : ", (testPackage.getTitle() + " : " + testPackage.getId()));

        // latest time for new test added
        long serverPackageLatestTestTime = testPackage.getLatestTestTimeMillis();

        Logger.e("packageLatestTestTime : " + testPackage.getLatestTestTime());
        Logger.e("packageLatestTestTime : " + serverPackageLatestTestTime);

        // no valid time, treat as old
        if (serverPackageLatestTestTime < 1) return false;


        // current time in millisecond
        long currentMilliSecond = System.currentTimeMillis();

        Logger.e("currentMilliSecond : " + currentMilliSecond);
        Logger.e("getTEST_TIME_TO_REMAINS_NEW : " + getTEST_TIME_TO_REMAINS_NEW());


        // difference between newTest entry time and current time
        long timeDifference = currentMilliSecond - serverPackageLatestTestTime;

        // still within TEST_TIME_TO_REMAINS_NEW
        if (timeDifference < getTEST_TIME_TO_REMAINS_NEW()) {

            // Example: with a 24-hour window (86,400,000 ms) and a latest test added 2 hours ago,
            // the difference is 7,200,000 ms, so the click time decides; a stored click time of 0,
            // or any time before the test was added, gives true.
            Logger.e("server package latest time : true");

            // time in millisecond at which the user last opened this package
            long localPackageLatestClickTime = getPackageLocalClickTime(testPackage.getId());

            // opened before the new test was added, or never opened (0)
            if (localPackageLatestClickTime < serverPackageLatestTestTime)
                return true;
        }

        // returning old
        return false;
    }

    /**
     * Returns 0 for a package never opened, which is below any valid latest-test time, so unopened
     * packages inside the window count as new.
     */
    private long getPackageLocalClickTime(int id) {
        if (getMapPackageLocalClickTime() != null && getMapPackageLocalClickTime().get(id) != null)
            return getMapPackageLocalClickTime().get(id);
        return 0;
    }

    /**
     * Converts the hour count that fetchData saved under test_time_to_remains_new into
     * milliseconds, e.g. 24 becomes 24 × 3,600,000 = 86,400,000. A stored value of 0 or less
     * leaves the window at 0 and is re-read on every call; with a window of 0, no package is new
     * unless its latest test time lies ahead of the device clock. Once the value is positive it is
     * kept for this fragment's lifetime, so a later server value only applies in a new instance.
     */
    private long getTEST_TIME_TO_REMAINS_NEW() {
        if (TEST_TIME_TO_REMAINS_NEW < 1) {
            int localPackage = SharedPrefUtil.getInt(activity, "test_time_to_remains_new");
            if (localPackage > 0) {
                long hr = 1;
                long hr2milis = hr * 60 * 60 * 1000;
                TEST_TIME_TO_REMAINS_NEW = localPackage * hr2milis;
            }
        }
        return TEST_TIME_TO_REMAINS_NEW;
    }

    public static PaidHomeFragment getInstance() {
        return instance;
    }

    /**
     * An empty preference starts a fresh map. The loaded map is reused afterwards, so puts and
     * saves all go through the same object.
     */
    private HashMap<Integer, Long> getMapPackageLocalClickTime() {
        if (mapPackageLocalClickTime == null) {
            String serialized = SharedPrefUtil.getString(activity, "user_package_click_time");
            if (!TextUtils.isEmpty(serialized)) {
                // Deserialize JSON string back into a HashMap
                Type type = new TypeToken<HashMap<Integer, Long>>() {
                }.getType();
                // The TypeToken carries the generic key and value types that erasure drops, so
                // Gson builds Integer keys and Long values instead of its default string keys and
                // double values.
                mapPackageLocalClickTime = ConfigManager.getGson().fromJson(serialized, type);
            } else mapPackageLocalClickTime = new HashMap<>();
        }
        return mapPackageLocalClickTime;
    }

    /**
     * Each view is looked up before hiding because the placeholder layout may lack either the
     * spinner or the message.
     */
    private void hideProgress() {
        if (llNoData.findViewById(R.id.player_progressbar) != null)
            llNoData.findViewById(R.id.player_progressbar).setVisibility(View.GONE);

        if (llNoData.findViewById(R.id.tv_no_data) != null)
            llNoData.findViewById(R.id.tv_no_data).setVisibility(View.GONE);
    }

    /**
     * If the config has not loaded yet, nothing happens here and the config-loaded broadcast calls
     * init later. A missing SDK or config manager shows the login-required message instead.
     */
    private void init() {
        if (activity != null && isAdded()) {
            // check the SDK and its config manager are available
            if (MockerPaidSdk.getInstance(activity) != null &&
                    MockerPaidSdk.getInstance(activity).getConfigManager() != null) {
                // check whether config data loaded or not

                if (MockerPaidSdk.getInstance(activity).getConfigManager().isConfigLoaded()) {
                    // config loaded, let fetch data
                    fetchData();
                }
            } else {
                showNoData(getString(R.string.login_required_message));
            }
        }
    }

    /**
     * llNoData must be bound before init runs, because fetchData returns early while it is null.
     */
    private void initViews() {
        llNoData = view.findViewById(R.id.ll_no_data);


        // The action must match the string the config loader broadcasts. Registered once; only
        // this app sends it.
        if (!isReceiverRegistered) {
            IntentFilter filter = new IntentFilter(activity.getPackageName() + "_config_loaded");
            ContextCompat.registerReceiver(activity, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            isReceiverRegistered = true;
        }
    }

    /**
     * Marking the fragment as loaded stops onResume and onRefreshFragment from fetching again
     * until onCreateView builds a new view.
     */
    private void loadData() {
        isFragLoaded = true;
        if (isAdded() && llNoData != null) {
            llNoData.setVisibility(View.GONE);
            setupViewPager();
        }
    }

    /**
     * The whole map is written each time, so the preference always holds every recorded click.
     */
    private void saveMapPackageLocalClickTime() {
        // Serialize the HashMap to JSON
        String serialized = ConfigManager.getGson().toJson(getMapPackageLocalClickTime());
        SharedPrefUtil.setString(activity, "user_package_click_time", serialized);
    }

    /**
     * The current time stored here is normally later than the package's latest test time, so
     * isNewTestAvail returns false for this package until a newer test arrives.
     */
    public void updateUserPackageClickTime(int packageId) {
        //put package data with user click time package id as key, click time as value
        getMapPackageLocalClickTime().put(packageId, System.currentTimeMillis());
        //save to preferences
        saveMapPackageLocalClickTime();
    }

    /**
     * The tabs are bound only after the adapter is filled. Each tab's view is then replaced with a
     * custom layout whose title is the adapter's page title at the same index.
     */
    private void setupViewPager() {
        final ViewPager viewPager = view.findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        TabLayout tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        //Set Custom view to tabs.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null || adapter == null) {
                continue;
            }
            tab.setCustomView(R.layout.paid_layout_tab_packages);
            if (tab.getCustomView() != null) {
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
                tvTitle.setText(adapter.getPageTitle(i));
            }
        }
    }

    /**
     * The first call on a view creates the adapter, sized to the section count, and attaches it.
     * Later calls reuse it: they reset it through refreshDataSet, add fresh fragments and notify.
     * Fragments are added in list order, so the tabs follow the server's section order.
     */
    private void setupViewPager(ViewPager viewPager) {
        // skip when the fragment is detached
        if (isDetached()) return;

        if (!isAdapterAttached)
            adapter = new ViewPagerAdapter(getChildFragmentManager(), paidHomeBean.getSectionDataList().size());
        else adapter.refreshDataSet(paidHomeBean.getSectionDataList().size());

        for (SectionData sectionDataSet : paidHomeBean.getSectionDataList()) {
            PaidHomeListFragment paidHomeListFragment = new PaidHomeListFragment();
            Bundle b = new Bundle();

            // Slider Data
            sectionDataSet.setSlidersBeanList(paidHomeBean.getSlidersBeanList());

            // Every section gets the shared slider list before it is serialized, so each tab
            // fragment receives the sliders inside its "data" argument.
            b.putSerializable("data", sectionDataSet);
            b.putSerializable("image", paidHomeBean.getImagePath());
            paidHomeListFragment.setArguments(b);
            adapter.addFrag(paidHomeListFragment, sectionDataSet.getTitle());
        }

        if (!isAdapterAttached) {
            viewPager.setAdapter(adapter);
            isAdapterAttached = true;
        } else adapter.notifyDataSetChanged();
    }

    private void showNoData(String message) {
        BaseUtil.showNoData(llNoData, message, View.VISIBLE);
    }

    private void showProgress() {
        BaseUtil.showNoDataProgress(llNoData);

    }


    public void fetchData() {
        // No request is sent while one is already running, or before initViews has bound the
        // placeholder view.
        if (activity == null || MockerPaidSdk.getInstance() == null || apiStatus != APIStatus.NOT_STARTED || llNoData == null)
            return;
        apiStatus = APIStatus.RUNNING;
        // show progress on initial call
        showProgress();

        Map<String, String> params = new HashMap<>(1);

        // package name 
        params.put("application_id", activity.getPackageName());
        // parent id
        params.put("parent_id", MockerPaidSdk.getInstance().getParentId() + "");
        // user id, empty when login details are not valid
        params.put("user_id", MockerPaidSdk.isValidLoginDetails() ? LoginSdk.getInstance().getUserId() : "");

        // This is the default endpoint. The CATEGORY home page type with non-empty exam ids
        // switches to the by-ids endpoint and adds those ids as the ids parameter.
        String endPoint = "get-home-page-data";

        // category based home page with exam ids
        if (MockerPaidSdk.getInstance() != null && MockerPaidSdk.getInstance().getAdvanceMCQProperty() != null
                && MockerPaidSdk.getInstance().getAdvanceMCQProperty().getAdMCQHomePageType() == AdMCQHomePageType.CATEGORY
                && !TextUtils.isEmpty(MockerPaidSdk.getInstance().getAdvanceMCQProperty().getExamIds())) {
            endPoint = "get-home-page-data-by-ids";
            // exam ids
            params.put("ids", MockerPaidSdk.getInstance().getAdvanceMCQProperty().getExamIds());
        }


        // onRetry offers a retry view only while no earlier data exists. onComplete always resets
        // apiStatus first, so a later init can fetch again.
        MockerPaidSdk.getInstance(activity).getConfigManager().getData(0, "gk_paid", endPoint, params, new ConfigManager.OnNetworkCall() {
            @Override
            public void onRetry(NetworkListener.Retry retry, Throwable throwable) {
                if (paidHomeBean == null)
                    BaseUtil.showNoDataRetry(llNoData, retry);
            }

            @Override
            public void onComplete(boolean isSuccess, String result) {
                apiStatus = APIStatus.NOT_STARTED;
                hideProgress();
                // A failed call or an empty body shows "No Internet Connection" when offline and
                // "No Data" otherwise.
                if (!(isSuccess && !SupportUtil.isEmptyOrNull(result))) {
                    showNoData(SupportUtil.isConnected(activity) ? "No Data" : "No Internet Connection");
                    return;
                }
                try {
                    PaidHomeBean paidHomeBean = ConfigManager.getGson().fromJson(result, PaidHomeBean.class);
                    // A body with no sections counts as no data and leaves the previous
                    // paidHomeBean in place.
                    if (paidHomeBean == null || paidHomeBean.getSectionDataList() == null || !(paidHomeBean.getSectionDataList().size() > 0))
                        showNoData("No Data");
                    else {
                        PaidHomeFragment.this.paidHomeBean = paidHomeBean;

                        // save test new time limit to preference
                        if (activity != null)
                            SharedPrefUtil.setInt(activity, "test_time_to_remains_new", PaidHomeFragment.this.paidHomeBean.getTestTimeToRemainsNew());

                        // The window is saved before loadData, so the tab fragments find it in
                        // preferences when they first compute new flags in onStart.
                        loadData();
                        if (activity instanceof PaidHomeActivity)
                            ((PaidHomeActivity) activity).setImagePath(PaidHomeFragment.this.paidHomeBean.getImagePath());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showNoData("No Data");
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        view = inflater.inflate(R.layout.paid_frag_paid_home, container, false);
        activity = getActivity();
        instance = this;
        // A new view needs its own adapter and views, so set them up again on resume.
        isFragLoaded = false;
        isAdapterAttached = false;
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when it still refers to this fragment, so a newer instance stays reachable.
        if (instance == this) instance = null;
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, for example if onResume never ran; hence the catch.
            activity.unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefreshFragment() {
        // Does nothing once data has loaded.
        if (!isFragLoaded) init();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume until data loads, so a failed or pending fetch is tried again when
        // the fragment returns to the foreground.
        if (!isFragLoaded) {
            initViews();
            init();
        }
    }
}
