/*
 * Renders each RequestConfirmDetailInfoChange of a request-confirmation list as a collapsible card
 * listing the order lines whose quantity or price changed. createViewHolder inflates the card and
 * builds an InfoChangeViewHolder, which owns two nested RecyclerViews, each fed by its own
 * adapter, and bindViewHolder hands the item to the holder's bind. bind chooses between hidden,
 * collapsed and expanded states. When expanded, it totals each change list, picks an increase or
 * decrease caption, and reloads the nested adapter, which copies the lines and sorts them by
 * sortOrder. Taps on the card title go to the InfoChangeClickListener together with the adapter
 * position.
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
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailInfoChange;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmOrderDetailChange;

public class RequestConfirmInfoChangeViewBinder
        extends multitype.BaseRecyclerAdapter<RequestConfirmDetailInfoChange, RequestConfirmInfoChangeViewBinder.InfoChangeViewHolder> {

    /**
     * Used as the context for the nested layout managers and adapters and for caption strings;
     * every holder created by this binder shares it.
     */
    private final Activity activity;
    /**
     * May be null, in which case title taps are ignored.
     */
    private final InfoChangeClickListener listener;

    public RequestConfirmInfoChangeViewBinder(Activity activity, InfoChangeClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void bindViewHolder(InfoChangeViewHolder holder, RequestConfirmDetailInfoChange item) {
        holder.bind(item);
    }

    @Override
    protected InfoChangeViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the layout params are resolved.
        View view = inflater.inflate(R.layout.item_request_confirm_detail_info_change_view, parent, false);
        return new InfoChangeViewHolder(view);
    }

    /**
     * Non-static so that each holder can reach the binder's activity and listener.
     */
    protected class InfoChangeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llRoot)
        LinearLayout llRoot;

        @BindView(R.id.llTitle)
        LinearLayout llTitle;

        @BindView(R.id.ivAction)
        ImageView ivAction;

        @BindView(R.id.llContentQtyChange)
        LinearLayout llContentQtyChange;

        @BindView(R.id.rcvDetailsQtyChange)
        RecyclerView rcvDetailsQtyChange;

        @BindView(R.id.tvTotalQtyChangeTitle)
        TextView tvTotalQtyChangeTitle;

        @BindView(R.id.tvTotalAmountQtyChange)
        TextView tvTotalAmountQtyChange;

        @BindView(R.id.tvTitleChangePrice)
        TextView tvTitleChangePrice;

        @BindView(R.id.tvTitleChangeQty)
        TextView tvTitleChangeQty;

        @BindView(R.id.llContentPriceChange)
        LinearLayout llContentPriceChange;

        @BindView(R.id.rcvDetailsPriceChange)
        RecyclerView rcvDetailsPriceChange;

        @BindView(R.id.tvTotalPriceChangeTitle)
        TextView tvTotalPriceChangeTitle;

        @BindView(R.id.tvTotalAmountPriceChange)
        TextView tvTotalAmountPriceChange;

        @BindView(R.id.vBottomSapce)
        View vBottomSapce;

        /**
         * Item last passed to bind; it stays null until the first bind, and the click handler
         * checks for that.
         */
        private RequestConfirmDetailInfoChange changeInfo;

        private QuantityChangeAdapter quantityAdapter;
        private PriceChangeAdapter priceAdapter;

        /**
         * Each holder builds its nested adapters once, and every later bind only reloads their
         * data. Any failure while wiring is logged rather than thrown, so the holder is still
         * created.
         */
        public InfoChangeViewHolder(View view) {
            super(view);
            try {
                ButterKnife.bind(this, view);

                quantityAdapter = new QuantityChangeAdapter(activity);
                rcvDetailsQtyChange.setAdapter(quantityAdapter);
                rcvDetailsQtyChange.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

                priceAdapter = new PriceChangeAdapter(activity);
                rcvDetailsPriceChange.setAdapter(priceAdapter);
                rcvDetailsPriceChange.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                llTitle.setOnClickListener(InfoChangeViewHolder.this::onTitleClicked);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        private void bindPriceChange() {
            try {
                // Set visible again because a recycled holder may have been hidden by an earlier
                // bind of an item with no changes.
                llRoot.setVisibility(View.VISIBLE);
                if (CommonUtils.isListEmpty(changeInfo.getListOrderDetailPriceChange())) {
                    tvTitleChangePrice.setVisibility(View.GONE);
                    llContentPriceChange.setVisibility(View.GONE);
                } else {
                    tvTitleChangePrice.setVisibility(View.VISIBLE);
                    llContentPriceChange.setVisibility(View.VISIBLE);

                    double totalPrice = 0;
                    for (RequestConfirmOrderDetailChange change : changeInfo.getListOrderDetailPriceChange()) {
                        totalPrice += change.getUnitPrice() - change.getOldUnitPrice();
                    }
                    tvTotalAmountPriceChange.setText(CommonUtils.formatAmountRounded(Math.abs(totalPrice)));
                    // A net total of exactly zero counts as an increase, so the increase caption
                    // is shown with a zero amount.
                    if (totalPrice >= 0) {
                        tvTotalPriceChangeTitle.setText(activity.getText(R.string.common_increase_amount));
                    } else {
                        tvTotalPriceChangeTitle.setText(activity.getText(R.string.common_decrease_amount));
                    }

                    // The nested adapter takes its own sorted copy of the lines, and
                    // notifyDataSetChanged makes the inner list redraw all of its rows.
                    priceAdapter.loadPriceChanges(changeInfo);
                    priceAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                try {
                    CommonUtils.logException(e);
                } catch (Exception e1) {
                    CommonUtils.logException(e1);
                }
            }
        }

        /**
         * Mirrors bindPriceChange for quantity-changed lines. The total is the sum of getAmount()
         * minus getOldAmount(), while each row displays getOldQuantity() and getQuantity(). For
         * example, amounts 2→5 and 4→1 net to 3 - 3 = 0 and show the increase caption.
         */
        private void bindQuantityChange() {
            try {
                llRoot.setVisibility(View.VISIBLE);
                if (CommonUtils.isListEmpty(changeInfo.getListOrderDetailQuantityChange())) {
                    tvTitleChangeQty.setVisibility(View.GONE);
                    llContentQtyChange.setVisibility(View.GONE);
                } else {
                    tvTitleChangeQty.setVisibility(View.VISIBLE);
                    llContentQtyChange.setVisibility(View.VISIBLE);

                    double totalQuantity = 0;
                    for (RequestConfirmOrderDetailChange change : changeInfo.getListOrderDetailQuantityChange()) {
                        totalQuantity += change.getAmount() - change.getOldAmount();
                    }
                    tvTotalAmountQtyChange.setText(CommonUtils.formatAmountRounded(Math.abs(totalQuantity)));
                    if (totalQuantity >= 0) {
                        tvTotalQtyChangeTitle.setText(activity.getText(R.string.common_increase_amount));
                    } else {
                        tvTotalQtyChangeTitle.setText(activity.getText(R.string.common_decrease_amount));
                    }

                    quantityAdapter.loadQuantityChanges(changeInfo);
                    quantityAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        /**
         * Reports the position from getAdapterPosition(), which RecyclerView gives as NO_POSITION
         * when the holder is no longer tied to an adapter item. This binder never changes
         * isCollapsed itself, so any expand or collapse has to come from the listener.
         */
        private void onTitleClicked(View view) {
            if (listener != null && changeInfo != null) {
                listener.onInfoChangeClick(getAdapterPosition(), changeInfo);
            }
        }

        /**
         * Three outcomes: if both change lists are empty the whole card is gone; if the item is
         * expanded the arrow is at 0° and both sections are filled; if it is collapsed the arrow
         * is rotated 180° and only the title row stays visible.
         */
        public void bind(RequestConfirmDetailInfoChange item) {
            try {
                this.changeInfo = item;
                if (CommonUtils.isListEmpty(item.getListOrderDetailQuantityChange())
                        && CommonUtils.isListEmpty(item.getListOrderDetailPriceChange())) {
                    llRoot.setVisibility(View.GONE);
                } else {
                    // Both section binders run on expand, and each one hides its own title and
                    // content when its list is empty.
                    if (!item.isCollapsed()) {
                        ivAction.animate().rotationX(0);
                        vBottomSapce.setVisibility(View.VISIBLE);
                        bindQuantityChange();
                        bindPriceChange();
                    } else {
                        // The rotation is animated from the holder's current angle, so a recycled
                        // holder can visibly flip when it is bound to an item in the other state.
                        ivAction.animate().rotationX(180);
                        // The collapsed branch must set every part it uses explicitly, because the
                        // holder may last have been bound in the expanded or hidden state.
                        llRoot.setVisibility(View.VISIBLE);
                        llContentQtyChange.setVisibility(View.GONE);
                        llContentPriceChange.setVisibility(View.GONE);
                        tvTitleChangePrice.setVisibility(View.GONE);
                        tvTitleChangeQty.setVisibility(View.GONE);
                        vBottomSapce.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    /**
     * Inner list of quantity-changed lines. It keeps its own list of lines rather than the item
     * that was passed in, so the rows reflect the data as of the last loadQuantityChanges call.
     */
    private static class QuantityChangeAdapter
            extends BaseRecyclerAdapter<RequestConfirmDetailInfoChange, QuantityChangeAdapter.QuantityChangeViewHolder> {

        /**
         * Live backing list for the rows; it is cleared and refilled on every load and is read by
         * the holders through getChanges().
         */
        private final List<RequestConfirmOrderDetailChange> changes = new ArrayList<>();

        public QuantityChangeAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_three_column;
        }

        @Override
        protected int getDataCount() {
            return changes.size();
        }

        @Override
        protected QuantityChangeViewHolder createViewHolder(View view, int viewType) {
            return new QuantityChangeViewHolder(view);
        }

        @Override
        protected void bindHolder(QuantityChangeViewHolder holder, int pos) {
            holder.bind(changes.get(pos));
        }

        /**
         * A null info or an empty quantity list leaves the adapter with zero rows. The caller
         * still has to notify the RecyclerView for the change to appear.
         */
        public void loadQuantityChanges(RequestConfirmDetailInfoChange info) {
            try {
                changes.clear();

                if (info != null && !CommonUtils.isListEmpty(info.getListOrderDetailQuantityChange())) {
                    changes.addAll(info.getListOrderDetailQuantityChange());

                    RequestConfirmManager.sortItemsHierarchically(new ArrayList<>(changes));
                    // The row order comes from this stable sort on the adapter's own list, so
                    // lines with equal sortOrder keep their order from the source list. For
                    // example, sortOrders 3, 1, 1 become 1, 1, 3, with the two 1s in their
                    // original order.
                    Collections.sort(changes, (one, two) -> compareBySortOrder(one, two));
                }
            }catch (Exception e){
                CommonUtils.logException(e);
            }
        }

        /**
         * Orders lines by ascending getSortOrder() only; no secondary key breaks ties.
         */
        private static int compareBySortOrder(RequestConfirmOrderDetailChange one, RequestConfirmOrderDetailChange two) {
            return new CompareToBuilder()
                    .append(one.getSortOrder(), two.getSortOrder())
                    .toComparison();
        }

        public List<RequestConfirmOrderDetailChange> getChanges() {
            return changes;
        }

        private class QuantityChangeViewHolder extends BaseViewHolder<RequestConfirmOrderDetailChange> {

            private TextView titleText;
            private TextView oldQtyText;
            private TextView newQtyText;

            public QuantityChangeViewHolder(View itemView) {
                super(itemView);
                try {
                    titleText = itemView.findViewById(R.id.tvCol1);
                    oldQtyText = itemView.findViewById(R.id.tvCol2);
                    newQtyText = itemView.findViewById(R.id.tvCol3);
                }catch (Exception e){
                    CommonUtils.logException(e);
                }
            }

            @Override
            public RequestConfirmOrderDetailChange getItem() {
                // Looks the row up by the holder's current adapter position in the live list, so
                // it is only meaningful while the holder is bound.
                return getChanges().get(getAdapterPosition());
            }

            @Override
            public void onItemClick(RequestConfirmOrderDetailChange change) {

            }

            @Override
            public void bind(RequestConfirmOrderDetailChange change) {
                try {
                    // Lines with a non-empty parentID are indented by 24dp to show them as
                    // children. The padding is also reset to zero for top-level lines, because a
                    // recycled holder may still carry an earlier indent.
                    if (CommonUtils.isNullOrEmpty(change.getParentID())) {
                        titleText.setPadding(0, 0, 0, 0);
                    } else {
                        int paddingLeft = (int) CommonUtils.dpToPx(24);
                        titleText.setPadding(paddingLeft, 0, 0, 0);
                    }
                    titleText.setText(change.getItemName());
                    // The columns show the old and new quantity as raw String.valueOf text, with
                    // no amount formatting.
                    oldQtyText.setText(String.valueOf(change.getOldQuantity()));
                    newQtyText.setText(String.valueOf(change.getQuantity()));
                }catch (Exception e){
                    CommonUtils.logException(e);
                }

            }
        }
    }

    /**
     * Inner list of price-changed lines; it follows the same load, sort and row-lookup rules as
     * QuantityChangeAdapter, using the price list instead.
     */
    private static class PriceChangeAdapter
            extends BaseRecyclerAdapter<RequestConfirmDetailInfoChange, PriceChangeAdapter.PriceChangeViewHolder> {

        private final List<RequestConfirmOrderDetailChange> changes = new ArrayList<>();

        public PriceChangeAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            // Uses a layout with a title and two columns, so a line's name sits above its old and
            // new prices.
            return R.layout.item_two_column_with_title;
        }

        @Override
        protected int getDataCount() {
            return changes.size();
        }

        public List<RequestConfirmOrderDetailChange> getChanges() {
            return changes;
        }

        @Override
        protected PriceChangeViewHolder createViewHolder(View view, int viewType) {
            return new PriceChangeViewHolder(view);
        }

        @Override
        protected void bindHolder(PriceChangeViewHolder holder, int pos) {
            holder.bind(changes.get(pos));
        }

        /**
         * Clears, then copies the price-changed lines; a null info or an empty list leaves zero
         * rows.
         */
        public void loadPriceChanges(RequestConfirmDetailInfoChange info) {
            try {
                changes.clear();
                if (info != null && !CommonUtils.isListEmpty(info.getListOrderDetailPriceChange())) {
                    changes.addAll(info.getListOrderDetailPriceChange());

                    RequestConfirmManager.sortItemsHierarchically(new ArrayList<>(changes));
                    // Stable sort by ascending sortOrder on the adapter's own list, which fixes
                    // the final row order.
                    Collections.sort(changes, (one, two) -> compareBySortOrder(one, two));
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        private static int compareBySortOrder(RequestConfirmOrderDetailChange one, RequestConfirmOrderDetailChange two) {
            return new CompareToBuilder()
                    .append(one.getSortOrder(), two.getSortOrder())
                    .toComparison();
        }

        private class PriceChangeViewHolder extends BaseViewHolder<RequestConfirmOrderDetailChange> {

            private TextView titleText;
            private TextView oldPriceText;
            private TextView newPriceText;

            public PriceChangeViewHolder(View view) {
                super(view);
                try {
                    titleText = view.findViewById(R.id.tvTitle);
                    oldPriceText = view.findViewById(R.id.tvCol1);
                    newPriceText = view.findViewById(R.id.tvCol2);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            @Override
            public RequestConfirmOrderDetailChange getItem() {
                return getChanges().get(getAdapterPosition());
            }

            @Override
            public void onItemClick(RequestConfirmOrderDetailChange change) {

            }

            @Override
            public void bind(RequestConfirmOrderDetailChange change) {
                try {
                    titleText.setText(change.getItemName());
                    // The formatted amount is put into the common_old_price / common_new_price
                    // string resources, and Html.fromHtml renders any markup in those strings
                    // before it is shown.
                    oldPriceText.setText(Html.fromHtml(oldPriceText.getContext()
                            .getString(R.string.common_old_price, CommonUtils.formatAmountRounded(change.getOldUnitPrice()))));
                    newPriceText.setText(Html.fromHtml(newPriceText.getContext()
                            .getString(R.string.common_new_price, CommonUtils.formatAmountRounded(change.getUnitPrice()))));
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }

            }
        }
    }


    /**
     * Callback for taps on an info-change card's title row.
     */
    public interface InfoChangeClickListener {
        void onInfoChangeClick(int position, RequestConfirmDetailInfoChange info);
    }
}
