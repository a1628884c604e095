/*
 * Binds a list of BrideTix entries to rows of the processing-history item layout and passes row
 * taps to a listener. onCreateViewHolder inflates a row, the holder looks up its views once, and
 * the row's root layout is wired to onItemClick, which resolves the tapped entry from the holder's
 * current position. onBindViewHolder fills the item name, the returned quantity with its unit, and
 * two time labels derived from the completion time. setItems swaps the list reference and redraws
 * every row; binding and click handling log exceptions instead of throwing them.
 */
package vn.com.cyretro.cukcukmanager.ui.report.bridetix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.BrideTix;

/**
 * Shows one BrideTix row per list entry. The list is held by reference, not copied, and
 * may be null, which counts as zero rows.
 */
public class BrideTixAdapter extends RecyclerView.Adapter<BrideTixAdapter.BrideTixViewHolder> {

    /**
     * Receives the entry at the tapped position, and only when that entry is non-null.
     */
    interface ItemClickListener {
        void onItemClick(BrideTix item);
    }

    /**
     * May be null, in which case taps are resolved but nothing is called.
     */
    private ItemClickListener listener;
    private List<BrideTix> items;
    private Context context;

    public BrideTixAdapter(List<BrideTix> items, Context context, ItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /**
     * The position is read when the tap happens, not when the row was bound, so it follows rows
     * that have moved since. A null list or a position of -1 from an unbound holder makes the
     * lookup throw, and the exception is only logged.
     */
    private void onItemClick(BrideTixViewHolder holder, View view) {
        try {
            int adapterPosition = holder.getAdapterPosition();

            // The upper bound check covers a list that setItems replaced with a shorter one after
            // the row was laid out.
            if (adapterPosition < items.size()) {
                BrideTix itemDetail = items.get(holder.getAdapterPosition());

                if (listener != null && itemDetail != null) {
                    listener.onItemClick(itemDetail);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never calls onBindViewHolder for it.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(BrideTixViewHolder holder, int position) {
        try {
            // RecyclerView passes only positions below getItemCount, so this index is in range for
            // the current list.
            BrideTix itemDetail = items.get(position);

            holder.itemNameText.setText(itemDetail.getInventoryItemName());

            double quantityDone = itemDetail.getReturnedQuantity();
            // A missing unit becomes an empty string, so a quantity of 2 shows as "2 " with a
            // trailing space rather than "2 null".
            String unitName = itemDetail.getUnitName() != null ? itemDetail.getUnitName() : "";

            holder.quantityText.setText(CommonUtils.formatQuantityDecimal(quantityDone) + " " + unitName);

            Double doneSeconds = itemDetail.getCompletionTime();

            // Visibility is set on every bind because holders are recycled, and a row that once
            // showed times would otherwise keep showing them for an entry without a completion
            // time.
            holder.doneTimeText.setVisibility(doneSeconds != null ? View.VISIBLE : View.GONE);
            holder.averageDoneTimeText.setVisibility(doneSeconds != null ? View.VISIBLE : View.GONE);

            if (doneSeconds != null) {
                // Math.round on the unboxed double gives a long, which matches %d, so 125.6
                // becomes "126'".
                String doneTime = String.format("%d\'", Math.round(doneSeconds));
                holder.doneTimeText.setText(doneTime);

                double average = doneSeconds;

                // The total is divided by the quantity only when the quantity is positive. For
                // example, 120 with quantity 4 shows "30'", while quantity 0 leaves the total as
                // is and shows "120'".
                if (quantityDone > 0) {
                    average = doneSeconds / quantityDone;
                }

                holder.averageDoneTimeText.setText(String.format("%d\'", Math.round(average)));
            }

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public BrideTixAdapter.BrideTixViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout parameters, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_processing_history_item, parent, false);

        final BrideTixViewHolder holder = new BrideTixAdapter.BrideTixViewHolder(view);

        // The listener is attached once per holder rather than on each bind, and the holder is
        // captured so the position is looked up at tap time.
        holder.rootLayout.setOnClickListener(v -> onItemClick(holder, v));

        return holder;
    }

    /**
     * Holds a row's views so they are found once per inflated row rather than on every bind. Any
     * id missing from the layout leaves its field null, and the later setText then fails inside
     * the logged try block.
     */
    class BrideTixViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        TextView itemNameText;
        TextView unitNameText;
        TextView quantityText;
        TextView doneTimeText;
        TextView averageDoneTimeText;

        public BrideTixViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.layout_root);
            itemNameText = itemView.findViewById(R.id.tvItemName);
            unitNameText = itemView.findViewById(R.id.tvUnitName);
            quantityText = itemView.findViewById(R.id.tvQuantityProcessed);
            doneTimeText = itemView.findViewById(R.id.tvDoneTime);
            averageDoneTimeText = itemView.findViewById(R.id.tvAverageDoneTime);
        }
    }

    /**
     * The new list is stored by reference, and notifyDataSetChanged redraws all rows without item
     * animations. Passing null empties the list.
     */
    public void setItems(List<BrideTix> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
