/*
 * Lets the user pick a state board, class, stream and district for school rankings, then opens
 * SchoolRankingActivity with those choices. On create it loads the board list from the server.
 * Choosing a board, or finding the stored default board, fetches that board's districts and
 * classes. Choosing a class fills the stream list from its latest result year. Four tabs share one
 * highlight scheme, where each handleFilter*Click method shows one tab and hides the other three.
 * SELECTED_BOARD_ID and SELECTED_CLASS_ID are both 0 until chosen, and they decide which tabs can
 * open and whether Apply goes ahead.
 */
package indian.education.system.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.R;
import indian.education.system.adapter.srfilter.StringListAdapter;
import indian.education.system.model.schoolranking.ClassWithStream;
import indian.education.system.model.schoolranking.FilterBoard;
import indian.education.system.model.schoolranking.FilterBoardList;
import indian.education.system.model.schoolranking.RankingData;
import indian.education.system.model.schoolranking.RankingResult;
import indian.education.system.model.schoolranking.RankingResultData;
import indian.education.system.model.schoolranking.SchoolRanking;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.utils.GeneralUtils;
import indian.education.system.utils.NetworkUtils;
import indian.education.system.utils.SupportUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SRFilterActivity extends AppCompatActivity implements View.OnClickListener {

    String TAG = "SRFilterActivity";
    private NetworkManager networkManager;
    LinearLayout llFilterState, llFilterClass, llFilterStream, llFilterDistrict;
    View vFilterState, vFilterClass, vFilterStream, vFilterDistrict;
    TextView tvFilterState, tvFilterClass, tvFilterStream, tvFilterDistrict, tvFilterCancel, tvFilterApply, tvLoadingData;
    RecyclerView rvSRFilterState, rvSRFilterClass, rvSRFilterStream, rvSRFilterDistrict;
    /**
     * These hold the display values of the current choices; selectedStream and selectedDistrict
     * stay null until picked and are sent as null when skipped.
     */
    String selectedStateName, selectedClass, selectedStream, selectedDistrict;
    /**
     * Distinct codes passed to StringListAdapter, one for each filter list.
     */
    int LIST_CLICK_STATE = 1,
            LIST_CLICK_CLASS = 2,
            LIST_CLICK_STREAM = 3,
            LIST_CLICK_DISTRICT = 4;
    /**
     * Toast texts shown when a tab is opened before the choice it depends on.
     */
    String selectStateMessage = "First Select State";
    String selectClassMessage = "First Select Class";

    /**
     * Numeric ids of the chosen board and class; 0 means nothing is chosen, and it is the value
     * that every check in onClick and handleApplyBtnClick tests.
     */
    int SELECTED_BOARD_ID = 0;
    int SELECTED_CLASS_ID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before getBoardListFromServer runs, because its callbacks write to
        // tvLoadingData and the state list.
        setContentView(R.layout.activity_srfilter);
        initLayouts();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("School Ranking");
        }
        getBoardListFromServer();
    }


    @SuppressLint("CheckResult")
    private void getBoardListFromServer() {
        // NetworkManager is created lazily and reused by both server calls in this screen.
        if (networkManager == null) {
            networkManager = new NetworkManager();
        }
        // Success hands the list to setBoardListToFilter; the same fixed value 140 is also passed
        // by getOtherFilterFromServerByBoardId.
        networkManager.getBoardResultConfigs(140, new Response.Callback<FilterBoardList>() {
            @Override
            public void onSuccess(FilterBoardList data) {
                setBoardListToFilter(data);
            }

            @Override
            public void onFailure(Exception e) {
                // The loading label stays visible and shows "No data" when the device is
                // connected, or "No internet connection." when it is not.
                tvLoadingData.setText(SupportUtil.isConnected(SRFilterActivity.this) ? "No data" : "No internet connection.");
                NetworkUtils.handleNetworkError("GET_POSTS", e);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getOtherFilterFromServerByBoardId(int id) {
        if (id != 0) {
            if (networkManager == null) {
                networkManager = new NetworkManager();
            }
            networkManager.getBoardResultConfigById(id, 140, new Response.Callback<SchoolRanking>() {
                @Override
                public void onSuccess(SchoolRanking data) {
                    // Fills the district and class lists, then switches to the class tab.
                    setOtherFilterToViews(data);
                }

                @Override
                public void onFailure(Exception e) {
                    NetworkUtils.handleNetworkError("GET_POSTS", e);
                }
            });
        }else {
            GeneralUtils.showToast("No State Found.");
        }
    }

    private void initLayouts() {
        llFilterState = findViewById(R.id.llFilterState);
        llFilterClass = findViewById(R.id.llFilterClass);
        llFilterStream = findViewById(R.id.llFilterStream);
        llFilterDistrict = findViewById(R.id.llFilterDistrict);

        vFilterState = findViewById(R.id.vFilterState);
        vFilterClass = findViewById(R.id.vFilterClass);
        vFilterStream = findViewById(R.id.vFilterStream);
        vFilterDistrict = findViewById(R.id.vFilterDistrict);

        tvFilterState = findViewById(R.id.tvFilterState);
        tvFilterClass = findViewById(R.id.tvFilterClass);
        tvFilterStream = findViewById(R.id.tvFilterStream);
        tvFilterDistrict = findViewById(R.id.tvFilterDistrict);

        rvSRFilterState = findViewById(R.id.rvSRFilterState);
        rvSRFilterClass = findViewById(R.id.rvSRFilterClass);
        rvSRFilterStream = findViewById(R.id.rvSRFilterStream);
        rvSRFilterDistrict = findViewById(R.id.rvSRFilterDistrict);

        tvLoadingData = findViewById(R.id.tvLoadingData);

        tvFilterCancel = findViewById(R.id.tvFilterCancel);
        tvFilterApply = findViewById(R.id.tvFilterApply);

        llFilterState.setOnClickListener(this);
        llFilterClass.setOnClickListener(this);
        llFilterStream.setOnClickListener(this);
        llFilterDistrict.setOnClickListener(this);

        tvFilterCancel.setOnClickListener(this);
        tvFilterApply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String message = "";
        switch (v.getId()) {
            case R.id.llFilterState:
                handleFilterStateClick();
                break;
            case R.id.llFilterClass:
                if (SELECTED_BOARD_ID != 0)
                    handleFilterClassClick();
                else {
                    message = selectStateMessage;
                    GeneralUtils.showToast(message);
                }
                break;
            case R.id.llFilterDistrict:
                if (SELECTED_BOARD_ID != 0)
                    handleFilterDistrictClick();
                else {
                    message = selectStateMessage;
                    GeneralUtils.showToast(message);
                }
                break;
            case R.id.llFilterStream:
                if (SELECTED_BOARD_ID != 0) {
                    if (SELECTED_CLASS_ID != 0)
                        handleFilterStreamClick();
                    else {
                        message = selectClassMessage;
                        GeneralUtils.showToast(message);
                    }
                } else {
                    message = selectStateMessage;
                    GeneralUtils.showToast(message);
                }
                break;
            case R.id.tvFilterCancel:
                // Cancel closes the filter screen without passing on any selection.
                finish();
                break;
            case R.id.tvFilterApply:
                handleApplyBtnClick();
        }
    }

    /**
     * Checks board, then class, then stream for class id 8, and returns after the first toast, so
     * only one message shows per tap. Example: board 5, class 8 and no stream gives "Please Select
     * Stream".
     */
    private void handleApplyBtnClick() {
        String message = "";
        if(SELECTED_BOARD_ID == 0) {
            message = "Please Select State First";
            GeneralUtils.showToast(message);
            return;
        }
        if(SELECTED_CLASS_ID == 0) {
            message = "Please Select Class";
            GeneralUtils.showToast(message);
            return;
        }
        // Only class id 8 requires a stream; other classes go ahead with selectedStream null.
        if(SELECTED_CLASS_ID == 8 && selectedStream == null) {
            message = "Please Select Stream";
            GeneralUtils.showToast(message);
            return;
        }

        // Extra keys must match those read in SchoolRankingActivity.getIntentData, and stream and
        // district may be null here. finish is not called, so this screen stays on the back stack.
        Intent intent = new Intent(SRFilterActivity.this, SchoolRankingActivity.class);
        intent.putExtra("srFilterSelectedState", SELECTED_BOARD_ID);
        intent.putExtra("srFilterSelectedStateName", selectedStateName);
        intent.putExtra("srFilterSelectedClass", SELECTED_CLASS_ID);
        intent.putExtra("srFilterSelectedStream", selectedStream);
        intent.putExtra("srFilterSelectedDistrict", selectedDistrict);
        startActivity(intent);
    }

    /**
     * Makes the state tab current: its indicator shows, its text turns accent, its background
     * becomes selected and its list appears. The other three tabs get white text, a normal
     * background and hidden lists. The three sibling methods follow the same pattern and must be
     * edited together.
     */
    private void handleFilterStateClick() {
        vFilterState.setVisibility(View.VISIBLE);
        tvFilterState.setTextColor(getResources().getColor(R.color.colorAccent));
        llFilterState.setBackgroundColor(getResources().getColor(R.color.filter_selected));
        rvSRFilterState.setVisibility(View.VISIBLE);

        vFilterClass.setVisibility(View.GONE);
        vFilterStream.setVisibility(View.GONE);
        vFilterDistrict.setVisibility(View.GONE);
        tvFilterClass.setTextColor(getResources().getColor(R.color.white));
        tvFilterStream.setTextColor(getResources().getColor(R.color.white));
        tvFilterDistrict.setTextColor(getResources().getColor(R.color.white));

        llFilterClass.setBackgroundColor(getResources().getColor(R.color.filter_normal));
        llFilterStream.setBackgroundColor(getResources().getColor(R.color.filter_normal));
        llFilterDistrict.setBackgroundColor(getResources().getColor(R.color.filter_normal));
        rvSRFilterClass.setVisibility(View.GONE);
        rvSRFilterStream.setVisibility(View.GONE);
        rvSRFilterDistrict.setVisibility(View.GONE);
    }

    /**
     * Same highlight pattern as handleFilterStateClick, with the class tab current; also called
     * once class data has loaded.
     */
    private void handleFilterClassClick() {
        vFilterClass.setVisibility(View.VISIBLE);
        tvFilterClass.setTextColor(getResources().getColor(R.color.colorAccent));
        llFilterClass.setBackgroundColor(getResources().getColor(R.color.filter_selected));
        rvSRFilterClass.setVisibility(View.VISIBLE);

        vFilterState.setVisibility(View.GONE);
        vFilterStream.setVisibility(View.GONE);
        vFilterDistrict.setVisibility(View.GONE);
        tvFilterState.setTextColor(getResources().getColor(R.color.white));
        tvFilterStream.setTextColor(getResources().getColor(R.color.white));
        tvFilterDistrict.setTextColor(getResources().getColor(R.color.white));

        llFilterState.setBackgroundColor(getResources().getColor(R.color.filter_normal));
        llFilterStream.setBackgroundColor(getResources().getColor(R.color.filter_normal));
        llFilterDistrict.setBackgroundColor(getResources().getColor(R.color.filter_normal));
        rvSRFilterState.setVisibility(View.GONE);
        rvSRFilterStream.setVisibility(View.GONE);
        rvSRFilterDistrict.setVisibility(View.GONE);
    }

    /**
     * Makes the stream tab current; onClick reaches it only when both board and class are set, and
     * setStreamFilter also calls it.
     */
    private void handleFilterStreamClick() {
        vFilterStream.setVisibility(View.VISIBLE);
        tvFilterStream.setTextColor(getResources().getColor(R.color.colorAccent));
        llFilterStream.setBackgroundColor(getResources().getColor(R.color.filter_selected));
        rvSRFilterStream.setVisibility(View.VISIBLE);

        vFilterClass.setVisibility(View.GONE);
        vFilterState.setVisibility(View.GONE);
        vFilterDistrict.setVisibility(View.GONE);
        tvFilterClass.setTextColor(getResources().getColor(R.color.white));
        tvFilterState.setTextColor(getResources().getColor(R.color.white));
        tvFilterDistrict.setTextColor(getResources().getColor(R.color.white));

        llFilterClass.setBackgroundColor(getResources().getColor(R.color.filter_normal));
        llFilterState.setBackgroundColor(getResources().getColor(R.color.filter_normal));
        llFilterDistrict.setBackgroundColor(getResources().getColor(R.color.filter_normal));
        rvSRFilterClass.setVisibility(View.GONE);
        rvSRFilterState.setVisibility(View.GONE);
        rvSRFilterDistrict.setVisibility(View.GONE);
    }

    /**
     * Makes the district tab current; also called after a stream is picked or when a class has no
     * streams.
     */
    private void handleFilterDistrictClick() {
        vFilterDistrict.setVisibility(View.VISIBLE);
        tvFilterDistrict.setTextColor(getResources().getColor(R.color.colorAccent));
        llFilterDistrict.setBackgroundColor(getResources().getColor(R.color.filter_selected));
        rvSRFilterDistrict.setVisibility(View.VISIBLE);

        vFilterClass.setVisibility(View.GONE);
        vFilterState.setVisibility(View.GONE);
        vFilterStream.setVisibility(View.GONE);
        tvFilterClass.setTextColor(getResources().getColor(R.color.white));
        tvFilterState.setTextColor(getResources().getColor(R.color.white));
        tvFilterStream.setTextColor(getResources().getColor(R.color.white));

        llFilterClass.setBackgroundColor(getResources().getColor(R.color.filter_normal));
        llFilterState.setBackgroundColor(getResources().getColor(R.color.filter_normal));
        llFilterStream.setBackgroundColor(getResources().getColor(R.color.filter_normal));
        rvSRFilterClass.setVisibility(View.GONE);
        rvSRFilterState.setVisibility(View.GONE);
        rvSRFilterStream.setVisibility(View.GONE);
    }

    /**
     * Shows the state list and records the board whose id matches SupportUtil.getBoardId(),
     * compared as strings ignoring case. If such a board exists, its filters are fetched at once,
     * so the user lands on that board's class tab.
     */
    private void setBoardListToFilter(FilterBoardList filterBoardList) {
        tvLoadingData.setVisibility(View.GONE);
        rvSRFilterState.setVisibility(View.VISIBLE);
        List<String> boardListNames = new ArrayList<>();
        List<FilterBoard> boardList = filterBoardList.getData();
        boolean isBoardFound = false;
        // Names are added in list order, so an adapter position maps straight back to the same
        // index in boardList.
        for (int i = 0; i < boardList.size(); i++) {
            boardListNames.add(boardList.get(i).getState());
            // Example: a stored board id of 12 matches an entry whose board_id is "12". On a
            // match, the stored board name, not the list's state text, becomes selectedStateName.
            if(boardList.get(i).getBoard_id().equalsIgnoreCase(String.valueOf(SupportUtil.getBoardId()))) {
                isBoardFound = true;
                SELECTED_BOARD_ID = SupportUtil.getBoardId();
                selectedStateName = SupportUtil.getBoardName();
            }
        }
        StringListAdapter stringListAdapter = new StringListAdapter(boardListNames, LIST_CLICK_STATE, new StringListAdapter.OnFilterItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A board_id that is not a number throws in parseInt before any field changes, and
                // the catch shows the message as a toast.
                String state_id = boardList.get(position).getBoard_id();
                try {
                    SELECTED_BOARD_ID = Integer.parseInt(state_id);
                    selectedStateName = boardList.get(position).getState();
                    // Class, stream and district belong to the previous board, so they are cleared
                    // before the new board's lists arrive.
                    SELECTED_CLASS_ID = 0;
                    selectedStream = null;
                    selectedDistrict = null;
                    getOtherFilterFromServerByBoardId(SELECTED_BOARD_ID);
                } catch (Exception e) {
                    GeneralUtils.showToast(e.getMessage());
                }
            }
        });
        // The adapter also gets the full board list and may report a board id back through this
        // listener, which only overwrites SELECTED_BOARD_ID and leaves the other selections as
        // they are.
        stringListAdapter.setMainList(boardList, new StringListAdapter.OnUpdateStateListener() {
            @Override
            public void onUpdateStateListener(int board_id) {
                SELECTED_BOARD_ID = board_id;
            }
        });
        rvSRFilterState.setAdapter(stringListAdapter);
        // With no match, SELECTED_BOARD_ID stays 0, so class, district and stream stay locked
        // until a state is tapped.
        if (isBoardFound) {
            try {
                getOtherFilterFromServerByBoardId(SELECTED_BOARD_ID);
            }catch (Exception e) {
                GeneralUtils.showToast(e.getMessage());
            }
        }
    }

    /**
     * Builds the district list and then the class list for one board. classList and
     * classWithStreams are filled in the same loop, so one position gives a class label together
     * with its id and streams.
     */
    private void setOtherFilterToViews(SchoolRanking schoolRanking) {
        if (schoolRanking.getData() != null) {
            RankingData rankingData = schoolRanking.getData();
            // Districts are set first, whether or not any classes exist.
            setDistrictListToFilter(rankingData.getDistricts());
            List<String> classList = new ArrayList<>();
            List<ClassWithStream> classWithStreams = new ArrayList<>();
            List<RankingResult> resultList = rankingData.getResults();
            for (int i = 0; i < resultList.size(); i++) {
                RankingResult rankingResult = resultList.get(i);
                // The label is the class name with "th" appended, so "10" becomes "10th";
                // selectedClass holds this label.
                classList.add(rankingResult.getClass_name()+"th");
                ClassWithStream classWithStream = new ClassWithStream();
                classWithStream.setClass_id(rankingResult.getClass_id());
                List<RankingResultData> resultData = rankingResult.getResult_data();
                // Negating compareToIgnoreCase sorts years in descending string order, e.g. "2021"
                // before "2020". Index 0 is then the latest year and its stream names are used; a
                // class with no result data gets null streams.
                Collections.sort(resultData, (rankingResultData, t1) -> -rankingResultData.getYear().compareToIgnoreCase(t1.getYear()));
                classWithStream.setStream_names(resultData.isEmpty() ? null : resultData.get(0).getStream_names());
                classWithStreams.add(classWithStream);
            }
            if (classList.size() > 0) {
                StringListAdapter stringListAdapter = new StringListAdapter(classList, LIST_CLICK_CLASS, (position) -> {
                    try {
                        // A non-numeric class id throws here before anything changes. Otherwise
                        // selectedStream is cleared, so a stream from another class is not carried
                        // into Apply.
                        SELECTED_CLASS_ID = Integer.parseInt(classWithStreams.get(position).getClass_id());
                        selectedStream = null;
                        selectedClass = classList.get(position);
                        setStreamFilter(classWithStreams.get(position).getStream_names());
                    } catch (Exception e) {
                        GeneralUtils.showToast(e.getMessage());
                    }
                });
                rvSRFilterClass.setAdapter(stringListAdapter);
                // Moves the user to the class tab once its list is ready.
                handleFilterClassClick();
            } else {
                GeneralUtils.showToast("There nothing in Class List.");
            }
        } else {
            GeneralUtils.showToast("Server Request Fail.");
        }
    }

    /**
     * With streams, the stream tab is shown and opened, and picking a stream moves on to the
     * district tab. With null or no streams, the stream tab is hidden, selectedStream is cleared
     * and the district tab opens directly.
     */
    private void setStreamFilter(List<String> streamList) {
        if (streamList != null && streamList.size() > 0) {
            llFilterStream.setVisibility(View.VISIBLE);
            StringListAdapter stringListAdapter = new StringListAdapter(streamList, LIST_CLICK_STREAM, (position) -> {
                try{
                    selectedStream = streamList.get(position);
                    handleFilterDistrictClick();
                }catch (Exception e) {
                    GeneralUtils.showToast(e.getMessage());
                }
            });
            rvSRFilterStream.setAdapter(stringListAdapter);
            handleFilterStreamClick();
        } else {
            llFilterStream.setVisibility(View.GONE);
            GeneralUtils.showToast("There is no Stream to show");
            selectedStream = null;
            handleFilterDistrictClick();
        }
    }

    /**
     * A district tap only records the name, and Apply does not require a district. A null or empty
     * list leaves the district adapter unchanged and shows a toast.
     */
    private void setDistrictListToFilter(List<String> districtList) {
        if (districtList != null && districtList.size() > 0) {
            StringListAdapter stringListAdapter = new StringListAdapter(districtList, LIST_CLICK_DISTRICT, (position) -> {
                selectedDistrict = districtList.get(position);
            });
            rvSRFilterDistrict.setAdapter(stringListAdapter);
        } else {
            GeneralUtils.showToast("District List:Noting to show.");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
