/*
 * Lists the user's paid mock results from the local database and opens a solution screen for the
 * row that is tapped. On each resume the list is read on a background task, copied into the
 * adapter's list when the task completes, and the empty-state view is shown or hidden. A tap first
 * checks whether that mock is already stored. If it is, the stored test and result are loaded; if
 * not, the test is downloaded and inserted, and that row's result is then used. Every path that
 * reaches the end runs fetchAllResult, which keeps the updated result in mResult and starts
 * SolutionActivity with it.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.google.gson.JsonSyntaxException;
import com.helper.task.TaskRunner;
import com.helper.util.BaseUtil;
import com.helper.widget.PopupProgress;
import com.login.LoginSdk;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.activity.SolutionActivity;
import gk.mokerlib.paid.adapter.PaidResultListAdapter;
import gk.mokerlib.paid.model.PaidMockResult;
import gk.mokerlib.paid.model.PaidMockTest;
import gk.mokerlib.paid.model.PaidResult;
import gk.mokerlib.paid.util.DbHelper;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class SolutionListFragment extends Fragment implements PaidResultListAdapter.OnCustomClick {

    /**
     * Root view from onCreateView; initViews and setEmptyList look up their children in it, so
     * they must run after inflation.
     */
    private View view;
    private Activity activity;
    private PaidResultListAdapter resultListAdapter;
    /**
     * The adapter holds this same list instance and it is refilled from the DB helper's results,
     * so it is final and must not be reassigned.
     */
    private final List<PaidResult> lists = new ArrayList<>();
    private View llNoData;
    private DbHelper dbHelper;
    /**
     * Dialog from the latest showDialog call; a second call before hideDialog replaces this
     * reference, and hideDialog dismisses only this one.
     */
    private AlertDialog popupProgress;
    /**
     * Written by the background update in fetchAllResult and read in that task's completion
     * callback to open the solution screen.
     */
    private PaidResult mResult;
    /**
     * Set inside the insert task from the downloaded test, then read by that task's callback.
     */
    private PaidMockTest paidMockTest;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.paid_frag_my_activity, container, false);
        activity = getActivity();
        initViews();
        // The adapter is attached while the list is still empty; fetchDataFromDB fills it on
        // resume.
        setEmptyList();
        return view;
    }

    private void initViews() {
        llNoData = view.findViewById(R.id.ll_no_data);
        dbHelper = MockerPaidSdk.getInstance(activity).getDBObject();
    }

    @Override
    public void onCustomClick(int position, int type) {
        // A status of 1 is passed on as isResult.
        handleMock(position, type, lists.get(position).getStatus() == 1);
    }

    private void setEmptyList() {
        resultListAdapter = new PaidResultListAdapter(lists, this, "Solution");
        RecyclerView itemsRecyclerView = view.findViewById(R.id.itemsRecyclerView);
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        itemsRecyclerView.setAdapter(resultListAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        SupportUtil.handleLoginView(getContext(), view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is re-read every time the fragment resumes, not only on first creation.
        fetchDataFromDB();
    }

    public void fetchDataFromDB() {
        // Shown before the task starts and dismissed in the completion callback.
        showDialog("Fetching Data....");
        // The background task fills only this local list, and the callback copies it into lists.
        final ArrayList<PaidResult> fetched = new ArrayList<>();
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // This runs off the main thread, so the adapter's list is updated and
                        // notified only afterwards, in the callback.
                        dbHelper.fetchPaidSolutionList(fetched);
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                hideDialog();
                lists.clear();
                lists.addAll(fetched);
                resultListAdapter.notifyDataSetChanged();
                // For example, 3 fetched rows replace whatever was shown and hide the empty view,
                // while 0 rows show it.
                if (lists != null && lists.size() > 0) {
                    showData();
                } else {
                    showNoData();
                }
            }
        });

    }


    private void showData() {
        BaseUtil.showNoData(llNoData, View.GONE);
        resultListAdapter.notifyDataSetChanged();
    }

    private void showNoData() {
        BaseUtil.showNoData(llNoData, View.VISIBLE);
    }

    private void showDialog(String message) {
        try {
            // Any failure while creating or showing the dialog is logged and swallowed, and
            // popupProgress then keeps its previous value.
            popupProgress = PopupProgress.newInstance(getContext(), message).setCancelable(false)
                    .show(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideDialog() {
        try {
            if (popupProgress != null) {
                popupProgress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The first varargs element is taken as the downloaded test, so params must hold at least one.
     * When the insert completes, the tapped row's result and that test go to fetchAllResult.
     */
    public void insertMockInDB(int position, boolean isResult, int type, PaidMockTest... params) {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        paidMockTest = params[0];
                        dbHelper.insertPaidMock(paidMockTest);
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                // position indexes lists as it stands when this callback runs, not as it stood at
                // tap time.
                PaidResult paidResult = lists.get(position);
                fetchAllResult(paidResult, paidMockTest);
            }
        });
    }

    /**
     * Runs updatePaidResult for the given result and test in the background and keeps its return
     * value in mResult. On completion it hides any progress dialog and opens the solution screen
     * with that value.
     */
    public void fetchAllResult(PaidResult result, PaidMockTest test) {


        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        mResult = dbHelper.updatePaidResult(result, test);
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                hideDialog();
                openSolution(mResult);
            }
        });
    }


    // Uses the stored mock when it is already downloaded, otherwise downloads it first.
    private void handleMock(int position, int type, boolean isResult) {

        dbHelper.callDBFunction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // For a stored mock, the test is loaded by the row's mock id and its result by the
                // test's own id (with the flag true). No network request is made on this path.
                if (dbHelper.isPaidMockDownloaded(lists.get(position).getMockId())) {
                    PaidMockTest test = dbHelper.fetchPaidMock(lists.get(position).getMockId());
                    PaidResult result = dbHelper.fetchPaidResult(test.getId(), true);
                    fetchAllResult(result, test);
                } else {
                    downloadMockTest(position, type, isResult);
                }
                return null;
            }
        });

    }


    private void downloadMockTest(int position, int type, boolean isResult) {
        // Without valid login details the tap ends here, with no dialog and no toast.
        if (!MockerPaidSdk.isValidLoginDetails()) return;
        showDialog("Fetching Data....");
        // Sends three parameters: the app's package name, the tapped row's mock id and the
        // signed-in user's id.
        Map<String, String> map = new HashMap<>(3);
        map.put("application_id", activity.getPackageName());
        map.put("id", "" + lists.get(position).getMockId());
        map.put("user_id", LoginSdk.getInstance().getUserId());
        MockerPaidSdk.getInstance(activity).getConfigManager().getData(0,"gk_paid", "download-mock-test-v2", map, new ConfigManager.OnNetworkCall() {
            @Override
            public void onComplete(boolean success, String data) {
                hideDialog();
                // An unsuccessful call, an empty body, malformed JSON, a null result or a false
                // status all fall through to the one error toast below.
                if (success && !SupportUtil.isEmptyOrNull(data)) {
                    try {
                        PaidMockResult result = ConfigManager.getGson().fromJson(data, PaidMockResult.class);
                        if (result != null && result.isStatus()) {
                            // Returning here skips the error toast; fetchAllResult hides the
                            // dialog again once the insert and update finish.
                            insertMockInDB(position, isResult, type, result.getPaidMockTest());
                            return;
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                SupportUtil.showToastCentre(activity, "Error in Downloading.");
            }
        });
    }

    private void openSolution(PaidResult result) {
        Intent intent = new Intent(activity, SolutionActivity.class);
        // The result travels to SolutionActivity as an Intent extra under the key "data".
        intent.putExtra("data", result);
        activity.startActivity(intent);
    }
}
