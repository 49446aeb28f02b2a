/*
 * Runs the database work off the main thread on every resume: it reads the results for the
 * report's query and checks, per result, whether its questions are stored. It then builds one flat
 * list of MCQTestEntity rows of several kinds for a single adapter. The attempts map ties each
 * test row to its MCQResultBean, so a click can rebuild the MCQTestProperty that the result keeps
 * as JSON. Rows not in that map, such as summary, chart and header rows, ignore clicks.
 */
package com.landelio.fragment;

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
import com.helper.task.TaskRunner;
import com.helper.util.BaseUtil;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.adapter.MCQPerformanceTestListAdapter;
import com.landelio.bean.MCQResultBean;
import com.landelio.bean.MCQTestEntity;
import com.landelio.bean.MCQTestProperty;
import com.landelio.listeners.MCQCallback;
import com.landelio.model.MCQReportProperty;
import com.landelio.util.PerformanceHelper;
import com.landelio.util.database.MCQDbHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The performance report of the submitted attempts of the report's query: a summary (highest,
 * average and lowest marks percent), the percent of every attempt as a chart, the reform effect of
 * each test taken more than once, then the attempts, newest first (result, solutions, retake).
 */
public class MCQPerformanceFragment extends Fragment implements MCQCallback.OnItemClickListener<MCQTestEntity> {

    /**
     * Values written to itemType on each row built here.
     */
    private static final int TYPE_TEST = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_REFORM_EFFECT = 2;
    private static final int TYPE_SUMMARY = 3;
    private static final int TYPE_PERFORMANCE = 4;

    /**
     * Cleared and refilled by setData; the adapter holds this same list.
     */
    private final List<MCQTestEntity> list = new ArrayList<>();
    /**
     * The attempt each test row shows.
     */
    private final Map<MCQTestEntity, MCQResultBean> attempts = new IdentityHashMap<>();
    private MCQReportProperty reportProperty;
    private MCQPerformanceTestListAdapter adapter;
    private View llNoData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            reportProperty = (MCQReportProperty) getArguments().getSerializable("cat_property");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mcq_fragment_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llNoData = view.findViewById(R.id.ll_no_data);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MCQPerformanceTestListAdapter(requireContext(), list, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume so that attempts made on other screens show up.
        loadData();
    }

    private void loadData() {
        // Taken on the main thread, where requireContext is valid; the background task uses only
        // the helper and the query.
        final MCQDbHelper dbHelper = MCQSdk.getInstance().getDBObject(requireContext());
        final String query = reportProperty != null ? reportProperty.getQuery() : null;
        TaskRunner.getInstance().executeAsync(() -> {
            ArrayList<MCQResultBean> results = dbHelper.fetchResults(query, true);
            // Keyed by identity, so every result object keeps its own flag even if two of them
            // compare equal. setData looks up these same objects.
            Map<MCQResultBean, Boolean> downloaded = new IdentityHashMap<>();
            for (MCQResultBean result : results) {
                // A result counts as downloaded when its saved query still matches at least one
                // stored question.
                downloaded.put(result, dbHelper.countQuestions(result.getQuery()) > 0);
            }
            // Two values leave the background task in one array and are cast back in the callback
            // below.
            return new Object[]{results, downloaded};
        }, result -> {
            // The task can finish after the fragment is gone, and then nothing is drawn.
            if (!isAdded()) return;
            @SuppressWarnings("unchecked")
            List<MCQResultBean> results = (List<MCQResultBean>) result[0];
            @SuppressWarnings("unchecked")
            Map<MCQResultBean, Boolean> downloaded = (Map<MCQResultBean, Boolean>) result[1];
            setData(results, downloaded);
        });
    }

