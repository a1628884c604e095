// Stand-in for MPAndroidChart (com.github.mikephil.charting, v2-era API), written for this project; not the library's code.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class LineData extends BarLineScatterCandleBubbleData<LineDataSet> {

    public LineData() {
        super(new ArrayList<String>());
    }
}
