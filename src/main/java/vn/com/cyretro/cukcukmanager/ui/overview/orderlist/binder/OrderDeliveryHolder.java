/*
 * Holds one delivery card of the order list and fills it from an OrderReport: order number,
 * customer name and phone, and three texts taken from the shipping due date. The constructor keeps
 * the Context and listener given by the caller and attaches a click handler that reports the
 * card's adapter position. bind writes empty text for every null or empty value, so a recycled
 * card never shows data from its previous report.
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

public class OrderDeliveryHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.llOrderCardHeader)
    LinearLayout llOrderCardHeader;
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.tvCustomerPhone)
    TextView tvCustomerPhone;
    @BindView(R.id.tvTimeServe)
    TextView tvTimeServe;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDate)
    TextView tvDate;
    private OrderListAdapter.OnItemClickListener listener;
    private Context context;

    public OrderDeliveryHolder(View itemView, Context context, OrderListAdapter.OnItemClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.listener = listener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.disableAndFocusView(v);
                // Sends the position at tap time and leaves it to the listener to look up the
                // report.
                listener.onItemClick(getAdapterPosition());
            }
        });
    }


    public void bind(OrderReport orderReport) {
        if (!CommonUtils.isNullOrEmpty(orderReport.getOrderNo())) {
            tvOrderNo.setText(orderReport.getOrderNo());
        } else {
            tvOrderNo.setText("");
        }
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
        // The due date feeds three texts. The first is the time remaining from
        // CommonUtils.formatTimeRemaining, which needs the stored Context. The second is a 12-hour
        // time, such as "02:05 PM" for 14:05, and the third is a "dd/MM/yyyy" date. Each text is
        // cleared when the date is null.
        if (orderReport.getShippingDueDate() != null) {
            tvTimeServe.setText(CommonUtils.formatTimeRemaining(context, orderReport.getShippingDueDate()));
        } else {
            tvTimeServe.setText("");
        }

        if (orderReport.getShippingDueDate() != null) {
            tvTime.setText(DateUtils.formatDate(orderReport.getShippingDueDate(), "hh:mm a"));
        } else {
            tvTime.setText("");
        }

        if (orderReport.getShippingDueDate() != null) {
            tvDate.setText(DateUtils.formatDate(orderReport.getShippingDueDate(), "dd/MM/yyyy"));
        } else {
            tvDate.setText("");
        }
    }
}
