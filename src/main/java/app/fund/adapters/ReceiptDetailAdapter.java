/*
 * Shows receipt lines as inventory rows in a RecyclerView through a generated view binding.
 * replaceItems fills the adapter's own list, either appending or replacing. onBindViewHolder
 * writes one line's name, code, unit, formatted quantity and amount, and stock into the row's
 * binding.
 */
package app.fund.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ReturnImportItemBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptDetail;

public final class ReceiptDetailAdapter extends RecyclerView.Adapter<ReceiptDetailAdapter.ReceiptDetailViewHolder> {
   /**
    * Owned by the adapter. replaceItems copies elements in with addAll, so the caller's list
    * object is not kept.
    */
   private List<ReceiptDetail> items;
   
   public ReceiptDetailAdapter() {
      this.items = new ArrayList<>();
   }

   @Override
   public ReceiptDetailAdapter.ReceiptDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ReturnImportItemBinding binding = ReturnImportItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new ReceiptDetailAdapter.ReceiptDetailViewHolder(binding);
   }

   @Override
   public void onBindViewHolder(ReceiptDetailAdapter.ReceiptDetailViewHolder holder, int position) {
      try {
         ReceiptDetail item = this.items.get(position);
         ReturnImportItemBinding binding = holder.getBinding();

         binding.nameText.setText(item.getInventoryItemName());
         binding.codeText.setText(item.getInventoryItemCode());
         binding.unitNameText.setText(item.getUnitName());
         binding.quantityText.setText(CommonUtils.formatAmount(item.getQuantity()));
         binding.totalAmountText.setText(CommonUtils.formatAmount(item.getAmount()));
         TextView stockView = binding.stockText;
         String stockName = item.getStockName();
         // Builds the stock line as label then name, e.g. "label: Main store"; a null stock name
         // shows as an empty value after the colon. Copying the two-element array passes the same
         // two arguments.
         Object[] args = new Object[]{binding.getRoot().getContext().getString(R.string.text_stock), stockName != null ? stockName : ""};
         String stockText = String.format("%s: %s", Arrays.copyOf(args, 2));
         stockView.setText(stockText);
      } catch (Exception ex) {
         CommonUtils.logException(ex);
      }

   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   /**
    * With isClearOldItems true the list is replaced; with false, data is appended after the
    * current rows. The whole list is redrawn either way.
    */
   public final void replaceItems(List<? extends ReceiptDetail> data, boolean isClearOldItems) {
      try {
         if (isClearOldItems) {
            this.items.clear();
         }

         this.items.addAll(data);
         this.notifyDataSetChanged();
      } catch (Exception ex) {
         CommonUtils.logException(ex);
      }

   }

   /**
    * Keeps the binding so onBindViewHolder can reach the row's views without lookups.
    */
   public static final class ReceiptDetailViewHolder extends RecyclerView.ViewHolder {
      private final ReturnImportItemBinding binding;

      public ReceiptDetailViewHolder(ReturnImportItemBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      public final ReturnImportItemBinding getBinding() {
         return this.binding;
      }
   }
}
