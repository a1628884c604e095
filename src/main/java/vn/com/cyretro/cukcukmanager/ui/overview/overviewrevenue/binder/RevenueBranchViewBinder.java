/*
 * Adapter that shows one card per branch: invoice count, formatted revenue, branch name, and the
 * change in revenue against yesterday and against last week. BaseRecyclerAdapter calls
 * createViewHolder to inflate item_revenue_branch and bindViewHolder to fill a row. The holder
 * renders the values, and the adapter attaches a click handler that passes that row's data to the
 * listener. The context given to the constructor is what the holder uses to resolve text colors.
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
import vn.com.cyretro.cukcukmanager.entities.ReportOverViewData;

import multitype.BaseRecyclerAdapter;

public class RevenueBranchViewBinder extends BaseRecyclerAdapter<ReportOverViewData, RevenueBranchViewBinder.ViewHolder> {

    private Context context;
    /**
     * Must be non-null, because every row click calls it without a check.
     */
    private OnRevenueBranchClickListener listener;

    public RevenueBranchViewBinder(Context context, OnRevenueBranchClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface OnRevenueBranchClickListener {
        void onRevenueBranchClicked(ReportOverViewData data);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, ReportOverViewData data) {
        holder.bindData(data);
        // The handler is replaced on each bind, so a recycled view reports the data it shows now,
        // not the data of the position it held before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRevenueBranchClicked(data);
            }
        });
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_revenue_branch, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Inner rather than static so setPercentText can reach the adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTotalInvoice)
        TextView tvTotalInvoice;
        @BindView(R.id.tvRevenueAmount)
        TextView tvRevenueAmount;
        @BindView(R.id.tvPercentYesterday)
        TextView tvPercentYesterday;
        @BindView(R.id.ivPercentYesterday)
        ImageView ivPercentYesterday;
        @BindView(R.id.tvPercentLastWeek)
        TextView tvPercentLastWeek;
        @BindView(R.id.ivPercentLastWeek)
        ImageView ivPercentLastWeek;
        @BindView(R.id.tvBranchName)
        TextView tvBranchName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(ReportOverViewData data) {
            tvTotalInvoice.setText(String.valueOf(data.getTotalInvoice()));
            tvRevenueAmount.setText(CommonUtils.formatAmount(data.getRevenueAmount()));
            tvBranchName.setText(data.getBranchName());

            // The arrow icon and the percent color follow the same positive flag, giving
            // ic_revenue_up with green or ic_revenue_down with red. When the percent is positive
            // infinity or NaN, the text turns black but the arrow still follows the flag.
            ivPercentYesterday.setImageResource(data.isPositivePercentRevenueAmountYesterday()
                    ? R.drawable.ic_revenue_up : R.drawable.ic_revenue_down);

            ivPercentLastWeek.setImageResource(data.isPositivePercentRevenueAmountLastWeek()
                    ? R.drawable.ic_revenue_up : R.drawable.ic_revenue_down);

            setPercentText(tvPercentYesterday, data.getPercentRevenueAmountYesterday(),
                    data.isPositivePercentRevenueAmountYesterday());

            setPercentText(tvPercentLastWeek, data.getPercentRevenueAmountLastWeek(),
                    data.isPositivePercentRevenueAmountLastWeek());
        }

        /**
         * Positive infinity and NaN print "_" in black. Any other value goes through
         * CommonUtils.formatCoefficientValue and gets a "%" suffix, in green when isPositive is
         * true and red otherwise.
         */
        private void setPercentText(TextView textView, double value, boolean isPositive) {
            int colorId;
            if (value == Double.POSITIVE_INFINITY || Double.isNaN(value)) {
                textView.setText("_");
                colorId = R.color.black;
            } else {
                String formatted = CommonUtils.formatCoefficientValue(value);
                textView.setText(formatted.concat("%"));
                colorId = isPositive ? R.color.green : R.color.red;
            }
            textView.setTextColor(context.getResources().getColor(colorId));
        }
    }
}
