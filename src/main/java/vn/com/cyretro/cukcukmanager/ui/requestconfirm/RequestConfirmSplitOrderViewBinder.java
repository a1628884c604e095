/*
 * Shows a request-confirm split order as a horizontal row of order-number buttons, a vertical list
 * of the selected order's details, and that order's total. The multitype binder builds a
 * SplitOrderViewHolder for each item view and calls bindOrder on every bind. bindOrder fills the
 * button adapter from getListOrderDataNew, then bindSelectedOrder shows the order at the button
 * adapter's selectedIndex. Clicking a button stores its position as selectedIndex, redraws the
 * buttons so only that one is highlighted, and rebinds the holder's details and total. Detail rows
 * are sorted by sort order, and rows with a parent id are indented.
 */
package vn.com.cyretro.cukcukmanager.ui.requestconfirm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseViewHolder;

import app.ui.base2.BaseRecyclerAdapter;

import app.licensing.RequestConfirmManager;

import org.apache.commons.lang3.builder.CompareToBuilder;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.invoice.OrderDetail;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmOrderData;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmOrderDetail;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmSplitOrder;


/**
 * Binds one split-order item as a button row of order numbers above a detail list and a total.
 * Each holder creates its own adapters, and its button adapter keeps that holder's selectedIndex.
 */
public class RequestConfirmSplitOrderViewBinder extends multitype.BaseRecyclerAdapter<RequestConfirmSplitOrder, RequestConfirmSplitOrderViewBinder.SplitOrderViewHolder> {
    /**
     * Passed to every adapter this binder and its holders create, and used for inflation and
     * layout managers.
     */
    private final Context context;
    private final OrderDetailAdapter detailAdapter;
    private final OrderButtonAdapter buttonAdapter;
    /**
     * Index into splitOrder's order list. Each button adapter keeps its own copy, which picks the
     * highlighted button and the shown order, and it starts at the first order.
     */
    private int selectedIndex = 0;
    /**
     * Most recently created holder. Button clicks rebind the details through their own holder.
     */
    private SplitOrderViewHolder viewHolder;
    private RequestConfirmSplitOrder splitOrder;

    /**
     * Builds a binder-level adapter pair from the context; each holder builds a separate pair in
     * its own field initializers.
     */
    public RequestConfirmSplitOrderViewBinder(Context context) {
        this.context = context;
        detailAdapter = new OrderDetailAdapter(context);
        buttonAdapter = new OrderButtonAdapter(context);
    }

    @Override
    protected void bindViewHolder(SplitOrderViewHolder holder, RequestConfirmSplitOrder item) {
        // Any exception while binding is logged rather than rethrown, so one bad item does not
        // stop the list from binding other rows.
        try {
            // Records the last bound item; the holder keeps its own copy for bindSelectedOrder.
            splitOrder = item;
            holder.bindOrder(item);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected SplitOrderViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        var view = inflater.inflate(R.layout.item_request_confirm_split_order_view, parent, false);
        viewHolder = new SplitOrderViewHolder(view);
        return viewHolder;
    }

    /**
     * Non-static, so its field initializers can reach the outer binder's context.
     */
    protected class SplitOrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rcvOrderNos)
        RecyclerView rcvOrderNos;
        @BindView(R.id.rcvDetails)
        RecyclerView rcvDetails;
        @BindView(R.id.tvTitleTotal)
        TextView tvTitleTotal;
        @BindView(R.id.tvTotal)
        TextView tvTotal;
        private final OrderDetailAdapter detailAdapter = new OrderDetailAdapter(context);
        private final OrderButtonAdapter buttonAdapter = new OrderButtonAdapter(context);
        /**
         * Item last bound to this holder; bindOrder compares it by reference to decide whether to
         * reset the selection.
         */
        private RequestConfirmSplitOrder splitOrder;

