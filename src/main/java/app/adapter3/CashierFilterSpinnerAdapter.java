/*
 * Adapts a list of CashierFilter entries for a spinner. The closed spinner shows the cashier name
 * in the view_unit_spinner layout, and the open list shows each name in the sp_item_unit layout.
 * Both view methods read the list passed to the constructor by position, and getCount limits which
 * positions the spinner asks for.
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
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.CashierFilter;

public class CashierFilterSpinnerAdapter extends BaseSpinnerAdapter<CashierFilter> {
    /**
     * Stored by reference and never copied, so later changes to the caller's list show up when the
     * spinner next requests views.
     */
    private List<CashierFilter> items;
    private LayoutInflater inflater;

    public CashierFilterSpinnerAdapter(Context context, List<CashierFilter> items) {
        super(context, R.layout.view_unit_spinner);
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public CashierFilter getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id stays tied to an entry only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the spinner shows no entries instead of failing.
        if (items != null && !items.isEmpty()) {
            return items.size();
        }

        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View v = view;
        // The layout is inflated only when no recycled view is passed in; a recycled view is
        // reused as it is.
        if (view == null) {
            v = inflater.inflate(R.layout.view_unit_spinner, viewGroup, false);
        }

        TextView title = v.findViewById(R.id.spinnerTitle);

        CashierFilter cashierFilter = items.get(position);

        // Text is set only for a non-empty name; otherwise the TextView keeps the text it already
        // had.
        if (!CommonUtils.isNullOrEmpty(cashierFilter.getCashierName())) {
            title.setText(cashierFilter.getCashierName());
        }

        return v;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        View v;
        CashierDropDownHolder cashierDropDownHolder;
        // A new row stores its name TextView in a holder kept in the view tag, so reuse skips
        // findViewById. Rows reaching the else branch must come from here, because the tag is cast
        // back to the holder.
        if (view == null) {
            cashierDropDownHolder = new CashierDropDownHolder();
            v = inflater.inflate(R.layout.sp_item_unit, viewGroup, false);

            TextView name = v.findViewById(R.id.sp_item_unit_txtName);
            cashierDropDownHolder.nameText = name;

            v.setTag(cashierDropDownHolder);
        } else {
            v = view;
            cashierDropDownHolder = (CashierDropDownHolder) v.getTag();
        }

        // Unlike getView, the name is set even when it is null or empty.
        cashierDropDownHolder.nameText.setText(items.get(position).getCashierName());
        return v;
    }

    private static class CashierDropDownHolder {
        TextView nameText;
    }
}
