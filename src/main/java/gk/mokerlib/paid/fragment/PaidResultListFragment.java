/*
 * Lists the attempts stored on the device in one adapter, which is built once over lists.
 * fetchData refills that list in place and tells the adapter. isLoaded splits loading in two: the
 * first load comes from onRefreshFragment, either at creation with "should_load" or when the page
 * is selected, and every later resume reloads. A tap resumes an unfinished attempt, or opens a
 * finished one's result or its solution. For the solution, the full attempt is first rebuilt in
 * the background from the stored test.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.task.TaskRunner;
import com.helper.util.BaseUtil;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.activity.PaidResultActivity;
import gk.mokerlib.paid.activity.SolutionActivity;
import gk.mokerlib.paid.adapter.PaidResultListAdapter;
import gk.mokerlib.paid.model.PaidMockTest;
import gk.mokerlib.paid.model.PaidResult;
import gk.mokerlib.paid.util.DbHelper;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The attempts kept on the device: of tests for the global result ("type" true) or of practice
 * tests ("type" false). It loads when created with "should_load", otherwise when its page is
 * first selected, and again on every resume after that. A paused attempt resumes; a finished one
 * opens its result or its solution.
 */
public class PaidResultListFragment extends BaseFragment implements PaidResultListAdapter.OnCustomClick {

    private View view, llNoData;
    private Activity activity;
    private DbHelper dbHelper;
    private final List<PaidResult> lists = new ArrayList<>();
    private PaidResultListAdapter adapter;
    private boolean isGlobal;
    /**
     * Set by the first load and never cleared; it turns later loads over to onResume.
     */
    private boolean isLoaded = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.paid_frag_list_no_data, container, false);
        activity = getActivity();
        dbHelper = MockerPaidSdk.getInstance(activity).getDBObject();
        llNoData = view.findViewById(R.id.ll_no_data);
        isGlobal = getArguments() != null && getArguments().getBoolean("type", false);
        adapter = new PaidResultListAdapter(lists, this, isGlobal ? "Global Result" : "Result");
        RecyclerView recyclerView = view.findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        if (getArguments() != null && getArguments().getBoolean("should_load", false)) {
            onRefreshFragment();
        }
        return view;
    }

    @Override
    public void onRefreshFragment() {
        // Only the first call loads anything; later refreshes do nothing, because onResume reloads
        // from then on.
        if (!isLoaded && view != null) {
            isLoaded = true;
            fetchData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Until the page has been loaded once, resuming loads nothing.
        if (isLoaded) {
            fetchData();
        }
    }

    private void fetchData() {
        BaseUtil.showNoDataProgress(llNoData);
        // Results are collected in a separate list so that lists, which the adapter reads, changes
        // only in onComplete.
        final List<PaidResult> found = new ArrayList<>();
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() {
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() {
                        // The second argument is the reverse of isGlobal, so the global page asks
                        // for non-practice attempts.
                        dbHelper.fetchPaidResultList(found, !isGlobal);
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                lists.clear();
                lists.addAll(found);
                adapter.notifyDataSetChanged();
                // The no-data view shows only when the reload found nothing.
                BaseUtil.showNoData(llNoData, lists.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * requestType 1 is the solution button; 0 the result button or the row.
     */
    @Override
    public void onCustomClick(int position, int requestType) {
        // Ignores a tap on a row that a reload has since removed.
        if (position >= lists.size()) {
            return;
        }
        final PaidResult result = lists.get(position);
        // Any status other than 1 is an unfinished attempt, which reopens with its own practice
        // flag.
        if (result.getStatus() != 1) {
            SupportUtil.openMock(result.getMockId(), activity, result.getPackageTitle(), result.getPackageId(), result.isPracticeTest());
        } else if (requestType == 1) {
            openSolution(result);
        } else {
            Intent intent = new Intent(activity, PaidResultActivity.class);
            intent.putExtra("data", result);
            // Tells the result screen whether this page lists global or practice attempts.
            intent.putExtra("type", isGlobal);
            activity.startActivity(intent);
        }
    }

    /**
     * The solution needs the test on the device: the attempt gets its questions back from it.
     */
    private void openSolution(final PaidResult result) {
        final PaidResult[] full = new PaidResult[1];
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() {
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() {
                        PaidMockTest test = dbHelper.fetchPaidMock(result.getMockId());
                        if (test != null) {
                            full[0] = dbHelper.updatePaidResult(result, test);
                        }
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void unused) {
                // full[0] stays null when the test is not on the device, so the user is told to
                // download it.
                if (full[0] == null) {
                    SupportUtil.showToastCentre(activity, "Solution not available. Please download the test.");
                    return;
                }
                Intent intent = new Intent(activity, SolutionActivity.class);
                intent.putExtra("data", full[0]);
                activity.startActivity(intent);
            }
        });
    }
}
