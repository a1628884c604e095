// Stand-in for MPAndroidChart (com.github.mikephil.charting, v2-era API), written for this project; not the library's code.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class BarLineScatterCandleBubbleData<T extends DataSet<?>> extends ChartData<T> {

    protected BarLineScatterCandleBubbleData(List<String> xVals) {
        super(xVals);
    }
}
