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
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ShiftFilter;

/**
 * Spinner of shift names. The closed view and the drop-down rows use different layouts.
 */
public class ShiftFilterSpinnerAdapter extends BaseSpinnerAdapter<ShiftFilter> {
    private List<ShiftFilter> items;
    private LayoutInflater inflater;

    public ShiftFilterSpinnerAdapter(Context context, List<ShiftFilter> items) {
        super(context, R.layout.view_unit_spinner);
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ShiftFilter getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows.
        if (items != null && !items.isEmpty()) {
            return items.size();
        }

        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View v = view;
        if (view == null) {
            v = inflater.inflate(R.layout.view_unit_spinner, viewGroup, false);
        }

        TextView title = v.findViewById(R.id.spinnerTitle);

        ShiftFilter shiftFilter = items.get(position);

        // When the name is null or empty, the title is left unset and a reused view keeps its
        // previous text.
        if (!CommonUtils.isNullOrEmpty(shiftFilter.getShiftName())) {
            title.setText(shiftFilter.getShiftName());
        }

        return v;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        View v;
        ShiftDropDownHolder shiftDropDownHolder;
        if (view == null) {
            shiftDropDownHolder = new ShiftDropDownHolder();
            v = inflater.inflate(R.layout.sp_item_unit, viewGroup, false);

            TextView name = v.findViewById(R.id.sp_item_unit_txtName);
            shiftDropDownHolder.nameText = name;

            v.setTag(shiftDropDownHolder);
        } else {
            v = view;
            // Only views inflated below carry this holder in their tag, so the cast relies on
            // getting those views back.
            shiftDropDownHolder = (ShiftDropDownHolder) v.getTag();
        }

        // Set even when the name is empty, so recycled drop-down rows always show the current
        // item.
        shiftDropDownHolder.nameText.setText(items.get(position).getShiftName());
        return v;
    }

    private static class ShiftDropDownHolder {
        TextView nameText;
    }
}
