/*
 * Shows the home screen list and routes taps on its items. On each resume it first runs
 * TaskGetHomePageData without server data, then requests the home data from the server once, and
 * runs the task again with the server result. The list is replaced whenever the task yields items.
 * isFirstHit lets only the first pass start the network call, and the success path clears it
 * before the second run. Item and announcement taps may first show a full-screen ad, and both ad
 * outcomes continue to the same click handler.
 */
package indian.education.system.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.AdsInterstitial;
import com.config.util.ConfigUtil;
import com.helper.util.BaseUtil;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.database.model.AnnouncementBean;
import indian.education.system.database.model.HomeDataBean;
import indian.education.system.model.HomeDataBeanWrapper;
import indian.education.system.model.HomeListAdapter;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.task.TaskGetHomePageData;
import indian.education.system.ui.activity.AnnouncementActivity;
import indian.education.system.utils.AppHomeData;
import indian.education.system.utils.BoardSelectionType;
import indian.education.system.utils.Constants;
import indian.education.system.utils.Logger;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SocialUtil;
import indian.education.system.utils.SupportUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseNativeAdsFragment implements Response.OnHomeItemClickListener {

    /**
     * Backing list shared with mAdapter. It is cleared and refilled in place, so the adapter keeps
     * the same list object.
     */
    private ArrayList<HomeDataBean> mHomeList = new ArrayList<>();
    private Activity activity;
    private HomeListAdapter mAdapter;
    private RecyclerView mRecyclerView;

    private View llNoData;
    /**
     * True until a server fetch succeeds for the current resume. While true, a finished task run
     * starts the network request and the "No data" message is held back.
     */
    private boolean isFirstHit = true;
    private int mSelectedClassId;
    private final NetworkManager networkHandler = new NetworkManager();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    public HomeFragment() {
        // Required empty public constructor
    }

    private HomeFragment(com.helper.callback.Response.OnClickListener<Integer> mEachItemOnClick) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSelectedClassId = 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initView(view);
        registerNativeAd(HomeFragment.class);
        return view;
    }

    private void initView(@NonNull View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        llNoData = view.findViewById(R.id.ll_no_data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new HomeListAdapter(mHomeList, this, activity);
        mRecyclerView.setAdapter(mAdapter);
        isFirstHit = true;
    }


    /**
     * totalAds comes from the task callback and is passed on to the request. On failure the
     * exception message is shown only while the list is empty. On success the flag is cleared
     * first, so the following task run does not fetch again.
     */
    private void fetchDataFromServer(int totalAds) {
        networkHandler.getHomePageData(totalAds,new indian.education.system.network.Response.Callback<HomeDataBeanWrapper>() {

            @Override
            public void onFailure(Exception exception) {
                updateFailureView(View.VISIBLE, exception.getMessage());
            }

            @Override
            public void onSuccess(HomeDataBeanWrapper item) {
                isFirstHit = false;
                fetchFromCache(item);
            }
        });
    }

    private void fetchFromCache(HomeDataBeanWrapper item) {

        // The first item's announcement list is handed to the task. When nothing is loaded yet, it
        // passes null.
        List<AnnouncementBean> lastAnnouncementBeanList = null;
        if (mHomeList != null && mHomeList.size() > 0) {
            lastAnnouncementBeanList = mHomeList.get(0).getAnnouncementList();
        }

        // The callback replaces the list only when the task returns items, so an empty result
        // keeps what is already shown. The follow-up fetch is decided after the list update and
        // uses the task's _totalAdd.
        new TaskGetHomePageData(lastAnnouncementBeanList, item, (_v, _totalAdd) -> {
            if (_v != null && _v.size() > 0) {
                mHomeList.clear();
                insertPYPObject(_v);
                insertAdObject(_v);
                mHomeList.addAll(_v);
                mAdapter.notifyDataSetChanged();
                updateFailureView(View.GONE, "success");
            } else {
                // During the first pass an empty result shows nothing, since the server fetch that
                // follows may still fill the list.
                if (!isFirstHit) {
                    updateFailureView(View.VISIBLE, "No data");
                }
            }
            if (isFirstHit) {
                fetchDataFromServer(_totalAdd);
            }
        }).execute();
    }

    /**
     * The no-data view appears only while the list is empty. Once items exist it is hidden
     * whatever the outcome, so a later network failure does not cover a list already on screen.
     */
    private void updateFailureView(int visibility, String text) {
        if (mHomeList == null || mHomeList.size() == 0) {
            SupportUtil.showNoData(llNoData, visibility, text);
        } else {
            llNoData.setVisibility(View.GONE);
        }
    }


    /**
     * Inserts the extra item at the index given by its rank, but only when the list is longer than
     * that rank. With 5 items, rank 2 puts it at index 2, while rank 5 leaves the list as it is.
     */
    private void insertPYPObject(List<HomeDataBean> _v) {
        if (SupportUtil.isPYPHomeDataBean()) {
            HomeDataBean pypHomeDataBean = SupportUtil.getPYPHomeDataBean();
            if (pypHomeDataBean != null && _v.size() > pypHomeDataBean.getRank()) {
                _v.add(pypHomeDataBean.getRank(), pypHomeDataBean);
            }
        }
    }

    private void insertAdObject(List<HomeDataBean> _v) {
    }

    @Override
    public void onItemClicked(View view, HomeDataBean item) {
        // The interstitial is tried only when the ad objects exist, an ad is ready and
        // SupportUtil.isAdsTooMuch allows it. Both the close and the failure callback go on to
        // onItemClick, so the tap still reaches its target.
        if (MyApplication.get().getAdsSDK() != null && MyApplication.get().getAdsSDK().getAdsInterstitial() != null
                && MyApplication.get().getAdsSDK().getAdsInterstitial().isInterstitialAd() && SupportUtil.isAdsTooMuch()) {
            MyApplication.get().getAdsSDK().getAdsInterstitial()
                    .showInterstitial(activity, false, new AdsInterstitial.OnFullScreenAdsCallback() {
                @Override
                public void onAdClose() {
                    onItemClick(view, item);
                }

                @Override
                public void onAdRequestFail() {
                    onItemClick(view, item);
                }
            });
        } else {
            onItemClick(view, item);
        }
    }

    @Override
    public void onAnnouncementClicked(View view, AnnouncementBean item) {
        // Same ad gate as onItemClicked, ending in onAnnouncementClick.
        if (MyApplication.get().getAdsSDK() != null && MyApplication.get().getAdsSDK().getAdsInterstitial() != null
                && MyApplication.get().getAdsSDK().getAdsInterstitial().isInterstitialAd() && SupportUtil.isAdsTooMuch()) {
            MyApplication.get().getAdsSDK().getAdsInterstitial()
                    .showInterstitial(activity, false, new AdsInterstitial.OnFullScreenAdsCallback() {
                @Override
                public void onAdClose() {
                    onAnnouncementClick(view, item);
                }

                @Override
                public void onAdRequestFail() {
                    onAnnouncementClick(view, item);
                }
            });
        } else {
            onAnnouncementClick(view, item);
        }
    }

    public void onItemClick(View view, HomeDataBean item) {
        Logger.e("", "");
        if (!TextUtils.isEmpty(item.getCategory())) {
            MyApplication.get().getAppAnalytics().setContentEventHome(item.getCategory());
        }

        // Branches are checked in order. An outside link opens the item's propertyJson in the
        // browser, the study type goes to the application's study handler, and a personal result
        // opens the timeline only when it is enabled for the saved board and class. Every other
        // type falls through to the activity mapping below.
        if (item.getType() == Constants.CATEGORY_TYPE_URL_OUTSIDE) {
            com.helper.util.SocialUtil.openLinkInBrowserChrome(activity, item.getPropertyJson());
        } else if (item.getType() == Constants.WB_STUDY_BOARD_CLASS) {
            MyApplication.get().getAppAnalytics().setContentEventHome("StudyPage");
            MyApplication.get().OnClickListenerStudy(view, item.getType());

        } else if (item.getType() == Constants.WB_RESULT_PERSONAL &&
                SupportUtil.isTimeLineEnable(activity, SharedPrefUtil.getBoardId(), SharedPrefUtil.getClassId())) {
            SupportUtil.openBoardNativeResultTimeline(activity);

        } else {

            // Ranking and school ranking pages stop here with a toast when there is no connection.
            if ((item.getType() == Constants.WB_RESULT_RANKING ||
                    item.getType() == Constants.WB_RESULT_SCHOOL_RANKING) && !ConfigUtil.isConnected(activity)) {
                BaseUtil.showToastCentre(activity, "No Internet Connection");
                return;
            }
            // getItemClass maps the type to the activity to open. A null class, or a null activity
            // reference, means the tap does nothing.
            Class<?> cls = SupportUtil.getItemClass(item.getType());
            if (cls != null && activity != null) {
                Intent intent = new Intent(activity, cls);
                intent.putExtra("from_activity", BoardSelectionType.TYPE_OPEN_CONTENT);
                intent.putExtra("board_category_id", getClassID(item.getType(), item.getId()));
                intent.putExtra("board_item_type", AppHomeData.getItemType(item.getType()));

                // A personal result reaches this point only when its timeline is off, and it gets
                // board_my_result set to true.
                if (item.getType() == Constants.WB_RESULT_PERSONAL) {
                    intent.putExtra("board_my_result", true);
                }
                activity.startActivity(intent);
            }
        }

    }

    /**
     * Personal result and personal timetable use the class id saved in SharedPrefUtil instead of
     * the item id. For example, a personal result item with id 7 while class 12 is saved sends 12.
     */
    private int getClassID(int type, int actualId) {
        int id = type == Constants.WB_RESULT_PERSONAL ||
                type == Constants.WB_TIMETABLE_PERSONAL ? SharedPrefUtil.getClassId() : actualId;
        return id;
    }

    public void onAnnouncementClick(View view, AnnouncementBean item) {
        MyApplication.get().getAppAnalytics().setContentEventHome("AnnouncementClicked");
        SocialUtil.handleAnnouncementItemClick(view.getContext(), item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only records the saved class id; the reload below runs either way.
        if (mSelectedClassId != SharedPrefUtil.getClassId()) {
            mSelectedClassId = SharedPrefUtil.getClassId();
        }
        // Reset so every resume repeats the full pass: one task run, then one server fetch, then a
        // task run with the server data.
        isFirstHit = true;
        fetchFromCache(null);
    }

    @Override
    void onAdsCallBackRefresh() {
        // Redraws the list when ads refresh, skipped while the list is empty.
        if (mAdapter != null && mHomeList != null && mHomeList.size() > 0) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onShareClicked(View view, HomeDataBean item) {
        SocialUtil.shareAndroidApp(activity);
    }

    @Override
    public void onFacebookClicked(View view, HomeDataBean item) {
        SocialUtil.openFacebookPage(activity);
    }

    @Override
    public void onCheckAllClicked(View view, HomeDataBean item) {
        Intent intent = new Intent(view.getContext(), AnnouncementActivity.class);
        startActivity(intent);
    }

    @Override
    public void onFavouriteClicked(View view, HomeDataBean item) {
        SupportUtil.rateUs(activity);
    }
}
