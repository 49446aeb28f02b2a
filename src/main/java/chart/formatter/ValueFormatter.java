package chart.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Turns a raw float into a label; the chart description is passed along for context.
 */
public interface ValueFormatter {

    /**
     * Formats a value for display.
     *
     * @param value  The value to be formatted
     * @return The formatted label
     */
    String getFormattedValue(float value, AxisBase description);
}
