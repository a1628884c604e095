package app.transfer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import multitype.BaseRecyclerAdapter;

import app.binding.StockSpinnerBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.MaterialUnit;

/**
 * RecyclerView adapter, built on BaseRecyclerAdapter, that lists material units by name in a
 * spinner-style row and passes the tapped unit to a single click callback. The items come from the
 * base class, and this class only inflates and binds the rows.
 */
public final class MaterialUnitAdapter extends BaseRecyclerAdapter<MaterialUnit, MaterialUnitAdapter.MaterialUnitViewHolder> {
    /**
     * This field is set only in the constructor, and every row click in the list calls it.
     */
    private Function1<? super MaterialUnit, Unit> onItemClick;
    
    public MaterialUnitAdapter(Function1<? super MaterialUnit, Unit> clickConsumer) {
        super();
  
    onItemClick = clickConsumer;
   }

	@Override
    protected MaterialUnitViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
         StockSpinnerBinding binding = StockSpinnerBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        
		return new MaterialUnitViewHolder(binding);
	}

	@Override
    protected void bindViewHolder(MaterialUnitViewHolder holder, MaterialUnit item) {
        
 // A failure while binding, such as a null binding field, is logged and leaves that row partly
 // filled instead of crashing the list.
 try {
    StockSpinnerBinding binding = holder.getBinding();
    binding.name.setText(item.getUnitName());
    // The listener is rebuilt on each bind, so a recycled row reports the unit now shown in it.
    binding.getRoot().setOnClickListener(view -> onMaterialUnitClicked(MaterialUnitAdapter.this, item, view));
} catch (Exception e) {
    CommonUtils.logException(e);
   }		
	}

	 private static final void onMaterialUnitClicked(MaterialUnitAdapter adapter, MaterialUnit item, View view) {
         
         adapter.onItemClick.invoke(item);
    }
    
    public static final class MaterialUnitViewHolder extends RecyclerView.ViewHolder {
        private final StockSpinnerBinding binding;

         public MaterialUnitViewHolder(StockSpinnerBinding binding) {
            super(binding.getRoot());
           this.binding = binding;
        }

        public final StockSpinnerBinding getBinding() {
            return this.binding;
        }
    }
}
