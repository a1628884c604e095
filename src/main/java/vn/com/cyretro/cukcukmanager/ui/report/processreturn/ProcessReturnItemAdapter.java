/*
 * Shows kitchen item quantities (sent, processed, returned) in a RecyclerView and opens a detail
 * screen when a row is tapped. The adapter keeps the full list and the currently displayed subset.
 * ItemFilter rebuilds the subset from the full list using a search text and unit, category and
 * item type criteria, then redraws and reports the new count to the ItemCountListener. setItems
 * replaces both lists at once, dropping any filtered view.
 */
package vn.com.cyretro.cukcukmanager.ui.report.processreturn;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callback.ItemCountListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.QuantityInventoryItemFromKitchen;

public class ProcessReturnItemAdapter extends RecyclerView.Adapter<ProcessReturnItemAdapter.ItemViewHolder> {
    /**
     * Full data set. The filter always reads from here, never from displayedItems, so criteria
     * from one call do not carry into the next.
     */
    private List<QuantityInventoryItemFromKitchen> allItems;
    /**
     * Rows actually shown. It starts as the same list instance as allItems and is replaced by a
     * new list on each filter call.
     */
    private List<QuantityInventoryItemFromKitchen> displayedItems;
    private Context context;
    private ItemFilter itemFilter;
    private ItemCountListener listener;

