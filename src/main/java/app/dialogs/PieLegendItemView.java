/*
 * Draws one legend row of a pie chart: a colour swatch followed by name, amount, percent and
 * quantity texts. The constructor inflates the row layout into this LinearLayout and keeps its
 * five child views. setData then only formats the numbers through CommonUtils and sets them, so it
 * can be called again to rebind the row.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

/**
 * Dòng chú thích của biểu đồ tròn: màu, tên, doanh thu, tỷ lệ và số lượng
 */
public class PieLegendItemView extends LinearLayout {
    private View colorView;
    private TextView nameText;
    private TextView amountText;
    private TextView percentText;
    private TextView quantityText;

    public PieLegendItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_pie_legend_item, this);
        colorView = findViewById(R.id.vColor);
        nameText = findViewById(R.id.tvName);
        amountText = findViewById(R.id.tvAmount);
        percentText = findViewById(R.id.tvPercent);
        quantityText = findViewById(R.id.tvQuantity);
    }

    /**
     * Unlike the report row, the quantity here is shown without a unit name.
     */
    public void setData(String name, double amount, double percent, double quantity, int color) {
        colorView.setBackgroundColor(color);
        nameText.setText(name);
        amountText.setText(CommonUtils.formatAmount(amount));
        percentText.setText(CommonUtils.formatPercent(percent));
        quantityText.setText(CommonUtils.formatQuantity(quantity));
    }
}