    private void setData(List<MCQResultBean> results, Map<MCQResultBean, Boolean> downloaded) {
        list.clear();
        attempts.clear();
        // With no results the list stays empty. This also keeps getSummary and getChart from
        // dividing by a size of zero.
        if (!results.isEmpty()) {
            List<MCQTestEntity> rows = new ArrayList<>();
            for (MCQResultBean result : results) {
                MCQTestEntity row = getTestRow(result);
                // A result missing from the map gives null, which reads as not downloaded.
                row.setDownloaded(Boolean.TRUE.equals(downloaded.get(result)));
                attempts.put(row, result);
                rows.add(row);
            }
            // the attempts oldest first, for the charts
            List<MCQTestEntity> oldestFirst = new ArrayList<>(rows);
            Collections.reverse(oldestFirst);
            list.add(getSummary(oldestFirst));
            list.add(getChart(TYPE_PERFORMANCE, "Your performance", oldestFirst));
            Map<String, List<MCQTestEntity>> byTest = new LinkedHashMap<>();
            for (MCQTestEntity row : oldestFirst) {
                MCQResultBean attempt = attempts.get(row);
                // Attempts share a group only when both the mock test id and the query match. For
                // example, two attempts of test 5 with the same query form one group of 2, which
                // gets a reform chart.
                String key = attempt.getMockTestId() + "/" + attempt.getQuery();
                if (!byTest.containsKey(key)) byTest.put(key, new ArrayList<>());
                byTest.get(key).add(row);
            }
            for (List<MCQTestEntity> testAttempts : byTest.values()) {
                if (testAttempts.size() > 1) {
                    // Named after the group's oldest attempt, since the groups are filled in
                    // oldest-first order.
                    list.add(getChart(TYPE_REFORM_EFFECT, testAttempts.get(0).getTestName(), testAttempts));
                }
            }
            MCQTestEntity header = new MCQTestEntity();
            header.setItemType(TYPE_HEADER);
            header.setTestName("Tests taken");
            list.add(header);
            // The same row objects the charts refer to, added in the order the results came from
            // the database.
            list.addAll(rows);
        }
        adapter.notifyDataSetChanged();
        BaseUtil.showNoData(llNoData, "No result yet", list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private MCQTestEntity getTestRow(MCQResultBean result) {
        MCQTestEntity row = new MCQTestEntity();
        row.setItemType(TYPE_TEST);
        row.setTestName(result.getTitle());
        MCQTestProperty property = getProperty(result);
        row.setTestCategoryName(property != null ? property.getCatName() : null);
        row.setCreatedAt(result.getDate());
        row.setCorrectQuestCount(result.getCorrectAns());
        row.setTotalQuestCount(result.getNumberQue());
        // A negative score counts as 0, and zero total marks gives 0. For example, score 8 of 10
        // marks gives 80, and score -2 gives 0. A score above the total is not capped.
        row.setMarksPercent(result.getTotalMarks() > 0 ? (int) Math.round(Math.max(result.getScore(), 0) * 100 / result.getTotalMarks()) : 0);
        row.setTimeTakenFormatted(result.getTimeTaken());
        // The rating comes from the rounded percent just stored, not from the raw score.
        row.setRatingCount(PerformanceHelper.getRating(row.getMarksPercent()));
        return row;
    }

    /**
     * Highest, average and lowest percent, and how many attempts are above the average.
     */
    private MCQTestEntity getSummary(List<MCQTestEntity> rows) {
        // Starting lowest at 100 lets any percent up to 100 lower it. For example, percents 40, 70
        // and 90 give highest 90, lowest 40, and average 200 / 3 = 66. Then 2 attempts (70 and 90)
        // count as crossed.
        int highest = 0, lowest = 100, sum = 0;
        for (MCQTestEntity row : rows) {
            highest = Math.max(highest, row.getMarksPercent());
            lowest = Math.min(lowest, row.getMarksPercent());
            sum += row.getMarksPercent();
        }
        // Integer division truncates, and only called with a non-empty list, so rows.size() is
        // never 0 here.
        int average = sum / rows.size();
        int crossed = 0;
        for (MCQTestEntity row : rows) {
            // Strictly above, so an attempt exactly at the truncated average is not counted.
            if (row.getMarksPercent() > average) crossed++;
        }
        MCQTestEntity summary = new MCQTestEntity();
        summary.setItemType(TYPE_SUMMARY);
        summary.setTestName(reportProperty != null && reportProperty.getTitle() != null ? reportProperty.getTitle() : "Summary");
        summary.setPercentageHighest(highest);
        summary.setPercentageAverage(average);
        summary.setPercentageLowest(lowest);
        summary.setCrossedPercentageCount(crossed);
        summary.setNumberOfTestCount(rows.size());
        return summary;
    }

    private MCQTestEntity getChart(int type, String name, List<MCQTestEntity> rows) {
        int sum = 0;
        for (MCQTestEntity row : rows) {
            sum += row.getMarksPercent();
        }
        MCQTestEntity chart = new MCQTestEntity();
        chart.setItemType(type);
        chart.setTestName(name);
        chart.setList(rows);
        // Truncated the same way as the summary average, e.g. 55 and 60 give 57.
        chart.setPercentageAverage(sum / rows.size());
        return chart;
    }

    private static MCQTestProperty getProperty(MCQResultBean result) {
        // Parsed anew on each call, so the setters used by the click handlers change only that
        // copy, not the stored JSON.
        return result.getProperty() == null ? null : ConfigManager.getGson().fromJson(result.getProperty(), MCQTestProperty.class);
    }

    @Override
    public void onItemClicked(View view, MCQTestEntity item) {
        // Header, summary and chart rows are not in the map, so they get null and the click does
        // nothing.
        MCQResultBean result = attempts.get(item);
        MCQTestProperty property = result != null ? getProperty(result) : null;
        if (property != null) {
            MCQSdk.getInstance().openResultActivity(requireActivity(), property.setResultId(result.getId()));
        }
    }

    @Override
    public void onRetakeClicked(View view, MCQTestEntity item) {
        MCQResultBean result = attempts.get(item);
        MCQTestProperty property = result != null ? getProperty(result) : null;
        if (property != null) {
            // Clears the solution flag and the attempt id that the stored property may carry
            // before opening the test.
            MCQSdk.getInstance().openMockTest(requireActivity(), property.setSolution(false).setResultId(0));
        }
    }

    @Override
    public void onSolutionClicked(View view, MCQTestEntity item) {
        MCQResultBean result = attempts.get(item);
        MCQTestProperty property = result != null ? getProperty(result) : null;
        if (property != null) {
            // Opens in solution mode for exactly this attempt, through its result id.
            MCQSdk.getInstance().openMockTest(requireActivity(), property.setSolution(true).setResultId(result.getId()));
        }
    }
}
