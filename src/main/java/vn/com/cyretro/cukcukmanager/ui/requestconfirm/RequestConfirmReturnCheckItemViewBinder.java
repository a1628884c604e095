/*
 * Shows a checked order's returned items as one card with a detail table: three column titles, a
 * nested list of rows (item name, ordered quantity, returned quantity) and a total amount. The
 * outer binder inflates the card, and bindOrder hides it when the order has no return items.
 * Otherwise bindOrder fixes the header text, sums the item amounts into the total and passes the
 * order to the nested ReturnItemAdapter. That adapter copies the items, sorts them by sort order,
 * and indents each row whose item has a parent id.
 */
package vn.com.cyretro.cukcukmanager.ui.requestconfirm;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.base.BaseViewHolder;

import app.ui.base2.BaseRecyclerAdapter;

import app.licensing.RequestConfirmManager;


import org.apache.commons.lang3.builder.CompareToBuilder;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmCheckOrder;

public class RequestConfirmReturnCheckItemViewBinder extends multitype.BaseRecyclerAdapter<RequestConfirmCheckOrder, RequestConfirmReturnCheckItemViewBinder.ReturnCheckOrderViewHolder> {

    /**
     * Supplies the header strings and the context for the nested adapter and its layout manager.
     */
    private final Activity activity;

    public RequestConfirmReturnCheckItemViewBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void bindViewHolder(ReturnCheckOrderViewHolder viewHolder, RequestConfirmCheckOrder item) {
        viewHolder.bindOrder(item);
    }

