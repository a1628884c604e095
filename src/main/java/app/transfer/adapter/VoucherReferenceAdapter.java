/*
 * RecyclerView adapter, built on BaseRecyclerAdapter, that lists voucher references. Each row
 * shows the reference number, a labelled branch name and the date, and it is highlighted when the
 * voucher is selected. A tap passes the voucher to the click callback, which can then change its
 * selection, after which the caller rebinds the row.
 */
package app.transfer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import multitype.BaseRecyclerAdapter;

import app.binding.ItemVoucherBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.Arrays;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.VoucherReference;

public final class VoucherReferenceAdapter extends BaseRecyclerAdapter<VoucherReference, VoucherReferenceAdapter.VoucherReferenceViewHolder> {
    private Function1<? super VoucherReference, Unit> onItemClick;

    public VoucherReferenceAdapter(Function1<? super VoucherReference, Unit> clickConsumer) {
        super();
        this.onItemClick = clickConsumer;
        }

    @Override
    protected VoucherReferenceViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        ItemVoucherBinding binding = ItemVoucherBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VoucherReferenceViewHolder(binding);
    }

    @Override
    protected void bindViewHolder(VoucherReferenceViewHolder viewHolder,  VoucherReference item) {
      // The background is set in both cases, so a recycled row never keeps the highlight of an
      // earlier voucher.
      int color;
        try {
           ItemVoucherBinding binding = viewHolder.getBinding();
            binding.getRoot().setOnClickListener(view -> onVoucherClicked(VoucherReferenceAdapter.this, item, view));
            View root = binding.getRoot();

            // Selected vouchers are highlighted
            if (Boolean.TRUE.equals(item.getSelected())) {
              color = binding.getRoot().getContext().getResources().getColor(R.color.light_blue);
            } else {
           color = binding.getRoot().getContext().getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.white);
            }
            root.setBackgroundColor(color);
         binding.refNoText.setText(item.getRefNo());
        TextView textView = binding.branchNameText;

            String branchLabel = viewHolder.getBinding().getRoot().getContext().getString(R.string.transfer_branch);
           // This produces "label: name". For example, a label L and a branch B give "L: B".
           String branchText = String.format("%s: %s", Arrays.copyOf(new Object[]{branchLabel, item.getBranchName()}, 2));

           textView.setText(branchText);
        // The date is parsed with milliseconds and a literal Z, and only the day, month and year
        // are shown, so the time of day is dropped.
        binding.dateText.setText(DateUtils.formatDate(DateUtils.parseCalendar(item.getRefDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").getTime(), "dd/MM/yyyy"));
      } catch (Exception e) {
            CommonUtils.logException(e);
       }
   }

   private static final void onVoucherClicked( VoucherReferenceAdapter voucherReferenceAdapter,  VoucherReference voucherReference,  View view) {
        voucherReferenceAdapter.onItemClick.invoke(voucherReference);
    }

    public static final class VoucherReferenceViewHolder extends RecyclerView.ViewHolder {
        private final ItemVoucherBinding binding;

        public VoucherReferenceViewHolder( ItemVoucherBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
       }

        public final ItemVoucherBinding getBinding() {
          return this.binding;
        }
    }
}
