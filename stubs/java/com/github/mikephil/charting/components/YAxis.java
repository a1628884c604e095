// Stand-in for MPAndroidChart (com.github.mikephil.charting, v2-era API), written for this project; not the library's code.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency axisDependency;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private ValueFormatter valueFormatter;
    /**
     * Fixed top of the axis; NaN means it follows the data.
     */
    private float axisMaxValue = Float.NaN;
    /**
     * Fixed bottom of the axis; NaN means it follows the data.
     */
    private float axisMinValue = Float.NaN;
    private boolean showOnlyMinMax;
    private float spaceTop = 10f;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void setAxisMaxValue(float max) {
        this.axisMaxValue = max;
    }

    public void resetAxisMaxValue() {
        this.axisMaxValue = Float.NaN;
    }

    public void resetAxisMinValue() {
        this.axisMinValue = Float.NaN;
    }

    public void setShowOnlyMinMax(boolean enabled) {
        this.showOnlyMinMax = enabled;
    }

    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }
}
