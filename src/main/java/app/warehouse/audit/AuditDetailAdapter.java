/*
 * Lists the lines of an inventory audit, showing on-book, audited and difference values for
 * quantity and, depending on mode, amount. hideAmount is fixed at construction and handed to each
 * view holder, which hides the on-book and difference-quantity views once when it is created.
 * displayMode is set separately through setDisplayMode and read on every bind. bind returns early
 * when displayMode is neither BY_QUANTITY nor BY_VALUE, so setDisplayMode has to be called before
 * rows bind or they stay unfilled. Holders read their row via getItem, which indexes getItems() by
 * adapter position.
 */
package app.warehouse.audit;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BaseViewHolder;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.ResponseGetDetailInAudit;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.CheckingType;

public class AuditDetailAdapter extends BaseRecyclerAdapter<ResponseGetDetailInAudit> {
    private boolean hideAmount = false;
    /**
     * Null until setDisplayMode is called; while it is null, bind sets no text or color.
     */
    private CheckingType displayMode;

    public AuditDetailAdapter(boolean hideAmount) {
        this.hideAmount = hideAmount;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_ware_house_add;
    }

    @Override
    public BaseViewHolder<ResponseGetDetailInAudit> createViewHolder(View itemView) {
        return new AuditDetailViewHolder(itemView, hideAmount);
    }

    public void setDisplayMode(CheckingType displayMode) {
        this.displayMode = displayMode;
    }


    /**
     * Non-static inner class, so bind can read the adapter's current displayMode and hideAmount.
     */
    public class AuditDetailViewHolder extends BaseViewHolder<ResponseGetDetailInAudit> {
        private final TextView itemNameView;
        private final TextView quantityOnBookView;
        private final TextView quantityAuditView;
        private final TextView diffQuantityView;
        private final TextView amountOnBookView;
        private final TextView amountAuditView;
        private final TextView diffAmountView;

        /**
         * The hideAmount parameter shadows the outer field with the same value; visibility set
         * here is applied once per holder and survives recycling.
         */
        public AuditDetailViewHolder(View itemView, boolean hideAmount) {
            super(itemView);
            itemNameView = itemView.findViewById(R.id.tvItemName);
            diffQuantityView = itemView.findViewById(R.id.tvDiffQuantity);
            quantityOnBookView = itemView.findViewById(R.id.tvQuantityOnBook);
            quantityAuditView = itemView.findViewById(R.id.tvQuantityAudit);
            amountOnBookView = itemView.findViewById(R.id.tvAmountOnBook);
            amountAuditView = itemView.findViewById(R.id.tvAmountAudit);
            diffAmountView = itemView.findViewById(R.id.tvDiffAmount);
            LinearLayout llQuantityAudit = itemView.findViewById(R.id.llQuantityAudit);
            LinearLayout llDiffQuantity = itemView.findViewById(R.id.llDiffQuantity);
            llDiffQuantity.setVisibility(hideAmount ? View.GONE : View.VISIBLE);
            quantityOnBookView.setVisibility(hideAmount ? View.GONE : View.VISIBLE);
            amountOnBookView.setVisibility(hideAmount ? View.GONE : View.VISIBLE);
            // When the on-book side is hidden, the audited quantity block is aligned to the bottom
            // end; otherwise it is centered horizontally at the bottom.
            llQuantityAudit.setGravity(hideAmount ? Gravity.BOTTOM | Gravity.END : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }

        @Override
        public void bind(ResponseGetDetailInAudit detail) {
            // Uses getItem() rather than the detail argument; a row title reads as name followed
            // by the unit in parentheses, e.g. "Flour (kg)".
            itemNameView.setText(String.format("%s" + " (%s)", getItem().getInventoryItemName(), getItem().getUnitName()));
            int color;
            // BY_QUANTITY hides all three amount views and fills only the three quantity views.
            if (displayMode == CheckingType.BY_QUANTITY) {
                amountOnBookView.setVisibility(View.GONE);
                amountAuditView.setVisibility(View.GONE);
                diffAmountView.setVisibility(View.GONE);

                quantityOnBookView.setText(CommonUtils.formatInventoryQuantity(getItem().getQuantityOnBook()));
                quantityAuditView.setText(CommonUtils.formatInventoryQuantity(getItem().getQuantityAudit()));
                diffQuantityView.setText(CommonUtils.formatInventoryQuantity(getItem().getDiffQuantity()));
                // Difference color: positive uses blue_light, negative uses pink and zero uses the
                // library's background_app color, e.g. a diff of 2 shows blue and -0.5 shows pink.
                if (getItem().getDiffQuantity() > 0) {
                    color = getContext().getResources().getColor(R.color.blue_light);
                } else if (getItem().getDiffQuantity() < 0) {
                    color = getContext().getResources().getColor(R.color.pink);
                } else {
                    color = getContext().getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.background_app);
                }
            } else if (displayMode == CheckingType.BY_VALUE) {
                // BY_VALUE re-shows amount views that an earlier BY_QUANTITY bind may have hidden
                // on this recycled holder, but the on-book amount still follows hideAmount.
                amountOnBookView.setVisibility(hideAmount ? View.GONE : View.VISIBLE);
                amountAuditView.setVisibility(View.VISIBLE);
                diffAmountView.setVisibility(View.VISIBLE);

                amountOnBookView.setText(CommonUtils.formatAmount(getItem().getAmountOnBook()));
                amountAuditView.setText(CommonUtils.formatAmount(getItem().getAmountAudit()));
                diffAmountView.setText(CommonUtils.formatAmount(getItem().getDiffAmount()));

                quantityOnBookView.setText(CommonUtils.formatInventoryQuantity(getItem().getQuantityOnBook()));
                quantityAuditView.setText(CommonUtils.formatInventoryQuantity(getItem().getQuantityAudit()));
                diffQuantityView.setText(CommonUtils.formatInventoryQuantity(getItem().getDiffQuantity()));
                if (getItem().getDiffQuantity() > 0) {
                    color = getContext().getResources().getColor(R.color.blue_light);
                } else if (getItem().getDiffQuantity() < 0) {
                    color = getContext().getResources().getColor(R.color.pink);
                } else {
                    color = getContext().getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.background_app);
                }
            } else {
                // Any other mode, including null, returns without setting text or color, so a
                // recycled holder keeps the previous row's content.
                return;
            }
            // Only the quantity difference is colored; the amount difference keeps its layout
            // color.
            diffQuantityView.setTextColor(color);
        }


        @Override
        public ResponseGetDetailInAudit getItem() {
            // Looks the item up by adapter position instead of using the object bind received.
            return getItems().get(getAdapterPosition());
        }

        @Override
        public void onItemClick(ResponseGetDetailInAudit entity) {
            // Forwards the item found by position rather than the entity argument.
            getListener().onItemSelected(getItem());
        }
    }
}
