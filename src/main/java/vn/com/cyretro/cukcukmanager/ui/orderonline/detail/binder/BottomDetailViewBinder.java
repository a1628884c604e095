/*
 * Renders the single bottom row of the order detail list from a BottomDetailItem. The activity
 * prepares that item with the item count, item amount, voucher and tax. createViewHolder inflates
 * the row layout, and bindViewHolder hands each item to the holder's bindItem. bindItem shows or
 * hides each charge row depending on whether its amount is positive. It adds the amounts into a
 * final total, then shows the payment method and, when something has been paid, the paid and
 * remaining amounts.
 */
package vn.com.cyretro.cukcukmanager.ui.orderonline.detail.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import model.PaymentType2;

import orderdetail.BottomDetailItem;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PreciseDouble;

import multitype.BaseRecyclerAdapter;

public class BottomDetailViewBinder extends BaseRecyclerAdapter<BottomDetailItem, BottomDetailViewBinder.ViewHolder> {
    /**
     * Used to read string resources when formatting labels in bindItem.
     */
    private Context context;

    public BottomDetailViewBinder(Context context) {
        this.context = context;
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching to parent. The RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_bottom_detail_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, BottomDetailItem item) {
        holder.bindItem(item);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTotalItem)
        TextView tvTotalItem;
        @BindView(R.id.tvTotalItemAmount)
        TextView tvTotalItemAmount;
        @BindView(R.id.tvCouponAmount)
        TextView tvCouponAmount;
        @BindView(R.id.tvDeliveryAmount)
        TextView tvDeliveryAmount;
        @BindView(R.id.tvVATAmount)
        TextView tvVATAmount;
        @BindView(R.id.tvTotalAmount)
        TextView tvTotalAmount;
        @BindView(R.id.tvPaymentMethod)
        TextView tvPaymentMethod;
        @BindView(R.id.tvVatLabel)
        TextView tvVatLabel;
        @BindView(R.id.tvPLTAmount)
        TextView tvPLTAmount;
        @BindView(R.id.rlPLT)
        RelativeLayout rlPLT;
        @BindView(R.id.rlCoupon)
        RelativeLayout rlCoupon;
        @BindView(R.id.rlDeliveryAmount)
        RelativeLayout rlDeliveryAmount;
        @BindView(R.id.rlVat)
        RelativeLayout rlVat;
        @BindView(R.id.llPaymentAmount)
        LinearLayout llPaymentAmount;
        @BindView(R.id.tvPaymentAmount)
        TextView tvPaymentAmount;
        @BindView(R.id.tvTitlePayment)
        TextView tvTitlePayment;
        @BindView(R.id.tvRemainAmount)
        TextView tvRemainAmount;
        @BindView(R.id.llRemainAmount)
        LinearLayout llRemainAmount;
        @BindView(R.id.llPaymentMethod)
        LinearLayout llPaymentMethod;

