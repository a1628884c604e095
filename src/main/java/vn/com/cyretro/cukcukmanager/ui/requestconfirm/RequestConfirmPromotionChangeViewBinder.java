/*
 * Shows one promotion-change entry of a request-confirm screen as a collapsible card with two
 * nested lists: the order details under the old promotion and those under the new one. The outer
 * binder inflates the card and passes each item to its view holder. bindChange hides the card when
 * both lists are empty; otherwise it shows both sections, or hides all section views when the item
 * reports it is collapsed. Clicking the title changes nothing here: it only reports the position
 * and the last shown item to the listener, and the holder reflects isCollapsed() on the next bind.
 * Each holder owns two PromotionDetailAdapter instances that copy their list and render one row
 * per detail.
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
import java.util.List;

import app.ui.base.BaseViewHolder;

import app.ui.base2.BaseRecyclerAdapter;


import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmEditOrderAfterSaveDraft.RequestConfirmDetailPromotionChange;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmOrderDetailChange;
import vn.com.cyretro.cukcukmanager.enums.invoice.PromotionType;

public class RequestConfirmPromotionChangeViewBinder extends multitype.BaseRecyclerAdapter<RequestConfirmDetailPromotionChange, RequestConfirmPromotionChangeViewBinder.PromotionChangeViewHolder> {

    /**
     * Used as the context for the nested adapters and their layout managers, so every holder built
     * by this binder shares it.
     */
    private final Activity activity;
    /**
     * May be null, and onTitleClick then ignores clicks.
     */
    private final OnPromotionChangeListener listener;

    public RequestConfirmPromotionChangeViewBinder(Activity activity, OnPromotionChangeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void bindViewHolder(PromotionChangeViewHolder viewHolder, RequestConfirmDetailPromotionChange item) {
        viewHolder.bindChange(item);
    }

    @Override
    protected PromotionChangeViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item view itself; attaching here
        // would add it twice.
        View itemView = inflater.inflate(R.layout.item_request_confirm_promotion_change_view, parent, false);
        return new PromotionChangeViewHolder(itemView);
    }

    /**
     * ViewHolder hiển thị concept (tiêu đề) và danh sách con
     */
    protected class PromotionChangeViewHolder extends RecyclerView.ViewHolder {
        /**
         * The two adapters are created once per holder and reused on every rebind, so a rebind
         * only swaps their contents.
         */
        private PromotionDetailAdapter newAdapter;
        private PromotionDetailAdapter oldAdapter;
        /**
         * The item most recently bound with content, which onTitleClick reports. It is set only
         * when the item has at least one list with entries, so it stays null for a holder that has
         * only been bound to empty items.
         */
        private RequestConfirmDetailPromotionChange change;

        @BindView(R.id.llRoot)
        LinearLayout llRoot;
        @BindView(R.id.llTitle)
        LinearLayout llTitle;
        @BindView(R.id.ivAction)
        ImageView ivAction;
        @BindView(R.id.llContentOldPromotion)
        LinearLayout llContentOldPromotion;
        @BindView(R.id.tvTitleNewPromotion)
        TextView tvTitleNewPromotion;
        @BindView(R.id.rcvDetailsOldPromotion)
        RecyclerView rcvDetailsOldPromotion;
        @BindView(R.id.tvNoOldPromotion)
        TextView tvNoOldPromotion;
        @BindView(R.id.llContentNewPromotion)
        LinearLayout llContentNewPromotion;
        @BindView(R.id.tvTitleOldPromotion)
        TextView tvTitleOldPromotion;
        @BindView(R.id.rcvDetailsNewPromotion)
        RecyclerView rcvDetailsNewPromotion;
        @BindView(R.id.tvNoNewPromotion)
        TextView tvNoNewPromotion;

        public PromotionChangeViewHolder(View itemView) {
            super(itemView);
            try {
                // Binding must come first, because the setup lines below use the bound
                // RecyclerViews and the title layout. Any exception is logged and leaves the
                // holder partly set up.
                ButterKnife.bind(this, itemView);
                oldAdapter = new PromotionDetailAdapter(activity);
                rcvDetailsOldPromotion.setAdapter(oldAdapter);
                // A vertical, non-reversed layout, so the details are listed top to bottom in list
                // order.
                rcvDetailsOldPromotion.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                newAdapter = new PromotionDetailAdapter(activity);
                rcvDetailsNewPromotion.setAdapter(newAdapter);
                rcvDetailsNewPromotion.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                // The click is wired once here and reads the change field at click time, so it
                // always reports whatever item was bound last.
                llTitle.setOnClickListener(this::onTitleClick);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        /**
         * Bind data RequestConfirmPromotionChange vào view holder
         *
         * @param change
         */
        private void bindChange(RequestConfirmDetailPromotionChange change) {
            try {
                // The card is hidden only when the item is null or both lists are empty. For
                // example, no old details and two new details still shows the card: the old
                // section shows its empty-state text and the new section shows two rows.
                if (change == null || (CommonUtils.isListEmpty(change.getListOrderDetailNewPromotion()) && CommonUtils.isListEmpty(change.getListOrderDetailOldPromotion()))) {
                    llRoot.setVisibility(View.GONE);
                    return;
                }
                // Lưu change để xử lý collapse/expand
                this.change = change;
                llRoot.setVisibility(View.VISIBLE);
                // Nếu đã được expand thì hiển thị giao diện tương ứng
                if (!change.isCollapsed()) {
                    // rotationX 0 for expanded and 180 for collapsed flips the arrow icon
                    // vertically. The animation starts from the current angle, so a rebind in the
                    // same state does not visibly move it.
                    ivAction.animate().rotationX(0);
                    showNewPromotions(change.getListOrderDetailNewPromotion());
                    showOldPromotions(change.getListOrderDetailOldPromotion());
                } else {
                    ivAction.animate().rotationX(180);
                    // All six section views are hidden, so only the title row stays visible while
                    // collapsed.
                    tvTitleOldPromotion.setVisibility(View.GONE);
                    llContentOldPromotion.setVisibility(View.GONE);
                    tvNoOldPromotion.setVisibility(View.GONE);
                    tvTitleNewPromotion.setVisibility(View.GONE);
                    llContentNewPromotion.setVisibility(View.GONE);
                    tvNoNewPromotion.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        /**
         * Sự kiện click title promotion
         *
         * @param view
         */
        private void onTitleClick(View view) {
            // Clicks are ignored when there is no listener or no item has been bound with content
            // yet. The position comes from getAdapterPosition, which RecyclerView reports as
            // NO_POSITION (-1) when the holder is not bound to an adapter position.
            if (listener == null || change == null) return;
            // Callback đến khởi RecyclerView cha để thông báo việc title promotion đã được click
            listener.onPromotionChangeClick(getAdapterPosition(), change);
        }

        /**
         * Hiển thị tất cả các promotion mới
         *
         * @param listOrderDetailNewPromotion
         */
        public void showNewPromotions(List<RequestConfirmOrderDetailChange> listOrderDetailNewPromotion) {
            try {
                // The section title is always shown. Exactly one of the list area or the "no
                // promotion" text is visible, depending on whether the list has entries.
                tvTitleNewPromotion.setVisibility(View.VISIBLE);
                if (CommonUtils.isListEmpty(listOrderDetailNewPromotion)) {
                    llContentNewPromotion.setVisibility(View.GONE);
                    tvNoNewPromotion.setVisibility(View.VISIBLE);
                } else {
                    llContentNewPromotion.setVisibility(View.VISIBLE);
                    tvNoNewPromotion.setVisibility(View.GONE);
                    // replaceItems does not notify the adapter, so the full refresh on the next
                    // line is needed for the rows to update.
                    newAdapter.replaceItems(listOrderDetailNewPromotion);
                    newAdapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        /**
         * Hiển thị tất cả các promotion cũ
         *
         * @param listOrderDetailOldPromotion
         */
        public void showOldPromotions(List<RequestConfirmOrderDetailChange> listOrderDetailOldPromotion) {
            try {
                // Mirrors showNewPromotions for the old-promotion section, using oldAdapter.
                tvTitleOldPromotion.setVisibility(View.VISIBLE);
                if (CommonUtils.isListEmpty(listOrderDetailOldPromotion)) {
                    llContentOldPromotion.setVisibility(View.GONE);
                    tvNoOldPromotion.setVisibility(View.VISIBLE);
                } else {
                    llContentOldPromotion.setVisibility(View.VISIBLE);
                    tvNoOldPromotion.setVisibility(View.GONE);
                    oldAdapter.replaceItems(listOrderDetailOldPromotion);
                    oldAdapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }

    /**
     * Adapter hiển thị thông tin các promotion
     */
    private class PromotionDetailAdapter extends BaseRecyclerAdapter<RequestConfirmOrderDetailChange, PromotionDetailAdapter.PromotionDetailViewHolder> {

        /**
         * The adapter's own list, filled by replaceItems and read by the count, the bind step and
         * the row's getItem.
         */
        private final List<RequestConfirmOrderDetailChange> items;

        public PromotionDetailAdapter(Context context) {
            super(context);
            items = new ArrayList<>();
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            // Every row uses the same layout whatever viewType is.
            return R.layout.item_request_confirm_promotion;
        }

        @Override
        protected int getDataCount() {
            return items.size();
        }

        /**
         * Lets the nested row holder look up its item by adapter position.
         */
        public List<RequestConfirmOrderDetailChange> getItems() {
            return items;
        }

        @Override
        protected PromotionDetailViewHolder createViewHolder(View view, int viewType) {
            return new PromotionDetailViewHolder(view);
        }

        @Override
        protected void bindHolder(PromotionDetailViewHolder holder, int position) {
            // The position is used as a direct index into items, so the count reported to the base
            // adapter must match items.size().
            holder.bind(items.get(position));
        }

        /**
         * Thay đổi data sourceo
         *
         * @param newItems
         */
        public void replaceItems(List<RequestConfirmOrderDetailChange> newItems) {
            // The list is cleared and then refilled with the elements of newItems, so later
            // changes to the caller's list object do not reach this adapter. A null argument makes
            // addAll throw after the clear has already emptied the list; both callers pass only
            // non-empty lists.
            items.clear();
            items.addAll(newItems);
        }

        /**
         * ViewHolder con hiển thị một RequestConfirmOrderDetailChange
         */
        private class PromotionDetailViewHolder extends BaseViewHolder<RequestConfirmOrderDetailChange> {
            /**
             * The four text views are looked up once here and reused for every item this row
             * shows.
             */
            private TextView descText;
            private TextView titleText;
            private TextView typeText;
            private TextView valueText;

            public PromotionDetailViewHolder(View itemView) {
                super(itemView);
                try {
                    // findViewById returns null for an id the layout lacks; bind would then fail
                    // on that view and log the exception.
                    typeText = itemView.findViewById(R.id.tvType);
                    descText = itemView.findViewById(R.id.tvDesc);
                    titleText = itemView.findViewById(R.id.tvTitle);
                    valueText = itemView.findViewById(R.id.tvValue);
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            @Override
            public RequestConfirmOrderDetailChange getItem() {
                // Reads from the adapter's list at the holder's current position, not from the
                // item passed to bind.
                return getItems().get(getAdapterPosition());
            }

            @Override
            public void bind(RequestConfirmOrderDetailChange item) {
                try {
                    PromotionType promotionType = item.getPromotionType();
                    // Only DONATE and INVITED rows show content; they differ only in the type
                    // label. Any other type, including null, hides all four text views, leaving an
                    // empty row.
                    if (promotionType == PromotionType.DONATE) {
                        typeText.setVisibility(View.VISIBLE);
                        typeText.setText(typeText.getContext().getString(R.string.common_donate_promotion));
                    } else if (promotionType == PromotionType.INVITED) {
                        typeText.setVisibility(View.VISIBLE);
                        typeText.setText(typeText.getContext().getString(R.string.common_invite_promotion));
                    } else {
                        typeText.setVisibility(View.GONE);
                        descText.setVisibility(View.GONE);
                        titleText.setVisibility(View.GONE);
                        valueText.setVisibility(View.GONE);
                        return;
                    }
                    // The reason line is hidden when the reason name is null or empty, so rows
                    // without a reason are shorter.
                    if (CommonUtils.isNullOrEmpty(item.getReasonName()))
                        descText.setVisibility(View.GONE);
                    else {
                        descText.setVisibility(View.VISIBLE);
                        descText.setText(item.getReasonName());
                    }
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText(item.getItemName());
                    valueText.setVisibility(View.VISIBLE);
                    // The quantity is shown through String.valueOf, with no amount formatting
                    // applied.
                    valueText.setText(String.valueOf(item.getQuantity()));
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }

            /**
             * Nothing is released when the row is recycled; the next bind overwrites every view it
             * shows.
             */
            @Override
            public void onItemRecycled(RequestConfirmOrderDetailChange item) {

            }
        }
    }

    /**
     * Interface lắng nghe sự kiên click vào một concept trong RequestConfirmPromotionChangeViewBinder
     */
    public interface OnPromotionChangeListener {
        /**
         * Callback khi người dùng click title của promotion
         *
         * @param position
         * @param change
         */
        void onPromotionChangeClick(int position, RequestConfirmDetailPromotionChange change);
    }
}
