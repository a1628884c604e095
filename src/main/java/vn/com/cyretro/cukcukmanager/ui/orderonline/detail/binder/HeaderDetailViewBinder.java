/*
 * Renders the header of an online-order detail list. The adapter inflates one ViewHolder per row
 * and passes each OrderOnline to bindOrder. bindOrder fills in the order code, creation time,
 * customer name and phone, order type with an address only for ship orders, and the due time,
 * which falls back to creation time plus 30 minutes. It also fills the optional note, either a
 * status badge or a cancel box, and a paid marker. Label-plus-value lines go through
 * setHighlightedText so the label is bold. The inner holder reads strings through the outer
 * adapter's context, and any exception while binding is logged rather than thrown.
 */
package vn.com.cyretro.cukcukmanager.ui.orderonline.detail.binder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import model.DeliveryType;
import model.OrderStatus;
import model.PaymentStatus;

import java.util.Calendar;
import java.util.Date;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.orderonline.OrderOnline;

import multitype.BaseRecyclerAdapter;

public class HeaderDetailViewBinder extends BaseRecyclerAdapter<OrderOnline, HeaderDetailViewBinder.ViewHolder> {

    /**
     * Read by every ViewHolder of this adapter to resolve string resources, so it must be a
     * context that can reach the app's resources.
     */
    private Context context;

