/*
 * Lists stocks by name and reports the tapped stock to the callback passed in. Each bind sets the
 * name and replaces the row's click listener so that it carries the current stock. Errors during
 * the bind are logged, not thrown.
 */
package app.transfer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.StockSpinnerBinding;

import multitype.BaseRecyclerAdapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Stock;

public final class StockAdapter extends BaseRecyclerAdapter<Stock, StockAdapter.StockViewHolder> {
   /**
    * It is not final, but nothing here reassigns it. It is invoked without a null check, so it
    * must be non-null when a row is tapped.
    */
   private Function1<? super Stock, Unit> clickListener;

   private static final void onStockClick(StockAdapter adapter, Stock item, View view) {
      adapter.clickListener.invoke(item);
   }

   @Override
   protected StockAdapter.StockViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
      // The inflater argument is unused, and one is made from the parent's context instead.
      StockSpinnerBinding binding = StockSpinnerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new StockAdapter.StockViewHolder(binding);
   }

   @Override
   protected void bindViewHolder(StockAdapter.StockViewHolder holder, Stock item) {
      try {
         StockSpinnerBinding binding = holder.getBinding();
         binding.name.setText(item.getStockName());
         View rootView = binding.getRoot();
         // The listener is set after the name, so if setting the name throws, the row keeps its
         // previous listener and item.
         rootView.setOnClickListener(view -> onStockClick(this, item, view));
      } catch (Exception e) {
         CommonUtils.logException(e);
      }

   }

   public StockAdapter(Function1<? super Stock, Unit> clickConsumer) {
      super();
      this.clickListener = clickConsumer;
   }

   public static final class StockViewHolder extends RecyclerView.ViewHolder {
      private final StockSpinnerBinding binding;

      public final StockSpinnerBinding getBinding() {
         return this.binding;
      }

      public StockViewHolder(StockSpinnerBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }
}
