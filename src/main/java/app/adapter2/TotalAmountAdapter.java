/*
 * Shows a list of ReportStatusDayObjectV2 rows in a RecyclerView. Each row is inflated from
 * item_card_total_amount and filled with the row's target label and its total amount, formatted by
 * CommonUtils. setItems swaps in a new list and triggers a full redraw, and getItemCount reports
 * zero rows while no list is set.
 */
package app.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.ReportStatusDayObjectV2;

public class TotalAmountAdapter extends RecyclerView.Adapter<TotalAmountAdapter.TotalAmountViewHolder> {
    /**
     * setItems stores the caller's list by reference rather than copying it; a null list counts as
     * zero rows.
     */
    private List<ReportStatusDayObjectV2> items;

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setItems(List<ReportStatusDayObjectV2> items) {
        if (this.items == null) this.items = new ArrayList<>();
        this.items = items;
        // Redraws every row, because no range of changed positions is tracked.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TotalAmountViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount(), so both get calls stay in range.
        holder.nameView.setText(items.get(position).getTargetLabel());
        holder.amountView.setText(CommonUtils.formatAmount(items.get(position).getTotalAmount()));
    }

    @Override
    public TotalAmountViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        final View layout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card_total_amount, viewGroup, false);
        return new TotalAmountViewHolder(layout);
    }

    class TotalAmountViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView amountView;

        public TotalAmountViewHolder(final View itemView) {
            super(itemView);
            this.amountView = itemView.findViewById(R.id.tvCardSaleAmount);
            this.nameView = itemView.findViewById(R.id.tvCardSaleName);
        }
    }


}
