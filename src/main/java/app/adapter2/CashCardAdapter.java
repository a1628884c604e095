/*
 * Shows a list of ReportStatusDayObjectV2 rows in a RecyclerView. Each row is inflated from
 * item_show_cash_card and filled with the row's target label and its formatted total amount.
 * setItems swaps in a new list and redraws every row, and getItemCount reports zero rows until a
 * list is set.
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

public class CashCardAdapter extends RecyclerView.Adapter<CashCardAdapter.CashCardViewHolder> {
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
    public void onBindViewHolder(CashCardViewHolder holder, int position) {
        // RecyclerView binds only positions from 0 to getItemCount() - 1, so both get calls stay
        // in range.
        holder.nameView.setText(items.get(position).getTargetLabel());
        holder.amountView.setText(CommonUtils.formatAmount(items.get(position).getTotalAmount()));
    }

    @Override
    public CashCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        final View layout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_show_cash_card, viewGroup, false);
        return new CashCardViewHolder(layout);
    }

    class CashCardViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView amountView;

        public CashCardViewHolder(final View itemView) {
            super(itemView);
            this.amountView = itemView.findViewById(R.id.tvCardAmount);
            this.nameView = itemView.findViewById(R.id.tvCardName);
        }
    }
}
