/*
 * Draws a list of test attempts as one line on an MPAndroidChart LineChart found in a parent view,
 * with an optional horizontal average line on the left axis. setChartData replaces the data and
 * redraws the chart. setUpperLimit replaces any earlier limit line. clearChart removes both the
 * limit lines and the data.
 */
package com.landelio.util.linechart;

import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.landelio.R;
import com.landelio.bean.MCQTestEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The marks percent of each attempt of a test as a line, with the average as a limit line.
 */
public class LineChartView {

    private final LineChart chart;

    /**
     * @param parent the view holding a LineChart with id line_chart
     */
    public LineChartView(View parent) {
        this.chart = parent.findViewById(R.id.line_chart);
    }

    public LineChart getChart() {
        return chart;
    }

    public void clearChart() {
        // Limit lines belong to the left axis, not to the chart data, so chart.clear() alone would
        // leave an old average line showing.
        chart.getAxisLeft().removeAllLimitLines();
        chart.clear();
    }

    public void setChartData(List<MCQTestEntity> attempts, String description) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < attempts.size(); i++) {
            // X values start at 1 and follow list order, so three attempts plot at x 1, 2 and 3.
            // An empty list gives a data set with no entries.
            entries.add(new Entry(i + 1, attempts.get(i).getMarksPercent()));
        }
        LineDataSet dataSet = new LineDataSet(entries, "Marks %");
        chart.setData(new LineData(dataSet));
        chart.getDescription().setText(description);
        chart.invalidate();
    }

    public void setUpperLimit(float average) {
        // Removing first keeps a single average line when this is called again with a new value.
        chart.getAxisLeft().removeAllLimitLines();
        chart.getAxisLeft().addLimitLine(new LimitLine(average, "Average"));
    }
}
