/*
 * Sets up and fills PieCharts. initPiChart turns off the description and legend and sets the hole
 * and its centre text. setPieData builds one slice per PieHelper, each with its own colour, hides
 * the value labels and redraws. Both methods return without effect on a null chart.
 */
package com.landelio.util.piechart;

import android.text.SpannableString;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the result screen's pie charts: a ring with a title in the middle, no legend.
 */
public class PieChartHelper {

    public void initPiChart(PieChart chart, SpannableString centerText) {
        if (chart == null) return;
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setDrawHoleEnabled(true);
        chart.setCenterText(centerText);
    }

    /**
     * @param centerText null keeps the title set before
     */
    public void setPieData(PieChart chart, ArrayList<PieHelper> pieHelpers, SpannableString centerText) {
        // A null list leaves the chart unchanged. An empty list sets a data set with no slices.
        if (chart == null || pieHelpers == null) return;
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Entries and colours are added in the same order, so slice i gets colour i. For example,
        // helpers [A red, B green] give a red slice A and a green slice B.
        for (PieHelper helper : pieHelpers) {
            entries.add(new PieEntry(helper.getValue(), helper.getTitle()));
            colors.add(helper.getColor());
        }
        // The label is empty because initPiChart turns the legend off.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        dataSet.setDrawValues(false);
        chart.setData(new PieData(dataSet));
        if (centerText != null) {
            chart.setCenterText(centerText);
        }
        chart.invalidate();
    }
}
