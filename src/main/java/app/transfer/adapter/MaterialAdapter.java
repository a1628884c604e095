/*
 * Lists materials with a stepper for the quantity the user picks. Plus and minus change the item's
 * selectQuantity in place, then pass that same object to onAdd or onMinus. Tapping the quantity
 * text goes to onChangeQuantity, and tapping the row goes to onClickConsumer. Nothing here
 * refreshes a row, so the shown quantity and the minus icon change only when the row is bound
 * again.
 */
package app.transfer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MaterialItemBinding;

import multitype.BaseRecyclerAdapter;

import kotlin.Unit;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Material;

public final class MaterialAdapter extends BaseRecyclerAdapter<Material, MaterialAdapter.MaterialViewHolder> {
   private final Function1<Material, Unit> onClickConsumer;
   private final Function1<Material, Unit> onAdd;
   private final Function1<Material, Unit> onMinus;
   private final Function1<Material, Unit> onChangeQuantity;

   private static final void onClickItem(MaterialAdapter adapter, Material item, View view) {
      adapter.onClickConsumer.invoke(item);
   }

   private static final void onMinusClick(Material item, MaterialAdapter adapter, View view) {
      // Minus does nothing at zero or below, so a stepper at 0 neither changes nor reports. From
      // 2.0 it drops to 1.0, and then onMinus is called.
      if (item.getSelectQuantity() > 0.0D) {
         item.setSelectQuantity(item.getSelectQuantity() - 1);
         adapter.onMinus.invoke(item);
      }

   }

   private static final void onAddClick(Material item, MaterialAdapter adapter, View view) {
      // There is no upper limit: 0.0 becomes 1.0 before onAdd sees the item.
      item.setSelectQuantity(item.getSelectQuantity() + 1);
      adapter.onAdd.invoke(item);
   }

   private static final void onQuantityClick(MaterialAdapter adapter, Material item, View view) {
      adapter.onChangeQuantity.invoke(item);
   }

   @Override
   protected MaterialAdapter.MaterialViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
      MaterialItemBinding binding = MaterialItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new MaterialAdapter.MaterialViewHolder(binding);
   }

   @Override
   protected void bindViewHolder(MaterialAdapter.MaterialViewHolder holder, Material item) {
      try {
         MaterialItemBinding binding = holder.getBinding();
         binding.getRoot().setOnClickListener(view -> onClickItem(this, item, view));
         // The list has one element, so only the minus icon is toggled: shown when the quantity is
         // above zero, gone otherwise. It is set on every bind so that recycled rows do not keep a
         // stale state.
         Iterator iterator = CollectionsKt.listOf(new ImageView[]{binding.minusIcon}).iterator();

         while(iterator.hasNext()) {
            ((ImageView)iterator.next()).setVisibility(item.getSelectQuantity() > 0.0D ? View.VISIBLE : View.GONE);
         }

         binding.quantityText.setText(CommonUtils.formatAmount(item.getSelectQuantity()));
         binding.minusIcon.setOnClickListener(view -> onMinusClick(item, this, view));
         binding.addIcon.setOnClickListener(view -> onAddClick(item, this, view));
         binding.nameText.setText(item.getInventoryItemName());
         binding.codeText.setText(item.getInventoryItemCode());
         // The quantity text has its own listener, so a tap on it goes to onChangeQuantity instead
         // of the row's onClickConsumer.
         binding.quantityText.setOnClickListener(view -> onQuantityClick(this, item, view));
      } catch (Exception e) {
         // A failure part-way leaves the earlier fields and listeners updated, while the later
         // ones keep the previous binding.
         CommonUtils.logException(e);
      }

   }

   public MaterialAdapter(Function1<? super Material, Unit> onClickConsumer, Function1<? super Material, Unit> onAdd, Function1<? super Material, Unit> onMinus, Function1<? super Material, Unit> changeQuantity) {
      super();
      this.onClickConsumer = (Function1<Material, Unit>) onClickConsumer;
      this.onAdd = (Function1<Material, Unit>) onAdd;
      this.onMinus = (Function1<Material, Unit>) onMinus;
      this.onChangeQuantity = (Function1<Material, Unit>) changeQuantity;
   }

   public static final class MaterialViewHolder extends RecyclerView.ViewHolder {
      private final MaterialItemBinding binding;

      public final MaterialItemBinding getBinding() {
         return this.binding;
      }

      public MaterialViewHolder(MaterialItemBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }
}
