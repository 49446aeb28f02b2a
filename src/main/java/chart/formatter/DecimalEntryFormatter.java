/*
 * Formats chart entry values as grouped numbers with a fixed count of decimals, rebuilding its
 * DecimalFormat whenever setDecimalPlaces is called; the entry, data set index and view port are
 * ignored.
 */
package chart.formatter;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Formats values with a fixed number of decimal places.
 */
public class DecimalEntryFormatter implements EntryIndexValueFormatter {

    /**
     * decimalformat for formatting
     */
    protected DecimalFormat formatter;
    protected int decimalPlaces;

    public DecimalEntryFormatter(int decimalPlaces) {
        setDecimalPlaces(decimalPlaces);
    }

    /**
     * The fraction part is "." followed by one "0" per place. For example, 2 gives
     * "###,###,###,##0.00", so 1234.5 prints as "1,234.50" in an English locale. Zero or negative
     * places give whole numbers with no decimal point.
     */
    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;

        StringBuffer b = new StringBuffer();
        for (int i = 0; i < decimalPlaces; i++) {
            if (i == 0) b.append(".");
            b.append("0");
        }

        String quantityString = b.toString();

        formatter = new DecimalFormat("###,###,###,##0" + quantityString);
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    ViewPortHandler viewPortHandler) {
        return formatter.format(value);
    }
}
