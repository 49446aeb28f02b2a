package chart.formatter;

import chartdata.LineChartData;
import provider.LineChartProvider;
import dataset.LineDataSetModel;

/**
 * Default formatter that calculates the position of the filled line.
 */
public class DefaultLineFillFormatter implements LineFillFormatter {

    /**
     * Returns the y value the area under the line is filled to.
     */
    @Override
    public float getFillLinePosition(LineDataSetModel dataSet, LineChartProvider dataProvider) {

        float fillMin;

        float chartMaxY = dataProvider.getYChartMax();
        float chartMinY = dataProvider.getYChartMin();

        LineChartData data = dataProvider.getLineData();

        // A data set with positive area size that starts below zero always fills to 0.
        if (dataSet.getAreaSize() > 0 && dataSet.getFirstValue() < 0) {
            // fill from zero when the area size is positive and the first value is negative
            fillMin = 0f;
        } else {
            float max, min;

            // When the data crosses zero on either side, the fill stops at 0 rather than at the
            // chart edge.
            if (data.getYMaxValue() > 0f)
                max = 0f;
            else
                max = chartMaxY;

            if (data.getYMinValue() < 0f)
                min = 0f;
            else
                min = chartMinY;

            // A first value of zero or more fills down to min; a negative one fills up to max. For
            // data from -5 to 10, either case gives 0.
            fillMin = dataSet.getFirstValue() >= 0f ? min : max;
        }
        return fillMin;
    }
}
