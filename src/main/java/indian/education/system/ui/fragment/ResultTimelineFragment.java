/*
 * Shows the user's past board results as a timeline, newest year first, and opens a result screen
 * when an entry is tapped. Online, it fetches the timeline from the server, stores it as JSON in
 * shared preferences and displays it; offline, it displays the last stored JSON. If the server
 * returns no data or fails, it opens the result for the current year with the user's stored roll
 * number, board and class, then finishes the host activity. The adapter holds the same list field,
 * so displayData refreshes the screen by replacing that list's contents.
 */
package indian.education.system.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solvotix.model.BoardProperty;
import com.solvotix.util.NTPSharedPrefUtil;
import com.solvotix.util.NTPUtil;
import com.solvotix.util.NativeBoardResultUtil;

import indian.education.system.R;
import indian.education.system.adapter.ResultTimelineAdapter;
import indian.education.system.database.model.timeline.ResultTimeline;
import indian.education.system.database.model.timeline.Timeline;
import indian.education.system.model.boardResultModels.boardInfoPunjab.BoardInfoComplete;
import indian.education.system.network.NetworkManager;
import indian.education.system.network.Response;
import indian.education.system.ui.activity.BoardResultActivity;
import indian.education.system.utils.GeneralUtils;
import indian.education.system.utils.Logger;
import indian.education.system.utils.NetworkUtils;
import indian.education.system.utils.ProgressDialogCustom;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SupportUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResultTimelineFragment extends Fragment {
    String TAG = ResultTimelineFragment.class.getSimpleName();
    List<Timeline> list = new ArrayList<>();
    private NetworkManager networkManager;
    private Activity activity;
    ResultTimelineAdapter adapter;
    String rollNumber;
    String year;
    String boardId;
    String classId;

    /**
     * The comparator negates compareToIgnoreCase, so year strings sort in descending order: "2021"
     * comes before "2019". The response's own list is sorted in place.
     */
    private void displayData(ResultTimeline data) {

        List<Timeline> listToSort = data.getData().getTimeline();
        Collections.sort(listToSort, (o1, o2) -> -o1.getYear().compareToIgnoreCase(o2.getYear()));

        // Clear and addAll keep the same list object the adapter holds, so notifyDataSetChanged
        // shows the new rows.
        list.clear();
        list.addAll(listToSort);

        adapter.notifyDataSetChanged();

    }

    /**
     * Offline source: reads the JSON that saveDataToDatabase stored under the "isExtraCallDisable"
     * key and shows it. When nothing is stored, it only shows a toast.
     */
    private void fetchTimelineFromDatabase() {

        if (!SupportUtil.isEmptyOrNull(SharedPrefUtil.getString("isExtraCallDisable"))) {
            Gson gson = new Gson();
            String strJson = SharedPrefUtil.getString("isExtraCallDisable");
            Logger.e(TAG, "jsonString =>" + strJson);
            ResultTimeline data = gson.fromJson(strJson, ResultTimeline.class);
            Logger.e(TAG, "sharedPref==>" + data.getData().getTimeline());
            displayData(data);
        } else {
            Logger.e(TAG, "ResultTimeline not found in SharedPref");
            GeneralUtils.showToast("ResultTimeline not Found.");
        }
    }

    /**
     * Uses the activity captured in onCreateView and does nothing when that was null.
     */
    private void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }


    @SuppressLint("SetTextI18n")
    private void getBoardConfigData(BoardInfoComplete response) {
        ProgressDialogCustom.showProgressDialog(false, getActivity());
        if (response == null || response.getData() == null || response.getData() == null
                || response.getData().getBOARDINFO() == null) {
            GeneralUtils.showToast("Result not Found.");
        } else {
            Intent intent = new Intent(getActivity(), BoardResultActivity.class);
            intent.putExtra("boardResultConfig", response.getData());
            intent.putExtra("registration_number", rollNumber);
            intent.putExtra("board_id", boardId);
            intent.putExtra("class_id", classId);
            intent.putExtra("year", year);
            intent.putExtra("board_icon", response.getData().getBoard_icon());
            startActivity(intent);
        }
    }

    @SuppressLint("CheckResult")
    private void getBoardConfigFromServer() {
        if (networkManager == null) {
            networkManager = new NetworkManager();
        }
        // The dialog is hidden in both outcomes: by getBoardConfigData on success and directly on
        // failure.
        ProgressDialogCustom.showProgressDialog(true, getActivity());
        networkManager.getBoardConfig(boardId, classId, year, 140, new Response.Callback<BoardInfoComplete>() {
            @Override
            public void onSuccess(BoardInfoComplete boardInfoComplete) {
                getBoardConfigData(boardInfoComplete);
            }

            @Override
            public void onFailure(Exception exception) {
                ProgressDialogCustom.showProgressDialog(false, getActivity());
                NetworkUtils.handleNetworkError("GET_RESULT_TIMELINE", exception);
            }
        });
    }


    @SuppressLint("CheckResult")
    private void getTimelineFromServer() {
        if (networkManager == null) {
            networkManager = new NetworkManager();
        }
        // The stored result uuid and board id both come from SharedPrefUtil.
        networkManager.getResultTimeline(SharedPrefUtil.getUuidResult(), SharedPrefUtil.getBoardId(), 140, new Response.Callback<ResultTimeline>() {
            @Override
            public void onSuccess(ResultTimeline resultTimeline) {
                // A null body or missing data is handled like a failure: open the current-year
                // result from the stored user inputs and close this screen.
                if (resultTimeline == null || resultTimeline.getData() == null) {
                    openNativeResult(com.solvotix.util.SupportUtil.getCurrentYear(), NTPSharedPrefUtil.getMyRollNumber(activity),
                            NTPSharedPrefUtil.getMyBoard(activity), NTPSharedPrefUtil.getMyClass(activity));
                    finishActivity();
                } else {
                    // Valid data is stored first and then displayed.
                    saveDataToDatabase(resultTimeline);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                openNativeResult(com.solvotix.util.SupportUtil.getCurrentYear(), NTPSharedPrefUtil.getMyRollNumber(activity),
                        NTPSharedPrefUtil.getMyBoard(activity), NTPSharedPrefUtil.getMyClass(activity));
                finishActivity();
            }
        });
    }

    private void initLayout(View view) {
        if (getActivity() != null && view != null) {
            TextView tvHiUser = view.findViewById(R.id.tvHiUser);
            // The greeting is set only when a user name is stored; otherwise the layout's own text
            // stays.
            if (!SupportUtil.isEmptyOrNull(SharedPrefUtil.getString("user_name"))) {
                tvHiUser.setText(getString(R.string.hi_result_user, SharedPrefUtil.getString("user_name")));
            }
            RecyclerView rvUserTimeline = view.findViewById(R.id.rvUserTimeline);
            adapter = new ResultTimelineAdapter(getActivity(), list, timeline -> {
                if (timeline != null) {
                    // Year, board id and class id arrive as strings. A non-numeric value throws
                    // NumberFormatException, which is caught and printed, so the tap does nothing.
                    try {
                        openNativeResult(Integer.parseInt(timeline.getYear()), timeline.getRoll_no(),
                                Integer.parseInt(timeline.getBoard_id()), Integer.parseInt(timeline.getClass_id()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            rvUserTimeline.setAdapter(adapter);

            // The server is used when online; otherwise the stored copy is shown.
            if (getActivity() != null && NetworkUtils.isNetworkAvailable(getActivity())) {
                getTimelineFromServer();
            } else {
                fetchTimelineFromDatabase();
                GeneralUtils.showToast("Internet not available, Showing offline data.");
            }
        } else {
            Logger.e(TAG, "getActivity or view is NULL");
        }
    }

    /**
     * Looks up the board property for the class and board, points it at the stored API host and a
     * fixed backup address, and sets the year. It then opens the result screen with the roll
     * number and the stored extra inputs.
     */
    private void openNativeResult(int year, String roll, int boardId, int classId) {

        BoardProperty boardProperty = NativeBoardResultUtil.getBoardTypeFromCategoryId(classId, boardId,
                140);

        boardProperty.setApiHostUrl(NTPSharedPrefUtil.getMyApiHost(activity));
        boardProperty.setBackupUrl("https://www.board-results.example/");
        boardProperty.setYear(year);

        NTPUtil.openResultActivity(activity, roll, NTPSharedPrefUtil.getMyOtherInfo(activity),
                NTPSharedPrefUtil.getThirdUserInput(activity), boardProperty);
    }


    @SuppressLint("CheckResult")
    private void saveDataToDatabase(ResultTimeline resultTimeline) {

        Gson gson = new Gson();
        String strJson = gson.toJson(resultTimeline);

        // Overwrites the previous stored timeline, so the offline path shows the latest server
        // copy.
        SharedPrefUtil.setString("isExtraCallDisable", strJson);
        displayData(resultTimeline);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result_timeline, container, false);
        // Stored before initLayout because the network callbacks, finishActivity and
        // openNativeResult all use it.
        activity = getActivity();
        initLayout(view);
        return view;
    }
}
