/*
 * Feeds a RecyclerView with online orders. The adapter keeps its own list and inflates
 * item_order_online rows in onCreateViewHolder. onBindViewHolder hands the order at each position
 * to OrderOnlineHolder.bindOrder, which fills in guest, time, amount and a status badge. A tap on
 * a row looks up the order at the holder's current position and passes its ID to the
 * OrderSelectListener given to the constructor. Callers replace or append data with addItems,
 * which redraws the whole list.
 */
package vn.com.cyretro.cukcukmanager.ui.orderonline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import model.DeliveryType;
import model.OrderStatus;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.orderonline.OrderOnline;

public class OrderOnlineListAdapter
        extends RecyclerView.Adapter<OrderOnlineListAdapter.OrderOnlineHolder> {
    /**
     * Owned by the adapter; addItems adds the entries into it, so later changes to the caller's
     * list do not show up here.
     */
    private List<OrderOnline> items;
    private OrderSelectListener listener;
    public OrderOnlineListAdapter(OrderSelectListener listener) {
        super();
        this.listener = listener;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * With clearPrevious true the list is replaced; otherwise the new orders are appended. Either
     * way notifyDataSetChanged redraws every row.
     */
    public void addItems(List<OrderOnline> items, boolean clearPrevious) {
        if (clearPrevious) {
            clearItems();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying the RecyclerView; addItems notifies right after calling
     * it, but a direct caller must refresh the view itself.
     */
    public void clearItems() {
        items.clear();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<OrderOnline> getItems() {
        return items;
    }

    public interface OrderSelectListener {
        void onOrderSelected(String orderID);
    }

    @Override
    public void onBindViewHolder(OrderOnlineHolder holder, int position) {
        holder.bindOrder(items.get(position));
    }

    @Override
    public OrderOnlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_online, parent, false);
        return new OrderOnlineHolder(view);
    }

    public class OrderOnlineHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvTotalAmount)
        TextView tvTotalAmount;
        @BindView(R.id.tvGuestName)
        TextView tvGuestName;
        @BindView(R.id.tvGuestPhone)
        TextView tvGuestPhone;
        @BindView(R.id.tvOrderOnlineType)
        TextView tvOrderOnlineType;
        public OrderOnlineHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One click listener is set per holder at creation, and it resolves the order at tap
            // time because the holder is reused for other positions.
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View v) {
            try {
                CommonUtils.disableAndFocusView(v);
                // If the row is no longer bound, getAdapterPosition returns
                // RecyclerView.NO_POSITION (-1) and items.get throws; the catch below logs this
                // instead of crashing.
                listener.onOrderSelected(items.get(getAdapterPosition()).getOrderOnlineID());
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        public void bindOrder(OrderOnline order) {
            try {
                tvGuestName.setText(order.getCustomerName());
                tvGuestPhone.setText(order.getCustomerTel());
                tvTotalAmount.setText(CommonUtils.formatAmount(order.getTotalAmount()));
                tvTime.setText(CommonUtils.formatDateWithPattern(order.getCreatedDate(), "dd/MM/yyyy HH:mm"));
                // Rows are recycled, so the total is hidden on every bind and shown again only in
                // the default branch; without this reset a reused row could keep the total of an
                // earlier order.
                tvTotalAmount.setVisibility(View.GONE);
                // Each status named below gets a fixed label and color; any other status falls to
                // default, which shows the total and labels the order by its delivery type.
                OrderStatus status = OrderStatus.getStatusConfirmByValue(order.getConfirmStatus());
                switch (status) {
                    case WaitDelivery:
                        tvOrderOnlineType.setText(R.string.label_order_waiting_delivery);
                        tvOrderOnlineType.setBackgroundResource(R.drawable.bg_blue_light_round);
                        break;
                    case DeliveryInProcessing:
                        tvOrderOnlineType.setText(R.string.label_order_delivery_process);
                        tvOrderOnlineType.setBackgroundResource(R.drawable.bg_orange_round);
                        break;
                    case DoneDelivery:
                        tvOrderOnlineType.setText(R.string.label_order_delivery_done);
                        tvOrderOnlineType.setBackgroundResource(R.drawable.bg_green_round);
                        break;
                    case Cancel:
                        tvOrderOnlineType.setText(R.string.label_order_cancel);
                        tvOrderOnlineType.setBackgroundResource(R.drawable.bg_gray_round);
                        break;
                    case Confirm:
                        tvOrderOnlineType.setText(R.string.label_order_confirmed);
                        tvOrderOnlineType.setBackgroundResource(R.drawable.bg_blue_round);
                        break;
                    case DoneCook:
                        tvOrderOnlineType.setText(R.string.label_order_done_cook);
                        tvOrderOnlineType.setBackgroundResource(R.drawable.bg_red_round);
                        break;
                    default:
                        tvTotalAmount.setVisibility(View.VISIBLE);
                        // For example, an order whose type equals DeliveryType.Ship's value gets
                        // the delivery label on blue, and every other type gets the take-away
                        // label on green.
                        if (order.getOrderOnlineType() == DeliveryType.Ship.getValue()) {
                            tvOrderOnlineType.setText(R.string.label_delivery_order);
                            tvOrderOnlineType.setBackgroundResource(R.drawable.bg_blue_round);
                        } else {
                            tvOrderOnlineType.setText(R.string.label_take_away_order);
                            tvOrderOnlineType.setBackgroundResource(R.drawable.bg_green_round);
                        }
                        break;
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }
}
