/*
 * Shows a package's mock tests as a list, each marked with its state on the device. On create and
 * on each refresh, loadMockStatus reads the store in a background task and writes position,
 * downloaded, attempted and resume straight into the MockInfo objects of packageInfo. showData
 * then copies those objects into mockList and builds a new adapter. Taps come back through
 * onCustomClick, which looks the test up again in packageInfo's list, so adapter positions must
 * follow that list's order. handleFreeMock takes the same path for the first free test that has
 * been released.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.task.TaskRunner;
import com.helper.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.PaidMockAdapter;
import gk.mokerlib.paid.model.MockInfo;
import gk.mokerlib.paid.model.PackageInfo;
import gk.mokerlib.paid.model.PaidResult;
import gk.mokerlib.paid.util.DbHelper;
import gk.mokerlib.paid.util.SupportUtil;

/**
 * The Content tab of a package ("data", a PackageInfo): its mock tests, each marked downloaded,
 * finished or paused from the device's store. A tap opens the test; a finished test is taken
 * again as practice.
 */
public class PackageMockFragment extends BaseFragment implements PaidMockAdapter.OnCustomClick {

    private Activity activity;
    private View view;
    private PackageInfo packageInfo;
    /**
     * Holds the same MockInfo objects as packageInfo, not copies made here, so the adapter sees
     * the flags set by loadMockStatus.
     */
    private final List<MockInfo> mockList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.paid_frag_list_no_data, container, false);
        activity = getActivity();
        if (getArguments() != null) {
            packageInfo = (PackageInfo) getArguments().getSerializable("data");
        }
        loadMockStatus();
        return view;
    }

    @Override
    public void onRefreshFragment() {
        loadMockStatus();
    }

    private void loadMockStatus() {
        // onRefreshFragment can run before onCreateView, and showData needs the inflated view, so
        // nothing loads until the view exists.
        if (packageInfo == null || packageInfo.getMockTests() == null || view == null) {
            return;
        }
        final DbHelper dbHelper = MockerPaidSdk.getInstance(activity).getDBObject();
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() {
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() {
                        for (int i = 0; i < packageInfo.getMockTests().size(); i++) {
                            MockInfo mockInfo = packageInfo.getMockTests().get(i);
                            // A stored result with status 1 means the test was finished; any other
                            // stored status means it was left part way. For example, status 1
                            // gives attempted true and resume false, status 0 gives resume true,
                            // and no row leaves both false.
                            PaidResult result = dbHelper.fetchPaidResult(mockInfo.getId(), true);
                            // Records the index so a row of the adapter can be matched back to
                            // this list.
                            mockInfo.setPosition(i);
                            mockInfo.setDownloaded(dbHelper.isPaidMockDownloaded(mockInfo.getId()));
                            mockInfo.setAttempted(result != null && result.getStatus() == 1);
                            mockInfo.setResume(result != null && result.getStatus() != 1);
                        }
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                // The task finishes later, and showData uses the fragment's arguments and views,
                // so a detached fragment skips it.
                if (isAdded()) {
                    showData();
                }
            }
        });
    }

    private void showData() {
        // Cleared first so that a refresh replaces the rows instead of adding them twice.
        mockList.clear();
        mockList.addAll(packageInfo.getMockTests());
        View llNoData = view.findViewById(R.id.ll_no_data);
        if (mockList.isEmpty()) {
            BaseUtil.showNoData(llNoData, View.VISIBLE);
            return;
        }
        BaseUtil.showNoData(llNoData, View.GONE);
        RecyclerView recyclerView = view.findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // getArguments() is non-null here: if it were null, packageInfo would stay null and
        // loadMockStatus would have returned before showData.
        recyclerView.setAdapter(new PaidMockAdapter(activity, getArguments().getString("image"), getArguments().getString("image_name"),
                MockerPaidSdk.getInstance(activity).getDBObject(), mockList, this));
    }

    @Override
    public void onCustomClick(int position, boolean isResume) {
        // Ignores a position past the end of the list, for example a tap made before a reload.
        if (packageInfo == null || packageInfo.getMockTests() == null || position >= packageInfo.getMockTests().size()) {
            return;
        }
        MockInfo mockInfo = packageInfo.getMockTests().get(position);
        // The last flag is true only for a finished test tapped without resuming, so that attempt
        // opens as a new practice run.
        SupportUtil.openMock(mockInfo.getId(), activity, packageInfo.getTitle(), packageInfo.getId(), mockInfo.isAttempted() && !isResume);
    }

    /**
     * Opens the package's first free test that is live.
     */
    public void handleFreeMock() {
        if (packageInfo != null && packageInfo.getMockTests() != null) {
            for (int i = 0; i < packageInfo.getMockTests().size(); i++) {
                MockInfo mockInfo = packageInfo.getMockTests().get(i);
                // A test with no release date is open. Otherwise its parsed time must not be after
                // now, so a free test dated tomorrow is skipped and the loop checks the next one.
                if (mockInfo.isFree() && (SupportUtil.isEmptyOrNull(mockInfo.getReleaseDate())
                        || SupportUtil.currentTimeMillis(mockInfo.getReleaseDate()) <= SupportUtil.currentTimeMillis())) {
                    onCustomClick(i, false);
                    return;
                }
            }
        }
        // Reached when no test qualifies, or when there is no package or list.
        SupportUtil.showToastCentre(activity, "No free test in this package.");
    }
}
