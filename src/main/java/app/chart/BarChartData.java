/*
 * Mutable holder that pairs MPAndroidChart bar entries with a list of label strings; both lists
 * stay null after the no-arg constructor until their setters are called.
 */
package app.chart;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChartData {
    private List<BarEntry> barEntries;
    private List<String> labels;

    public BarChartData() {
    }


    public List<BarEntry> getBarEntries() {
        return barEntries;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setBarEntries(List<BarEntry> barEntries) {
        this.barEntries = barEntries;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }
}
