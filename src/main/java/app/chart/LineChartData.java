/*
 * Holder for MPAndroidChart line entries, their label strings and a double total; all three are
 * set once by the constructor, there are no setters, and the lists are stored as passed rather
 * than copied.
 */
package app.chart;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class LineChartData {
    private List<Entry> entries;
    private List<String> labels;
    private double total;

    public LineChartData(List<Entry> entries, List<String> labels, double total) {
        this.entries = entries;
        this.labels = labels;
        this.total = total;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public List<String> getLabels() {
        return labels;
    }

    public double getTotal() {
        return total;
    }
}