        /**
         * The annotated fields are filled here by the matching view-binding class.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Hiển thị tổng tiền và thông tin thanh toán
         */
        public void bindItem(BottomDetailItem bottomDetailItem) {
            // Any exception is logged and stops binding there, so views already set keep their new
            // values and the rest keep whatever they showed before.
            try {
                // Produces the amount label followed by the parent-line count and the item word in
                // parentheses, for example "label (3 item)".
                tvTotalItem.setText(String.format("%s (%s %s)", context.getString(R.string.print_common_amount), bottomDetailItem.getTotalItemCount(), context.getString(R.string.common_item)));
                tvTotalItemAmount.setText(CommonUtils.formatAmount(bottomDetailItem.getTotalItemAmount()));
                if (bottomDetailItem.getVoucherAmount() > 0) {
                    rlCoupon.setVisibility(View.VISIBLE);
                    // The voucher is shown as a negative amount, so 20,000 appears as −20,000.
                    tvCouponAmount.setText(CommonUtils.formatAmount(bottomDetailItem.getVoucherAmount() * -1));
                } else {
                    rlCoupon.setVisibility(View.GONE);
                }
                if (bottomDetailItem.getDeliveryAmount() > 0) {
                    rlDeliveryAmount.setVisibility(View.VISIBLE);
                    tvDeliveryAmount.setText(CommonUtils.formatAmount(bottomDetailItem.getDeliveryAmount()));
                } else {
                    rlDeliveryAmount.setVisibility(View.GONE);
                }
                // The PLT row appears only when its amount is positive and the branch's inventory
                // price check returns false.
                if (bottomDetailItem.getPLTAmount() > 0 && !CommonUtils.isInventoryPriceIncludingVat(bottomDetailItem.getBranchID())) {
                    rlPLT.setVisibility(View.VISIBLE);
                    tvPLTAmount.setText(CommonUtils.formatAmount(bottomDetailItem.getPLTAmount()));
                } else {
                    rlPLT.setVisibility(View.GONE);
                }
                if (bottomDetailItem.getTaxAmount() > 0) {
                    rlVat.setVisibility(View.VISIBLE);
                    tvVatLabel.setText(String.format(context.getString(R.string.print_common_after_vat_percent), CommonUtils.formatCoefficient(bottomDetailItem.getTaxRate())));
                    tvVATAmount.setText(CommonUtils.formatAmount(bottomDetailItem.getTaxAmount()));
                } else {
                    rlVat.setVisibility(View.GONE);
                }

                // Total equals items plus delivery plus tax minus voucher. For example, 200,000 +
                // 15,000 + 15,600 − 20,000 = 210,600.
                double totalAmount = PreciseDouble.add(bottomDetailItem.getTotalItemAmount(), bottomDetailItem.getDeliveryAmount()).
                        plus(bottomDetailItem.getTaxAmount()).minus(bottomDetailItem.getVoucherAmount()).getValue();
                // The PLT amount is added whenever it is positive, independent of the branch check
                // that controls its row.
                if(bottomDetailItem.getPLTAmount() > 0) {
                    totalAmount = PreciseDouble.add(totalAmount, bottomDetailItem.getPLTAmount()).getValue();
                }
                tvTotalAmount.setText(CommonUtils.formatAmount(totalAmount));

                String namePayment = PaymentType2.getPaymentTypeNameByValue(bottomDetailItem.getPaymentType());
                // For bank transfers, the payment name is replaced by the bank name followed by
                // the account number in parentheses.
                if (bottomDetailItem.getPaymentType() == PaymentType2.BANK_TRANSFER.getValue()) {
                    namePayment = String.format("%s (%s)", bottomDetailItem.getBankName(), bottomDetailItem.getBankAccountNumber());
                }

                // When something has been paid, the paid and remaining rows are shown and the
                // payment-method row is hidden. For example, a 210,600 total with 200,000 paid
                // leaves 10,600.
                if (bottomDetailItem.getPaymentAmount() > 0) {
                    llPaymentAmount.setVisibility(View.VISIBLE);
                    tvPaymentAmount.setText(CommonUtils.formatAmount(bottomDetailItem.getPaymentAmount()));
                    double remainAmount = PreciseDouble.subtract(totalAmount, bottomDetailItem.getPaymentAmount()).getValue();
                    llRemainAmount.setVisibility(View.VISIBLE);
                    tvRemainAmount.setText(CommonUtils.formatAmount(remainAmount));
                    tvTitlePayment.setText(String.format("%s (%s)", context.getString(R.string.daily_label_checked_out), bottomDetailItem.getCardName()));
                    llPaymentMethod.setVisibility(View.GONE);
                } else {
                    llPaymentAmount.setVisibility(View.GONE);
                    llRemainAmount.setVisibility(View.GONE);
                }
                // The payment name is set whether or not its row is currently visible.
                tvPaymentMethod.setText(namePayment);
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }
}
