/*
 * Shows delivery-partner revenue rows in a list. Each row gets the partner name, its formatted
 * total amount, its percent with a comma as the decimal separator, and a swatch colour picked by
 * row position. Clicks on a row are passed to the adapter's listener when one is set.
 */
package app.obtalio;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BaseViewHolder;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.ReportRevenueByDeliveryPartner;

public class ObtaLioAdapter extends BaseRecyclerAdapter<ReportRevenueByDeliveryPartner> {
    @Override
    public int getItemLayoutId() {
        return R.layout.item_partner_revenue;
    }

    @Override
    public BaseViewHolder<ReportRevenueByDeliveryPartner> createViewHolder(View view) {
        return new ObtaLioViewHolder(view);
    }

    /**
     * Ham format phan tram
     */
    private String formatPercent(Double percent) {
        // Splits the decimal text of the number at the point and rejoins the two halves with a
        // comma, so 12.5 becomes "12,5" and 40.0 becomes "40,0".
        String text = percent.toString();
        String[] parts = text.split("\\.");
        text = parts[0] + "," + parts[1];
        return text;
    }


    public class ObtaLioViewHolder extends BaseViewHolder<ReportRevenueByDeliveryPartner> {
        private TextView storeNameText, percentText, valueText;
        private View colorView;

        public ObtaLioViewHolder(View view) {

            super(view);
            colorView = view.findViewById(R.id.viewColor);
            storeNameText = view.findViewById(R.id.tvNameStore);
            percentText = view.findViewById(R.id.tvPercentValue);
            valueText = view.findViewById(R.id.tvValue);


        }


        /***
         * set màu cho view dựa vào giá trị màu truyền vào
         */
        private void setSwatchColor(int color) {
            // The background must be a GradientDrawable. mutate() gives this row its own drawable
            // state, so setting the colour here does not change other views that share the same
            // background resource.
            GradientDrawable gradientDrawable = (GradientDrawable) colorView.getBackground().mutate();
            gradientDrawable.setColor(color);
        }

        /***
         * set màu cho view theo vị trí view
         *
         */
        private void setColorFromPosition() {
            try {
                int position = getAdapterPosition();
                // Rows past the end of the shared colour table all get one fixed fallback colour.
                // A negative position would make the array access throw, and the catch only logs
                // that.
                if (position >= CommonUtils.chartColors.length) {
                    setSwatchColor(Color.parseColor("#abb4bd"));
                } else {
                    setSwatchColor(CommonUtils.chartColors[position]);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        @SuppressLint("DefaultLocale")
        public void bind(ReportRevenueByDeliveryPartner partner) {
            if (partner == null) {
                return;
            }
            try {
                storeNameText.setText(partner.getDeliveryPartnerName());
                valueText.setText(CommonUtils.formatAmount(partner.getTotalAmount().doubleValue()));
                // The %% in the pattern prints a literal percent sign, so a partner at 12.5 shows
                // as "12,5%".
                percentText.setText(String.format("%s%%", formatPercent(partner.getPercent())));
                setColorFromPosition();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        public ReportRevenueByDeliveryPartner getItem() {
            // Reads the item back from the adapter's list at this holder's current position.
            return ObtaLioAdapter.this.getItems().get(getAdapterPosition());
        }

        @Override
        public void onItemClick(ReportRevenueByDeliveryPartner partner) {
            if (ObtaLioAdapter.this.getListener() != null) {
                ObtaLioAdapter.this.getListener().onItemSelected(partner);
            }
        }

    }
}
