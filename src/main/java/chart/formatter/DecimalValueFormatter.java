/*
 * Formats axis values with digit grouping and a fixed count of decimals chosen once in the
 * constructor; the AxisBase argument is ignored.
 */
package chart.formatter;

import java.text.DecimalFormat;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Formats values with a fixed number of decimal places.
 */
public class DecimalValueFormatter implements ValueFormatter {

    /**
     * decimalformat for formatting
     */
    protected DecimalFormat formatter;
    protected int decimalPlaces;

    public DecimalValueFormatter(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;


        // A single "." is followed by one "0" per place. For example, 3 gives
        // "###,###,###,##0.000", so 0.5 prints as "0.500". Zero or negative places give whole
        // numbers only.
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < decimalPlaces; i++) {
            if (i == 0) b.append(".");
            b.append("0");
        }

        String quantityString = b.toString();


        formatter = new DecimalFormat("###,###,###,##0" + quantityString);
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    @Override
    public String getFormattedValue(float value, AxisBase chartDescription) {
        return formatter.format(value);
    }
}
