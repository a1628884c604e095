/*
 * Shows an order's header information as a vertical list of text rows inside each item. Each
 * ViewHolder owns a nested MultiTypeAdapter that renders OrderRowItem and TimeRowItem entries.
 * bindInfo rebuilds the holder's row list from an OrderReport, choosing the rows by order type
 * (take-away, delivery, booking, or anything else as dine-in), then pushes the list to the nested
 * adapter. The add helpers only append to that shared list, so they rely on bindInfo clearing it
 * first and refreshing the adapter afterwards.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import listitem.OrderRowItem;
import listitem.TimeRowItem;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReport;
import vn.com.cyretro.cukcukmanager.enums.ServingStatus;
import vn.com.cyretro.cukcukmanager.enums.OrderType;

import multitype.BaseRecyclerAdapter;
import multitype.MultiTypeAdapter;

public class OrderInfoBinder extends BaseRecyclerAdapter<OrderReport, OrderInfoBinder.ViewHolder> {

    /**
     * Supplied by the constructor and used to build the nested binders and layout manager and to
     * read format strings.
     */
    private Context context;

    public OrderInfoBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, OrderReport orderReport) {
        viewHolder.bindInfo(orderReport);
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup container) {
        return new ViewHolder(inflater.inflate(R.layout.item_order_detail_info, container, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rcvContentInfo)
        RecyclerView rcvContentInfo;

        /**
         * Each holder gets one adapter and one row list, created with the holder and reused on
         * every bind.
         */
        private MultiTypeAdapter adapter = new MultiTypeAdapter();
        private List<Object> items = new ArrayList<>();

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            adapter.register(OrderRowItem.class, new ItemRowBinder(context));
            adapter.register(TimeRowItem.class, new ItemRowTimeBinder());
            LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            rcvContentInfo.setLayoutManager(manager);
            rcvContentInfo.setAdapter(adapter);
        }

        /**
         * Appends a row only for non-empty content, formatted into the resource string. For
         * example, a blank phone number adds no row at all.
         */
        private void addInfoRow(int resId, String content) {
            if (CommonUtils.isNullOrEmpty(content))
                return;
            String contentInfo = String.format(context.getString(resId), content);
            items.add(new OrderRowItem(contentInfo, content));
        }

        private void addBookingInfo(OrderReport orderReport) {
            if (orderReport == null)
                return;

            if (orderReport.getFromTime() != null)
                addInfoRow(R.string.text_order_time_receipt_table, DateUtils.formatTime(orderReport.getFromTime(), "hh:mm a - dd/MM/yyyy"));

            // The people count is added directly, without the empty check, so a booking always
            // shows it, even when it is 0.
            String infoValue = String.valueOf(orderReport.getNumberOfPeople());
            String contentInfo = String.format(context.getString(R.string.text_order_number_customer), infoValue);
            items.add(new OrderRowItem(contentInfo, infoValue));

            addInfoRow(R.string.text_customer_name, orderReport.getCustomerName());
            addInfoRow(R.string.text_customer_phone, orderReport.getCustomerTel());
        }

        /**
         * Delivery shows the most rows: order time, due date, customer name, phone, address and
         * employee. Every row except the order time goes through addInfoRow and is skipped when
         * empty.
         */
        private void addDeliveryInfo(OrderReport orderReport) {
            if (orderReport == null)
                return;

            // The order-time row is a TimeRowItem that carries the shipping due date. The due date
            // also gets its own plain row below when it is present.
            if (orderReport.getOrderDate() != null) {
                String orderDate = DateUtils.formatTime(orderReport.getOrderDate(), "hh:mm a - dd/MM/yyyy");
                String orderDateInfo = String.format(context.getString(R.string.text_order_time_order), orderDate);
                //include due date
                items.add(new TimeRowItem(new OrderRowItem(orderDateInfo, orderDate), orderReport.getShippingDueDate(), 1));
            }

            if (orderReport.getShippingDueDate() != null)
                addInfoRow(R.string.text_order_time_due_date, DateUtils.formatTime(orderReport.getShippingDueDate(), "hh:mm a - dd/MM/yyyy"));
            addInfoRow(R.string.text_customer_name, orderReport.getCustomerName());
            addInfoRow(R.string.text_customer_phone, orderReport.getCustomerTel());
            addInfoRow(R.string.text_customer_address, orderReport.getShippingAddress());
            addInfoRow(R.string.text_order_employee_name, orderReport.getEmployeeName());
        }

        private void addDineInInfo(OrderReport orderReport) {
            if (orderReport == null)
                return;

            if (orderReport.getOrderDate() != null) {
                String orderDate = DateUtils.formatTime(orderReport.getOrderDate(), "hh:mm a - dd/MM/yyyy");
                String orderDateInfo = String.format(context.getString(R.string.text_order_time_created), orderDate);
                // Unlike delivery, the dine-in time row carries the order date itself.
                items.add(new TimeRowItem(new OrderRowItem(orderDateInfo, orderDate), orderReport.getOrderDate()));
            }

            // String.valueOf never yields an empty string, so this row is always added, including
            // a count of 0.
            addInfoRow(R.string.text_order_number_customer, String.valueOf(orderReport.getNumberOfPeople()));

            // Only the request-payment status is named as such. Any other status value is shown as
            // serving, and the row is drawn in blue.
            String orderStatus = orderReport.getOrderStatus() == ServingStatus.REQUEST_PAYMENT.getValue() ? context.getString(R.string.text_request_payment) : context.getString(R.string.text_order_serving);
            String orderStatusInfo = String.format(context.getString(R.string.text_order_status), orderStatus);
            items.add(new OrderRowItem(orderStatusInfo, orderStatus, R.color.blue));

            addInfoRow(R.string.text_order_employee_name, orderReport.getEmployeeName());
        }

        private void addTakeAwayInfo(OrderReport orderReport) {
            if (orderReport == null)
                return;

            // Take-away orders show only the order time and the employee.
            if (orderReport.getOrderDate() != null) {
                String orderDate = DateUtils.formatTime(orderReport.getOrderDate(), "hh:mm a - dd/MM/yyyy");
                String orderDateInfo = String.format(context.getString(R.string.text_order_time_order), orderDate);
                items.add(new TimeRowItem(new OrderRowItem(orderDateInfo, orderDate), orderReport.getOrderDate()));
            }

            addInfoRow(R.string.text_order_employee_name, orderReport.getEmployeeName());
        }

        public void bindInfo(OrderReport orderReport) {
            // Clearing first matters because the holder is recycled. Without it, rows from the
            // previously bound order would stay in the list.
            items.clear();
            OrderType orderType = OrderType.getOrderTypeByValue(orderReport.getOrderType());
            switch (orderType) {
                case TAKE_AWAY:
                    addTakeAwayInfo(orderReport);
                    break;
                case DELIVERY:
                    addDeliveryInfo(orderReport);
                    break;
                case BOOKING:
                    addBookingInfo(orderReport);
                    break;
                // Any order type not matched above, including dine-in, falls through to the
                // dine-in rows.
                default:
                    addDineInInfo(orderReport);
                    break;
            }
            // The whole nested list is redrawn on each bind rather than updated item by item.
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }
}