    public HeaderDetailViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, OrderOnline item) {
        // All filling is done by the holder; a null item returns there without touching the views.
        viewHolder.bindOrder(item);
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params are resolved against it.
        View view = inflater.inflate(R.layout.item_header_detail_view, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Kept non-static so bindOrder can reach the adapter's context field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCancelReason)
        TextView tvCancelReason;

        @BindView(R.id.llCancel)
        LinearLayout llCancel;

        @BindView(R.id.tvOrderNo)
        TextView tvOrderNo;
        @BindView(R.id.tvOrderOnlineType)
        TextView tvOrderOnlineType;
        @BindView(R.id.tvCreateDate)
        TextView tvCreateDate;
        @BindView(R.id.llOrderNo)
        LinearLayout llOrderNo;
        @BindView(R.id.tvGuestName)
        TextView tvGuestName;
        @BindView(R.id.tvGuestPhone)
        TextView tvGuestPhone;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvOrderStatus)
        TextView tvOrderStatus;
        @BindView(R.id.tvPaid)
        TextView tvPaid;
        @BindView(R.id.tvNote)
        TextView tvNote;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView; a missing id throws here, when the holder
            // is created, not later during binding.
            ButterKnife.bind(this, itemView);
        }

        // Formats the pattern with the value and shows the label part before the value in bold
        private void setHighlightedText(TextView tv, String pattern, String textChoose) {
            String value = textChoose == null ? "" : textChoose;
            String text = String.format(pattern, value);
            // Example: pattern "Name: %s" with value "An" gives "Name: An", indexOf returns 6, so
            // "Name: " is bold; a null value gives "Name: " and the whole string is bold.
            int boldEnd = value.isEmpty() ? text.length() : text.indexOf(value);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            // Bold runs from index 0 to the first occurrence of the value in the formatted text,
            // or to its end when the value is missing.
            // The pattern's label must therefore come before its placeholder. If the value text
            // also occurs inside the label, the bold stops at that earlier point.
            spannableStringBuilder.setSpan(boldSpan, 0, boldEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableStringBuilder);
        }

        public void bindOrder(OrderOnline item) {
            // A null item leaves whatever the reused row showed before.
            if (item == null)
                return;
            // Steps run in order, so an exception part way leaves the later views with their
            // previous contents.
            try {
                // isEmpty covers both null and an empty code, and in either case the plain label
                // is shown without a number.
                if (TextUtils.isEmpty(item.getOrderOnlineCode()))
                    tvOrderNo.setText(context.getString(R.string.daily_label_order));
                else
                    tvOrderNo.setText(String.format(context.getString(R.string.label_format_order_no), item.getOrderOnlineCode()));
                tvCreateDate.setText(CommonUtils.formatDateWithPattern(item.getCreatedDate(), "dd/MM/yyyy HH:mm"));

                setHighlightedText(tvGuestName, context.getString(R.string.text_customer_name), item.getCustomerName());
                setHighlightedText(tvGuestPhone, context.getString(R.string.text_customer_phone), item.getCustomerTel());

                // The raw int type is compared with the enum's value; every type other than Ship
                // is shown as take-away.
                if (item.getOrderOnlineType() == DeliveryType.Ship.getValue()) {
                    // đơn ship
                    tvOrderOnlineType.setText(String.format("(%s)", context.getString(R.string.label_delivery_order)));
                    setHighlightedText(tvAddress, context.getString(R.string.text_customer_address), item.getShippingAddress());

                    // Visibility is set in both branches because a recycled holder may still show
                    // the state of an earlier order of the other type.
                    tvAddress.setVisibility(View.VISIBLE);
                } else {
                    tvOrderOnlineType.setText(String.format("(%s)", context.getString(R.string.label_take_away_order)));
                    tvAddress.setVisibility(View.GONE);
                }

                // Example: created 31/12 23:50 with no due date gives 01/01 00:20 of the next
                // year, since Calendar carries the added minutes into day, month and year.
                Date orderTime = item.getShippingDueDate();
                if (orderTime == null) {
                    // giả định đơn đặt, thời gian muốn lấy cách 30 phút so với thời gian tạo đơn
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(item.getCreatedDate());
                    calendar.add(Calendar.MINUTE, 30);
                    orderTime = calendar.getTime();
                }
                // This formatted string is both the value inserted into the pattern and the text
                // searched for to end the bold label.
                String strDispalyDate = CommonUtils.formatDateWithPattern(orderTime, "dd/MM/yyyy HH:mm");
                setHighlightedText(tvTime, context.getString(R.string.text_order_time_due_date), strDispalyDate);

                // isEmpty treats a null note and an empty note alike, so either one hides the note
                // view.
                if (!TextUtils.isEmpty(item.getOrderNote())) {
                    // có ghi chú
                    tvNote.setVisibility(View.VISIBLE);
                    setHighlightedText(tvNote, context.getString(R.string.text_order_note), item.getOrderNote());

                } else {
                    tvNote.setVisibility(View.GONE);
                }

                // A cancelled order shows the reason box and hides the badge; all other statuses
                // do the reverse, and both views are set each time for reuse.
                if (item.getConfirmStatus() == OrderStatus.Cancel.getValue()) {
                    llCancel.setVisibility(View.VISIBLE);
                    tvCancelReason.setText(item.getCancelReasonName());

                    tvOrderStatus.setVisibility(View.GONE);
                } else {
                    llCancel.setVisibility(View.GONE);

                    tvOrderStatus.setVisibility(View.VISIBLE);
                    // The raw int is mapped back to an enum constant so the switch below can pick
                    // a label and a background.
                    OrderStatus status = OrderStatus.getStatusConfirmByValue(item.getConfirmStatus());

                    // Statuses without a case fall to default and keep the badge's text and
                    // background from the row's previous bind.
                    switch (status) {
                        case DeliveryInProcessing:
                            tvOrderStatus.setText(R.string.label_order_delivery_process);
                            tvOrderStatus.setBackgroundResource(R.drawable.bg_orange_round);
                            break;
                        case UnConfirm:
                            tvOrderStatus.setText(R.string.label_order_waiting_confirm);
                            // UnConfirm and Confirm share the same blue background and differ only
                            // in their label.
                            tvOrderStatus.setBackgroundResource(R.drawable.bg_blue_round);
                            break;
                        case WaitDelivery:
                            tvOrderStatus.setText(R.string.label_order_waiting_delivery);
                            tvOrderStatus.setBackgroundResource(R.drawable.bg_blue_light_round);
                            break;
                        case DoneCook:
                            tvOrderStatus.setText(R.string.label_order_done_cook);
                            tvOrderStatus.setBackgroundResource(R.drawable.bg_red_round);
                            break;
                        case Confirm:
                            tvOrderStatus.setText(R.string.label_order_confirmed);
                            tvOrderStatus.setBackgroundResource(R.drawable.bg_blue_round);
                            break;
                        case DoneDelivery:
                            tvOrderStatus.setText(R.string.label_order_delivery_done);
                            tvOrderStatus.setBackgroundResource(R.drawable.bg_green_round);
                            break;
                        default:
                            break;
                    }
                }

                // Shown only when paid and not yet delivered: a paid DoneDelivery order hides the
                // marker, while a paid cancelled order still shows it.
                if (item.getPaymentStatus() == PaymentStatus.PAID.getValue() && item.getConfirmStatus() != OrderStatus.DoneDelivery.getValue())
                    tvPaid.setVisibility(View.VISIBLE);
                else
                    tvPaid.setVisibility(View.GONE);

            } catch (Exception e) {
                // The error is only logged, so the list keeps working with this row partly filled.
                CommonUtils.logException(e);
            }
        }
    }
}
