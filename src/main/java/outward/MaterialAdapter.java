/*
 * Binds materials into rows that show the name, code, formatted quantity and unit. Creating and
 * binding run through the createViewHolder and bindViewHolder hooks of BaseRecyclerAdapter, which
 * supplies each item to bind. The holder keeps the inflated binding so that bindViewHolder can
 * fill it.
 */
package outward;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MaterialCalculateItemBinding;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Material;

import multitype.BaseRecyclerAdapter;

public final class MaterialAdapter extends BaseRecyclerAdapter<Material, MaterialAdapter.MaterialViewHolder> {

    @NonNull
    @Override
    protected MaterialViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is inflated with attachToRoot false, so RecyclerView attaches the row itself.
        MaterialCalculateItemBinding binding = MaterialCalculateItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new MaterialViewHolder(binding);
    }

    @Override
    protected void bindViewHolder(@NonNull MaterialAdapter.MaterialViewHolder holder, @NonNull Material item) {
        MaterialCalculateItemBinding binding = holder.getBinding();
        binding.nameText.setText(item.getInventoryItemName());
        binding.codeText.setText(item.getInventoryItemCode());
        // The quantity is boxed and may be null; a null is shown as a formatted zero, not left
        // blank.
        Double quantity = item.getQuantity();
        binding.quantityText.setText(CommonUtils.formatAmount(quantity != null ? quantity : 0d));
        binding.unitNameText.setText(item.getUnitName());
    }

    /**
     * Holds the binding that createViewHolder inflated, for later binds of other materials.
     */
    public static final class MaterialViewHolder extends RecyclerView.ViewHolder {

        private final MaterialCalculateItemBinding binding;

        public MaterialViewHolder(@NonNull MaterialCalculateItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public MaterialCalculateItemBinding getBinding() {
            return binding;
        }
    }
}