    public ProcessReturnItemAdapter(List<QuantityInventoryItemFromKitchen> list, Context context, ItemCountListener listener) {
        this.allItems = list;
        this.displayedItems = list;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Puts the item id and name into the intent under KEY_ITEM_ID and KEY_ITEM_NAME. Failures are
     * logged rather than thrown, so a tap that cannot start the activity does nothing.
     */
    private void openItemDetail(QuantityInventoryItemFromKitchen itemFromKitchen, View view) {
        try {
            Intent intent = new Intent(this.context, ProcessReturnItemDetailActivity.class);
            intent.putExtra("KEY_ITEM_ID", itemFromKitchen.getInventoryItemID());
            intent.putExtra("KEY_ITEM_NAME", itemFromKitchen.getInventoryItemName());
            this.context.startActivity(intent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * A null displayed list counts as empty.
     */
    public int getItemCount() {
        List<QuantityInventoryItemFromKitchen> list = this.displayedItems;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Created on first use and then reused, so every caller shares one filter instance.
     */
    public ItemFilter getItemFilter() {
        if (this.itemFilter == null) {
            this.itemFilter = new ItemFilter();
        }
        return this.itemFilter;
    }

    public void onBindViewHolder(ItemViewHolder holder, int position) {
        try {
            QuantityInventoryItemFromKitchen item = this.displayedItems.get(position);
            holder.itemNameView.setText(item.getInventoryItemName());
            // Visibility is set both ways because a recycled row may still be GONE from an earlier
            // item that had no unit name.
            if (!CommonUtils.isNullOrEmpty(item.getUnitName())) {
                holder.unitNameView.setText(item.getUnitName());
                holder.unitNameView.setVisibility(View.VISIBLE);
            } else {
                holder.unitNameView.setVisibility(View.GONE);
            }
            holder.quantitySentView.setText(CommonUtils.formatQuantityDecimal(item.getQuantity()));
            holder.quantityProcessView.setText(CommonUtils.formatQuantityDecimal(item.getRealityQuantity()));
            holder.quantityReturnView.setText(CommonUtils.formatQuantityDecimal(item.getTotalQuantityCancel()));
            // Items with returned quantity are highlighted in red
            if (item.getTotalQuantityCancel() > 0.0) {
                holder.quantitySentView.setTextColor(this.context.getResources().getColor(R.color.red));
                holder.quantityProcessView.setTextColor(this.context.getResources().getColor(R.color.red));
                holder.quantityReturnView.setTextColor(this.context.getResources().getColor(R.color.red));
            } else {
                // Black must be set explicitly; otherwise a recycled row that last showed a
                // returned item would stay red.
                holder.quantitySentView.setTextColor(this.context.getResources().getColor(R.color.black));
                holder.quantityProcessView.setTextColor(this.context.getResources().getColor(R.color.black));
                holder.quantityReturnView.setTextColor(this.context.getResources().getColor(R.color.black));
            }
            // The lambda captures this row's item, so a tap opens the item bound at that time.
            holder.layoutRoot.setOnClickListener(view -> openItemDetail(item, view));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_process_return_item, viewGroup, false));
    }

    /**
     * Points both lists at the same instance and redraws, without notifying the count listener.
     */
    public void setItems(List<QuantityInventoryItemFromKitchen> list) {
        this.allItems = list;
        this.displayedItems = list;
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutRoot;
        TextView itemNameView;
        TextView unitNameView;
        TextView quantitySentView;
        TextView quantityReturnView;
        TextView quantityProcessView;

        public ItemViewHolder(View view) {
            super(view);
            this.layoutRoot = view.findViewById(R.id.layout_root);
            this.itemNameView = view.findViewById(R.id.tvItemName);
            this.unitNameView = view.findViewById(R.id.tvUnitName);
            this.quantitySentView = view.findViewById(R.id.tvQuantitySendKitchen);
            this.quantityReturnView = view.findViewById(R.id.tvQuantityReturn);
            this.quantityProcessView = view.findViewById(R.id.tvQuantityProcess);
        }
    }

    /**
     * Filters allItems by search text and field criteria, and writes the result straight into the
     * outer adapter's state.
     */
    public class ItemFilter {
        public ItemFilter() {
        }

        // "-1" (or -1 for the item type) means no filtering on that field
        public void filter(String searchText, String unitId, String categoryId, int itemType) {
            // A null full list is replaced by an empty one, so the result is empty and the
            // reported count is 0.
            if (ProcessReturnItemAdapter.this.allItems == null) {
                ProcessReturnItemAdapter.this.allItems = new ArrayList<>();
            }
            List<QuantityInventoryItemFromKitchen> result;
            int size;
            // Fast path: with no search text and every criterion at -1, the result is a copy of
            // the full list.
            if (CommonUtils.isNullOrEmpty(searchText) && StringUtils.equals("-1", unitId)
                    && StringUtils.equals("-1", categoryId) && -1 == itemType) {
                result = new ArrayList<>(ProcessReturnItemAdapter.this.allItems);
                size = result.size();
            } else {
                // The keyword is lowercased and stripped of diacritics once, before the loop.
                String keyword = !CommonUtils.isNullOrEmpty(searchText)
                        ? CommonUtils.removeDiacritics(searchText.toLowerCase(Locale.getDefault())) : "";
                List<QuantityInventoryItemFromKitchen> source = ProcessReturnItemAdapter.this.allItems;
                int sourceSize = source.size();
                result = new ArrayList<>(sourceSize);
                for (int i = 0; i < sourceSize; i++) {
                    QuantityInventoryItemFromKitchen item = source.get(i);
                    // Each criterion passes when it is -1 or equals the item's field. For example,
                    // unitId "U1", categoryId "-1" and itemType -1 keep only items whose unit id
                    // is "U1".
                    if ((StringUtils.equals("-1", unitId) || StringUtils.equals(unitId, item.getUnitID()))
                            && (StringUtils.equals("-1", categoryId) || StringUtils.equals(categoryId, item.getInventoryItemCategoryID()))
                            && (-1 == itemType || itemType == item.getInventoryItemTypeSimple())) {
                        // When there is search text, items with an empty name are dropped. The
                        // rest must contain the keyword once diacritics are removed from the name
                        // and it is lowercased.
                        if (!CommonUtils.isNullOrEmpty(searchText)) {
                            String itemName = item.getInventoryItemName();
                            if (TextUtils.isEmpty(itemName)
                                    || !CommonUtils.removeDiacritics(itemName).toLowerCase(Locale.getDefault()).contains(keyword)) {
                                continue;
                            }
                        }
                        result.add(item);
                    }
                }
                size = result.size();
            }
            // The listener receives the size of the new list after the redraw.
            ProcessReturnItemAdapter.this.displayedItems = result;
            ProcessReturnItemAdapter.this.notifyDataSetChanged();
            if (ProcessReturnItemAdapter.this.listener != null) {
                ProcessReturnItemAdapter.this.listener.onCountChanged(size);
            }
        }
    }
}
