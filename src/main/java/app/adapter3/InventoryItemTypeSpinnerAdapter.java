/*
 * Supplies inventory item types to a spinner. The closed spinner shows the chosen type's name in
 * view_unit_spinner, and each dropdown row shows a name in sp_item_unit. The constructor stores
 * the list; getCount, getItem and both view methods all index into that one list by position.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.adapter.BaseSpinnerAdapter;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemTypeSimple;

public class InventoryItemTypeSpinnerAdapter extends BaseSpinnerAdapter<InventoryItemTypeSimple> {
    /**
     * Kept as the caller's own list reference, with no copy made, so edits to it show up the next
     * time views are requested.
     */
    private List<InventoryItemTypeSimple> items;
    private LayoutInflater inflater;

    public InventoryItemTypeSpinnerAdapter(Context context, List<InventoryItemTypeSimple> items) {
        super(context, R.layout.view_unit_spinner);
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public InventoryItemTypeSimple getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id and is not a value stored on the item, so ids move
        // when entries are reordered.
        return position;
    }

    @Override
    public int getCount() {
        // Null and empty lists both report zero rows, so a spinner with no data stays empty
        // without throwing.
        if (items != null && !items.isEmpty()) {
            return items.size();
        }

        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View v = view;
        // The layout is inflated only when there is no view to recycle.
        if (view == null) {
            v = inflater.inflate(R.layout.view_unit_spinner, viewGroup, false);
        }

        TextView title = v.findViewById(R.id.spinnerTitle);

        InventoryItemTypeSimple itemType = items.get(position);

        // An empty or null type name leaves the title unchanged instead of writing blank text.
        if (!CommonUtils.isNullOrEmpty(itemType.getInventoryItemTypeSimpleName())) {
            title.setText(itemType.getInventoryItemTypeSimpleName());
        }

        return v;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        View v;
        InventoryItemTypeDropDownHolder inventoryItemTypeDropDownHolder;
        // The first use of a row caches its TextView in a holder attached as the tag. On recycle
        // the tag is cast back, which relies on the row having been built by this branch.
        if (view == null) {
            inventoryItemTypeDropDownHolder = new InventoryItemTypeDropDownHolder();
            v = inflater.inflate(R.layout.sp_item_unit, viewGroup, false);

            TextView name = v.findViewById(R.id.sp_item_unit_txtName);
            inventoryItemTypeDropDownHolder.nameText = name;

            v.setTag(inventoryItemTypeDropDownHolder);
        } else {
            v = view;
            inventoryItemTypeDropDownHolder = (InventoryItemTypeDropDownHolder) v.getTag();
        }

        // The name is written unconditionally here, so an empty name shows as a blank row.
        inventoryItemTypeDropDownHolder.nameText.setText(items.get(position).getInventoryItemTypeSimpleName());
        return v;
    }

    private static class InventoryItemTypeDropDownHolder {
        TextView nameText;
    }
}
