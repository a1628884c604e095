// Stand-in for MPAndroidChart (com.github.mikephil.charting, v2-era API), written for this project; not the library's code.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    private boolean drawBarShadow;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only stores the flag; MPAndroidChart then draws a shadow behind each bar.
     */
    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }
}
