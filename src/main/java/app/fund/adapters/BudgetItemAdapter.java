/*
 * Feeds an auto-complete drop-down with budget items matched locally against a list the caller
 * supplies. setAllItems loads that list and shows all of it. Each later filter pass forwards the
 * typed text to publishResults, which rebuilds items from allItems on the UI thread by a
 * case-insensitive name match. getCount, getItem and getView all read items, which the adapter
 * owns; allItems is the caller's list held by reference.
 */
package app.fund.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.fund.BudgetItem;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptType;

public class BudgetItemAdapter extends ArrayAdapter<BudgetItem>
{
    private Activity activity;
    private int itemLayoutId, pageSize, objectGroup;
    private ReceiptType receiptType;

    private List<BudgetItem> items;
    private List<BudgetItem> allItems;

    class BudgetItemHolder {
        public TextView textView;
    }

    public BudgetItemAdapter(Activity activity, int itemLayoutId, int pageSize, ReceiptType receiptType, int objectGroup, List<BudgetItem> allItems) {
        super(activity, itemLayoutId);
        this.activity = activity;
        this.itemLayoutId = itemLayoutId;
        this.pageSize = pageSize;
        this.receiptType = receiptType;
        this.objectGroup = objectGroup;

        items = new ArrayList<>();

        this.allItems = allItems;
    }

    @Override
    public BudgetItem getItem(int position) {
        return items.get(position);
    }

    /**
     * The loaded list is offered at once, so the first filter pass (whose count is the size of
     * items) opens the drop-down; later passes narrow it.
     */
    public void setAllItems(List<BudgetItem> allItems) {
        this.allItems = allItems;
        // items is cleared and refilled rather than replaced, so it stays the adapter's own list
        // and is never the same object as allItems.
        items.clear();
        items.addAll(allItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Filter getFilter()
    {
        return new Filter() {
            @Override
            public CharSequence convertResultToString(Object objectModel) {

                try {
                    if (objectModel instanceof BudgetItem) {
                        return ((BudgetItem) objectModel).getBudgetItemName();
                    }
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
                return super.convertResultToString(objectModel);
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    // The constraint is passed through unchanged, and matching happens in
                    // publishResults on the UI thread. count here is provisional; publishResults sets
                    // it to the number of matches.
                    filterResults.values = constraint;
                    filterResults.count = items.size();
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                try {
                    // With allItems null or empty, the previous rows stay. Otherwise empty text
                    // restores every item, and other text keeps items whose lower-cased name
                    // contains it; items with a null name are skipped. Unlike the bank adapter,
                    // the text is not trimmed, so a single space matches only names that contain a
                    // space.
                    if (results.values != null && allItems != null && allItems.size() > 0) {
                        items.clear();
                        if (!results.values.toString().isEmpty()) {
                            for (BudgetItem item : allItems) {
                                if (item.getBudgetItemName() != null && item.getBudgetItemName().toLowerCase().contains(results.values.toString().toLowerCase())) {
                                    items.add(item);
                                }
                            }
                        }
                        else {
                            items.addAll(allItems);
                        }
                        // Replaces the provisional count with the number of matches, e.g. 2 of 5
                        // items matching gives 2.
                        results.count = items.size();
                        if (items != null && !items.isEmpty()) {
                            notifyDataSetChanged();
                        }
                        else {
                            notifyDataSetInvalidated();
                        }
                    }
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BudgetItem item = items.get(position);
        BudgetItemHolder holder;

        if (convertView == null) {

            convertView = LayoutInflater.from(activity).inflate(itemLayoutId, parent, false);
            holder = new BudgetItemHolder();
            holder.textView = convertView.findViewById(R.id.tvContent);

            convertView.setTag(holder);
        }
        else {
            holder = (BudgetItemHolder) convertView.getTag();
        }

        if (item != null) {
            // A null or empty name is written as an empty string, so a recycled row does not keep
            // the text of the item it showed before.
            String text = CommonUtils.isNullOrEmpty(item.getBudgetItemName()) ? "" : item.getBudgetItemName();
            holder.textView.setText(text);
        }

        return convertView;
    }
}
