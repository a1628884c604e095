/*
 * Shows one row per day with the date and that day's total revenue, using the base recycler
 * adapter's create and bind hooks with the invoice title layout.
 */
package revenue.report.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import multitype.BaseRecyclerAdapter;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.salesbyemployee.RevenuePerDay;

public class RevenuePerDayAdapter extends BaseRecyclerAdapter<RevenuePerDay, RevenuePerDayAdapter.DayViewHolder> {

    @Override
    protected DayViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new DayViewHolder(inflater.inflate(R.layout.item_invoice_title, parent, false));
    }

    @Override
    protected void bindViewHolder(DayViewHolder holder, RevenuePerDay item) {
        // The date has its time part already removed and is formatted with the pattern CommonUtils
        // returns, so every row follows that one pattern.
        holder.tvDate.setText(DateUtils.formatDate(item.getRefDateWithoutTime(), CommonUtils.getDateFormatPattern()));
        holder.tvTotal.setText(CommonUtils.formatAmount(item.getTotalRevenue()));
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvTotal;

        public DayViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvTotal = itemView.findViewById(R.id.tvTotal);
        }
    }
}