    @Override
    protected ReturnCheckOrderViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View itemView = inflater.inflate(R.layout.item_request_confirm_detail_change_view, parent, false);
        return new ReturnCheckOrderViewHolder(itemView);
    }

    /**
     * ViewHolder để hiển thị return order cha
     */
    class ReturnCheckOrderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created once per holder and reused on every rebind; setOrder replaces its contents each
         * time.
         */
        private ReturnItemAdapter itemAdapter;

        @BindView(R.id.llRoot)
        LinearLayout llRoot;
        @BindView(R.id.llTitle)
        LinearLayout llTitle;
        @BindView(R.id.llContent)
        LinearLayout llContent;
        @BindView(R.id.tvTitle2)
        TextView tvTitle2;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivAction)
        ImageView ivAction;
        @BindView(R.id.rcvDetails)
        RecyclerView rcvDetails;
        @BindView(R.id.tvTitleCol1)
        TextView tvTitleCol1;
        @BindView(R.id.tvTitleCol2)
        TextView tvTitleCol2;
        @BindView(R.id.tvTitleCol3)
        TextView tvTitleCol3;
        @BindView(R.id.tvTotalTitle)
        TextView tvTitleTotal;
        @BindView(R.id.tvTotalAmount)
        TextView tvTotalAmount;

        ReturnCheckOrderViewHolder(View itemView) {
            super(itemView);
            try {
                // Binding must run before the setup below, which uses rcvDetails. Any exception is
                // logged and leaves the holder partly set up.
                ButterKnife.bind(this, itemView);
                itemAdapter = new ReturnItemAdapter(activity);
                rcvDetails.setAdapter(itemAdapter);
                rcvDetails.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        /**
         * Bind dữ liệu order
         *
         * @param order
         */
        public void bindOrder(RequestConfirmCheckOrder order) {
            try {
                // A null order throws here, and the exception is caught and logged, so the card
                // keeps whatever visibility it had before.
                if (CommonUtils.isListEmpty(order.getListItemReturn()))
                    llRoot.setVisibility(View.GONE);
                else {
                    llRoot.setVisibility(View.VISIBLE);
                    // The collapsible title row and the action icon are hidden and replaced by the
                    // fixed tvTitle2 heading, so this card is always expanded.
                    llTitle.setVisibility(View.GONE);
                    tvTitle2.setVisibility(View.VISIBLE);
                    tvTitle2.setText(activity.getText(R.string.common_detail));
                    ivAction.setVisibility(View.GONE);
                    llContent.setVisibility(View.VISIBLE);
                    tvTitleCol1.setText(activity.getText(R.string.inventory_label_inventory_item_name));
                    tvTitleCol2.setText(activity.getText(R.string.common_quantity_order));
                    tvTitleCol3.setText(activity.getText(R.string.common_quantity_return));
                    // The total is the sum of every item's amount, shown as an absolute value. For
                    // example, amounts of -30000 and -20000 sum to -50000 and are shown as the
                    // rounded format of 50000.
                    double amountLoss = 0;
                    for (RequestConfirmCheckOrder.ItemReturn item : order.getListItemReturn()) {
                        amountLoss += item.getAmount();
                    }
                    tvTotalAmount.setText(CommonUtils.formatAmountRounded(Math.abs(amountLoss)));
                    tvTitleTotal.setText(activity.getText(R.string.total_));
                    // setOrder does not notify the adapter, so the full refresh on the next line
                    // is what redraws the rows.
                    itemAdapter.setOrder(order);
                    itemAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    /**
     * Adapter để hiển thị item của request confirm return
     */
    private static class ReturnItemAdapter extends BaseRecyclerAdapter<RequestConfirmCheckOrder.ItemReturn, ReturnItemAdapter.ReturnItemViewHolder> {

        /**
         * Owned by the adapter and rebuilt on each setOrder. The count, the bind step and the
         * row's getItem all read it.
         */
        private final List<RequestConfirmCheckOrder.ItemReturn> items;

        public ReturnItemAdapter(Context context) {
            super(context);
            items = new ArrayList<>();
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            // Every row uses the three-column layout whatever viewType is.
            return R.layout.item_three_column;
        }

        @Override
        protected int getDataCount() {
            return items.size();
        }

        /**
         * Lets the row holder look up its item by adapter position.
         */
        public List<RequestConfirmCheckOrder.ItemReturn> getItems() {
            return items;
        }

        @Override
        protected ReturnItemViewHolder createViewHolder(View view, int viewType) {
            return new ReturnItemViewHolder(view);
        }

        @Override
        protected void bindHolder(ReturnItemViewHolder holder, int position) {
            // The position indexes items directly, so getDataCount must keep matching
            // items.size().
            holder.bind(items.get(position));
        }

        /**
         * Set Order và hiển thị cây thứ bậc
         *
         * @param orderReturn
         */
        public void setOrder(RequestConfirmCheckOrder orderReturn) {
            try {
                // Clearing first means a null order, or one with no return items, leaves the
                // adapter empty rather than showing the previous order's rows. The hierarchical
                // sort below works on a new list, so any reordering it does stays in that list;
                // the row order in items comes from the sort by sort order that follows it.
                items.clear();
                if (orderReturn == null || CommonUtils.isListEmpty(orderReturn.getListItemReturn())) {
                return;
                }
                // add tất danh sách các item của order
                items.addAll(orderReturn.getListItemReturn());
                // Sắp xếp cây các base cha
                RequestConfirmManager.sortItemsHierarchically(new ArrayList<>(items));
                // sort theo sort order để paths được order đúng với thứ tự cây bậc
                Collections.sort(items, ReturnItemAdapter::compareByOrder);

            } catch (Exception e) {
                // On failure the list may be cleared or partly filled, and the exception is only
                // logged.
                CommonUtils.logException(e);
            }
        }

        /**
         * Orders items by ascending sort order. Collections.sort is stable, so items with equal
         * sort orders keep their relative order; for example, sort orders 3, 1, 2 come out as 1,
         * 2, 3.
         */
        private static int compareByOrder(RequestConfirmCheckOrder.ItemReturn left, RequestConfirmCheckOrder.ItemReturn right) {
            return new CompareToBuilder()
                    // so sánh order
                    .append(left.getSortOrder(), right.getSortOrder())
                    .toComparison();
        }

        /**
         * ViewHolder để hiển thị các item của return
         */
        private class ReturnItemViewHolder extends BaseViewHolder<RequestConfirmCheckOrder.ItemReturn> {
            /**
             * The three columns, looked up once and reused for every item this row shows.
             */
            private TextView col1Text;
            private TextView col2Text;
            private TextView col3Text;

            public ReturnItemViewHolder(View itemView) {
                super(itemView);
                try {
                    // tìm các view trong item return
                    col1Text = itemView.findViewById(R.id.tvCol1);
                    col2Text = itemView.findViewById(R.id.tvCol2);
                    col3Text = itemView.findViewById(R.id.tvCol3);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            @Override
            public RequestConfirmCheckOrder.ItemReturn getItem() {
                // Reads from the adapter's list at the current position, not from the item passed
                // to bind.
                return getItems().get(getAdapterPosition());
            }

            @Override
            public void bind(RequestConfirmCheckOrder.ItemReturn item) {
                try {
                    // Padding is set on every bind because rows are reused: a top-level item (null
                    // or empty parent id) gets no indent, and a child gets 24dp converted to
                    // pixels on the left.
                    if (CommonUtils.isNullOrEmpty(item.getParentID()))
                        col1Text.setPadding(0, 0, 0, 0);
                    else {
                        int paddingInPx = (int) CommonUtils.dpToPx(24);
                        col1Text.setPadding(paddingInPx, 0, 0, 0);
                    }
                    col1Text.setText(item.getItemName());
                    // Both quantities are shown through String.valueOf, without amount formatting.
                    col2Text.setText(String.valueOf(item.getQuantity()));
                    col3Text.setText(String.valueOf(item.getQuantityReturn()));
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            /**
             * Nothing is released on recycle; the next bind overwrites every column.
             */
            @Override
            public void onItemRecycled(RequestConfirmCheckOrder.ItemReturn item) {

            }
        }
    }
}
