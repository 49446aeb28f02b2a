package chart.formatter;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Like ValueFormatter, but also receives the entry, its data set index and the viewport handler.
 */
public interface EntryIndexValueFormatter {

    /**
     * Formats the value of a chart entry for display.
     *
     * @param value            the value to be formatted
     * @param entry   {@link Entry} the value belongs to
     * @return The formatted value
     */
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);

}
