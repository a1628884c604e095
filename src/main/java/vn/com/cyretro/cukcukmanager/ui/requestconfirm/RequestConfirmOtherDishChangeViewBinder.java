/*
 * Renders the other-dishes part of an order-change confirmation as a collapsible list row. Each
 * item holds two lists of detail changes: dishes added, and dishes whose quantity, price or tax
 * rate changed. The outer holder hides the whole row when both lists are empty and hides both
 * sections when the item is collapsed. Otherwise it fills each section's nested list and shows the
 * net amount as an increase or a decrease. Two nested adapters copy their list and sort it by sort
 * order. A tap on the row title goes to the listener, with the row position and item.
 */
package vn.com.cyretro.cukcukmanager.ui.requestconfirm;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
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

import org.apache.commons.lang3.builder.CompareToBuilder;

import app.licensing.RequestConfirmManager;

import app.ui.base2.BaseRecyclerAdapter;


import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmEditOrderAfterSaveDraft;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmOrderDetailChange;

public class RequestConfirmOtherDishChangeViewBinder extends multitype.BaseRecyclerAdapter<RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailOtherDishChange, RequestConfirmOtherDishChangeViewBinder.OtherDishChangeViewHolder> {

    /**
     * Supplies the context for the nested adapters and layout managers, and the increase/decrease
     * label texts.
     */
    private final Activity activity;
    /**
     * Receives title taps; when it is null, taps do nothing.
     */
    private final OtherDishClickListener listener;

    public RequestConfirmOtherDishChangeViewBinder(Activity activity, OtherDishClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void bindViewHolder(RequestConfirmOtherDishChangeViewBinder.OtherDishChangeViewHolder holder, RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailOtherDishChange item) {
        holder.bindData(item);
    }

    @Override
    protected RequestConfirmOtherDishChangeViewBinder.OtherDishChangeViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the parent only supplies layout params; RecyclerView
        // attaches the row itself.
        View itemView = inflater.inflate(R.layout.item_request_confirm_other_dish_change_view, parent, false);
        return new OtherDishChangeViewHolder(itemView);
    }

