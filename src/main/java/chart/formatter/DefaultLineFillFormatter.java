package chart.formatter;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Default formatter that calculates the position of the filled line.
 */
public class DefaultLineFillFormatter implements IFillFormatter {

    /**
     * Returns the y value the area under the line is filled to.
     */
    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {

        float fillMin;

        float chartMaxY = dataProvider.getYChartMax();
        float chartMinY = dataProvider.getYChartMin();

        LineData data = dataProvider.getLineData();

        // A data set that spans zero always fills to 0.
        if (dataSet.getYMax() > 0 && dataSet.getYMin() < 0) {
            // fill from zero when the set has values above and below zero
            fillMin = 0f;
        } else {
            float max, min;

            // When the data crosses zero on either side, the fill stops at 0 rather than at the
            // chart edge.
            if (data.getYMax() > 0f)
                max = 0f;
            else
                max = chartMaxY;

            if (data.getYMin() < 0f)
                min = 0f;
            else
                min = chartMinY;

            // A minimum of zero or more fills down to min; a negative one fills up to max. For
            // data from -5 to 10, either case gives 0.
            fillMin = dataSet.getYMin() >= 0f ? min : max;
        }
        return fillMin;
    }
}
