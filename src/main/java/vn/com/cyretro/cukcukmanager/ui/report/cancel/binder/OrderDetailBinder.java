/*
 * Draws the cancelled items of an order in a multi-type list, one row per item or per child line
 * of an item. The report type and context are fixed in the constructor and shared by every holder.
 * Bind first fills the text and time according to the report type and whether an employee name
 * exists. It then overrides visibility for child rows, which are indented and may hide columns.
 */
package vn.com.cyretro.cukcukmanager.ui.report.cancel.binder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.entities.CancelledOrderItem;
import vn.com.cyretro.cukcukmanager.enums.CancelType;

import multitype.BaseRecyclerAdapter;

public class OrderDetailBinder extends BaseRecyclerAdapter<CancelledOrderItem,OrderDetailBinder.ViewHolder> {
    /**
     * Used only to read the "cancelled by" string resource when building the employee line.
     */
    private Context context;
    /**
     * Compared with CancelType.CANCEL_ORDER's value to choose between the unit-price line and the
     * employee line.
     */
    private int reportType;

    public OrderDetailBinder(int type, Context fragmentContext) {
        this.reportType = type;
        this.context = fragmentContext;
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, CancelledOrderItem item) {
        holder.bind(item);
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_cancelled_order_detail, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.tvSubName)
        TextView tvSubName;
        @BindView(R.id.tvTotalAmount)
        TextView tvTotalAmount;
        @BindView(R.id.tvQuantity)
        TextView tvQuantity;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.viewPadding)
        View viewPadding;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(CancelledOrderItem item) {
            if (item == null) {
                return;
            }
            try {
                tvItemName.setText(item.getItemName());
                tvQuantity.setText(CommonUtils.formatQuantityDecimal(item.getQuantity()));
                tvTotalAmount.setText(CommonUtils.formatAmount(item.getAmount()));
                // Cancel-order reports, or items with no cancelling employee, show the unit price
                // under the name; the time is still formatted but made INVISIBLE, keeping its
                // space. Otherwise the sub line becomes the cancelled-by text plus the name, and
                // the HH:mm time is shown.
                if (reportType == CancelType.CANCEL_ORDER.getValue() || TextUtils.isEmpty(item.getCancelEmployeeName())) {
                    tvSubName.setText(CommonUtils.formatUnitPrice(item.getUnitPrice()));
                    tvTime.setText(DateUtils.formatDate(item.getCancelDate(), "HH:mm"));
                    tvTime.setVisibility(View.INVISIBLE);
                } else {
                    String cancelEmployeeName = context.getString(R.string.print_common_invoice_cancel_invoice_by_employee) + item.getCancelEmployeeName();
                    tvSubName.setText(cancelEmployeeName);
                    String time = DateUtils.formatDate(item.getCancelDate(), "HH:mm");
                    tvTime.setText(time);
                    tvTime.setVisibility(View.VISIBLE);
                }
                // A non-empty parent ID marks a child line, for example a topping under a dish;
                // the padding view is shown to indent it.
                boolean isChildRow = !TextUtils.isEmpty(item.getParentID());
                viewPadding.setVisibility(isChildRow ? View.VISIBLE : View.GONE);
                if (isChildRow) {
                    // A child with an addition ID shows all three columns; one without hides the
                    // sub line and time entirely but keeps the amount's space with INVISIBLE,
                    // overriding what the branch above set.
                    boolean hasAddition = !TextUtils.isEmpty(item.getInventoryItemAdditionID());
                    tvSubName.setVisibility(hasAddition ? View.VISIBLE : View.GONE);
                    tvTotalAmount.setVisibility(hasAddition ? View.VISIBLE : View.INVISIBLE);
                    tvTime.setVisibility(hasAddition ? View.VISIBLE : View.GONE);
                } else {
                    // Top-level rows always show the sub name and amount, which undoes a GONE or
                    // INVISIBLE left behind by a reused child row.
                    tvSubName.setVisibility(View.VISIBLE);
                    tvTotalAmount.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                // Failures are only printed, so a row can be left half updated.
                ex.printStackTrace();
            }
        }
    }
}
