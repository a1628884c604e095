/*
 * Each bind gets the item itself from BaseRecyclerAdapter rather than a position, and runs in
 * order. First it sets the visibility of the content and menu groups from the edit mode. Then it
 * fills name, code, unit, quantity and the from and to stock names, and last it attaches three new
 * click listeners that capture this item. A null quantity is shown as 0.0 through
 * CommonUtils.formatAmount. Nothing here catches exceptions, so a failing getter reaches the
 * caller of bindViewHolder. A row marked deleted is still fully bound, though hidden.
 */
package app.transfer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.InTransferItemBinding;

import multitype.BaseRecyclerAdapter;

import kotlin.Unit;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.INTransferDetail;

/**
 * Editable transfer details inside a swipe layout. The delete button goes to onDelete, and the
 * update button and a tap on the row go to onUpdate. Rows marked CrudAction.Delete stay in the data
 * but are hidden.
 */
public final class TransferDetailSwipeAdapter extends BaseRecyclerAdapter<INTransferDetail, TransferDetailSwipeAdapter.TransferDetailSwipeViewHolder> {
   private final Function1<INTransferDetail, Unit> onUpdate;
   /**
    * Firing this changes nothing in the adapter. A row is hidden only when it is rebound with a
    * Delete edit mode.
    */
   private final Function1<INTransferDetail, Unit> onDelete;

   private static final void onDeleteClick(TransferDetailSwipeAdapter adapter, INTransferDetail item, View view) {
      adapter.onDelete.invoke(item);
   }

   private static final void onUpdateClick(TransferDetailSwipeAdapter adapter, INTransferDetail item, View view) {
      adapter.onUpdate.invoke(item);
   }

   private static final void onContentClick(TransferDetailSwipeAdapter adapter, INTransferDetail item, View view) {
      adapter.onUpdate.invoke(item);
   }

   @Override
   protected TransferDetailSwipeAdapter.TransferDetailSwipeViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
      // Ignores the inflater argument and inflates with one taken from the parent's context.
      InTransferItemBinding binding = InTransferItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new TransferDetailSwipeAdapter.TransferDetailSwipeViewHolder(binding);
   }

   @Override
   protected void bindViewHolder(TransferDetailSwipeAdapter.TransferDetailSwipeViewHolder holder, INTransferDetail item) {
      InTransferItemBinding binding = holder.getBinding();
      Iterator iterator = CollectionsKt.listOf(new ViewGroup[]{binding.contentView, binding.menuView}).iterator();

      // Both the content and the swipe menu are hidden for rows marked as deleted
      while(iterator.hasNext()) {
         ViewGroup group = (ViewGroup)iterator.next();
         // A null edit mode is treated as not deleted, and only an exact match with
         // CrudAction.Delete's value hides the row. Both groups get the same result.
         Integer editMode = item.getEditMode();
         int deleteValue = CrudAction.Delete.getValue();
         boolean deleted;
         if (editMode != null && editMode == deleteValue) {
            deleted = true;
         } else {
            deleted = false;
         }

         int visibility;
         if (deleted) {
            // The visible branch restores rows that a recycled holder had hidden.
            visibility = View.GONE;
         } else {
            visibility = View.VISIBLE;
         }

         group.setVisibility(visibility);
      }

      binding.nameText.setText(item.getInventoryItemName());
      binding.codeText.setText(item.getInventoryItemCode());
      binding.unitNameText.setText(item.getUnitName());
      TextView textView = binding.quantityText;
      // A null quantity is formatted as 0.0.
      Double value = item.getQuantity();
      double number;
      if (value != null) {
         number = value;
      } else {
         number = 0.0D;
      }

      textView.setText(CommonUtils.formatAmount(number));
      // Stock names are set as given. Unlike the quantity, a null name gets no fallback and just
      // leaves the text empty.
      binding.fromText.setText(item.getFromStockName());
      binding.toText.setText(item.getToStockName());
      View button = binding.deleteImage;
      // Every bind replaces all three listeners, so each one captures the item now shown rather
      // than the one a recycled holder showed earlier.
      button.setOnClickListener(view -> onDeleteClick(this, item, view));
      button = binding.updateImage;
      button.setOnClickListener(view -> onUpdateClick(this, item, view));
      View rootView = binding.getRoot();
      rootView.setOnClickListener(view -> onContentClick(this, item, view));
   }

   public TransferDetailSwipeAdapter(Function1<? super INTransferDetail, Unit> onUpdate, Function1<? super INTransferDetail, Unit> onDelete) {
      super();
      // Unchecked casts narrow the wildcard callbacks. They only ever receive INTransferDetail
      // values.
      this.onUpdate = (Function1<INTransferDetail, Unit>) onUpdate;
      this.onDelete = (Function1<INTransferDetail, Unit>) onDelete;
   }

   public static final class TransferDetailSwipeViewHolder extends RecyclerView.ViewHolder {
      private final InTransferItemBinding binding;

      public final InTransferItemBinding getBinding() {
         return this.binding;
      }

      public TransferDetailSwipeViewHolder(InTransferItemBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }
}
