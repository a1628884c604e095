/*
 * Lists employees and passes the employee of a tapped row to a callback that the caller supplies.
 * onBindViewHolder fills the name and code, then attaches a click listener that goes through
 * onRowClick to clickConsumer with the employee at that position.
 */
package app.transfer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AccountObjectItemBinding;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.Employee;

public final class EmployeeAdapter extends RecyclerView.Adapter<EmployeeAdapter.EmployeeViewHolder> {
   private final List<Employee> employees;
   private final Function1<Employee, Unit> clickConsumer;

   private static final void onRowClick(EmployeeAdapter adapter, Employee item, View view) {
      adapter.clickConsumer.invoke(item);
   }

   @Override
   public EmployeeAdapter.EmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      AccountObjectItemBinding binding = AccountObjectItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new EmployeeAdapter.EmployeeViewHolder(binding);
   }

   @Override
   public void onBindViewHolder(EmployeeAdapter.EmployeeViewHolder holder, int position) {
      // No try/catch surrounds this bind, so an exception from the list lookup or from a getter
      // reaches RecyclerView.
      Employee employee = this.employees.get(position);
      AccountObjectItemBinding binding = holder.getBinding();
      binding.nameText.setText(employee.getFullName());
      // The field named phoneText receives the employee code.
      binding.phoneText.setText(employee.getEmployeeCode());
      View rootView = binding.getRoot();
      // The listener is replaced on every bind, so a recycled row reports the employee it now
      // shows, not the one it held before.
      rootView.setOnClickListener(view -> onRowClick(this, employee, view));
   }

   @Override
   public int getItemCount() {
      return this.employees.size();
   }

   public EmployeeAdapter(List<Employee> list, Function1<? super Employee, Unit> clickConsumer) {
      super();
      this.employees = list;
      // The wildcard type is narrowed with an unchecked cast. The callback is only ever given
      // Employee values, which a Function1 over any supertype accepts.
      this.clickConsumer = (Function1<Employee, Unit>) clickConsumer;
   }

   public static final class EmployeeViewHolder extends RecyclerView.ViewHolder {
      private final AccountObjectItemBinding binding;

      public final AccountObjectItemBinding getBinding() {
         return this.binding;
      }

      public EmployeeViewHolder(AccountObjectItemBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }
}
