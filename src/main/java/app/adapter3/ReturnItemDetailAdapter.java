/*
 * Binds kitchen-detail quantity records to RecyclerView rows. Each row shows the order number,
 * with the table name added when one exists, plus three formatted quantities that all turn red
 * when any quantity was cancelled. onCreateViewHolder inflates a row and its holder finds the four
 * TextViews once. onBindViewHolder then fills them from the list entry at that position, and
 * updateItems replaces the list and redraws.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.QuantityInventoryItemFromKitchenDetail;
import vn.com.cyretro.ismaclibrary.R;

public class ReturnItemDetailAdapter extends RecyclerView.Adapter<ReturnItemDetailAdapter.ReturnItemViewHolder> {
    private List<QuantityInventoryItemFromKitchenDetail> items;
    /**
     * Used both to inflate rows and to resolve the colour resources.
     */
    private Context context;

    public ReturnItemDetailAdapter(List<QuantityInventoryItemFromKitchenDetail> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter works before any data is set.
        if (items != null) {
            return items.size();
        }

        return 0;
    }


    @Override
    public void onBindViewHolder(ReturnItemViewHolder returnItemViewHolder, int position) {
        // Any exception while binding is logged and swallowed, which can leave a row partly
        // filled.
        try {
            QuantityInventoryItemFromKitchenDetail item = items.get(position);

            // Example: order 12 at table A3 shows "12/A3"; with no table name, only the order
            // number is shown.
            if (!CommonUtils.isNullOrEmpty(item.getTableName())) {
                returnItemViewHolder.orderNoText.setText(item.getOrderNo() + "/" + item.getTableName());

            } else {
                returnItemViewHolder.orderNoText.setText(item.getOrderNo());
            }

            returnItemViewHolder.sentQuantityText.setText(CommonUtils.formatQuantityDecimal(item.getQuantity()));
            returnItemViewHolder.processQuantityText.setText(CommonUtils.formatQuantityDecimal(item.getRealityQuantity()));
            returnItemViewHolder.returnQuantityText.setText(CommonUtils.formatQuantityDecimal(item.getTotalQuantityCancel()));

            // Both branches set the colour because rows are recycled. Setting red alone would
            // leave a reused row red after it is rebound to an item with nothing cancelled.
            if (item.getTotalQuantityCancel() > 0) {
                returnItemViewHolder.sentQuantityText.setTextColor(context.getResources().getColor(R.color.red));
                returnItemViewHolder.processQuantityText.setTextColor(context.getResources().getColor(R.color.red));
                returnItemViewHolder.returnQuantityText.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                returnItemViewHolder.sentQuantityText.setTextColor(context.getResources().getColor(vn.com.cyretro.cukcukmanager.R.color.black));
                returnItemViewHolder.processQuantityText.setTextColor(context.getResources().getColor(vn.com.cyretro.cukcukmanager.R.color.black));
                returnItemViewHolder.returnQuantityText.setTextColor(context.getResources().getColor(vn.com.cyretro.cukcukmanager.R.color.black));
            }


        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public ReturnItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is used only for layout parameters.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(vn.com.cyretro.cukcukmanager.R.layout.layout_process_return_item_detail, viewGroup, false);
        return new ReturnItemViewHolder(view);
    }

    public void updateItems(List<QuantityInventoryItemFromKitchenDetail> items) {
        this.items = items;
        // Rebinds every row, because the whole list was swapped and no finer change is known.
        notifyDataSetChanged();
    }


    /**
     * Holds the row's four TextViews so binding does not search the view tree for each item.
     */
    static class ReturnItemViewHolder extends RecyclerView.ViewHolder {
        TextView orderNoText;
        TextView sentQuantityText;
        TextView returnQuantityText;
        TextView processQuantityText;

        public ReturnItemViewHolder(View view) {
            super(view);
            orderNoText = view.findViewById(vn.com.cyretro.cukcukmanager.R.id.tvOrderNo);
            sentQuantityText = view.findViewById(vn.com.cyretro.cukcukmanager.R.id.tvQuantitySendKitchen);
            returnQuantityText = view.findViewById(vn.com.cyretro.cukcukmanager.R.id.tvQuantityReturn);
            processQuantityText = view.findViewById(vn.com.cyretro.cukcukmanager.R.id.tvQuantityProcess);
        }
    }
}
