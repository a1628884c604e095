/*
 * Renders outward detail items into rows built from the InwardDetailNoActionBinding layout.
 * createViewHolder inflates the binding and wraps it in a holder that keeps the binding, so no
 * views are looked up again on bind. bindViewHolder then fills six text fields from an
 * ItemOutWardCommon, passing each through TextFormatKt.valueOrDash. The numeric quantity and
 * amount are formatted with CommonUtils.formatAmount only when non-null; otherwise null is handed
 * to valueOrDash.
 */
package app.outward2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import multitype.BaseRecyclerAdapter;
import app.binding.InwardDetailNoActionBinding;

import app.outward.TextFormatKt;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.outward.outwarddetail.ItemOutWardCommon;

public final class OutwardDetailAdapter extends BaseRecyclerAdapter<ItemOutWardCommon, OutwardDetailAdapter.OutwardDetailViewHolder> {

    public static final class OutwardDetailViewHolder extends RecyclerView.ViewHolder {
        private final InwardDetailNoActionBinding binding;

        public OutwardDetailViewHolder(InwardDetailNoActionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public InwardDetailNoActionBinding getBinding() {
            return binding;
        }
    }

    @Override
    protected void bindViewHolder(OutwardDetailViewHolder holder, ItemOutWardCommon item) {
        // Any exception while binding is logged rather than rethrown, so a row keeps whatever text
        // was set before the failure.
        try {
            InwardDetailNoActionBinding binding = holder.getBinding();
            binding.tvName.setText(TextFormatKt.valueOrDash(item.getInventoryItemName()));
            binding.tvCode.setText(TextFormatKt.valueOrDash(item.getInventoryItemCode()));
            binding.tvStock.setText(TextFormatKt.valueOrDash(item.getStockName()));
            // A null quantity goes to valueOrDash as null instead of being unboxed, which would
            // throw a NullPointerException from doubleValue.
            binding.tvQuantity.setText(TextFormatKt.valueOrDash(item.getQuantity() == null ? null : CommonUtils.formatAmount(item.getQuantity().doubleValue())));
            binding.tvUnitName.setText(TextFormatKt.valueOrDash(item.getUnitName()));
            binding.tvTotalAmount.setText(TextFormatKt.valueOrDash(item.getAmount() == null ? null : CommonUtils.formatAmount(item.getAmount().doubleValue())));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected OutwardDetailViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflates with the parent's context rather than the supplied inflater, and with
        // attachToRoot false because RecyclerView attaches the row itself.
        InwardDetailNoActionBinding binding = InwardDetailNoActionBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new OutwardDetailViewHolder(binding);
    }
}
