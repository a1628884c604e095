/*
 * Shows one row per cancelled order in a list report and hands taps on a row to the adapter's
 * listener. The adapter holds a single report type that every holder reads while binding. That
 * type decides whether the cancelling employee line is forced on and whether the time shows with
 * the date. Each bind call sets visibility, text and colours on both sides of every branch, so a
 * reused holder keeps nothing from its previous row.
 */
package vn.com.cyretro.cukcukmanager.ui.report.cancel.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BaseViewHolder;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.entities.CancelledOrder;
import vn.com.cyretro.cukcukmanager.enums.CancelType;
import vn.com.cyretro.cukcukmanager.enums.invoice.OrderType;

public class CancelledOrderAdapter extends BaseRecyclerAdapter<CancelledOrder> {
    /**
     * Compared only with CancelType.CANCEL_ORDER's value; it stays 0 until setReportType is
     * called, and rows bound before that use the non-cancel-order branches.
     */
    private int reportType;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_cancelled_order;
    }

    @Override
    public BaseViewHolder<CancelledOrder> createViewHolder(View view) {
        return new CancelledOrderViewHolder(view);
    }

    /**
     * Rows already on screen keep their old layout until they are bound again, so call this before
     * the data is set or refresh the list afterwards.
     */
    public void setReportType(int reportType) {
        this.reportType = reportType;
    }
    public class CancelledOrderViewHolder extends BaseViewHolder<CancelledOrder> {
        @BindView(R.id.tvOrderNo)
        TextView tvOrderNo;
        @BindView(R.id.tvTotalAmount)
        TextView tvTotalAmount;
        @BindView(R.id.tvEmployeeName)
        TextView tvEmployeeName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvOrderType)
        TextView tvOrderType;

        public CancelledOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CancelledOrder item) {
            // A null item leaves the holder as it was, which on a recycled view means the previous
            // row's text stays visible.
            if (item == null) {
                return;
            }
            // Any exception while filling the row is logged and swallowed, so the fields set
            // before the failure keep their new values and the rest keep old ones.
            try {
                String orderNo = item.getOrderNo();
                if (!TextUtils.isEmpty(item.getTableName())) {
                    // The table name goes through the localized table-name format and is joined
                    // after a slash, for example order "A12" with table "T5" shows "A12/" followed
                    // by the formatted table text; with no table only "A12" shows.
                    orderNo = orderNo + "/" + String.format(CancelledOrderAdapter.this.getContext().getString(R.string.text_table_name), item.getTableName());
                }
                tvOrderNo.setText(orderNo);
                // In a cancel-order report the employee line always shows; in other reports it
                // shows only when a cancelling employee name is present, otherwise it is hidden
                // with GONE.
                if (reportType == CancelType.CANCEL_ORDER.getValue() || !TextUtils.isEmpty(item.getCancelEmployeeName())) {
                    tvEmployeeName.setVisibility(View.VISIBLE);
                    String cancelEmployeeName = CancelledOrderAdapter.this.getContext().getString(R.string.print_common_invoice_cancel_invoice_by_employee) + item.getCancelEmployeeName();
                    tvEmployeeName.setText(cancelEmployeeName);
                } else {
                    tvEmployeeName.setVisibility(View.GONE);
                }
                // Both strings come from the same cancel date using the app's configured time and
                // date patterns.
                String time = DateUtils.formatDate(item.getCancelDate(), CommonUtils.getTimeFormatPattern());
                String date = DateUtils.formatDate(item.getCancelDate(), CommonUtils.getDateFormatPattern());
                // Cancel-order reports show "time - date", for example "14:05 - 03/02"; other
                // reports show the date alone.
                if (reportType == CancelType.CANCEL_ORDER.getValue()) {
                    tvTime.setText(String.format("%s - %s", time, date));
                } else {
                    tvTime.setText(date);
                }
                tvTotalAmount.setText(CommonUtils.formatAmount(item.getAmount()));
                // Take-away and delivery get their own label and colours; every other order type,
                // including ones not recognized, falls to the default table-service style.
                switch (OrderType.getOrderType(item.getOrderType())) {
                    case BRING_HOME:
                        tvOrderType.setText(R.string.text_take_away);
                        tvOrderType.setBackgroundResource(R.drawable.bg_light_orange_round);
                        tvOrderType.setTextColor(CancelledOrderAdapter.this.getContext().getResources().getColor(R.color.orange));
                        break;
                    case DELIVERY:
                        tvOrderType.setText(R.string.common_delivery);
                        tvOrderType.setBackgroundResource(R.drawable.bg_light_green_round);
                        tvOrderType.setTextColor(CancelledOrderAdapter.this.getContext().getResources().getColor(R.color.green));
                        break;
                    default:
                        tvOrderType.setText(R.string.text_common_table_service);
                        tvOrderType.setBackgroundResource(R.drawable.bg_light_blue_round);
                        tvOrderType.setTextColor(CancelledOrderAdapter.this.getContext().getResources().getColor(R.color.background_app));
                }

            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        public CancelledOrder getItem() {
            // Reads from the adapter's list at the holder's current adapter position, so it
            // reflects the row now at that slot rather than the item last passed to bind.
            return CancelledOrderAdapter.this.getItems().get(getAdapterPosition());
        }

        @Override
        public void onItemClick(CancelledOrder item) {
            // Taps are dropped when no listener is set; otherwise the item is looked up again by
            // adapter position instead of using the item argument.
            if (CancelledOrderAdapter.this.getListener() != null) {
                CancelledOrderAdapter.this.getListener().onItemSelected(CancelledOrderAdapter.this.getItems().get(getAdapterPosition()));
            }
        }


    }
}
