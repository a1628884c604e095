/*
 * Shows online booking details as rows in a RecyclerView. The base adapter calls createViewHolder
 * to inflate each row and bindViewHolder to fill it from a RequestConfirmBookingDetail. The holder
 * writes time, guest count, customer name and phone, then shows the table and dish sections only
 * when there is data for them. Exceptions raised while binding are logged rather than rethrown, so
 * a bad item can leave its row partly filled without stopping the list.
 */
package vn.com.cyretro.cukcukmanager.ui.requestconfirm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.invoice.OrderDetail;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmBookingDetail;

import multitype.BaseRecyclerAdapter;

/**
 * Chi tiết booking online vn.com.cyretro.cukcukmanager.ui.requestconfirm
 */
public class RequestConfimBookingDetailViewBinder extends BaseRecyclerAdapter<RequestConfirmBookingDetail, RequestConfimBookingDetailViewBinder.BookingDetailViewHolder> {


    @Override
    protected void bindViewHolder(BookingDetailViewHolder viewHolder, RequestConfirmBookingDetail detail) {
        try {
            viewHolder.bindDetail(detail);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected BookingDetailViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself.
        View view = inflater.inflate(R.layout.item_request_confirm_booking_detail, parent, false);
        return new BookingDetailViewHolder(view);
    }

    protected class BookingDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvTitleTable)
        TextView tvTitleTable;
        @BindView(R.id.tvTable)
        TextView tvTable;
        @BindView(R.id.tvCusNo)
        TextView tvCusNo;
        @BindView(R.id.tvCustomer)
        TextView tvCustomer;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.vDotLine)
        View vDotLine;
        @BindView(R.id.tvTitleDish)
        TextView tvTitleDish;
        @BindView(R.id.tvDish)
        TextView tvDish;

        public BookingDetailViewHolder(View view) {
            super(view);
            try {
                // If binding fails, the exception is only logged and the fields stay null, so
                // later setText calls in bindDetail throw and are logged as well.
                ButterKnife.bind(this, view);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        private void bindDetail(RequestConfirmBookingDetail detail) {
            try {
                // The start time is shown as day/month/year with 24-hour hours and minutes.
                tvTime.setText(CommonUtils.formatDateWithPattern(detail.getFromTime(), "dd/MM/yyyy HH:mm"));
                tvCusNo.setText(String.valueOf(detail.getNumberOfPeople()));
                tvCustomer.setText(detail.getCustomerName());
                tvPhone.setText(detail.getCustomerTel());
                // bàn
                if (CommonUtils.isNullOrEmpty(detail.getTableName())) {
                    // Label and value are hidden together when the table name is null or empty.
                    // Both are set visible in the other branch because a recycled holder may still
                    // carry GONE from an earlier item.
                    tvTable.setVisibility(View.GONE);
                    tvTitleTable.setVisibility(View.GONE);
                } else {
                    tvTable.setVisibility(View.VISIBLE);
                    tvTitleTable.setVisibility(View.VISIBLE);
                    tvTable.setText(detail.getTableName());
                }
                // món
                List<String> listOrderDetailName = new ArrayList<>();
                for (OrderDetail orderDetail : detail.getListOrderDetail()) {
                    // nếu là món gốc
                    if (orderDetail.isParent()) {
                        // Only parent lines are listed. Casting the quantity to int drops any
                        // fraction, so a quantity of 2.5 for "Tea" becomes "2x Tea".
                        listOrderDetailName.add((int) orderDetail.getQuantity() + "x " + orderDetail.getItemName());
                    }
                }

                if (CommonUtils.isListEmpty(listOrderDetailName)) {
                    // When no parent items exist, the dotted line, the dish label and the dish
                    // list are hidden as one group; they are made visible again below for the same
                    // recycling reason.
                    vDotLine.setVisibility(View.GONE);
                    tvTitleDish.setVisibility(View.GONE);
                    tvDish.setVisibility(View.GONE);
                } else {
                    vDotLine.setVisibility(View.VISIBLE);
                    tvTitleDish.setVisibility(View.VISIBLE);
                    tvDish.setVisibility(View.VISIBLE);
                    // nối các tên lại
                    tvDish.setText(String.join(", ", listOrderDetailName));
                }


            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

    }
}
