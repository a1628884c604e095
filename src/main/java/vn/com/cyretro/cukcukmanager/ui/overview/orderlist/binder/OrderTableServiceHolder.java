/*
 * Displays one order card for a table-served order and forwards taps to the list's click listener.
 * The constructor binds the views, keeps the context for colours and strings, and installs a click
 * handler. bindOrder then fills all nine card views from an OrderReport: orders in the
 * request-payment state get an orange header and icon, and the rest get the normal header, a green
 * icon and a blue table name.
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
import vn.com.cyretro.cukcukmanager.enums.ServingStatus;

public class OrderTableServiceHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvNumberCustomer)
    TextView tvNumberCustomer;
    @BindView(R.id.tvTimeServe)
    TextView tvTimeServe;
    @BindView(R.id.llOrderCardHeader)
    LinearLayout llOrderCardHeader;
    @BindView(R.id.tvTableName)
    TextView tvTableName;
    @BindView(R.id.ivMoneyCircle)
    ImageView ivMoneyCircle;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvEmployeeName)
    TextView tvEmployeeName;
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;

    private Context context;
    /**
     * The click handler reports the holder's current adapter position, read at tap time rather
     * than fixed at creation, so it follows the row when items move.
     */
    private OrderListAdapter.OnItemClickListener listener;

    public OrderTableServiceHolder(View itemView, Context context, final OrderListAdapter.OnItemClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.listener = listener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.disableAndFocusView(v);
                listener.onItemClick(getAdapterPosition());
            }
        });
    }

    public void bindOrder(OrderReport order) {
        // Both branches set the header background, the icon and the table-name colour, so a
        // recycled card never keeps the previous order's payment styling.
        if (order.getOrderStatus() == ServingStatus.REQUEST_PAYMENT.getValue()) {
            llOrderCardHeader.setBackgroundResource(R.drawable.bg_header_order_card_request_payment);
            ivMoneyCircle.setImageResource(R.drawable.ic_money_circle_orange);
            tvTableName.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            ivMoneyCircle.setImageResource(R.drawable.ic_money_circle_green);
            llOrderCardHeader.setBackgroundResource(R.drawable.bg_header_order_card);
            tvTableName.setTextColor(context.getResources().getColor(R.color.blue));
        }

        if (!CommonUtils.isNullOrEmpty(order.getOrderNo())) {
            tvOrderNo.setText(order.getOrderNo());
        } else {
            tvOrderNo.setText("");
        }


        tvNumberCustomer.setText(String.valueOf(order.getNumberOfPeople()));

        if (order.getOrderDate() != null) {
            // Shows the absolute minutes between the order date and the current time, so the text
            // is only as fresh as the last bind.
            tvTimeServe.setText(CommonUtils.formatMinutesDiffAbs(order.getOrderDate(), Calendar.getInstance().getTime()));
        } else {
            tvTimeServe.setText("");
        }

        if (!CommonUtils.isNullOrEmpty(order.getTableName())) {
            tvTableName.setText(order.getTableName());
        } else {
            tvTableName.setText("");
        }

        if (!CommonUtils.isNullOrEmpty(order.getEmployeeName())) {
            // The employee name is inserted into a format string resource, and an empty name
            // leaves the line blank.
            String employeeName = String.format(context.getResources().getString(R.string.text_order_employee_name), order.getEmployeeName());
            tvEmployeeName.setText(employeeName);
        } else {
            tvEmployeeName.setText("");
        }

        // The customer line is prefixed with a short label and hidden when there is no name,
        // unlike the other fields, which are blanked.
        if (!CommonUtils.isNullOrEmpty(order.getCustomerName())) {
            String customerName = String.format("%s %s", context.getResources().getString(R.string.provisional_title_customer_abb), order.getCustomerName());
            tvCustomerName.setText(customerName);
            tvCustomerName.setVisibility(View.VISIBLE);
        } else {
            tvCustomerName.setVisibility(View.GONE);
        }

        // A total of 0 or below prints "0" instead of a formatted amount.
        if (order.getTotalAmount() > 0) {
            tvTotalAmount.setText(CommonUtils.formatAmount(order.getTotalAmount()));
        } else {
            tvTotalAmount.setText("0");
        }
    }
}
