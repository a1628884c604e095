/*
 * Renders outward detail lines whose rows have update and delete actions that forward the line to
 * callbacks given at construction. Creation and binding run through BaseRecyclerAdapter's
 * createViewHolder and bindViewHolder hooks. Each bind sets the row's visibility from the line's
 * edit mode. It then fills the text fields and attaches the click handlers.
 */
package outward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.OutwardDetailItemBinding;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.entities.outward.INOutwardDetail;

import multitype.BaseRecyclerAdapter;

public final class OutwardDetailAdapter extends BaseRecyclerAdapter<INOutwardDetail, OutwardDetailAdapter.OutwardDetailViewHolder> {

    /**
     * Runs when the update icon or the row itself is tapped.
     */
    private final Function1<? super INOutwardDetail, Unit> onUpdate;
    /**
     * Runs only from the delete icon.
     */
    private final Function1<? super INOutwardDetail, Unit> onDelete;

    public OutwardDetailAdapter(Function1<? super INOutwardDetail, Unit> onUpdate, Function1<? super INOutwardDetail, Unit> onDelete) {
        this.onUpdate = onUpdate;
        this.onDelete = onDelete;
    }

    @NonNull
    @Override
    protected OutwardDetailViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        var binding = OutwardDetailItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OutwardDetailViewHolder(binding);
    }

    @Override
    protected void bindViewHolder(@NonNull OutwardDetailAdapter.OutwardDetailViewHolder holder, @NonNull INOutwardDetail item) {
        OutwardDetailItemBinding binding = holder.getBinding();

        // Rows of items marked for deletion are hidden
        for (View view : Arrays.asList(binding.contentView, binding.menuView)) {
            // Read inside the loop, but the value is the same on both passes.
            Integer mode = item.getEditMode();
            // The null check comes first because mode != int unboxes the Integer and would throw
            // on null. Both branches set visibility so a recycled row that was hidden is shown
            // again.
            view.setVisibility((mode == null || mode != CrudAction.Delete.getValue()) ? View.VISIBLE : View.GONE);
        }

        binding.tvName.setText(item.getInventoryItemName());
        binding.tvCode.setText(item.getInventoryItemCode());
        binding.tvUnitName.setText(item.getUnitName());
        Double quantity = item.getQuantity();
        // A null quantity is displayed as a formatted zero.
        binding.tvQuantity.setText(CommonUtils.formatAmount(quantity != null ? quantity : 0d));
        // Joins the localized stock label and the stock name as "label: name".
        binding.tvStockName.setText(String.format("%s: %s", binding.getRoot().getContext().getString(R.string.text_stock), item.getStockName()));
        binding.imgDelete.setOnClickListener(v -> onDelete.invoke(item));
        binding.imgUpdate.setOnClickListener(v -> onUpdate.invoke(item));
        // Tapping anywhere on the row has the same effect as the update icon.
        binding.getRoot().setOnClickListener(v -> onUpdate.invoke(item));
    }

    /**
     * Caches the inflated binding for reuse across binds.
     */
    public static final class OutwardDetailViewHolder extends RecyclerView.ViewHolder {

        private final OutwardDetailItemBinding binding;


        public OutwardDetailViewHolder(@NonNull OutwardDetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public OutwardDetailItemBinding getBinding() {
            return binding;
        }
    }
}
