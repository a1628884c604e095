/*
 * Shows a read-only list of transfer detail rows: item name, code, unit, quantity, and the source
 * and destination stock names. The adapter reads the list it was given directly on every count and
 * bind, so after the caller changes that list RecyclerView still needs the usual notify call
 * before the rows redraw.
 */
package app.transfer.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.InTransferDetailNoActionItemBinding;

import java.util.ArrayList;

import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.EDetail;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public final class EDetailAdapter extends RecyclerView.Adapter<EDetailAdapter.EDetailViewHolder> {
   /**
    * Held by reference, not copied, so the caller owns the list and any change to it is what later
    * binds read.
    */
   private final ArrayList<EDetail> items;

   @Override
   public EDetailAdapter.EDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      InTransferDetailNoActionItemBinding binding = InTransferDetailNoActionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new EDetailAdapter.EDetailViewHolder(binding);
   }

   @Override
   public void onBindViewHolder(EDetailAdapter.EDetailViewHolder holder, int position) {
      try {
         EDetail detail = this.items.get(position);
         InTransferDetailNoActionItemBinding binding = holder.getBinding();
         binding.nameText.setText(detail.getInventoryItemName());
         binding.codeText.setText(detail.getInventoryItemCode());
         binding.unitNameText.setText(detail.getUniName());
         TextView textView = binding.quantityText;
         // A null quantity is shown as the formatted value of 0.0, so the field is never left
         // blank or holding the text from a recycled row.
         Double value = detail.getQuantity();
         double number;
         if (value != null) {
            number = value;
         } else {
            number = 0.0D;
         }

         textView.setText(CommonUtils.formatAmount(number));
         binding.fromText.setText(detail.getFromStockName());
         binding.toText.setText(detail.getToStockName());
      } catch (Exception e) {
         CommonUtils.logException(e);
      }

   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public EDetailAdapter(ArrayList<EDetail> list) {
      super();
      this.items = list;
   }

   public static final class EDetailViewHolder extends RecyclerView.ViewHolder {
      private final InTransferDetailNoActionItemBinding binding;

      public final InTransferDetailNoActionItemBinding getBinding() {
         return this.binding;
      }

      public EDetailViewHolder(InTransferDetailNoActionItemBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }
}
