/*
 * RecyclerView adapter for receipts, built on BaseRecyclerAdapter, which supplies the items
 * through createViewHolder and bindViewHolder. Each row shows the reference number, the reference
 * date moved seven hours later, and the total amount. Three callbacks receive the item: one when
 * the row is tapped, one when the edit icon is tapped, and one when the delete icon is tapped.
 */
package app.transfer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import multitype.BaseRecyclerAdapter;

import app.binding.BaseReceiptItemBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.Calendar;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.BaseReceipt;

public final class BaseReceiptAdapter extends BaseRecyclerAdapter<BaseReceipt, BaseReceiptAdapter.BaseReceiptViewHolder> {
    /**
     * The three callbacks are kept separate, so a tap on an icon and a tap on the row body go to
     * different handlers.
     */
    private final Function1<? super BaseReceipt, Unit> onDelete;
    private final Function1<? super BaseReceipt, Unit> onEdit;
    private final Function1<? super BaseReceipt, Unit> onClick;

    public BaseReceiptAdapter(Function1<? super BaseReceipt, Unit> onDelete, Function1<? super BaseReceipt, Unit> onEdit, Function1<? super BaseReceipt, Unit> onClick) {
        super();
       this.onDelete = onDelete;
       this.onEdit = onEdit;
        this.onClick = onClick;
   }

    @Override
    protected BaseReceiptViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
     BaseReceiptItemBinding binding = BaseReceiptItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BaseReceiptViewHolder(binding);
    }

   @Override
   protected void bindViewHolder(BaseReceiptViewHolder viewHolder,  BaseReceipt item) {
        try {
          BaseReceiptItemBinding binding = viewHolder.getBinding();
            binding.refIdText.setText(item.getRefNo());
            TextView refDateText = binding.refDateText;
           // The stored date carries no zone, and the fixed seven-hour shift is applied to it. For
           // example, a stored time of 20:00 displays as 03:00 on the following day.
           Calendar parseCalendar = DateUtils.parseCalendar(item.getRefDate(), "yyyy-MM-dd'T'HH:mm:ss");
          // Shift the stored time by 7 hours before display
          parseCalendar.add(Calendar.HOUR, 7);
        refDateText.setText(DateUtils.formatDate(parseCalendar.getTime(), "dd/MM/yyyy HH:mm"));
            TextView amountText = binding.refAmountText;
            Double totalAmount = item.getTotalAmount();
            // A missing total is shown as zero rather than left blank.
            amountText.setText(CommonUtils.formatAmount(totalAmount != null ? totalAmount.doubleValue() : 0.0d));
           // The listeners are set again on each bind, so recycled rows always act on their
           // current receipt.
           binding.getRoot().setOnClickListener(view -> onItemClicked(BaseReceiptAdapter.this, item, view));
          binding.updateIcon.setOnClickListener(view -> onEditClicked(BaseReceiptAdapter.this, item, view));
          binding.deleteIcon.setOnClickListener(view -> onDeleteClicked(BaseReceiptAdapter.this, item, view));
      } catch (Exception e) {
            CommonUtils.logException(e);
       }
   }

    private static final void onItemClicked( BaseReceiptAdapter baseReceiptAdapter,  BaseReceipt baseReceipt,  View view) {
       baseReceiptAdapter.onClick.invoke(baseReceipt);
    }

    private static final void onEditClicked(  BaseReceiptAdapter baseReceiptAdapter,  BaseReceipt baseReceipt,  View view) {
       baseReceiptAdapter.onEdit.invoke(baseReceipt);
    }

    private static final void onDeleteClicked( BaseReceiptAdapter baseReceiptAdapter,  BaseReceipt baseReceipt,  View view) {
       baseReceiptAdapter.onDelete.invoke(baseReceipt);
    }

   public static final class BaseReceiptViewHolder extends RecyclerView.ViewHolder {
      private final BaseReceiptItemBinding binding;

        public BaseReceiptViewHolder( BaseReceiptItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
       }

        public final BaseReceiptItemBinding getBinding() {
          return this.binding;
        }
    }
}
