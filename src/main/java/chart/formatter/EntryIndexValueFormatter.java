package chart.formatter;

import chartdata.ChartEntry;

import viewport.ViewPortHandler;

/**
 * Like ValueFormatter, but also receives the entry, its data set index and the viewport handler.
 */
public interface EntryIndexValueFormatter {

    /**
     * Formats the value of a chart entry for display.
     *
     * @param value            the value to be formatted
     * @param entry   {@link ChartEntry} the value belongs to
     * @return The formatted value
     */
    String getFormattedValue(float value, ChartEntry entry, int dataSetIndex, ViewPortHandler viewPortHandler);

}
