/*
 * Returns the ChartData held by a chart data provider, by calling the provider's own getData.
 */
package app.chart2;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.BarLineScatterCandleBubbleDataProvider;

public final class ChartDataUtils {
    public static ChartData getChartData(BarLineScatterCandleBubbleDataProvider sender) {
        return sender.getData();
    }
}
