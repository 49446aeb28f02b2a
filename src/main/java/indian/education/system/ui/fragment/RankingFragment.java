/*
 * Shows a paged list of school rankings in a RecyclerView, fetched from one of three server calls
 * chosen by the board id and the "from" argument. onCreateView reads the arguments and builds the
 * list and adapter, and onResume asks for the first page with rank 0. Later pages start when the
 * adapter's load-more listener appends a null placeholder row and the adapter then reports a click
 * with null data; the rank of the last real entry becomes the next rank_id. All three calls share
 * rankingList, which the adapter also holds, and every response ends in getRanking or showError.
 */
package indian.education.system.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.R;
import indian.education.system.adapter.RankingAdapter;
import indian.education.system.constant.AppConstant;
import indian.education.system.model.boardResultModels.schoolRanking.Ranking;
import indian.education.system.model.boardResultModels.schoolRanking.RankingDataDistrictState;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.ui.activity.NewSchoolProfileActivity;
import indian.education.system.utils.GeneralUtils;
import indian.education.system.utils.NetworkUtils;
import indian.education.system.utils.ProgressDialogCustom;
import indian.education.system.utils.SupportUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankingFragment extends Fragment {

    /**
     * Board id from the arguments: 0 selects getSchoolListPhp and the PHP school target, and any
     * other value selects the state or district request.
     */
    private int SELECTED_BOARD_ID = 0;
    private int SELECTED_CLASS_ID = 0;
    private String selectedDistrict = "";
    private String selectedStream;
    private String selectedState;
    private NetworkManager networkManager;
    private RankingAdapter rankingAdapter;
    /**
     * Compared case-insensitively with "state" and "district" when a board is chosen; with any
     * other text callServerForData sends no request.
     */
    private String from = "";
    /**
     * isFragLoaded becomes true after any successful response, and isFirstPageRequested while the
     * first request is pending; together they keep onResume from asking for page one again.
     * showError resets isFirstPageRequested so a later resume retries.
     */
    private boolean isFragLoaded = false;
    private boolean isFirstPageRequested = false;
    private View llNoData;
    /**
     * The adapter holds this same list: pages are appended here before the adapter is notified,
     * and a trailing null entry stands for the loading row.
     */
    private List<Ranking> rankingList = new ArrayList<>();
    public RankingFragment() {
        // Required empty public constructor

    }

    /**
     * toppersRank goes out as rank_id: 0 for the first page, otherwise the rank of the last shown
     * entry. Example: board 0 always goes to getStudyPageFromServer, and board 5 with from
     * "District" goes to the district request.
     */
    private void callServerForData(int toppersRank) {

        if (SELECTED_BOARD_ID == 0) {
            getStudyPageFromServer(toppersRank);
        } else {
            if (from.equalsIgnoreCase("state")) {
                getRankingStateFromServer(toppersRank);
            } else if (from.equalsIgnoreCase("district")) {
                getRankingDistrictFromServer(toppersRank);
            }
        }
    }

    /**
     * Without arguments the defaults stay (board 0, class 0, empty district and from). With a
     * bundle, getInt gives 0 for a missing key and getString gives null.
     */
    private void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            SELECTED_BOARD_ID = bundle.getInt("srFilterSelectedState");
            selectedState = bundle.getString("srFilterSelectedStateName");
            SELECTED_CLASS_ID = bundle.getInt("srFilterSelectedClass");
            selectedDistrict = bundle.getString("srFilterSelectedDistrict");
            selectedStream = bundle.getString("srFilterSelectedStream");
            from = bundle.getString("from");
        }
    }


    /**
     * Common success handler: hides the progress dialog and the no-data view, then appends the
     * page instead of replacing the list, so pages add up in order. An empty or null ranking
     * payload leaves the list unchanged and skips setLoaded.
     */
    private void getRanking(RankingDataDistrictState rankingData) {
        ProgressDialogCustom.showProgressDialog(false, getActivity());
        SupportUtil.showNoData(llNoData, View.GONE);
        if (rankingData.getData() != null && rankingData.getData().getRanking() != null) {
            rankingList.addAll(rankingData.getData().getRanking());
            rankingAdapter.notifyDataSetChanged();
            rankingAdapter.setLoaded();
        }
    }

    @SuppressLint("CheckResult")
    private void getRankingDistrictFromServer(int toppersRank) {
        if (networkManager == null) {
            networkManager = new NetworkManager();
        }
        // Every value is sent as a string. Stream is added only when set, while district is always
        // added; a null district becomes "null" through string concatenation.
        Map<String, String> params = new HashMap<>();
        params.put("board_id", "" + SELECTED_BOARD_ID);
        params.put("class_id", "" + SELECTED_CLASS_ID);
        if (selectedStream != null) {
            params.put("stream", "" + selectedStream);
        }
        params.put("district", "" + selectedDistrict);
        params.put("rank_id", "" + toppersRank);
        params.put("app_version", "140");

        networkManager.getRankingDistrict(params, new Response.Callback<RankingDataDistrictState>() {
            @Override
            public void onSuccess(RankingDataDistrictState rankingData) {
                // Set before handing off, so a later onResume will not reload the first page.
                isFragLoaded = true;
                getRanking(rankingData);
            }

            @Override
            public void onFailure(Exception exception) {
                // showError shows the empty view only when nothing has loaded yet, so pages
                // already shown stay visible.
                showError(exception);
                NetworkUtils.handleNetworkError("RankingFragment", exception);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getRankingStateFromServer(int toppersRank) {
        if (networkManager == null) {
            networkManager = new NetworkManager();
        }
        // Same parameters as the district request, minus the district key.
        Map<String, String> params = new HashMap<>();
        params.put("board_id", "" + SELECTED_BOARD_ID);
        params.put("class_id", "" + SELECTED_CLASS_ID);
        if (selectedStream != null) {
            params.put("stream", "" + selectedStream);
        }
        params.put("rank_id", "" + toppersRank);
        params.put("app_version", "140");

        networkManager.getRankingState(params, new Response.Callback<RankingDataDistrictState>() {
            @Override
            public void onSuccess(RankingDataDistrictState rankingData) {
                isFragLoaded = true;
                getRanking(rankingData);
            }

            @Override
            public void onFailure(Exception exception) {
                showError(exception);
                NetworkUtils.handleNetworkError("RankingFragment", exception);
            }
        });
    }

    private void getStudyPageFromServer(int toppersRank) {
        if (networkManager == null) {
            networkManager = new NetworkManager();
        }
        // Board 0 path: only the class id, the rank and the fixed version value are sent, with no
        // board, stream or district filters.
        networkManager.getSchoolListPhp(SELECTED_CLASS_ID, toppersRank, 140, new Response.Callback<RankingDataDistrictState>() {
            @Override
            public void onSuccess(RankingDataDistrictState rankingData) {
                isFragLoaded = true;
                getRanking(rankingData);
            }

            @Override
            public void onFailure(Exception exception) {
                showError(exception);
                NetworkUtils.handleNetworkError("RankingFragment", exception);
            }
        });
    }


    private void intiView(View view) {
        llNoData = view.findViewById(R.id.ll_no_data);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        rankingAdapter = new RankingAdapter(recyclerView, rankingList, getActivity());
        recyclerView.setAdapter(rankingAdapter);
        // A real ranking opens its school profile. A null item is the loading row, and clicking it
        // fetches the next page.
        rankingAdapter.setOnItemClickListener(data -> {
            if (data != null) {
                Intent intent = new Intent(getActivity(), NewSchoolProfileActivity.class);
                intent.putExtra("SchoolName", data.getSchool());
                intent.putExtra("sr_filter_selected_school_md_5", data.getSchoolHash());
                intent.putExtra("srFilterSelectedStateName", selectedState);
                intent.putExtra("srFilterSelectedState", SELECTED_BOARD_ID);

                // The school info source follows the same rule as the page source: board 0 means
                // the PHP endpoint.
                if (SELECTED_BOARD_ID == 0) {
                    intent.putExtra("school_info_target", AppConstant.CareerGuide.SCHOOL_FROM_PHP);
                } else {
                    intent.putExtra("school_info_target", AppConstant.CareerGuide.SCHOOL_FROM_PYTHON);
                }
                startActivity(intent);
            } else {

                //remove null data
                rankingList.remove(rankingList.size()-1);
                // After the removal, the placeholder's old index equals the new size. With 20 rows
                // plus the placeholder (size 21), it is removed at index 20.
                rankingAdapter.notifyItemRemoved(rankingList.size());
                ProgressDialogCustom.showProgressDialog(true, getActivity());
                // The next page starts from the rank of the last real entry. The dialog shown just
                // above is hidden later by getRanking or showError.
                callServerForData(rankingList.get(rankingList.size() - 1).getRankingInfo().getRank());
            }
        });
        rankingAdapter.setOnLoadMoreListener(() -> {
            // A null at the end lets the adapter draw a loading row in place of a ranking.
            rankingList.add(null);
            rankingAdapter.notifyItemInserted(rankingList.size() - 1);
        });
    }

    /**
     * Sends a request only when an activity is attached and the network is available. Offline, it
     * shows a toast, and no stored rankings are read.
     */
    private void loadData() {
        if (getActivity() != null && NetworkUtils.isNetworkAvailable(getActivity())) {
            isFirstPageRequested = true;
            callServerForData(0);
        } else {
            GeneralUtils.showToast("Internet not available, Showing offline data.");
        }
    }

    private void showError(Exception message) {
        isFirstPageRequested = false;
        ProgressDialogCustom.showProgressDialog(false, getActivity());
        if (rankingList == null || rankingList.size() == 0) {
            SupportUtil.showNoData(llNoData, View.VISIBLE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ranking, container, false);
        // Arguments are read first, so the filter fields are set before any view or request uses
        // them.
        getIntentData();
        intiView(view);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the fragment; the flags allow only one first-page load
        // unless that load failed.
        if (!isFragLoaded && !isFirstPageRequested)
            loadData();

    }
}