        public SplitOrderViewHolder(View itemView) {
            super(itemView);

            try {
                // Must run first: rcvOrderNos and rcvDetails stay null until ButterKnife binds
                // them, so the adapter setup below needs it.
                ButterKnife.bind(this, itemView);
                // These adapters belong to this holder, so each holder's lists display its
                // own data.
                buttonAdapter.viewHolder = this;
                rcvOrderNos.setAdapter(buttonAdapter);
                rcvOrderNos.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                rcvDetails.setAdapter(detailAdapter);
                rcvDetails.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        private void bindOrder(RequestConfirmSplitOrder order) {
            try {
                // The comparison is by reference, so a recycled holder given a different item
                // starts at its first order. Rebinding the same object keeps the chosen button;
                // for example, index 2 stays 2.
                if (splitOrder != order) buttonAdapter.selectedIndex = 0;
                splitOrder = order;
                // Both the button list and splitOrder are set before bindSelectedOrder reads them.
                // An empty order list makes its get call throw, and the catch here logs that.
                bindOrderDataList(order.getListOrderDataNew());
                bindSelectedOrder();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        private void bindOrderDetails(RequestConfirmOrderData orderData) {
            try {
                // setItems replaces the adapter's contents without notifying, so
                // notifyDataSetChanged is what redraws the rows.
                detailAdapter.setItems(orderData.getListOrderDetail());
                detailAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        private void bindOrderDataList(List<RequestConfirmOrderData> orderData) {
            try {
                var items = new ArrayList<RequestConfirmOrderData>();
                // A null order list becomes an empty button row instead of failing in setItems.
                if (orderData != null) items.addAll(orderData);
                buttonAdapter.setItems(items);
                buttonAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        private void bindTotal(RequestConfirmOrderData data) {
            try {
                // Sums the amounts of the selected order's details. For example, 20000 and 15500
                // give 35500 before formatAmountRounded. A null detail list throws in the loop,
                // which is logged, and tvTotal keeps its previous text.
                double total = 0;
                for (var orderDetail : data.getListOrderDetail()) {
                    total += orderDetail.getAmount();
                }
                tvTotal.setText(CommonUtils.formatAmountRounded(total));
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        /**
         * Has no catch of its own. An index outside the order list throws to the caller: bindOrder
         * catches it, but the button click path does not.
         */
        public void bindSelectedOrder() {
            var selectedOrder = splitOrder.getListOrderDataNew().get(buttonAdapter.selectedIndex);
            bindOrderDetails(selectedOrder);
            bindTotal(selectedOrder);
        }
    }

    /**
     * Keeps its own selectedIndex and the viewHolder whose details follow its buttons.
     */
    private class OrderButtonAdapter extends BaseRecyclerAdapter<RequestConfirmOrderData, OrderButtonAdapter.OrderButtonViewHolder> {
        /**
         * Owned by the adapter and refilled in place by setItems, so getOrders and click lookups
         * always see the current list.
         */
        private final List<RequestConfirmOrderData> orders = new ArrayList<>();
        /**
         * Position of the highlighted button and of the order whose details are shown; the
         * holder's bindOrder resets it to 0 for a new item.
         */
        private int selectedIndex = 0;
        private SplitOrderViewHolder viewHolder;

        public OrderButtonAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_button;
        }

        @Override
        protected int getDataCount() {
            return orders.size();
        }

        public List<RequestConfirmOrderData> getOrders() {
            return orders;
        }

        @Override
        protected RequestConfirmSplitOrderViewBinder.OrderButtonAdapter.OrderButtonViewHolder createViewHolder(View view, int viewType) {
            return new OrderButtonAdapter.OrderButtonViewHolder(view);
        }

        @Override
        protected void bindHolder(RequestConfirmSplitOrderViewBinder.OrderButtonAdapter.OrderButtonViewHolder holder, int position) {
            // bind always applies the gray style first, so a recycled view that was highlighted
            // loses it unless this is the selected position.
            holder.bind(orders.get(position));
            if (position == selectedIndex) holder.highlight();
        }

        /**
         * Does not notify; callers call notifyDataSetChanged afterwards.
         */
        public void setItems(List<RequestConfirmOrderData> items) {
            orders.clear();
            orders.addAll(items);
        }

        private class OrderButtonViewHolder extends BaseViewHolder<RequestConfirmOrderData> {
            private final TextView buttonView;

            public OrderButtonViewHolder(View itemView) {
                super(itemView);
                buttonView = itemView.findViewById(R.id.tvButton);
            }

            public void highlight() {
                try {
                    // White text on bg_button marks the selected order; bind sets the gray and
                    // black style for every other button.
                    buttonView.setTextColor(OrderButtonAdapter.this.context.getResources().getColor(R.color.white));
                    buttonView.setBackgroundResource(R.drawable.bg_button);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            @Override
            public void bind(RequestConfirmOrderData item) {
                try {
                    // The button label is the order number of the order wrapped in this data item.
                    buttonView.setText(item.getOrder().getOrderNo());
                    buttonView.setTextColor(OrderButtonAdapter.this.context.getResources().getColor(R.color.black));
                    buttonView.setBackgroundResource(R.drawable.bg_btn_gray);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            @Override
            public RequestConfirmOrderData getItem() {
                // Reads the order by the holder's current adapter position rather than a stored
                // item.
                return getOrders().get(getAdapterPosition());
            }

            @Override
            public void onItemClick(RequestConfirmOrderData item) {
                // notifyDataSetChanged rebinds every button, so the old highlight is cleared by
                // bind and only the new position is highlighted. For example, tapping the third
                // button sets selectedIndex to 2.
                selectedIndex = getAdapterPosition();
                RequestConfirmSplitOrderViewBinder.OrderButtonAdapter.this.notifyDataSetChanged();
                // viewHolder is the holder that set itself here in its constructor, so the details
                // and total shown are that holder's own.
                viewHolder.bindSelectedOrder();
            }
        }
    }

    /**
     * Static, so it reaches no binder state and works only with the context and items it is given.
     */
    private static class OrderDetailAdapter extends BaseRecyclerAdapter<RequestConfirmOrderDetail, OrderDetailAdapter.OrderDetailViewHolder> {
        private final List<RequestConfirmOrderDetail> details = new ArrayList<>();

        public OrderDetailAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_two_column;
        }

        @Override
        protected int getDataCount() {
            return details.size();
        }

        public List<RequestConfirmOrderDetail> getDetails() {
            return details;
        }

        @Override
        protected OrderDetailViewHolder createViewHolder(View view, int viewType) {
            return new OrderDetailViewHolder(view);
        }

        @Override
        protected void bindHolder(OrderDetailViewHolder holder, int position) {
            holder.bind(details.get(position));
        }

        public void setItems(List<RequestConfirmOrderDetail> items) {
            try {
                details.clear();
                // A null or empty list leaves details empty, and the list shows no rows.
                if (!CommonUtils.isListEmpty(items)) {
                    details.addAll(items);
                    RequestConfirmManager.sortItemsHierarchically(new ArrayList<>(details));
                    // Orders rows ascending by getSortOrder. List.sort is stable, so rows with
                    // equal sort orders keep their incoming order.
                    details.sort(OrderDetailAdapter::compareBySortOrder);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        private static int compareBySortOrder(RequestConfirmOrderDetail o1, RequestConfirmOrderDetail o2) {
            // CompareToBuilder returns a negative, zero or positive result from the appended
            // sort-order pair.
            return new CompareToBuilder()
                    .append(o1.getSortOrder(), o2.getSortOrder())
                    .toComparison();
        }

        private class OrderDetailViewHolder extends BaseViewHolder<OrderDetail> {
            private TextView titleView, contentView;

            public OrderDetailViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tvTitle);
                contentView = itemView.findViewById(R.id.tvContent);
            }

            @Override
            public void bind(OrderDetail item) {
                try {
                    titleView.setText(item.getItemName());
                    // The quantity is cast to int, which drops any fraction; for example, 2.5
                    // shows as "2".
                    contentView.setText(String.valueOf((int) item.getQuantity()));

                    // Child items are indented under their parent
                    if (CommonUtils.isNullOrEmpty(item.getParentID())) {
                        // Top-level rows reset the padding to zero, so a recycled view that showed
                        // a child row does not keep the indent.
                        titleView.setPadding(0, 0, 0, 0);
                    } else {
                        // 24dp is converted to pixels for the current screen density before it is
                        // used as the left padding.
                        var paddingPx = (int) CommonUtils.dpToPx(24f);
                        titleView.setPadding(paddingPx, 0, 0, 0);
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            @Override
            public OrderDetail getItem() {
                // Reads from the adapter's details by current adapter position.
                return getDetails().get(getAdapterPosition());
            }

            @Override
            public void onItemClick(OrderDetail item) {

            }
        }
    }
}
