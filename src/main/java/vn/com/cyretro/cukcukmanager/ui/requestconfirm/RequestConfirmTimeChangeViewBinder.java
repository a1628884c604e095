/*
 * Shows one collapsible card per time-change group of a request-confirm order in a RecyclerView.
 * createViewHolder builds each holder once, wiring two nested lists and the click handlers.
 * bindViewHolder then calls bindDetail on every rebind, which splits the group's detail changes
 * into an add/remove list and a changed-quantity list. The add/remove list appears as two-column
 * rows with a colored status tag, and the changed list as three-column rows with the old and new
 * values shown as hours and minutes. Each section shows the absolute sum of its amount differences
 * under an increase or decrease title. A tap on the title is passed to OnItemActionListener.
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

import app.licensing.RequestConfirmManager;

import app.ui.base.BaseViewHolder;

import app.ui.base2.BaseRecyclerAdapter;

import org.apache.commons.lang3.builder.CompareToBuilder;


import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmEditOrderAfterSaveDraft;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmOrderDetailChange;

public class RequestConfirmTimeChangeViewBinder extends multitype.BaseRecyclerAdapter<RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailTimeChange, RequestConfirmTimeChangeViewBinder.DetailTimeChangeViewHolder> {
    /**
     * May be null; onTitleClick checks for that before forwarding taps.
     */
    private final OnItemActionListener listener;
    /**
     * Serves as the context for the nested adapters and layout managers and as the source of
     * strings, colors and the tooltip host.
     */
    private final Activity activity;

    public RequestConfirmTimeChangeViewBinder(Activity activity, OnItemActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void bindViewHolder(DetailTimeChangeViewHolder viewHolder, RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailTimeChange item) {
        // Every rebind recomputes both sub-lists from the item, so no split result is carried over
        // from an earlier item.
        viewHolder.bindDetail(item);
    }

    @Override
    protected DetailTimeChangeViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = inflater.inflate(R.layout.item_request_confirm_detail_by_time_change_view, parent, false);
        return new DetailTimeChangeViewHolder(itemView);
    }

    /**
     * Non-static inner class, so each holder reads the enclosing binder's activity and listener.
     */
    protected class DetailTimeChangeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llRoot)
        LinearLayout llRoot;
        @BindView(R.id.llTitle)
        LinearLayout llTitle;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivAction)
        ImageView ivAction;
        @BindView(R.id.llAddRemoveItem)
        LinearLayout llAddRemoveItem;
        @BindView(R.id.rcvDetailsAddRemoveItem)
        RecyclerView rcvDetailsAddRemoveItem;
        @BindView(R.id.tvTotalAddRemoveAmount)
        TextView tvTotalAddRemoveAmount;
        @BindView(R.id.tvTotalAddRemoveTitle)
        TextView tvTotalAddRemoveTitle;
        @BindView(R.id.ivInfo)
        ImageView ivInfo;
        @BindView(R.id.llChangeItem)
        LinearLayout llChangeItem;
        @BindView(R.id.rcvDetailsChangeItem)
        RecyclerView rcvDetailsChangeItem;
        @BindView(R.id.tvTotalChangeItemTitle)
        TextView tvTotalChangeItemTitle;
        @BindView(R.id.tvTotalChangeItemAmount)
        TextView tvTotalChangeItemAmount;

        /**
         * Group last bound with a non-empty change list; onTitleClick passes it to the listener.
         */
        private RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailTimeChange detailChange;
        private TwoColumnAdapter addRemoveAdapter;
        private ThreeColumnAdapter changeItemAdapter;

        /**
         * Setup runs once per holder; any exception is only logged, which can leave later fields
         * or adapters null.
         */
        public DetailTimeChangeViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
                addRemoveAdapter = new TwoColumnAdapter(activity);
                rcvDetailsAddRemoveItem.setAdapter(addRemoveAdapter);
                rcvDetailsAddRemoveItem.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                changeItemAdapter = new ThreeColumnAdapter(activity);
                rcvDetailsChangeItem.setAdapter(changeItemAdapter);
                rcvDetailsChangeItem.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                llTitle.setOnClickListener(this::onTitleClick);
                ivInfo.setOnClickListener(this::onInfoClick);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        private void bindDetail(RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailTimeChange item) {
            try {
                // A null group or one without changes hides the whole card.
                if (item != null && !CommonUtils.isListEmpty(item.getListOrderDetailTimeChange())) {
                    llRoot.setVisibility(View.VISIBLE);
                    // Stored before the collapse check so a tap on the title still reaches the
                    // listener while collapsed.
                    this.detailChange = item;
                    // When collapsed, the icon is flipped 180° around X and both sections are
                    // hidden; the nested lists keep whatever they last showed and are not rebound.
                    if (item.isCollapsed()) {
                        ivAction.animate().rotationX(180f);
                        llAddRemoveItem.setVisibility(View.GONE);
                        llChangeItem.setVisibility(View.GONE);
                        return;
                    }
                    ivAction.animate().rotationX(0f);
                    List<RequestConfirmOrderDetailChange> lstAddRemoveItemsTimeChange = new ArrayList<>();
                    List<RequestConfirmOrderDetailChange> lstChangeItemsTimeChange = new ArrayList<>();
                    // Stopped, added or removed items go to the add/remove list; other quantity changes go to the change list
                    for (RequestConfirmOrderDetailChange detailTimeChange : item.getListOrderDetailTimeChange()) {
                        // isStop wins regardless of quantities. Otherwise old 0 → new 30 is an
                        // add, old 30 → new 0 is a removal, and both go left; old 30 → new 45 goes
                        // to the change list.
                        if (detailTimeChange.isStop() || detailTimeChange.getOldQuantity() == 0 || detailTimeChange.getQuantity() == 0) {
                            lstAddRemoveItemsTimeChange.add(detailTimeChange);
                        } else {
                            lstChangeItemsTimeChange.add(detailTimeChange);
                        }
                    }
                    // Each section is bound and shown only if its sub-list is non-empty, so an
                    // all-add/remove group hides the change section.
                    if (lstAddRemoveItemsTimeChange.size() > 0) {
                        bindAddRemoveItems(lstAddRemoveItemsTimeChange);
                        llAddRemoveItem.setVisibility(View.VISIBLE);
                    } else {
                        llAddRemoveItem.setVisibility(View.GONE);
                    }
                    if (lstChangeItemsTimeChange.size() > 0) {
                        bindChangeItems(lstChangeItemsTimeChange);
                        llChangeItem.setVisibility(View.VISIBLE);
                    } else {
                        llChangeItem.setVisibility(View.GONE);
                    }
                } else {
                    llRoot.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        private void onTitleClick(View view) {
            if (listener != null && detailChange != null) {
                // getAdapterPosition() can return RecyclerView.NO_POSITION while a layout update
                // is pending, and that value is passed on unchanged.
                listener.onItemAction(getAdapterPosition(), detailChange);
            }
        }

        private void onInfoClick(View view) {
            try {
                // The info icon is visible only when the add/remove total is negative (see
                // bindAddRemoveItems), so this tooltip explains a decrease.
                CommonUtils.showTooltip(activity, ivInfo, R.string.request_confirm_decrease_amount_item_by_time_explain);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        public void bindAddRemoveItems(List<RequestConfirmOrderDetailChange> items) {
            try {
                // Sums new minus old amount over all rows. Example: rows (old 0, new 50) and (old
                // 80, new 0) give 50 − 80 = −30, which shows "30" under the decrease title with
                // the info icon visible.
                double amount = 0;
                for (RequestConfirmOrderDetailChange item : items) {
                    amount += (item.getAmount() - item.getOldAmount());
                }
                // Only the magnitude is displayed; the sign is shown by the title text chosen
                // below.
                tvTotalAddRemoveAmount.setText(CommonUtils.formatAmountRounded(Math.abs(amount)));
                // A zero total counts as an increase and hides the info icon.
                if (amount >= 0) {
                    tvTotalAddRemoveTitle.setText(activity.getText(R.string.common_increase_amount));
                    ivInfo.setVisibility(View.GONE);
                } else {
                    tvTotalAddRemoveTitle.setText(activity.getText(R.string.common_decrease_amount));
                    ivInfo.setVisibility(View.VISIBLE);
                }
                // replaceItems does not notify, so the explicit notifyDataSetChanged() is what
                // redraws the nested list.
                addRemoveAdapter.replaceItems(items);
                addRemoveAdapter.notifyDataSetChanged();
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Same signed total as bindAddRemoveItems, but the info icon is left untouched here.
         */
        public void bindChangeItems(List<RequestConfirmOrderDetailChange> items) {
            try {
                double amount = 0;
                for (RequestConfirmOrderDetailChange item : items) {
                    amount += (item.getAmount() - item.getOldAmount());
                }
                tvTotalChangeItemAmount.setText(CommonUtils.formatAmountRounded(Math.abs(amount)));
                if (amount >= 0) {
                    tvTotalChangeItemTitle.setText(activity.getText(R.string.common_increase_amount));
                } else {
                    tvTotalChangeItemTitle.setText(activity.getText(R.string.common_decrease_amount));
                }
                changeItemAdapter.replaceItems(items);
                changeItemAdapter.notifyDataSetChanged();
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }

    /**
     * Adapter for the add/remove rows, one item name plus one status tag per row, using the
     * item_two_column layout.
     */
    private class TwoColumnAdapter extends BaseRecyclerAdapter<RequestConfirmOrderDetailChange, TwoColumnAdapter.TwoColumnViewHolder> {

        /**
         * Owned by the adapter and refilled in place by replaceItems, so getItems() always returns
         * this same list instance.
         */
        private List<RequestConfirmOrderDetailChange> items = new ArrayList<>();

        public TwoColumnAdapter(Context context) {
            super(context);
        }

        private class TwoColumnViewHolder extends BaseViewHolder<RequestConfirmOrderDetailChange> {

            private TextView titleView, contentView;

            public TwoColumnViewHolder(View itemView) {
                super(itemView);
                try {
                    titleView = itemView.findViewById(R.id.tvTitle);
                    contentView = itemView.findViewById(R.id.tvContent);
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }

            @Override
            public void onItemClick(RequestConfirmOrderDetailChange baseEntity) {
            }

            @Override
            public void bind(RequestConfirmOrderDetailChange item) {
                try {
                    // Child items are indented
                    if (CommonUtils.isNullOrEmpty(item.getParentID())) {
                        titleView.setPadding(0, 0, 0, 0);
                    } else {
                        int paddingInPx = (int) CommonUtils.dpToPx(24);
                        titleView.setPadding(paddingInPx, 0, 0, 0);
                    }
                    titleView.setText(item.getItemName());
                    int verticalPadding = (int) CommonUtils.dpToPx(8);
                    // Gives the status tag 16dp horizontal and 8dp vertical padding around its
                    // text.
                    contentView.setPadding(verticalPadding*2, verticalPadding, verticalPadding*2, verticalPadding);
                    // Checks run in this order: stop first, then old quantity 0 as an addition;
                    // anything else reaching this adapter had new quantity 0 and is shown as a
                    // removal.
                    if (item.isStop()) {
                        contentView.setText(R.string.common_stop_item_by_time);
                        contentView.setTextColor(activity.getResources().getColor(R.color.blue));
                        contentView.setBackgroundResource(R.drawable.bg_color_blue_light_round);
                    } else if (item.getOldQuantity() == 0) {
                        contentView.setText(R.string.common_add_item_by_time);
                        contentView.setTextColor(activity.getResources().getColor(R.color.green));
                        contentView.setBackgroundResource(R.drawable.bg_color_green_light_round);
                    } else {
                        contentView.setText(R.string.common_remove_item_by_time);
                        contentView.setTextColor(activity.getResources().getColor(R.color.red));
                        contentView.setBackgroundResource(R.drawable.bg_color_red_light_round);
                    }
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }

            @Override
            public RequestConfirmOrderDetailChange getItem() {
                // Reads by adapter position from the shared list, so it is only meaningful while
                // the holder is bound.
                return getItems().get(getAdapterPosition());
            }
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_two_column;
        }

        @Override
        protected int getDataCount() {
            return items.size();
        }

        public List<RequestConfirmOrderDetailChange> getItems() {
            return items;
        }

        @Override
        protected TwoColumnViewHolder createViewHolder(View itemView, int viewType) {
            return new TwoColumnViewHolder(itemView);
        }

        @Override
        protected void bindHolder(TwoColumnViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        /**
         * Clears the list first, so a null or empty argument leaves the adapter empty.
         */
        public void replaceItems(List<RequestConfirmOrderDetailChange> items) {
            try {
                this.items.clear();
                if (!CommonUtils.isListEmpty(items)) {
                    this.items.addAll(items);

                    RequestConfirmManager.sortItemsHierarchically(new ArrayList<>(this.items));
                    // Collections.sort is stable, so rows with equal sortOrder keep the order in
                    // which they were passed in.
                    Collections.sort(this.items, (o1, o2) -> new CompareToBuilder()
                            .append(o1.getSortOrder(), o2.getSortOrder())
                            .toComparison());
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }

        }
    }

    /**
     * Adapter for the changed-quantity rows: name, old value and new value in the
     * item_three_column layout.
     */
    private class ThreeColumnAdapter extends BaseRecyclerAdapter<RequestConfirmOrderDetailChange, ThreeColumnAdapter.ThreeColumnViewHolder> {

        private List<RequestConfirmOrderDetailChange> _items = new ArrayList<>();

        public ThreeColumnAdapter(Context context) {
            super(context);
        }

        private class ThreeColumnViewHolder extends BaseViewHolder<RequestConfirmOrderDetailChange> {
            private TextView column1, column2, column3;

            public ThreeColumnViewHolder(View itemView) {
                super(itemView);
                try {
                    column1 = itemView.findViewById(R.id.tvCol1);
                    column2 = itemView.findViewById(R.id.tvCol2);
                    column3 = itemView.findViewById(R.id.tvCol3);
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }

            @Override
            public void onItemClick(RequestConfirmOrderDetailChange baseEntity) {

            }

            @Override
            public void bind(RequestConfirmOrderDetailChange item) {
                try {
                    // Child items are indented
                    if (CommonUtils.isNullOrEmpty(item.getParentID())) {
                        column1.setPadding(0, 0, 0, 0);
                    } else {
                        int paddingInPx = (int) CommonUtils.dpToPx(24);
                        column1.setPadding(paddingInPx, 0, 0, 0);
                    }

                    column1.setText(item.getItemName());
                    // Quantities are taken as minutes and cast to int before formatting, so a
                    // fractional value such as 90.5 is shown as 90.
                    column2.setText(CommonUtils.formatMinutesAsHourMinute((int)item.getOldQuantity()));
                    column3.setText(CommonUtils.formatMinutesAsHourMinute((int)item.getQuantity()));
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }

            @Override
            public RequestConfirmOrderDetailChange getItem() {
                return getItems().get(getAdapterPosition());
            }
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_three_column;
        }

        @Override
        protected int getDataCount() {
            return _items.size();
        }

        public List<RequestConfirmOrderDetailChange> getItems() {
            return _items;
        }

        @Override
        protected ThreeColumnViewHolder createViewHolder(View itemView, int viewType) {
            return new ThreeColumnViewHolder(itemView);
        }

        @Override
        protected void bindHolder(ThreeColumnViewHolder holder, int position) {
            holder.bind(_items.get(position));
        }

        /**
         * Unlike TwoColumnAdapter.replaceItems, this version neither checks for null nor sorts, so
         * rows keep the caller's order; bindDetail only passes non-empty lists.
         */
        public void replaceItems(List<RequestConfirmOrderDetailChange> items) {
            _items.clear();
            _items.addAll(items);
        }
    }

    /**
     * Implemented by the screen hosting the list; it receives the card's adapter position and its
     * group when the title row is tapped.
     */
    public interface OnItemActionListener {
        void onItemAction(int position, RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailTimeChange item);
    }
}
