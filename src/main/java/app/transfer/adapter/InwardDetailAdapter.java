/*
 * Shows a read-only list of inward details with item name, code, unit, quantity, total amount and
 * a stock line. Each bind reads one detail from the list passed to the constructor. The numbers go
 * through CommonUtils.formatAmount with null treated as zero, and the stock line is built from a
 * localized label. Any exception during a bind is logged rather than thrown.
 */
package app.transfer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.InwardDetailNoActionBinding;

import java.util.ArrayList;
import java.util.Arrays;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.INInwardDetail;

public final class InwardDetailAdapter extends RecyclerView.Adapter<InwardDetailAdapter.InwardDetailViewHolder> {
   private final ArrayList<INInwardDetail> items;

   @Override
   public InwardDetailAdapter.InwardDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      InwardDetailNoActionBinding binding = InwardDetailNoActionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new InwardDetailAdapter.InwardDetailViewHolder(binding);
   }

   @Override
   public void onBindViewHolder(InwardDetailAdapter.InwardDetailViewHolder holder, int position) {
      try {
         INInwardDetail detail = this.items.get(position);
         InwardDetailNoActionBinding binding = holder.getBinding();
         binding.tvName.setText(detail.getInventoryItemName());
         binding.tvCode.setText(detail.getInventoryItemCode());
         binding.tvUnitName.setText(detail.getUniName());
         TextView textView = binding.tvQuantity;
         Double value = detail.getQuantity();
         // One zero fallback serves both quantity and amount, so a null amount, like a null
         // quantity, is formatted as 0.0.
         double defaultValue = 0.0D;
         double number;
         if (value != null) {
            number = value;
         } else {
            number = 0.0D;
         }

         textView.setText(CommonUtils.formatAmount(number));
         textView = binding.tvTotalAmount;
         value = detail.getAmount();
         if (value != null) {
            number = value;
         } else {
            number = defaultValue;
         }

         textView.setText(CommonUtils.formatAmount(number));
         textView = binding.tvStock;
         Context context = binding.getRoot().getContext();
         String stockName = detail.getStockName();
         String stockText = stockName;
         // A missing stock name still shows the label, leaving nothing after the colon.
         if (stockName == null) {
            stockText = "";
         }

         // Produces "label: name". For the stock name "Main", the text is the text_stock string, a
         // colon, a space and "Main". Arrays.copyOf only copies the two-element argument array, so
         // both values fill the two %s slots.
         String text = String.format("%s: %s", Arrays.copyOf(new Object[]{context.getString(R.string.text_stock), stockText}, 2));
         textView.setText(text);
      } catch (Exception e) {
         CommonUtils.logException(e);
      }

   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public InwardDetailAdapter(ArrayList<INInwardDetail> list) {
      super();
      this.items = list;
   }

   public static final class InwardDetailViewHolder extends RecyclerView.ViewHolder {
      private final InwardDetailNoActionBinding binding;

      public final InwardDetailNoActionBinding getBinding() {
         return this.binding;
      }

      public InwardDetailViewHolder(InwardDetailNoActionBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }
}
