/*
 * Shows one collapsible card listing the order items whose time slot changed, as one row type of
 * an outer multitype adapter. createViewHolder inflates the card. The holder binds its views with
 * ButterKnife and sets up a nested vertical list backed by its own TimeSlotChangeAdapter.
 * bindViewHolder hands each RequestConfirmDetailTimeSlotChange to the holder, which hides the card
 * when there are no detail rows and otherwise shows or hides the body according to the item's
 * collapsed flag. Taps on the title go to the listener with the position and the item, and this
 * class never changes the collapsed flag itself.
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

import app.ui.base2.BaseRecyclerAdapter;
import app.licensing.RequestConfirmManager;
import app.ui.base.BaseViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.CompareToBuilder;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailTimeSlotChange;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmOrderDetailChange;


/**
 * The base adapter is named in full because the imported BaseRecyclerAdapter is a different class,
 * used only by the nested adapter below.
 */
public class RequestConfirmTimeSlotChangeViewBinder extends multitype.BaseRecyclerAdapter<RequestConfirmDetailTimeSlotChange, RequestConfirmTimeSlotChangeViewBinder.TimeSlotChangeViewHolder> {

    /**
     * Receives the adapter position at tap time, which is RecyclerView.NO_POSITION (-1) if the row
     * is being removed or a layout is pending.
     */
    public interface TimeSlotChangeClickListener {
        void onTimeSlotChangeClick(int position, RequestConfirmDetailTimeSlotChange item);
    }

    /**
     * Used as the context for every holder's nested adapter and layout manager.
     */
    private final Activity activity;
    /**
     * May be null, in which case title taps are ignored.
     */
    private final TimeSlotChangeClickListener listener;

