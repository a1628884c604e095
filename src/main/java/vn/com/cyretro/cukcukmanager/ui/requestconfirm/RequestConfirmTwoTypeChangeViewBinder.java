/*
 * Shows a generic collapsible card comparing an old and a new value, with an optional signed
 * amount. TwoTypeChangeItem holds the title, labels and value texts, all parsed as HTML, along
 * with the amount and a mutable collapsed flag. The adapter inflates the card and passes each item
 * to its holder's bind. bind hides the card for a null item; otherwise it shows the title and,
 * when the card is expanded, the labels, values and an increase or decrease amount row. Title taps
 * go to the listener, and only toggleCollapsed changes the flag, which this class never calls.
 */
package vn.com.cyretro.cukcukmanager.ui.requestconfirm;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

import multitype.BaseRecyclerAdapter;

public class RequestConfirmTwoTypeChangeViewBinder extends BaseRecyclerAdapter<RequestConfirmTwoTypeChangeViewBinder.TwoTypeChangeItem, RequestConfirmTwoTypeChangeViewBinder.TwoTypeChangeViewHolder> {

    public interface TwoTypeChangeClickListener {
        void onTwoTypeChangeClick(int position, TwoTypeChangeItem item);
    }

    /**
     * May be null, in which case title taps are ignored.
     */
    private final TwoTypeChangeClickListener listener;

    public RequestConfirmTwoTypeChangeViewBinder(TwoTypeChangeClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected TwoTypeChangeViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_request_confirm_two_type_change_view, parent, false);
        return new TwoTypeChangeViewHolder(view);
    }

    @Override
    protected void bindViewHolder(TwoTypeChangeViewHolder holder, TwoTypeChangeItem item) {
        holder.bind(item);
    }

    /**
     * Inner so it can reach listener; item holds the last bound value, which may be null.
     */
    protected class TwoTypeChangeViewHolder extends RecyclerView.ViewHolder {
        private TwoTypeChangeItem item;
        @BindView(R.id.llRoot)
        LinearLayout llRoot;
        @BindView(R.id.llTitle)
        LinearLayout llTitle;
        @BindView(R.id.llContent)
        LinearLayout llContent;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivAction)
        ImageView ivAction;

        @BindView(R.id.tvTitleOld)
        TextView tvTitleOld;
        @BindView(R.id.tvOldInfo)
        TextView tvOldInfo;
        @BindView(R.id.tvTitleNew)
        TextView tvTitleNew;
        @BindView(R.id.tvNewInfo)
        TextView tvNewInfo;

        @BindView(R.id.llTotalAmount)
        LinearLayout llTotalAmount;
        @BindView(R.id.tvTitleAmount)
        TextView tvTitleAmount;
        @BindView(R.id.tvAmount)
        TextView tvAmount;

        public TwoTypeChangeViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
                llTitle.setOnClickListener(this::onTitleClicked);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        private void onTitleClicked(View v) {
            // Uses the field at tap time, so a card bound to null, or a recycled card, never
            // reports a stale item.
            if (listener != null && item != null) {
                listener.onTwoTypeChangeClick(getAdapterPosition(), item);
            }
        }

        public void bind(TwoTypeChangeItem item) {
            try {
                this.item = item;

                // The item field is already set to null above, so taps on a hidden card are
                // ignored.
                if (item == null) {
                    llRoot.setVisibility(View.GONE);
                    return;
                }


                llRoot.setVisibility(View.VISIBLE);
                // The title is set even while collapsed so the header stays readable; the text is
                // parsed as HTML.
                tvTitle.setText(Html.fromHtml(item.getTitle()));
                if (item.isCollapsed()) {
                    ivAction.animate().rotationX(180);
                    // Collapsing hides only the body; the label, value and amount views keep what
                    // an earlier bind wrote.
                    llContent.setVisibility(View.GONE);
                } else {
                    ivAction.animate().rotationX(0);
                    llContent.setVisibility(View.VISIBLE);
                    tvTitle.setText(Html.fromHtml(item.getTitle()));
                    tvTitleNew.setText(Html.fromHtml(item.getNewLabel()));
                    tvTitleOld.setText(Html.fromHtml(item.getOldLabel()));
                    tvNewInfo.setText(Html.fromHtml(item.getNewInfo()));
                    tvOldInfo.setText(Html.fromHtml(item.getOldInfo()));

                    // The sign picks the row: exactly 0 hides it, positive shows the increase
                    // label, and negative shows the decrease label; for example, -25000 shows the
                    // decrease label beside 25000.
                    if (item.getAmount() == 0) {
                        llTotalAmount.setVisibility(View.GONE);
                    } else if (item.getAmount() > 0) {
                        llTotalAmount.setVisibility(View.VISIBLE);
                        tvTitleAmount.setText(R.string.common_increase_amount);
                    } else {
                        llTotalAmount.setVisibility(View.VISIBLE);
                        tvTitleAmount.setText(R.string.common_decrease_amount);
                    }
                    // Math.abs is applied because the label already carries the direction; the
                    // text is set even when the row is hidden.
                    tvAmount.setText(CommonUtils.formatAmountRounded(Math.abs(item.getAmount())));
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    /**
     * The title, labels, values and amount are fixed at construction; only collapsed changes.
     */
    public static class TwoTypeChangeItem {
        private final String title;

        private final String oldLabel;
        private final String newLabel;

        private final String oldInfo;
        private final String newInfo;

        private final double amount;
        /**
         * Items start expanded.
         */
        private boolean collapsed = false;

        public TwoTypeChangeItem(String title,
                                 String oldLabel,
                                 String newLabel,
                                 String oldInfo,
                                 String newInfo,
                                 double amount) {
            this.title = title;
            this.oldLabel = oldLabel;
            this.newLabel = newLabel;
            this.oldInfo = oldInfo;
            this.newInfo = newInfo;
            this.amount = amount;
        }

        public double getAmount() {
            return this.amount;
        }

        public String getNewInfo() {
            return this.newInfo;
        }

        public String getNewLabel() {
            return this.newLabel;
        }

        public String getOldInfo() {
            return this.oldInfo;
        }

        public String getOldLabel() {
            return this.oldLabel;
        }

        public String getTitle() {
            return this.title;
        }

        public boolean isCollapsed() {
            return collapsed;
        }

        /**
         * The view follows only after the owning adapter rebinds this item, because bind reads the
         * flag when it runs.
         */
        public void toggleCollapsed() {
            this.collapsed = !this.collapsed;
        }
    }
}
