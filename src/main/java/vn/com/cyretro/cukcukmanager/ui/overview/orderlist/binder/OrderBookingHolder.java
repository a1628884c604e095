/*
 * Holds one booking card of the order list and fills it from an OrderReport: customer name, phone,
 * party size, and the booking start time split into a time text and a date text. The constructor
 * attaches a click handler that reports the card's adapter position to the OrderListAdapter
 * listener, which is left to look up the report. Null or empty strings and a missing start time
 * are written as empty text, so recycled cards do not keep old values.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReport;

public class OrderBookingHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvNumberCustomer)
    TextView tvNumberCustomer;
    @BindView(R.id.llOrderCardHeader)
    LinearLayout llOrderCardHeader;
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.tvCustomerPhone)
    TextView tvCustomerPhone;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDate)
    TextView tvDate;
    private OrderListAdapter.OnItemClickListener listener;
    private Context context;

    public OrderBookingHolder(View itemView, Context context, OrderListAdapter.OnItemClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.listener = listener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.disableAndFocusView(v);
                // Passes getAdapterPosition at tap time rather than a stored report, so the
                // position reflects the card's current place in the adapter.
                listener.onItemClick(getAdapterPosition());
            }
        });
    }

    public void bind(OrderReport orderReport) {
        if (CommonUtils.isNullOrEmpty(orderReport.getCustomerName())) {
            tvCustomerName.setText("");
        } else {
            tvCustomerName.setText(orderReport.getCustomerName());
        }
        if (CommonUtils.isNullOrEmpty(orderReport.getCustomerTel())) {
            tvCustomerPhone.setText("");
        } else {
            tvCustomerPhone.setText(orderReport.getCustomerTel());
        }
        tvNumberCustomer.setText(String.valueOf(orderReport.getNumberOfPeople()));
        if (orderReport.getFromTime() != null) {
            // "hh:mm a" gives a 12-hour clock with a marker; in an English locale, 14:05 becomes
            // "02:05 PM". The date text below uses "dd/MM/yyyy" on the same start time.
            tvTime.setText(DateUtils.formatDate(orderReport.getFromTime(), "hh:mm a"));
        } else {
            tvTime.setText("");
        }

        if (orderReport.getFromTime() != null) {
            tvDate.setText(DateUtils.formatDate(orderReport.getFromTime(), "dd/MM/yyyy"));
        } else {
            tvDate.setText("");
        }
    }
}