    /**
     * Holder for one row. Each holder builds its own pair of nested adapters once, and bindData
     * refills them with the lists of whichever item it is showing.
     */
    protected class OtherDishChangeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llRoot)
        LinearLayout llRoot;
        @BindView(R.id.llTitle)
        LinearLayout llTitle;
        @BindView(R.id.ivAction)
        ImageView ivAction;

        @BindView(R.id.tvTitleAddOtherDish)
        TextView tvTitleAddOtherDish;
        @BindView(R.id.llContentAddOtherDish)
        LinearLayout llContentAddOtherDish;
        @BindView(R.id.rcvDetailsAddOtherDish)
        RecyclerView rcvDetailsAddOtherDish;
        @BindView(R.id.tvTitleAmountAddOtherDish)
        TextView tvTitleAmountAddOtherDish;
        @BindView(R.id.tvAmountAddOtherDish)
        TextView tvAmountAddOtherDish;

        @BindView(R.id.tvTitleChangeOtherDish)
        TextView tvTitleChangeOtherDish;
        @BindView(R.id.llContentChangeOtherDish)
        LinearLayout llContentChangeOtherDish;
        @BindView(R.id.rcvDetailsChangeOtherDish)
        RecyclerView rcvDetailsChangeOtherDish;
        @BindView(R.id.tvTitleAmountChangeOtherDish)
        TextView tvTitleAmountChangeOtherDish;
        @BindView(R.id.tvAmountChangeOtherDish)
        TextView tvAmountChangeOtherDish;

        private AddDetailAdapter addAdapter;
        private ChangeDetailAdapter changeAdapter;

        /**
         * Item last shown with content. It is assigned only when the row has something to show,
         * and onTitleClick reads it.
         */
        private RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailOtherDishChange change;

        public OtherDishChangeViewHolder(View itemView) {
            super(itemView);
            // A failure during view lookup or adapter setup is logged, not thrown, so the holder
            // is still created but some fields may stay null. Later binds then fail inside their
            // own try blocks and are logged as well.
            try {
                ButterKnife.bind(this, itemView);

                addAdapter = new AddDetailAdapter(activity);
                rcvDetailsAddOtherDish.setAdapter(addAdapter);
                rcvDetailsAddOtherDish.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

                changeAdapter = new ChangeDetailAdapter(activity);
                rcvDetailsChangeOtherDish.setAdapter(changeAdapter);
                rcvDetailsChangeOtherDish.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

                llTitle.setOnClickListener(this::onTitleClick);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        private void bindData(RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailOtherDishChange change) {
            try {
                // True only when the item is non-null and at least one of its two lists has
                // entries; a null item or two empty lists hides the row.
                boolean hasChange = change != null && !(CommonUtils.isListEmpty(change.getListOrderDetailAddOtherDish())
                        && CommonUtils.isListEmpty(change.getListOrderDetailChangeOtherDish()));
                if (!hasChange) {
                    llRoot.setVisibility(View.GONE);
                } else {
                    llRoot.setVisibility(View.VISIBLE);
                    this.change = change;
                    if (!change.isCollapsed()) {
                        // rotationX flips the icon about its horizontal axis: 0 shows it upright
                        // when expanded, and 180 shows it flipped when collapsed.
                        ivAction.animate().rotationX(0);
                        // These calls also set each section's visibility, which brings back
                        // sections that a recycled holder hid while it showed a collapsed item.
                        bindAddDishes(change.getListOrderDetailAddOtherDish());
                        bindChangeDishes(change.getListOrderDetailChangeOtherDish());
                    } else {
                        ivAction.animate().rotationX(180);
                        // A collapsed row keeps only its title; the nested lists are not refreshed
                        // until the item is bound again while expanded.
                        tvTitleAddOtherDish.setVisibility(View.GONE);
                        llContentAddOtherDish.setVisibility(View.GONE);
                        tvTitleChangeOtherDish.setVisibility(View.GONE);
                        llContentChangeOtherDish.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        private void onTitleClick(View view) {
            if (listener != null && change != null) {
                // getAdapterPosition is the holder's current position and can be
                // RecyclerView.NO_POSITION (-1) during layout changes; it is passed on as is.
                listener.onItemClick(getAdapterPosition(), change);
            }
        }

        /**
         * Every line in this section is new, so its total is the sum of unitPrice × quantity. For
         * example, 20,000 × 2 + 15,000 × 1 = 55,000, which is shown under the increase label.
         */
        public void bindAddDishes(List<RequestConfirmOrderDetailChange> changes) {
            try {
                if (CommonUtils.isListEmpty(changes)) {
                    tvTitleAddOtherDish.setVisibility(View.GONE);
                    llContentAddOtherDish.setVisibility(View.GONE);
                } else {
                    tvTitleAddOtherDish.setVisibility(View.VISIBLE);
                    llContentAddOtherDish.setVisibility(View.VISIBLE);
                    double amount = 0;
                    for (RequestConfirmOrderDetailChange item : changes) {
                        amount += item.getUnitPrice() * item.getQuantity();
                    }
                    // A zero total counts as an increase. The amount text is always the absolute
                    // value, so the sign is carried only by the label.
                    if (amount >= 0) {
                        tvTitleAmountAddOtherDish.setText(activity.getText(R.string.common_increase_amount));
                        tvAmountAddOtherDish.setText(CommonUtils.formatAmountRounded(Math.abs(amount)));
                    } else {
                        tvTitleAmountAddOtherDish.setText(activity.getText(R.string.common_decrease_amount));
                        tvAmountAddOtherDish.setText(CommonUtils.formatAmountRounded(Math.abs(amount)));
                    }

                    // updateItems fills the adapter's own list, and notifyDataSetChanged then
                    // redraws every nested row.
                    addAdapter.updateItems(changes);
                    addAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        /**
         * Each line adds its new value minus its old one. A line going from 2 to 3 portions at
         * 20,000 adds 20,000, and one repriced from 15,000 to 10,000 for 1 portion subtracts
         * 5,000. The total of 15,000 is shown as an increase; a total of −5,000 would show 5,000
         * under the decrease label.
         */
        public void bindChangeDishes(List<RequestConfirmOrderDetailChange> changes) {
            try {
                if (CommonUtils.isListEmpty(changes)) {
                    tvTitleChangeOtherDish.setVisibility(View.GONE);
                    llContentChangeOtherDish.setVisibility(View.GONE);
                } else {
                    tvTitleChangeOtherDish.setVisibility(View.VISIBLE);
                    llContentChangeOtherDish.setVisibility(View.VISIBLE);
                    double amount = 0;
                    for (RequestConfirmOrderDetailChange item : changes) {
                        amount += item.getUnitPrice() * item.getQuantity() - item.getOldUnitPrice() * item.getOldQuantity();
                    }
                    if (amount >= 0) {
                        tvTitleAmountChangeOtherDish.setText(activity.getText(R.string.common_increase_amount));
                        tvAmountChangeOtherDish.setText(CommonUtils.formatAmountRounded(Math.abs(amount)));
                    } else {
                        tvTitleAmountChangeOtherDish.setText(activity.getText(R.string.common_decrease_amount));
                        tvAmountChangeOtherDish.setText(CommonUtils.formatAmountRounded(Math.abs(amount)));
                    }

                    changeAdapter.updateItems(changes);
                    changeAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    /**
     * Nested adapter for the added-dishes section. It keeps its own list, uses one row layout for
     * every position, and draws each dish as name with price (plus unit when present), quantity,
     * and the tax rate when it is positive.
     */
    private static class AddDetailAdapter extends BaseRecyclerAdapter<RequestConfirmOrderDetailChange, AddDetailAdapter.AddDetailViewHolder> {
        /**
         * The adapter's own rows; bindHolder and the holders' getItem read from this list by
         * position.
         */
        private final List<RequestConfirmOrderDetailChange> items = new ArrayList<>();

        public AddDetailAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId(int position) {
            return R.layout.item_request_confirm_add_other_dish;
        }

        @Override
        protected int getDataCount() {
            return items.size();
        }

        public List<RequestConfirmOrderDetailChange> getItems() {
            return items;
        }

        @Override
        protected AddDetailViewHolder createViewHolder(View view, int viewType) {
            return new AddDetailViewHolder(view);
        }

        @Override
        protected void bindHolder(AddDetailViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        /**
         * The list is cleared first, so a null or empty input leaves the adapter empty instead of
         * keeping the previous rows.
         */
        public void updateItems(List<RequestConfirmOrderDetailChange> list) {
            try {
                items.clear();
                if (!CommonUtils.isListEmpty(list)) {
                    items.addAll(list);
                    RequestConfirmManager.sortItemsHierarchically(new ArrayList<>(items));
                    // Collections.sort is stable, so rows with equal sort order keep the order the
                    // caller gave them.
                    Collections.sort(items, (left, right) -> compareBySortOrder(left, right));
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        private class AddDetailViewHolder extends BaseViewHolder<RequestConfirmOrderDetailChange> {

            private TextView title;
            private TextView value;
            private TextView desc;

            /**
             * findViewById returns null for an id that is not in the layout; bind would then fail
             * inside its own try block and be logged.
             */
            public AddDetailViewHolder(View view) {
                super(view);
                try {
                    title = view.findViewById(R.id.tvTitle);
                    value = view.findViewById(R.id.tvValue);
                    desc = view.findViewById(R.id.tvDesc);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            @Override
            public void bind(RequestConfirmOrderDetailChange item) {
                try {
                    // Without a unit name the title uses the shorter format. Both formats are read
                    // as HTML, so their markup styles the name and price.
                    if (CommonUtils.isNullOrEmpty(item.getUnitName())) {
                        title.setText(Html.fromHtml(title.getContext().getString(R.string.common_inventory_item_with_price_no_unit_name,
                                item.getItemName(), CommonUtils.formatAmountRounded(Double.valueOf(item.getUnitPrice())))));
                    } else {
                        title.setText(Html.fromHtml(title.getContext().getString(R.string.common_inventory_item_with_unit_price,
                                item.getItemName(), CommonUtils.formatAmountRounded(Double.valueOf(item.getUnitPrice())), item.getUnitName())));
                    }
                    value.setText(String.valueOf(item.getQuantity()));

                    // A tax rate of zero or below hides the line entirely instead of showing a
                    // zero rate.
                    if (item.getTaxRate() > 0) {
                        desc.setText(desc.getContext().getString(R.string.common_tax_rate, String.valueOf(item.getTaxRate())));
                        desc.setVisibility(View.VISIBLE);
                    } else {
                        desc.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            @Override
            public RequestConfirmOrderDetailChange getItem() {
                // Reads the enclosing adapter's list at the current position. NO_POSITION (-1)
                // would make ArrayList.get throw, so this holds only while the holder is bound.
                return getItems().get(getAdapterPosition());
            }

            /**
             * Rows in this nested list do nothing when tapped.
             */
            @Override
            public void onItemClick(RequestConfirmOrderDetailChange item) {

            }
        }
    }

    /**
     * Nested adapter for the changed-dishes section. List handling, clearing and sorting work as
     * in the add adapter, but each row shows the dish name plus only those of quantity, price and
     * tax rate whose old and new values differ.
     */
    private static class ChangeDetailAdapter extends BaseRecyclerAdapter<RequestConfirmOrderDetailChange, ChangeDetailAdapter.ChangeDetailViewHolder> {
        private final List<RequestConfirmOrderDetailChange> items = new ArrayList<>();

        public ChangeDetailAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId(int position) {
            return R.layout.item_request_confirm_change_other_dish;
        }

        @Override
        protected int getDataCount() {
            return items.size();
        }

        public List<RequestConfirmOrderDetailChange> getItems() {
            return items;
        }

        @Override
        protected ChangeDetailViewHolder createViewHolder(View view, int viewType) {
            return new ChangeDetailViewHolder(view);
        }

        @Override
        protected void bindHolder(ChangeDetailViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        public void updateItems(List<RequestConfirmOrderDetailChange> list) {
            try {
                items.clear();
                if (!CommonUtils.isListEmpty(list)) {
                    items.addAll(list);
                    RequestConfirmManager.sortItemsHierarchically(new ArrayList<>(items));
                    Collections.sort(items, (left, right) -> compareBySortOrder(left, right));
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        private class ChangeDetailViewHolder extends BaseViewHolder<RequestConfirmOrderDetailChange> {

            private LinearLayout qtyLayout;
            private TextView itemName;
            private TextView oldQty;
            private TextView newQty;
            private LinearLayout priceLayout;
            private TextView oldPrice;
            private TextView newPrice;
            private LinearLayout taxRateLayout;
            private TextView oldTaxRate;
            private TextView newTaxRate;

            public ChangeDetailViewHolder(View view) {
                super(view);
                try {
                    itemName = view.findViewById(R.id.tvItemName);
                    oldQty = view.findViewById(R.id.tvOldQty);
                    newQty = view.findViewById(R.id.tvNewQty);
                    oldPrice = view.findViewById(R.id.tvOldPrice);
                    newPrice = view.findViewById(R.id.tvNewPrice);
                    oldTaxRate = view.findViewById(R.id.tvOldTaxRate);
                    newTaxRate = view.findViewById(R.id.tvNewTaxRate);
                    qtyLayout = view.findViewById(R.id.llQty);
                    priceLayout = view.findViewById(R.id.llPrice);
                    taxRateLayout = view.findViewById(R.id.llTaxRate);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            /**
             * Each of the three blocks is shown only when its old and new values differ, so a line
             * where only the price changed shows just the price pair. Every branch sets
             * visibility, which clears state left over from a recycled row.
             */
            @Override
            public void bind(RequestConfirmOrderDetailChange item) {
                try {
                    itemName.setText(item.getItemName());

                    Context context = itemName.getContext();
                    if (item.getOldQuantity() != item.getQuantity()) {
                        qtyLayout.setVisibility(View.VISIBLE);
                        oldQty.setText(Html.fromHtml(context.getString(R.string.common_title_value, context.getString(R.string.common_old_quantity), String.valueOf(item.getOldQuantity()))));
                        newQty.setText(Html.fromHtml(context.getString(R.string.common_title_value, context.getString(R.string.common_new_quantity), String.valueOf(item.getQuantity()))));
                    } else {
                        qtyLayout.setVisibility(View.GONE);
                    }

                    // Prices are compared with exact !=, so any difference at all shows the price
                    // pair.
                    if (item.getOldUnitPrice() != item.getUnitPrice()) {
                        priceLayout.setVisibility(View.VISIBLE);
                        oldPrice.setText(Html.fromHtml(context.getString(R.string.common_old_price, CommonUtils.formatAmountRounded(Double.valueOf(item.getOldUnitPrice())))));
                        newPrice.setText(Html.fromHtml(context.getString(R.string.common_new_price, CommonUtils.formatAmountRounded(Double.valueOf(item.getUnitPrice())))));
                    } else {
                        priceLayout.setVisibility(View.GONE);
                    }

                    if (item.getOldTaxRate() != item.getTaxRate()) {
                        taxRateLayout.setVisibility(View.VISIBLE);
                        // Here a percent sign is appended to both rates, while the add section
                        // passes its rate to a format string.
                        oldTaxRate.setText(Html.fromHtml(context.getString(R.string.common_title_value, context.getString(R.string.common_old_tax_rate), String.valueOf(item.getOldTaxRate()) + "%")));
                        newTaxRate.setText(Html.fromHtml(context.getString(R.string.common_title_value, context.getString(R.string.common_new_tax_rate), String.valueOf(item.getTaxRate()) + "%")));
                    } else {
                        taxRateLayout.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            @Override
            public RequestConfirmOrderDetailChange getItem() {
                return getItems().get(getAdapterPosition());
            }

            @Override
            public void onItemClick(RequestConfirmOrderDetailChange item) {

            }
        }
    }

    /**
     * Callback for taps on a row title; it receives the row's adapter position and its item.
     */
    public interface OtherDishClickListener {
        void onItemClick(int position, RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailOtherDishChange change);
    }

    /**
     * Orders rows by ascending getSortOrder through CompareToBuilder; both nested adapters sort
     * with it.
     */
    private static int compareBySortOrder(RequestConfirmOrderDetailChange left, RequestConfirmOrderDetailChange right) {
        return new CompareToBuilder()
                .append(
                        left.getSortOrder(),
                        right.getSortOrder()
                )
                .toComparison();
    }
}
