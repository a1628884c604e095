// Stand-in for MPAndroidChart (com.github.mikephil.charting, v2-era API), written for this project; not the library's code.
package com.github.mikephil.charting.components;

/**
 * Settings shared by the x and y axes.
 */
public abstract class AxisBase extends ComponentBase {

    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private boolean drawAxisLine = true;
    private int axisLineColor;
    private float axisLineWidth = 1f;
    private int gridColor;
    private float gridLineWidth = 1f;
    private float[] gridDash;

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public void setAxisLineWidth(float width) {
        this.axisLineWidth = width;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public void setGridLineWidth(float width) {
        this.gridLineWidth = width;
    }

    /**
     * Keeps the three numbers as they are; MPAndroidChart turns them into a DashPathEffect for the
     * grid lines.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        this.gridDash = new float[]{lineLength, spaceLength, phase};
    }
}
