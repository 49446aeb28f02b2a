/*
 * Shows how the signed-in user's result on one mock paper compares with the topper and the average
 * for a single metric, as a three-bar chart plus three text lines. onCreateView binds the views,
 * then reads the paper, metric type and title from the arguments. A fetch starts there only when
 * the "Category" argument is true. The network callback stores the parsed CompareBean, which
 * createChart and setTextData both read, so they must run only after it is set. A time metric
 * arrives in milliseconds; it is scaled before drawing and shown as minutes and seconds in the
 * text.
 */
package gk.mokerlib.paid.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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

public class PaidResultCompareSubFragment extends BaseFragment {

    /**
     * Null until a response parses. onRefreshFragment uses null to decide whether a fetch is still
     * needed, and the retry view is shown only while it is null.
     */
    CompareBean compareBean;
    /**
     * Metric title from the "Title" argument, inserted as the first %s of every text line.
     */
    String key;
    /**
     * Metric name sent to the server and used as the data set label; the value "time", in any
     * case, switches to time formatting.
     */
    String type;
    String paperId;
    private View view;
    private BarChart chart;
    private Activity activity;
    RelativeLayout rlNativeAd;
    private View llNoData;

    private ImageView ivRankUser, ivRankTopper;
    private TextView tvMe, tvTopper, tvAverage;
    /**
     * Patterns for setTextData: the first %s takes key and the second slot takes the number, while
     * the time variants take a preformatted duration string.
     */
    private String mine = "Your %s : %.2f";
    private String topper = "Topper %s : %.2f";
    private String average = "Average %s : %s";

