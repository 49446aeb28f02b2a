/*
 * Loads and shows a leaderboard for one paid mock paper. The paper id comes from the "data"
 * argument in onCreateView, and the first onRefreshFragment with no loaded data sends a GET
 * request. A successful parse with a non-empty top-user list builds one combined list: top users
 * ranked from 1, then the users around the current user, ranked relative to the user's own rank.
 * That list goes to a RecyclerView, which then scrolls to the current user's row. Any other
 * outcome shows the no-data view.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.helper.callback.NetworkListener;
import com.helper.util.BaseUtil;
import com.login.LoginSdk;

import com.google.gson.JsonSyntaxException;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.PaidLeaderBoardAdapter;
import gk.mokerlib.paid.model.PaidLeaderBoardBean;
import gk.mokerlib.paid.model.PaidLeaderBoardUserBean;
import gk.mokerlib.paid.model.PaidResult;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaidLeaderBoardFragment extends BaseFragment {
    private View view;
    private Activity activity;
    private View llNoData;
    /**
     * Set only by a successful parse in fetchData; while it stays null, each onRefreshFragment
     * call tries the request again.
     */
    PaidLeaderBoardBean paidLeaderBoardBean;
    /**
     * The mock id of the PaidResult argument as a string; when empty, onRefreshFragment does not
     * fetch.
     */
    String paperId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.paid_frag_leaderboard, container, false);
        activity = getActivity();
        initViews();
        initDataFromArgs();
        return view;
    }

    /**
     * Fetches at most once per loaded result: after a parse that yields a bean, this no longer
     * requests, even if that bean had no top users.
     */
    @Override
    public void onRefreshFragment() {
        if (paidLeaderBoardBean == null && !SupportUtil.isEmptyOrNull(paperId)) {
            fetchData();
        }
    }

    /**
     * Without valid login details no request is made and the no-data view is shown at once. The
     * request sends the package name, paper id and user id.
     */
    private void fetchData() {
        if (MockerPaidSdk.isValidLoginDetails()) {
            Map<String, String> map = new HashMap<>(3);
            map.put("application_id", activity.getPackageName());
            map.put("paper_id", paperId);
            map.put("user_id", LoginSdk.getInstance().getUserId());
            MockerPaidSdk.getInstance(activity).getConfigManager().getData(ConfigManager.GET, "gk_paid", "get-leaderboard-data", map, new ConfigManager.OnNetworkCall() {
                @Override
                public void onComplete(boolean isSuccess, String response) {
                    if (isSuccess && !SupportUtil.isEmptyOrNull(response)) {
                        try {
                            paidLeaderBoardBean = ConfigManager.getGson().fromJson(response, PaidLeaderBoardBean.class);
                            // Data counts as present only when top users exist; a parse that
                            // yields no top users falls through to showNoData like a failed
                            // request.
                            if (paidLeaderBoardBean != null && paidLeaderBoardBean.getTopUsers() != null && paidLeaderBoardBean.getTopUsers().size() > 0) {
                                showData();
                                return;
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    showNoData();
                }

                @Override
                public void onRetry(NetworkListener.Retry retry, Throwable t) {
                    // Shows the retry option on the no-data view only while nothing usable has
                    // been loaded, so a later retry does not cover a shown list.
                    if(paidLeaderBoardBean==null||paidLeaderBoardBean.getTopUsers()==null)
                    {
                        BaseUtil.showNoDataRetry(llNoData, retry);
                    }
                }
            });
        } else
            showNoData();
    }


    /**
     * Returns a new list with the same entries and order as getList, so the adapter does not hold
     * the list returned by getList.
     */
    private List<PaidLeaderBoardUserBean> getChildWithAds() {
        List<PaidLeaderBoardUserBean> list = getList();
        List<PaidLeaderBoardUserBean> ne = new ArrayList();
        int len = list.size();
        for (int i = 0; i < len; i++) {
            ne.add(list.get(i));
        }
        return ne;
    }

    /**
     * Numbers the top users 1..n in order, then gives the ranking users consecutive ranks placed
     * so that the current user's row carries the bean's rank. The returned list is the bean's own
     * top-user list with the ranking users appended. Its rank objects are the same ones that list
     * holds.
     */
    private List<PaidLeaderBoardUserBean> getList() {
        List<PaidLeaderBoardUserBean> list = new ArrayList<>();
        List<PaidLeaderBoardUserBean> topList = paidLeaderBoardBean.getTopUsers();
        if (topList != null && topList.size() > 0)
            list.addAll(topList);
        for (int i = 0; i < topList.size(); i++) {
            list.get(i).setRank(i +1);
        }
        if (paidLeaderBoardBean.getUsersRanking() != null && paidLeaderBoardBean.getUsersRanking().size() > 0) {
            List<PaidLeaderBoardUserBean> usersRanking=paidLeaderBoardBean.getUsersRanking();
            int position = getUserPosition(usersRanking);
            int len= usersRanking.size();
            // ranks around the user start so that the user's entry gets the user's own rank
            int defaultPosition= paidLeaderBoardBean.getRank()-position;
            for (int i = 0; i < len; i++) {
                usersRanking.get(i).setRank(defaultPosition+i);
            }
            topList.addAll(usersRanking);
        }
        return topList;
    }

    /**
     * Joins top users and ranking users without changing ranks; returns an empty list if the bean
     * or both lists are missing.
     */
    private List<PaidLeaderBoardUserBean> getList1() {
        List<PaidLeaderBoardUserBean> list = new ArrayList<>();
        if (paidLeaderBoardBean != null) {
            if (paidLeaderBoardBean.getTopUsers() != null && paidLeaderBoardBean.getTopUsers().size() > 0)
                list.addAll(paidLeaderBoardBean.getTopUsers());

            if (paidLeaderBoardBean.getUsersRanking() != null && paidLeaderBoardBean.getUsersRanking().size() > 0)
                list.addAll(paidLeaderBoardBean.getUsersRanking());
        }
        return list;
    }

    /**
     * Returns the index of the last entry whose id equals the logged-in user's id parsed as an
     * Integer, or 0 when there is no match. Across the combined list this picks the
     * ranking-section row over an earlier top-user row for the same user.
     */
    private int getUserPosition(List<PaidLeaderBoardUserBean> list) {
        int len = list.size();
        int position = 0;
        Integer userId = Integer.parseInt(LoginSdk.getInstance().getUserId());
        for (int i = 0; i < len; i++) {
            if (list.get(i).getUserId() != null && list.get(i).getUserId().equals(userId))
                position = i;
        }
        return position;
    }

    private void initDataFromArgs() {
        // Expects a Serializable PaidResult under "data". A missing one leaves paperId unset,
        // which stops any fetch.
        PaidResult paidResult = (PaidResult) getArguments().getSerializable("data");
        if (paidResult != null) {
            paperId = paidResult.getMockId() + "";
        }
    }

    private void initViews() {
        llNoData = view.findViewById(R.id.ll_no_data);
    }

    private void showData() {
        BaseUtil.showNoData(llNoData, View.GONE);
        RecyclerView recyclerView = view.findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // The list is built here, after a successful parse, because getList reads
        // paidLeaderBoardBean directly.
        List<PaidLeaderBoardUserBean> list = getChildWithAds();
        PaidLeaderBoardAdapter adapter = new PaidLeaderBoardAdapter(activity, list);
        recyclerView.setAdapter(adapter);

        int position = getUserPosition(list);
        scrollToUserPosition(recyclerView, position);
    }

    private void showNoData() {
        BaseUtil.showNoData(llNoData, View.VISIBLE);
    }

    private void scrollToUserPosition(final RecyclerView recyclerView, final int userPosition) {
        // Posts the scroll 100 ms later on the current thread's looper, after the adapter has been
        // set, instead of calling it at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(userPosition);
            }
        }, 100);
    }

}
