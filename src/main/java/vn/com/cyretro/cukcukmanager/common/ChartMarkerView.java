/*
 * Shows the highlighted value of a chart entry in a small marker view drawn centred above the
 * selected point, formatting the value by the ReportUnit given at construction. The constructor
 * looks up the text view and reads the region currency setting once. refreshContent, called by the
 * chart library on each highlight, then picks a formatter by unit and writes the text.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.entities.RegionCurrencySetting;

public class ChartMarkerView extends MarkerView {

    private TextView valueView;
    private ReportUnit displayType;
    private Context context;
    /**
     * Read once in the constructor, so a currency change made later is not seen by an existing
     * marker.
     */
    private RegionCurrencySetting currencySetting;

    public ChartMarkerView(Context context, int layoutResource, ReportUnit displayType) {
        super(context, layoutResource);
        this.context = context;
        valueView = findViewById(R.id.tvValue);
        this.displayType = displayType;
        currencySetting = CommonUtils.getRegionCurrencySetting();
    }

    @Override
    public int getXOffset() {
        // this will center the marker-view horizontally
        return -(getMeasuredWidth() / 2);
    }

    @Override
    public int getYOffset() {
        // this will cause the marker-view to be above the selected value
        return -getMeasuredHeight();
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            // Units other than the three handled below leave the text empty.
            String value = "";
            if (displayType.equals(ReportUnit.TIEN))
            {
                // For ReportUnit.TIEN the value is formatted in millions; the million unit label
                // is added when no currency setting was loaded or when the main currency is VND,
                // and any other currency shows the bare number.
                value = CommonUtils.formatMillions(e.getVal());
                // Thiết lập tiền tệ của vùng
                if (currencySetting != null) {
                    // Nếu là VND
                    if (currencySetting.getMainCurrency().equals(CurrencyType.VND.getValue())) {
                        value += (" " + getContext().getResources().getString(R.string.common_label_unit_milion));

                    }
                } else {
                    value += (" " + getContext().getResources().getString(R.string.common_label_unit_milion));

                }
            } else if (displayType.equals(ReportUnit.NGUOI)){
                value = CommonUtils.formatQuantity(e.getVal());
            } else if (displayType.equals(ReportUnit.PHAN_TRAM)){
                value = CommonUtils.formatWithDigits(e.getVal(), 1);
            }

            valueView.setText(value);
        } catch (Exception ex) {
            // On failure the text view keeps whatever it showed for the previous highlight.
            CommonUtils.logException(ex);
        }
    }


}
