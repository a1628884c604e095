/*
 * Draws one best-seller row: the rank number inside a circle, then name, amount and quantity. The
 * constructor inflates the layout, keeps the text views and gives the rank text an oval
 * background. setData fills the texts, and getTvIconRanked exposes the rank view so callers can
 * restyle it.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

/**
 * Dòng mặt hàng bán chạy: thứ hạng trong vòng tròn, tên, doanh thu và số lượng
 */
public class RankedItemView extends LinearLayout {
    private TextView tvIconRanked;
    private TextView nameText;
    private TextView amountText;
    private TextView quantityText;

    public RankedItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_ranked_item, this);
        tvIconRanked = findViewById(R.id.tvIconRanked);
        nameText = findViewById(R.id.tvName);
        amountText = findViewById(R.id.tvAmount);
        quantityText = findViewById(R.id.tvQuantity);
        // Callers recolour the circle's stroke by rank, so each row needs its own drawable.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        tvIconRanked.setBackground(circle);
    }

    /**
     * The background of this view is the GradientDrawable created in the constructor, unless a
     * caller replaces it.
     */
    public TextView getTvIconRanked() {
        return tvIconRanked;
    }

    public void setData(int rank, int color, String name, double amount, String unitName, double quantity) {
        tvIconRanked.setText(String.valueOf(rank));
        // Only the rank text takes the colour; the circle keeps whatever stroke the caller gave
        // it.
        tvIconRanked.setTextColor(color);
        nameText.setText(name);
        amountText.setText(CommonUtils.formatAmount(amount));
        // The unit follows a space only when it is non-empty. For example, quantity 3 with "kg"
        // shows the formatted 3 then " kg", and a null unit shows the number alone.
        quantityText.setText(CommonUtils.formatQuantity(quantity) + (CommonUtils.isNullOrEmpty(unitName) ? "" : " " + unitName));
    }
}
