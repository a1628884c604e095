/*
 * A legend row for one store's revenue. The constructor inflates view_store_legend_item into this
 * LinearLayout and keeps its four child views, and setData fills them. setData may be called again
 * on the same row, since it only overwrites the views' contents.
 */
package views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

/**
 * Dòng chú thích doanh thu một cửa hàng: màu, tên, mô tả và doanh thu
 */
public class Supplier extends LinearLayout {
    private View colorView;
    private TextView nameText;
    private TextView descriptionText;
    private TextView amountText;

    public Supplier(Context context) {
        super(context);
        // Inflating with this as root attaches the layout's views as children, which is why the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_store_legend_item, this);
        colorView = findViewById(R.id.vColor);
        nameText = findViewById(R.id.tvName);
        descriptionText = findViewById(R.id.tvDescription);
        amountText = findViewById(R.id.tvAmount);
    }

    public void setData(String name, String description, double amount, int color) {
        colorView.setBackgroundColor(color);
        nameText.setText(name);
        descriptionText.setText(description);
        // The amount goes through the app's shared money formatter, not through a plain
        // number-to-text conversion.
        amountText.setText(CommonUtils.formatAmount(amount));
    }
}
