/*
 * Shows the signed-in user's result on one mock paper against the topper and the average, as a
 * three-bar chart with three text lines and a native ad card. The metric is picked from the
 * parallel TYPE and TYPE_TITLE arrays by updateUI, and initDataFromArgs always selects index 0,
 * the score. updateUI fetches through onRefreshFragment while no CompareBean is loaded; otherwise
 * it redraws from the loaded one. The network callback stores the bean and calls showData, which
 * hides the no-data view, draws the chart, writes the texts and loads the ad.
 */
package gk.mokerlib.paid.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanix.AdsSDK;
import com.config.config.ConfigManager;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.helper.callback.NetworkListener;
import com.helper.util.BaseUtil;
import com.login.LoginSdk;

import com.google.gson.JsonSyntaxException;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.CompareBean;
import gk.mokerlib.paid.model.PaidResult;
import gk.mokerlib.paid.util.SupportUtil;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PaidResultCompareSubFragment3 extends BaseFragment {

    /**
     * Null until a response parses. onRefreshFragment and updateUI use it to decide whether to
     * fetch or redraw, and the retry view appears only while it is null.
     */
    CompareBean compareBean;
    String key;
    String type;
    String paperId;
    private View view;
    private Activity activity;
    RelativeLayout rlNativeAd;
    private View llNoData;

    private TextView tvMe, tvTopper, tvAverage;


    /**
     * Parallel arrays: index i gives the type sent to the server and the title used in the texts.
     * For example, index 5 gives "time" and "Time Taken".
     */
    private final String[] TYPE = {"score", "accuracy", "correct", "attempt", "incorrect", "time"};
    private final String[] TYPE_TITLE = {"Score", "Accuracy", "Correct Answer", "Attempted Question", "Incorrect Answer", "Time Taken"};

    /**
     * Patterns for setTextData: the first %s takes the title and the second slot takes the number,
     * while the time variants take a preformatted duration string.
     */
    private String mine = "Your %s - %.2f.";
    private String topper = "Topper %s - %.2f.";
    private String average = "Average %s - %s.";

    private String mine_time = "%s by you - %s.";
    private String topper_time = "%s by Topper - %s.";

    private PaidResult paidResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.paid_frag_chart_no_data, container, false);
        activity = getActivity();

        initViews();
        setRecyclerView();
        initDataFromArgs();

        return view;
    }

    private void initViews() {
        llNoData = view.findViewById(R.id.ll_no_data);
        tvMe = view.findViewById(R.id.tv_you);
        tvTopper = view.findViewById(R.id.tv_topper);
        tvAverage = view.findViewById(R.id.tv_average);
        rlNativeAd = view.findViewById(R.id.rl_native_ad_1);

        // The same decoded bitmap is added three times, so all three list entries refer to one
        // Bitmap object.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_mock_refresh);
        imageList.add(bm);
        imageList.add(bm);
        imageList.add(bm);
    }

    ArrayList<Bitmap> imageList = new ArrayList<>();


    /**
     * Looks up the chart on each call and builds three bars at x = 0, 1 and 2 for the user, the
     * topper and the average, and the three colors follow that order. It needs compareBean set. It
     * also parses the average string, which throws NumberFormatException if that string is not
     * numeric.
     */
    private void createChart() {

        BarChart chart = view.findViewById(R.id.bar_chart);
        chart.setVisibility(View.VISIBLE);

        chart.clear();

        // draw chart
        List<BarEntry> entries = new ArrayList<>();
        if (isTime()) {
            // For time, each value becomes whole seconds: 125000 ms gives 125.
            entries.add(new BarEntry(0, getFormatTimeInSeconds(compareBean.getUserVal())));
            entries.add(new BarEntry(1, getFormatTimeInSeconds(compareBean.getMaxVal())));
            entries.add(new BarEntry(2, getFormatTimeInSeconds(Float.parseFloat(compareBean.getAvgVal()))));
        } else {
            entries.add(new BarEntry(0, compareBean.getUserVal()));
            entries.add(new BarEntry(1, compareBean.getMaxVal()));
            entries.add(new BarEntry(2, Float.parseFloat(compareBean.getAvgVal())));
        }



        chart.getLegend().setEnabled(false);

        BarDataSet dataSet = new BarDataSet(entries, type.toUpperCase());
        dataSet.setValueTextSize(12f);
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setColors(SupportUtil.getColor(R.color.paid_mcq_green_mcq_paid, activity),
                SupportUtil.getColor(R.color.colorPrimary, activity),
                SupportUtil.getColor(R.color.paid_mcq_graph_yellow, activity));


        BarData data = new BarData(dataSet);

        chart.setData(data);
        chart.setFitBars(false);

        chart.invalidate();


        // mke default description.
        Description description = new Description();
        description.setText(type.toUpperCase());
        description.setText("");
        chart.setDescription(description);

        // bars are shown without x-axis labels
        final String[] quarters = new String[]{"", "", ""};
        // Returns an empty label for each bar index. Only indexes 0 to 2 exist, and labels are
        // switched off below.
        IAxisValueFormatter valueFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return quarters[(int) value];
            }

        };

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(12f);
        xAxis.setYOffset(50f);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(valueFormatter);
        xAxis.setDrawLabels(false);

        // The right axis is hidden. The left axis draws no labels and starts at 0, so bars are
        // measured from zero.
        ComponentBase yLeft = chart.getAxisRight();
        AxisBase yRight = chart.getAxisLeft();

        yLeft.setEnabled(false);
        yRight.setDrawLabels(false);
        yRight.setAxisMinimum(0f);
    }

    /**
     * With valid login details, sends a GET to "get-leaderboard-compare" carrying the package
     * name, paper id, current type and user id. Without them it only calls initOperations and
     * makes no request.
     */
    private void fetchData() {
        if (MockerPaidSdk.isValidLoginDetails()) {

            Map<String, String> param = new HashMap<>(4);

            param.put("application_id", activity.getPackageName());
            param.put("paper_id", paperId);
            param.put("type", type);
            param.put("user_id", LoginSdk.getInstance().getUserId());

            MockerPaidSdk.getInstance(activity).getConfigManager().getData(ConfigManager.GET, "gk_paid", "get-leaderboard-compare", param, new ConfigManager.OnNetworkCall() {
                @Override
                public void onRetry(NetworkListener.Retry ret, Throwable error) {
                    // Retry is offered only while nothing is loaded, so data already on screen
                    // stays visible after a failed call.
                    if (compareBean == null) {
                        BaseUtil.showNoDataRetry(llNoData, ret);
                    }
                }

                @Override
                public void onComplete(boolean success, String response) {
                    if (success && !SupportUtil.isEmptyOrNull(response)) {
                        try {
                            // showData runs inside this try, so a failure while drawing (a bad
                            // average string or a null field) also lands in the catch. compareBean
                            // is then reset and the no-data view shows, so the next refresh
                            // fetches again.
                            compareBean = ConfigManager.getGson().fromJson(response, CompareBean.class);
                            if (compareBean != null) {
                                showData();
                            } else {
                                showNoData();
                            }
                            return;
                        } catch (JsonSyntaxException | NumberFormatException | NullPointerException e) {
                            compareBean = null;
                            e.printStackTrace();
                        }
                    }
                    showNoData();
                }
            });
        } else {
            if (!MockerPaidSdk.isValidLoginDetails()) {
                MockerPaidSdk.getInstance(activity).initOperations();
            }
        }
    }

    private void showData() {
        BaseUtil.showNoData(llNoData, View.GONE);
        createChart();
        setTextData();
        // The ad loads right after the texts are written, with no delay.
        loadNativeAds();
    }

    private void loadNativeAds() {
        // Skips the ad when the ads SDK has no instance or the ad container is missing from the
        // layout.
        if (AdsSDK.getInstance() != null && rlNativeAd != null) {
            SupportUtil.loadNativeAds(activity, rlNativeAd, R.layout.ads_native_unified_card, true);
        }
    }

    private void showNoData() {
        BaseUtil.showNoData(llNoData, View.VISIBLE);
    }

    private boolean isTime() {
        return type.equalsIgnoreCase("time");
    }

    @SuppressLint("DefaultLocale")
    private String getFormatTime(float f) {
        // Milliseconds to minutes and seconds: 125000 gives 125 s, printed as " 2 min  5 sec"
        // because %2d pads each number to two places.
        f = (int) f / 1000;
        int min = (int) (f / 60);
        int sec = (int) (f % 60);

        return String.format("%2d min %2d sec", min, sec);
    }

    @SuppressLint("DefaultLocale")
    private int getFormatTimeInSeconds(float f) {
        f = (int) f / 1000;

        return (int) f;
    }

    private void showRankChart() {
        BarChart chart = view.findViewById(R.id.bar_chart);
        chart.setVisibility(View.VISIBLE);
        ArrayList<BarEntry> entries = new ArrayList<>();
        entries.add(new BarEntry(compareBean.getMaxVal(), 1f));
        entries.add(new BarEntry(Float.parseFloat(compareBean.getAvgVal()), 2f));
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColors(SupportUtil.getColor(R.color.paid_mcq_green_mcq_paid, activity),
                SupportUtil.getColor(R.color.colorPrimary, activity),
                SupportUtil.getColor(R.color.paid_mcq_graph_yellow, activity));
        ArrayList<String> labels = new ArrayList<>();
        labels.add("Me");
        labels.add("Topper");
        labels.add("Average");
        chart.setData(new BarData(dataSet));
    }

    private void setRecyclerView() {
        // nothing to set up on this screen
    }

    private void setTextData() {
        if (isTime()) {
            // For time, each line carries the formatted duration, as in "Time Taken by you -  2
            // min  5 sec.".
            tvMe.setText(String.format(mine_time, key, getFormatTime(compareBean.getUserVal())));
            tvTopper.setText(String.format(topper_time, key, getFormatTime(compareBean.getMaxVal())));
            tvAverage.setText(String.format(average, key, getFormatTime(Float.parseFloat(compareBean.getAvgVal()))));
        } else {
            // The user and topper values use %.2f in the default locale. The average is formatted
            // with Locale.ENGLISH first and inserted as text.
            tvMe.setText(String.format(mine, key, compareBean.getUserVal()));
            tvTopper.setText(String.format(topper, key, compareBean.getMaxVal()));
            tvAverage.setText(String.format(average, key, String.format(Locale.ENGLISH, "%.2f", Float.parseFloat(compareBean.getAvgVal()))));
        }
    }

    @Override
    public void onRefreshFragment() {
        // Fetches only while nothing is loaded and a paper id is set; after a successful load this
        // does nothing.
        if (compareBean == null) {
            if (!SupportUtil.isEmptyOrNull(paperId)) {
                fetchData();
            }
        }
    }

    /**
     * position must be 0 to 5 to index both arrays, and nothing happens without a PaidResult. When
     * a bean is already loaded, showData redraws it with the new type and key without fetching.
     */
    private void updateUI(int position) {
        if (paidResult != null) {

            type = TYPE[position];
            key = TYPE_TITLE[position];

            if (compareBean == null) {
                onRefreshFragment();
            } else {
                showData();
            }
        }
    }

    private void initDataFromArgs() {
        // paperId becomes the mock id as a string. updateUI(0) then selects "score" with the title
        // "Score" and starts the first fetch.
        paidResult = (PaidResult) getArguments().getSerializable("data");
        if (paidResult != null) {
            paperId = "" + paidResult.getMockId();
            updateUI(0);
        }
    }
}
