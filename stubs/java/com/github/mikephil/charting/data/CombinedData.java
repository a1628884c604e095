// Stand-in for MPAndroidChart (com.github.mikephil.charting, v2-era API), written for this project; not the library's code.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Bar and line data drawn against one set of x labels; its data sets are those of both parts.
 */
public class CombinedData extends BarLineScatterCandleBubbleData<DataSet<?>> {

    private BarData barData;
    private LineData lineData;

    public CombinedData(List<String> xVals) {
        super(xVals);
    }

    public void setData(BarData data) {
        this.barData = data;
        collectDataSets();
    }

    public void setData(LineData data) {
        this.lineData = data;
        collectDataSets();
    }

    private void collectDataSets() {
        getDataSets().clear();
        if (barData != null) {
            getDataSets().addAll(barData.getDataSets());
        }
        if (lineData != null) {
            getDataSets().addAll(lineData.getDataSets());
        }
    }
}
