/*
 * Shows a list of title/value rows built from triples. The first element is the title, the second
 * is the value, and the third decides whether the row's divider is shown. The list is held by
 * reference and read on each count and bind.
 */
package app.transfer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.GeneralInfoItemBinding;

import kotlin.Triple;

import java.util.ArrayList;

public final class FlagItemAdapter extends RecyclerView.Adapter<FlagItemAdapter.FlagItemViewHolder> {
   private final ArrayList<Triple<String, String, Boolean>> items;

   @Override
   public FlagItemAdapter.FlagItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      GeneralInfoItemBinding binding = GeneralInfoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new FlagItemAdapter.FlagItemViewHolder(binding);
   }

   @Override
   public void onBindViewHolder(FlagItemAdapter.FlagItemViewHolder holder, int position) {
      // The Triple is raw, so each element is cast. The third element must be a non-null Boolean,
      // because unboxing null throws and this bind has no catch.
      Triple triple = this.items.get(position);
      GeneralInfoItemBinding binding = holder.getBinding();
      // The casts accept any CharSequence, and a null first or second element just clears the
      // text.
      binding.titleText.setText((CharSequence) triple.getFirst());
      binding.valueText.setText((CharSequence) triple.getSecond());
      // False removes the line and its space. Both branches are set because rows are recycled.
      binding.divider.dividerView.setVisibility(((Boolean) triple.getThird()).booleanValue() ? View.VISIBLE : View.GONE);
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public FlagItemAdapter(ArrayList<Triple<String, String, Boolean>> listData) {
      super();
      this.items = listData;
   }

   public static final class FlagItemViewHolder extends RecyclerView.ViewHolder {
      private final GeneralInfoItemBinding binding;

      public final GeneralInfoItemBinding getBinding() {
         return this.binding;
      }

      public FlagItemViewHolder(GeneralInfoItemBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }
}