    private String mine_time = "%s by you : %s";
    private String topper_time = "%s by Topper : %s";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.paid_frag_chart_no_data, container, false);
        activity = getActivity();

        initViews();
        initDataFromArgs();

        return view;
    }

    private void initViews() {
        chart = view.findViewById(R.id.bar_chart);
        chart.setNoDataText("");
        llNoData = view.findViewById(R.id.ll_no_data);
        ivRankUser = view.findViewById(R.id.iv_rank_user);
        ivRankTopper = view.findViewById(R.id.iv_rank_topper);
        tvMe = view.findViewById(R.id.tv_you);
        tvTopper = view.findViewById(R.id.tv_topper);
        tvAverage = view.findViewById(R.id.tv_average);
        rlNativeAd = view.findViewById(R.id.rl_native_ad_1);

        // An empty profile image loads the default drawable instead, and any exception is only
        // logged so the rest of the view still comes up.
        try {
            if (!TextUtils.isEmpty(LoginSdk.getInstance().getUserImage())) {
                SupportUtil.loadUserImage(activity, LoginSdk.getInstance().getUserImage(), ivRankUser);
            } else {
                SupportUtil.loadUserImage(activity, "", ivRankUser, R.drawable.view_profile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * Builds three bars at x = 0, 1 and 2 for the user, the topper and the average, and the three
     * colors given to the data set follow that order. It must run only once compareBean is set.
     * The average arrives as a string and is parsed here, so a non-numeric value throws
     * NumberFormatException.
     */
    private void createChart() {
        chart.setVisibility(View.VISIBLE);

        chart.clear();

        chart.setTouchEnabled(false);

        // draw chart
        List<BarEntry> entries = new ArrayList<>() ;
        if (isTime()) {
            // For time, each value is cut to whole minutes: 125000 ms becomes 125000 / 60000 = 2.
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
        int mColor = ContextCompat.getColor(activity, R.color.themeTextColor);
        dataSet.setValueTextSize(12f);
        dataSet.setValueTextColor(mColor);
        dataSet.setColors(SupportUtil.getColor(R.color.mcq_paid_color_app, activity),
                SupportUtil.getColor(R.color.mcq_paid_color_green, activity),
                SupportUtil.getColor(R.color.mcq_paid_color_orange, activity));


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
        // Returns an empty label for each bar index. It only handles indexes 0 to 2, matching the
        // three entries, and labels are not drawn anyway.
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


        // The right axis is hidden. The left axis draws no labels and starts at 0, so bar heights
        // stay proportional to the values.
        ComponentBase yLeft = chart.getAxisRight();
        YAxis yRight = chart.getAxisLeft();

        yLeft.setEnabled(false);
        yRight.setDrawLabels(false);
        yRight.setAxisMinimum(0f);

        yRight.setTextColor(SupportUtil.getColor(R.color.themeTextColor, activity));


        chart.animateY(1000);
    }

    /**
     * A GET to "get-leaderboard-compare-v2" is sent only with valid login details, carrying the
     * package name, paper id, type and user id. Otherwise the SDK's initOperations is called and
     * no request is made, so nothing changes until a later refresh.
     */
    private void fetchData() {
        if (MockerPaidSdk.isValidLoginDetails()) {
            Map<String, String> param = new HashMap<>(4);

            param.put("application_id", activity.getPackageName());
            param.put("paper_id", paperId);
            param.put("type", type);
            param.put("user_id", LoginSdk.getInstance().getUserId());

            MockerPaidSdk.getInstance(activity).getConfigManager().getData(ConfigManager.GET, "gk_paid", "get-leaderboard-compare-v2", param, new ConfigManager.OnNetworkCall() {
                @Override
                public void onRetry(NetworkListener.Retry ret, Throwable error) {
                    // Retry is offered only when nothing has been loaded, so a failed refresh does
                    // not hide data already shown.
                    if (compareBean == null) {
                        BaseUtil.showNoDataRetry(llNoData, ret);
                    }
                }

                @Override
                public void onComplete(boolean success, String response) {
                    if (success && !SupportUtil.isEmptyOrNull(response)) {
                        try {
                            // showData runs inside this try, so a bad average string or a null
                            // field met while drawing is caught too. In that case compareBean is
                            // reset to null, the no-data view shows, and a later onRefreshFragment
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
        SupportUtil.loadUserImage(getContext(), compareBean.getTopperImage(), ivRankTopper, R.drawable.view_profile);

        createChart();
        setTextData();

        // The ad step runs 1500 ms after the data is drawn; loadNativeAds does nothing here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNativeAds();
            }
        }, 1500);
    }

    private void loadNativeAds() {
        // no native ad is shown on this screen
    }

    private void showNoData() {
        BaseUtil.showNoData(llNoData, View.VISIBLE);
        if (chart != null) {
            // The chart is not cleared here, so this text appears only when the chart holds no
            // data set.
            chart.setNoDataText("No chart data available.");
        }
    }


    private boolean isTime() {
        return type.equalsIgnoreCase("time");
    }

    @SuppressLint("DefaultLocale")
    private String getFormatTime(float f) {
        // Takes milliseconds, drops the fraction and splits the whole seconds into minutes and
        // seconds. For example, 125000 gives 125 s, then 2 min and 5 sec, printed as " 2 min  5
        // sec" because %2d pads each number to two places.
        f = (int) f / 1000;
        int min = (int) (f / 60);
        int sec = (int) (f % 60);

        return String.format("%2d min %2d sec", min, sec);
    }

    @SuppressLint("DefaultLocale")
    private int getFormatTimeInSeconds(float f) {
        f = (int) f / 60000;

        return (int) f;
    }


    private void setTextData() {
        if (isTime()) {
            // With key "Time Taken" and 125000 ms, the first line reads "Time Taken by you :  2
            // min  5 sec".
            tvMe.setText(String.format(mine_time, key, getFormatTime(compareBean.getUserVal())));
            tvTopper.setText(String.format(topper_time, key, getFormatTime(compareBean.getMaxVal())));
            tvAverage.setText(String.format(average, key, getFormatTime(Float.parseFloat(compareBean.getAvgVal()))));
        } else {
            // The user and topper values use %.2f in the default locale. The average is first
            // formatted with Locale.ENGLISH and inserted as text, so "7.5" shows as "Average Score
            // : 7.50".
            tvMe.setText(String.format(mine, key, compareBean.getUserVal()));
            tvTopper.setText(String.format(topper, key, compareBean.getMaxVal()));
            tvAverage.setText(String.format(average, key, String.format(Locale.ENGLISH, "%.2f", Float.parseFloat(compareBean.getAvgVal()))));
        }
    }

    @Override
    public void onRefreshFragment() {
        if (compareBean == null){
            if (!SupportUtil.isEmptyOrNull(paperId)) {
                fetchData();
            }
        }
    }

    private void initDataFromArgs() {
        // Arguments must be set before the view is created, since they are read here without a
        // null check.
        PaidResult paidResult = (PaidResult) getArguments().getSerializable("data");

        type = getArguments().getString("type");
        key = getArguments().getString("Title");

        if (paidResult != null) {
            // paperId is the mock id as a string. Without a PaidResult it stays null, and
            // onRefreshFragment then never fetches.
            paperId = "" + paidResult.getMockId();
            // When "Category" is false, data loads only through a later onRefreshFragment call.
            if(getArguments().getBoolean("Category",false)) {
                onRefreshFragment();
            }
        }
    }
}