    public RequestConfirmTimeSlotChangeViewBinder(Activity activity, TimeSlotChangeClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected TimeSlotChangeViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.item_request_confirm_detail_time_slot_change_view, parent, false);
        return new TimeSlotChangeViewHolder(view);
    }

    @Override
    protected void bindViewHolder(TimeSlotChangeViewHolder holder, RequestConfirmDetailTimeSlotChange item) {
        holder.bind(item);
    }

    /**
     * Inner rather than static so it can read activity and listener; change holds the item most
     * recently bound.
     */
    protected class TimeSlotChangeViewHolder extends RecyclerView.ViewHolder {
        private RequestConfirmDetailTimeSlotChange change;
        @BindView(R.id.llRoot)
        LinearLayout llRoot;
        @BindView(R.id.llTitle)
        LinearLayout llTitle;
        @BindView(R.id.ivAction)
        ImageView ivAction;
        @BindView(R.id.llContentTimeSlotChange)
        LinearLayout llContentTimeSlotChange;
        @BindView(R.id.rcvDetailsTimeSlotChange)
        RecyclerView rcvDetailsTimeSlotChange;
        private TimeSlotChangeAdapter adapter;

        public TimeSlotChangeViewHolder(View itemView) {
            super(itemView);
            // Failures are logged rather than thrown, so a holder can be left partly set up; a
            // later bind on such a holder fails inside its own try and is logged as well.
            try {
                ButterKnife.bind(this, itemView);
                // Each holder owns one nested adapter, which is reused when the holder is recycled
                // for another item.
                adapter = new TimeSlotChangeAdapter(activity);
                rcvDetailsTimeSlotChange.setAdapter(adapter);
                rcvDetailsTimeSlotChange.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                llTitle.setOnClickListener(this::onTitleClicked);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        /**
         * Reads this.change at tap time, so a recycled holder reports the item it currently shows
         * rather than an earlier one.
         */
        private void onTitleClicked(View v) {
            if (listener != null && this.change != null) {
                listener.onTimeSlotChangeClick(getAdapterPosition(), this.change);
            }
        }

        public void bind(RequestConfirmDetailTimeSlotChange item) {
            try {
                this.change = item;
                // With no detail rows the whole card is hidden, whatever the collapsed flag says.
                if (CommonUtils.isListEmpty(change.getListOrderDetailTimeSlotChange())) {
                    llRoot.setVisibility(View.GONE);
                } else if (this.change.isCollapsed()) {
                    // Rotating the arrow 180 degrees on the X axis marks the collapsed state;
                    // animate() tweens from the current angle, so rebinding in the same state
                    // causes no visible motion.
                    ivAction.animate().rotationX(180);
                    llRoot.setVisibility(View.VISIBLE);
                    // While collapsed, the nested adapter keeps the rows from its last load,
                    // possibly from another item, but they stay hidden.
                    llContentTimeSlotChange.setVisibility(View.GONE);
                } else {
                    ivAction.animate().rotationX(0);
                    llRoot.setVisibility(View.VISIBLE);
                    if (!CommonUtils.isListEmpty(this.change.getListOrderDetailTimeSlotChange())) {
                        llContentTimeSlotChange.setVisibility(View.VISIBLE);
                        // Rows are loaded only when the card is expanded; notifyDataSetChanged
                        // then redraws the whole nested list, because setTimeSlotChange does not
                        // notify by itself.
                        adapter.setTimeSlotChange(this.change);
                        adapter.notifyDataSetChanged();
                    } else {
                        llContentTimeSlotChange.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    // Adapter nội bộ cho danh sách item time slot change
    private static class TimeSlotChangeAdapter extends BaseRecyclerAdapter<RequestConfirmOrderDetailChange, TimeSlotChangeAdapter.DetailChangeViewHolder> {
        /**
         * The adapter's only data source: getDataCount and bindHolder read it, and
         * setTimeSlotChange rewrites it in place.
         */
        private final List<RequestConfirmOrderDetailChange> items = new ArrayList<>();

        public TimeSlotChangeAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            // Every row uses the same layout; viewType is ignored.
            return R.layout.item_request_confirm_change_time_slot;
        }

        @Override
        protected int getDataCount() {
            return items.size();
        }

        /**
         * Returns the live list rather than a copy, so edits made through it change what is
         * displayed.
         */
        public List<RequestConfirmOrderDetailChange> getItems() {
            return items;
        }

        @Override
        protected DetailChangeViewHolder createViewHolder(View view, int viewType) {
            return new DetailChangeViewHolder(view);
        }

        @Override
        protected void bindHolder(DetailChangeViewHolder holder, int adapterPosition) {
            holder.bind(items.get(adapterPosition));
        }

        /**
         * Clears first, so a null or empty input leaves an empty list rather than stale rows from
         * the previous item.
         */
        public void setTimeSlotChange(RequestConfirmDetailTimeSlotChange timeSlotChange) {
            try {
                items.clear();
                if (timeSlotChange == null) {
                    return;
                }
                if (CommonUtils.isListEmpty(timeSlotChange.getListOrderDetailTimeSlotChange())) {
                    return;
                }
                items.addAll(timeSlotChange.getListOrderDetailTimeSlotChange());
                RequestConfirmManager.sortItemsHierarchically(new ArrayList<>(items));
                // The final order is by ascending sort order; Collections.sort is stable, so rows
                // with equal sort order keep the order they had in the source list.
                Collections.sort(items, RequestConfirmTimeSlotChangeViewBinder.TimeSlotChangeAdapter::compareBySortOrder);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        /**
         * CompareToBuilder compares the two sort orders by their natural ordering; for example, 3
         * against 1 gives a positive result, so the row with 1 is placed first.
         */
        private static int compareBySortOrder(RequestConfirmOrderDetailChange left, RequestConfirmOrderDetailChange right) {
            return new CompareToBuilder()
                    .append(left.getSortOrder(), right.getSortOrder())
                    .toComparison();
        }

        /**
         * Inner rather than static so that getItem can reach the enclosing adapter's items.
         */
        private class DetailChangeViewHolder extends BaseViewHolder<RequestConfirmOrderDetailChange> {

            private TextView itemName;
            private TextView oldTimeSlot;
            private TextView newTimeSlot;
            private TextView oldPrice;
            private TextView newPrice;

            /**
             * Views are looked up by id without ButterKnife; a missing id leaves the field null,
             * and bind then throws and logs.
             */
            public DetailChangeViewHolder(View view) {
                super(view);
                try {
                    itemName = view.findViewById(R.id.tvItemName);
                    oldTimeSlot = view.findViewById(R.id.tvOldTimeSlot);
                    newTimeSlot = view.findViewById(R.id.tvNewTimeSlot);
                    oldPrice = view.findViewById(R.id.tvOldPrice);
                    newPrice = view.findViewById(R.id.tvNewPrice);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            @Override
            public void bind(RequestConfirmOrderDetailChange item) {
                try {
                    itemName.setText(item.getItemName());
                    // A blank old slot shows the no-schedule text instead; the chosen text is
                    // substituted into a formatted resource and parsed as HTML, so the resource
                    // may carry markup.
                    oldTimeSlot.setText(Html.fromHtml(oldTimeSlot.getContext().getString(R.string.common_old_info, CommonUtils.isNullOrEmpty(item.getOldTimeSlot()) ? oldTimeSlot.getContext().getString(R.string.common_no_schedule) : item.getOldTimeSlot())));
                    newTimeSlot.setText(Html.fromHtml(newTimeSlot.getContext().getString(R.string.common_new_info, CommonUtils.isNullOrEmpty(item.getTimeSlot()) ? newTimeSlot.getContext().getString(R.string.common_no_schedule) : item.getTimeSlot())));
                    // Old uses getOldUnitPrice and new uses getUnitPrice, each rounded by
                    // formatAmountRounded before substitution.
                    oldPrice.setText(Html.fromHtml(oldPrice.getContext().getString(R.string.common_old_price, CommonUtils.formatAmountRounded(item.getOldUnitPrice()))));
                    newPrice.setText(Html.fromHtml(newPrice.getContext().getString(R.string.common_new_price, CommonUtils.formatAmountRounded(item.getUnitPrice()))));
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            /**
             * Taps on detail rows do nothing.
             */
            @Override
            public void onItemClick(RequestConfirmOrderDetailChange item) {

            }

            @Override
            public RequestConfirmOrderDetailChange getItem() {
                // Valid only while the holder sits at a real position; NO_POSITION (-1) makes get
                // throw IndexOutOfBoundsException.
                return getItems().get(getAdapterPosition());
            }
        }
    }

}
