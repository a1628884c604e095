/*
 * Adapts a list of OrderReport rows into a RecyclerView, where each row's order-type value picks
 * one of four card layouts and holders. getItemViewType returns the raw order-type integer.
 * onCreateViewHolder decodes that integer into an OrderType to inflate the matching layout, and
 * onBindViewHolder decodes the item's value again to cast the holder and fill it. Each holder gets
 * an OnItemClickListener that sends the tapped adapter position to notifyItemClick.
 * notifyItemClick looks up the OrderReport and hands it to the outer OnOrderClickListener.
 * setItems replaces the whole list and redraws every row.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderReport;
import vn.com.cyretro.cukcukmanager.enums.OrderType;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Internal callback from the holders that carries only the row position; the adapter turns
     * that position into an order before anyone outside sees it.
     */
    public static interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The adapter owns this list: setItems copies elements into it, so later changes to the
     * caller's list do not reach the rows until setItems is called again.
     */
    private List<OrderReport> items;
    private Context context;
    private OnOrderClickListener listener;

    /**
     * Starts with an empty list, so getItemCount is 0 and nothing is drawn before the first
     * setItems.
     */
    public OrderListAdapter(Context context, OnOrderClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The raw order-type integer becomes the view type, so only rows of the same type share
        // recycled holders; onCreateViewHolder and onBindViewHolder must decode it the same way,
        // or the casts in onBindViewHolder fail.
        return items.get(position).getOrderType();
    }

    public void setItems(List<OrderReport> items) {
        // The argument must not be null, since addAll is called on it; an empty list simply clears
        // the rows.
        this.items.clear();
        this.items.addAll(items);
        // Without a diff, every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast relies on the holder having been created for this same view type.
        // TABLE_SERVICE, and any value not listed, fall to the default branch, which calls
        // bindOrder instead of bind.
        OrderType type = OrderType.getOrderTypeByValue(items.get(position).getOrderType());
        switch (type) {
            case TAKE_AWAY:
                ((OrderTakeAwayHolder) holder).bind(items.get(position));
                break;
            case DELIVERY:
                ((OrderDeliveryHolder) holder).bind(items.get(position));
                break;
            case BOOKING:
                ((OrderBookingHolder) holder).bind(items.get(position));
                break;
            default:
                ((OrderTableServiceHolder) holder).bindOrder(items.get(position));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any value not matched below falls to the default branch and gets the table-service
        // layout, which mirrors the default branch in onBindViewHolder.
        OrderType type = OrderType.getOrderTypeByValue(viewType);
        switch (type) {
            case TABLE_SERVICE:
                // attachToRoot is false because RecyclerView attaches the row view itself.
                return new OrderTableServiceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_table_service, parent, false),
                        context,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                notifyItemClick(position);
                            }
                        });
            case TAKE_AWAY:
                return new OrderTakeAwayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_take_away, parent, false),
                        context,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                notifyItemClick(position);
                            }
                        });
            case DELIVERY:
                return new OrderDeliveryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_delivery, parent, false),
                        context,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                notifyItemClick(position);
                            }
                        });
            case BOOKING:
                return new OrderBookingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_booking, parent, false),
                        context,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                notifyItemClick(position);
                            }
                        });
            default:
                return new OrderTableServiceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_table_service, parent, false),
                        context,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                notifyItemClick(position);
                            }
                        });
        }
    }

    /**
     * The holder may report -1 when its row has already left the adapter, and a stale position can
     * exceed the list; for example, position 5 with 3 items is ignored. An exception thrown by the
     * listener is logged rather than passed up to the click handler.
     */
    private void notifyItemClick(int position) {
        try {
            if (listener != null && position > -1 && position < items.size()) {
                listener.onOrderClick(items.get(position));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    /**
     * Outer callback that receives the tapped order itself, not its position.
     */
    public interface OnOrderClickListener {
        void onOrderClick(OrderReport order);
    }
}
