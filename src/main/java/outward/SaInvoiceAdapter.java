/*
 * Shows sales invoice lines as selectable rows with quantity, unit, item name, code, sale date and
 * a check mark. Rows are created and filled through BaseRecyclerAdapter's createViewHolder and
 * bindViewHolder hooks. Tapping a row flips the selected flag on the item and then calls the
 * callback. The check icon shows the flag only when that row is bound again.
 */
package outward;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SoldItemBinding;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.DateUtils;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.outward.InOutwardSaInvoice;

import multitype.BaseRecyclerAdapter;

public final class SaInvoiceAdapter extends BaseRecyclerAdapter<InOutwardSaInvoice, SaInvoiceAdapter.SaInvoiceViewHolder> {

    /**
     * Gets the item after its selection has been flipped, so it sees the new state.
     */
    private final Function1<? super InOutwardSaInvoice, Unit> onClick;

    public SaInvoiceAdapter(Function1<? super InOutwardSaInvoice, Unit> onClick) {
        this.onClick = onClick;
    }

    @NonNull
    @Override
    protected SaInvoiceViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        SoldItemBinding binding = SoldItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new SaInvoiceViewHolder(binding);
    }

    @Override
    protected void bindViewHolder(@NonNull SaInvoiceAdapter.SaInvoiceViewHolder holder, @NonNull InOutwardSaInvoice item) {
        SoldItemBinding binding = holder.getBinding();
        Double quantity = item.getQuantity();
        // Null quantities display as a formatted zero.
        binding.quantityText.setText(CommonUtils.formatAmount(quantity != null ? quantity : 0d));
        binding.unitNameText.setText(item.getUnitName());
        binding.nameText.setText(item.getInventoryItemName());
        binding.codeText.setText(item.getInventoryItemCode());
        // The sale date is shifted by seven hours before it is shown
        Calendar calendar = DateUtils.parseCalendar(item.getSaleDate(), "yyyy-MM-dd'T'HH:mm:ss");
        // Adding hours carries into the day, so a sale time of 20:00 becomes 03:00 and the shown
        // day moves one day ahead.
        calendar.add(Calendar.HOUR, 7);
        binding.dateText.setText(DateUtils.formatDate(calendar.getTime(), "dd/MM/yyyy"));
        // Resource 0 clears the image, so unselected rows show no mark.
        binding.checkIcon.setImageResource(item.isSelect() ? R.drawable.ic_check_true : 0);
        // A click toggles the selection before notifying the listener
        binding.getRoot().setOnClickListener(v -> {
            // The flag is changed on the item object itself, which the callback and any later bind
            // read.
            item.setSelect(!item.isSelect());
            onClick.invoke(item);
        });
    }

    /**
     * Holds the binding inflated for a sold-item row.
     */
    public static final class SaInvoiceViewHolder extends RecyclerView.ViewHolder {

        private final SoldItemBinding binding;

        public SaInvoiceViewHolder(@NonNull SoldItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SoldItemBinding getBinding() {
            return binding;
        }
    }
}
