/*
 * Turns a list of OrderDetailReport lines into order-detail rows. createViewHolder inflates a row
 * and records the parent's context, and bindViewHolder hands each report to ViewHolder.bindReport,
 * which sets name, quantity, unit price, amount, indent, colours and an extra-info note. Lines
 * with a non-empty parent id appear as indented italic sub-items, and cancelled lines turn red and
 * struck through. Rows are recycled, so bindReport sets visibility, padding, colours and paint
 * flags in both branches of each check, and a row never keeps the previous line's look.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.orderreport.OrderDetailReport;
import vn.com.cyretro.cukcukmanager.enums.invoice.OrderDetailStatus;

import multitype.BaseRecyclerAdapter;

public class OrderDetailBinder extends BaseRecyclerAdapter<OrderDetailReport, OrderDetailBinder.ViewHolder> {
    /**
     * Taken from the container in createViewHolder and read by bindReport for colours and strings,
     * so a row must be created before it is bound.
     */
    private Context context;

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, OrderDetailReport orderDetail) {
        viewHolder.bindReport(orderDetail);
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup container) {
        this.context = container.getContext();
        return new ViewHolder(inflater.inflate(R.layout.item_order_detail, container, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvInventoryItemName)
        TextView tvInventoryItemName;
        @BindView(R.id.tvInventoryItemPrice)
        TextView tvInventoryItemPrice;
        @BindView(R.id.tvQuantity)
        TextView tvQuantity;
        @BindView(R.id.tvTotalMoney)
        TextView tvTotalMoney;
        @BindView(R.id.tvInventoryItemMore)
        TextView tvInventoryItemMore;
        @BindView(R.id.llTextName)
        LinearLayout llTextName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindReport(final OrderDetailReport report) {
            if (CommonUtils.isNullOrEmpty(report.getItemName())) {
                tvInventoryItemName.setText("");
            } else {
                // A non-empty parent id marks a sub-item, and its whole name is set in italics.
                if (!CommonUtils.isNullOrEmpty(report.getParentID())) {
                    SpannableStringBuilder itemName = new SpannableStringBuilder(report.getItemName());
                    itemName.setSpan(new StyleSpan(Typeface.ITALIC), 0, report.getItemName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvInventoryItemName.setText(itemName);
                } else {
                    tvInventoryItemName.setText(report.getItemName());
                }
            }

            // set text quantity
            if (report.isItemByTime()) {
                // Items sold by time always show a quantity of 1 and no unit price. Other items
                // show the formatted quantity, and a zero or negative quantity prints as "0".
                tvQuantity.setText("1");
                tvInventoryItemPrice.setVisibility(View.GONE);
            } else {
                tvInventoryItemPrice.setVisibility(View.VISIBLE);
                if (report.getQuantity() > 0) {
                    tvQuantity.setText(CommonUtils.formatQuantity(report.getQuantity()));
                } else {
                    tvQuantity.setText("0");
                }
            }

            // This second check can hide the price that was just made visible: a line with
            // quantity 2 and unit price 0 shows its quantity but no price.
            if (report.getUnitPrice() > 0 && !report.isItemByTime()) {
                tvInventoryItemPrice.setText(CommonUtils.formatAmount(report.getUnitPrice()));
                tvInventoryItemPrice.setVisibility(View.VISIBLE);
            } else {
                tvInventoryItemPrice.setVisibility(View.GONE);
            }

            // Sub-items are indented by 20 dp. Top-level lines reset the padding to 0 so a
            // recycled sub-item row loses its indent.
            if (CommonUtils.isNullOrEmpty(report.getParentID())) {
                llTextName.setPadding(0, 0, 0, 0);
            } else {
                llTextName.setPadding((int) CommonUtils.dpToPx(20), 0, 0, 0);
            }

            int paintFlags;
            // Cancelled lines get red text and a strike-through on all four columns. The other
            // branch restores black and gray.
            if (report.getOrderDetailStatus() == OrderDetailStatus.CANCELED.getValue()) {
                tvInventoryItemName.setTextColor(context.getResources().getColor(R.color.red));
                tvInventoryItemPrice.setTextColor(context.getResources().getColor(R.color.red));
                tvQuantity.setTextColor(context.getResources().getColor(R.color.red));
                tvTotalMoney.setTextColor(context.getResources().getColor(R.color.red));
                paintFlags = Paint.STRIKE_THRU_TEXT_FLAG;
            } else {
                tvInventoryItemName.setTextColor(context.getResources().getColor(R.color.black));
                tvInventoryItemPrice.setTextColor(context.getResources().getColor(R.color.text_gray));
                tvQuantity.setTextColor(context.getResources().getColor(R.color.text_gray));
                tvTotalMoney.setTextColor(context.getResources().getColor(R.color.black));
                // setPaintFlags replaces all flags, so assigning this set drops any strike-through
                // a recycled cancelled row still carries.
                paintFlags = Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG;
            }

            tvInventoryItemName.setPaintFlags(paintFlags);
            tvInventoryItemPrice.setPaintFlags(paintFlags);
            tvQuantity.setPaintFlags(paintFlags);
            tvTotalMoney.setPaintFlags(paintFlags);

            String itemMore = "";
            // A present promotion id other than the all-zero id hides the total and starts the
            // note with the promotion label. Otherwise the amount is shown only when it is above
            // 0.
            if (!CommonUtils.isNullOrEmpty(report.getPromotionID()) && !report.getPromotionID().equals("00000000-0000-0000-0000-000000000000")) {
                tvTotalMoney.setVisibility(View.GONE);
                itemMore = context.getResources().getString(R.string.common_label_promotion);
            } else {
                if (report.getAmount() > 0) {
                    tvTotalMoney.setText(CommonUtils.formatAmount(report.getAmount()));
                    tvTotalMoney.setVisibility(View.VISIBLE);
                } else {
                    tvTotalMoney.setVisibility(View.GONE);
                }
            }

            // Take-away lines add their label to the note, joined by a comma after the promotion
            // label when both apply.
            if (report.isTakeAwayItem()) {
                if (CommonUtils.isNullOrEmpty(itemMore)) {
                    itemMore = context.getResources().getString(R.string.text_take_away);
                } else {
                    itemMore = String.format("%s,%s", itemMore, context.getResources().getString(R.string.text_take_away));
                }
            }

            // A non-empty note is wrapped as "( note )". A promoted take-away line therefore reads
            // "( P,T )", where P and T are the two labels. With no note, the view is hidden.
            if (!CommonUtils.isNullOrEmpty(itemMore)) {
                itemMore = String.format("( %s )", itemMore);
                tvInventoryItemMore.setText(itemMore);
                tvInventoryItemMore.setVisibility(View.VISIBLE);
            } else {
                tvInventoryItemMore.setVisibility(View.GONE);
            }

        }
    }
}
