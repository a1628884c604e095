/*
 * Shows the opening and closing balance totals of a ReportCostExpenseAndReceiptsOfRestaurant item
 * as one row in a recycler list. createViewHolder inflates the row layout, and the holder binds
 * its two text views. bindViewHolder then writes each formatted amount into those views every time
 * a row is bound or rebound.
 */
package vn.com.cyretro.cukcukmanager.ui.report.expenseandincome.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.ReportCostExpenseAndReceiptsOfRestaurant;

import multitype.BaseRecyclerAdapter;

public class TotalViewBinder extends BaseRecyclerAdapter<ReportCostExpenseAndReceiptsOfRestaurant, TotalViewBinder.ViewHolder> {
    @Override
    protected void bindViewHolder(ViewHolder holder, ReportCostExpenseAndReceiptsOfRestaurant reportBranch) {
        // Both texts are overwritten on every bind, so a reused row never keeps an earlier item's
        // balances.
        holder.tvTotalOpenBalance.setText(CommonUtils.formatAmount(reportBranch.getTotalOpeningBalance()));
        holder.tvTotalCloseBalance.setText(CommonUtils.formatAmount(reportBranch.getTotalClosingBalance()));
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_total_expense_income_report, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTotalCloseBalance)
        TextView tvTotalCloseBalance;
        @BindView(R.id.tvTotalOpenBalance)
        TextView tvTotalOpenBalance;

        /**
         * Khoi tao
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // This must run before bindViewHolder uses the text views, which stay null until they
            // are bound here.
            ButterKnife.bind(this, itemView);
        }
    }

}
