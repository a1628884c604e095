// Stand-in for MPAndroidChart (com.github.mikephil.charting, v2-era API), written for this project; not the library's code.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    private float lineWidth = 1f;
    private int circleColor;
    private float circleSize = 8f;
    private boolean drawCircleHole = true;
    private int fillColor;
    private boolean drawCubic;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * Stored as given; MPAndroidChart clamps it to 0.2 to 10 and converts dp to pixels.
     */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public void setCircleSize(float size) {
        this.circleSize = size;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setDrawCubic(boolean enabled) {
        this.drawCubic = enabled;
    }
}
