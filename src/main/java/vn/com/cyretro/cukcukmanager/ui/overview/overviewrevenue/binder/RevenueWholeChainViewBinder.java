/*
 * Adapter for the chain-wide revenue summary: each RevenueWholeChain item becomes one
 * item_revenue_whole_chain row. The row shows the formatted total revenue and its change against
 * yesterday and against last week. Unlike the branch adapter it takes no click listener, and
 * bindViewHolder only hands the item to the holder. The holder picks the arrow icons and percent
 * text colors, resolving colors through the context passed to the constructor.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.overviewrevenue.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.RevenueWholeChain;

import multitype.BaseRecyclerAdapter;

public class RevenueWholeChainViewBinder extends BaseRecyclerAdapter<RevenueWholeChain, RevenueWholeChainViewBinder.ViewHolder> {

    /**
     * Used only by the holders to turn color ids into colors, so it must stay valid while rows are
     * being bound.
     */
    private Context context;

    public RevenueWholeChainViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, RevenueWholeChain revenue) {
        holder.bindData(revenue);
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_revenue_whole_chain, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Inner rather than static so its methods can read the adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTotalAmount)
        TextView tvTotalAmount;
        @BindView(R.id.tvPercentLastWeek)
        TextView tvPercentLastWeek;
        @BindView(R.id.ivPercentLastWeek)
        ImageView ivPercentLastWeek;
        @BindView(R.id.tvPercentYesterday)
        TextView tvPercentYesterday;
        @BindView(R.id.ivPercentYesterday)
        ImageView ivPercentYesterday;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(RevenueWholeChain revenue) {
            tvTotalAmount.setText(CommonUtils.formatAmount(revenue.getRevenueAmount()));

            // Each arrow comes from the positive flag alone, whether or not the percent value
            // itself can be shown.
            ivPercentYesterday.setImageResource(revenue.isPositivePercentRevenueAmountYesterday()
                    ? R.drawable.ic_revenue_up : R.drawable.ic_revenue_down);

            ivPercentLastWeek.setImageResource(revenue.isPositivePercentRevenueAmountLastWeek()
                    ? R.drawable.ic_revenue_up : R.drawable.ic_revenue_down);

            setPercentText(tvPercentYesterday, revenue.getPercentRevenueAmountYesterday(),
                    revenue.isPositivePercentRevenueAmountYesterday());

            setPercentText(tvPercentLastWeek, revenue.getPercentRevenueAmountLastWeek(),
                    revenue.isPositivePercentRevenueAmountLastWeek());
        }

        /**
         * Positive infinity and NaN both print "_" in black. Every other value, negative infinity
         * included, is formatted, suffixed with "%", and colored green when isPositive is true or
         * red otherwise.
         */
        private void setPercentText(TextView textView, double value, boolean isPositive) {
            int colorId;
            if (value == Double.POSITIVE_INFINITY || Double.isNaN(value)) {
                textView.setText("_");
                colorId = R.color.black;
            } else {
                String formattedValue = CommonUtils.formatCoefficientValue(value);
                textView.setText(formattedValue.concat("%"));
                colorId = isPositive ? R.color.green : R.color.red;
            }
            textView.setTextColor(context.getResources().getColor(colorId));
        }
    }
}
