/*
 * Each bind gets the item itself from BaseRecyclerAdapter rather than a position, and runs in
 * three steps. First it sets the visibility of the content and menu groups from the edit mode.
 * Then it fills name, code, unit, quantity, amount and the stock label. Last it attaches fresh
 * click listeners that capture this item. Null numbers fall back to 0.0 before
 * CommonUtils.formatAmount, and the stock line joins a localized label with the stock name. Hidden
 * rows are still fully bound, so their text and listeners are current if a later bind shows them.
 */
package app.transfer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.InwardDetailItemBinding;

import multitype.BaseRecyclerAdapter;

import kotlin.Unit;

import java.util.Arrays;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.INInwardDetail;

/**
 * Editable list of inward details inside a swipe layout. The delete button reports the item to
 * onDelete, and the update button and a tap on the row report it to onUpdate. Rows whose editMode
 * equals CrudAction.Delete stay in the data but are hidden.
 */
public final class InwardDetailSwipeAdapter extends BaseRecyclerAdapter<INInwardDetail, InwardDetailSwipeAdapter.InwardDetailSwipeViewHolder> {
   private final Function1<INInwardDetail, Unit> onUpdate;
   /**
    * Firing onDelete changes nothing in this adapter. It hides a row only when it rebinds it with
    * a Delete edit mode.
    */
   private final Function1<INInwardDetail, Unit> onDelete;

   private static final void onDeleteClick(InwardDetailSwipeAdapter adapter, INInwardDetail item, View view) {
      adapter.onDelete.invoke(item);
   }

   private static final void onUpdateClick(InwardDetailSwipeAdapter adapter, INInwardDetail item, View view) {
      adapter.onUpdate.invoke(item);
   }

   private static final void onContentClick(InwardDetailSwipeAdapter adapter, INInwardDetail item, View view) {
      adapter.onUpdate.invoke(item);
   }

   @Override
   protected InwardDetailSwipeAdapter.InwardDetailSwipeViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
      // The inflater argument is not used, and a fresh inflater is taken from the parent's
      // context.
      InwardDetailItemBinding binding = InwardDetailItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new InwardDetailSwipeAdapter.InwardDetailSwipeViewHolder(binding);
   }

   @Override
   protected void bindViewHolder(InwardDetailSwipeAdapter.InwardDetailSwipeViewHolder holder, INInwardDetail item) {
      // This bind has no catch, so an exception from a getter reaches the caller of
      // bindViewHolder.
      InwardDetailItemBinding binding = holder.getBinding();
      Iterator iterator = CollectionsKt.listOf(new ViewGroup[]{binding.smContentView, binding.smMenuView}).iterator();

      // Both the content and the swipe menu are hidden for rows marked as deleted
      while(iterator.hasNext()) {
         ViewGroup group = (ViewGroup)iterator.next();
         // A null edit mode counts as not deleted, and only an exact match with
         // CrudAction.Delete's value hides the row. The check is repeated for each of the two
         // groups and gives the same answer both times.
         Integer editMode = item.getEditMode();
         int deleteValue = CrudAction.Delete.getValue();
         boolean deleted;
         if (editMode != null && editMode == deleteValue) {
            deleted = true;
         } else {
            deleted = false;
         }

         // The visible case must be set explicitly because a recycled holder may have been hidden
         // for a deleted row.
         int visibility;
         if (deleted) {
            visibility = View.GONE;
         } else {
            visibility = View.VISIBLE;
         }

         group.setVisibility(visibility);
      }

      binding.tvName.setText(item.getInventoryItemName());
      binding.tvCode.setText(item.getInventoryItemCode());
      binding.tvUnitName.setText(item.getUnitName());
      TextView textView = binding.tvQuantity;
      Double value = item.getQuantity();
      // This zero fallback is reused for the amount, so a null quantity or a null amount is
      // formatted as 0.0.
      double defaultValue = 0.0D;
      double number;
      if (value != null) {
         number = value;
      } else {
         number = 0.0D;
      }

      textView.setText(CommonUtils.formatAmount(number));
      textView = binding.tvTotalAmount;
      value = item.getAmount();
      if (value != null) {
         number = value;
      } else {
         number = defaultValue;
      }

      textView.setText(CommonUtils.formatAmount(number));
      textView = binding.tvStock;
      Context context = binding.getRoot().getContext();
      String stockName = item.getStockName();
      String stockText = stockName;
      // A null stock name leaves only the label followed by ": " and nothing after it.
      if (stockName == null) {
         stockText = "";
      }

      String text = String.format("%s: %s", Arrays.copyOf(new Object[]{context.getString(R.string.text_stock), stockText}, 2));
      textView.setText(text);
      View button = binding.imgDelete;
      // Each bind replaces the previous listeners, so a recycled holder never reports the item it
      // showed before.
      button.setOnClickListener(view -> onDeleteClick(this, item, view));
      button = binding.imgUpdate;
      button.setOnClickListener(view -> onUpdateClick(this, item, view));
      View rootView = binding.getRoot();
      rootView.setOnClickListener(view -> onContentClick(this, item, view));
   }

   /**
    * Both callbacks are narrowed from wildcard types by unchecked casts. They only ever receive
    * INInwardDetail values.
    */
   public InwardDetailSwipeAdapter(Function1<? super INInwardDetail, Unit> onUpdate, Function1<? super INInwardDetail, Unit> onDelete) {
      super();
      this.onUpdate = (Function1<INInwardDetail, Unit>) onUpdate;
      this.onDelete = (Function1<INInwardDetail, Unit>) onDelete;
   }

   public static final class InwardDetailSwipeViewHolder extends RecyclerView.ViewHolder {
      private final InwardDetailItemBinding binding;

      public final InwardDetailItemBinding getBinding() {
         return this.binding;
      }

      public InwardDetailSwipeViewHolder(InwardDetailItemBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }
}
