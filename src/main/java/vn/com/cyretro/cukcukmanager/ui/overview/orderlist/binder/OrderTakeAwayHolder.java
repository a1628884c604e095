/*
 * Fills one take-away order card from an OrderReport and forwards taps on the card to the adapter.
 * ButterKnife.bind in the constructor fills the annotated view fields, which bind() then writes. A
 * tap passes the card's current adapter position to the adapter, which resolves it into an order.
 * bind() shows the order number, the time elapsed since the order date, the total amount and an
 * optional customer line.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReport;

public class OrderTakeAwayHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.llOrderCardHeader)
    LinearLayout llOrderCardHeader;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvTimeServe)
    TextView tvTimeServe;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.ivMoneyCircle)
    ImageView ivMoneyCircle;


    /**
     * Used only to read the customer-prefix string resource in bind().
     */
    private Context context;
    private OrderListAdapter.OnItemClickListener listener;

    public OrderTakeAwayHolder(View itemView, Context context, OrderListAdapter.OnItemClickListener listener) {
        super(itemView);
        // Must run before bind() is ever called; otherwise the view fields are still null.
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.listener = listener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.disableAndFocusView(v);
                // The position is read at tap time rather than captured at bind time, so it
                // follows moves in the list; it may be -1, which the adapter's range check
                // discards.
                listener.onItemClick(getAdapterPosition());
            }
        });
    }

    public void bind(OrderReport order) {
        if (!CommonUtils.isNullOrEmpty(order.getOrderNo())) {
            tvOrderNo.setText(order.getOrderNo());
        } else {
            tvOrderNo.setText("");
        }
        // The elapsed time is computed against the clock at bind time, so it stays fixed until the
        // row is rebound. A null order date shows an empty text.
        tvTimeServe.setText(order.getOrderDate() != null ? CommonUtils.formatMinutesDiffAbs(order.getOrderDate(), Calendar.getInstance().getTime()) : "");
        double finalAmount = order.getTotalAmount();
        // Zero or negative totals show the literal "0" (for example, -5 shows "0"); positive
        // totals go through formatAmount.
        tvTotalAmount.setText(finalAmount > 0d ? CommonUtils.formatAmount(order.getTotalAmount()) : "0");

        // Holders are recycled, so both branches set visibility; otherwise a customer line from an
        // earlier order would stay visible on a card with no name.
        if (!CommonUtils.isNullOrEmpty(order.getCustomerName())) {
            // Produces the resource prefix, a space, then the name.
            String customerName = String.format("%s %s", context.getResources().getString(R.string.provisional_title_customer_abb), order.getCustomerName());
            tvCustomerName.setText(customerName);
            tvCustomerName.setVisibility(View.VISIBLE);
        } else {
            tvCustomerName.setVisibility(View.GONE);
        }
    }
}
