/*
 * Feeds an auto-complete drop-down with bank accounts filtered locally from a list the caller
 * supplies. performFiltering only forwards the typed text. publishResults then rebuilds items from
 * allItems on the UI thread by a case-insensitive bank-name match, and getCount, getItem and
 * getView read items. allItems is held by reference and can be swapped through setAllItems.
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
import vn.com.cyretro.cukcukmanager.entities.fund.BankAccountModel;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptType;

public class BankAccountAdapter extends ArrayAdapter<BankAccountModel>
{
    private Activity activity;
    private int itemLayoutId, pageSize, objectGroup;
    private ReceiptType receiptType;

    private List<BankAccountModel> items;
    /**
     * The caller's full list, kept as the same reference. Filtering only reads it and never
     * changes it.
     */
    private List<BankAccountModel> allItems;

    class BankAccountItemHolder {
        public TextView textView;
    }

    public BankAccountAdapter(Activity activity, int itemLayoutId, int pageSize, ReceiptType receiptType, int objectGroup, List<BankAccountModel> allItems) {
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
    public BankAccountModel getItem(int position) {
        return items.get(position);
    }

    /**
     * Takes effect on the next filter pass; the rows already shown and the view are not touched
     * here.
     */
    public void setAllItems(List<BankAccountModel> allItems) {
        this.allItems = allItems;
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
                    if (objectModel instanceof BankAccountModel) {
                        return ((BankAccountModel) objectModel).getBankName();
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
                    // The typed text itself is the result, and matching waits for publishResults.
                    // The count is the current size of items, not a number of matches.
                    filterResults.values = constraint;
                    filterResults.count = items.size();
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                try {
                    // When allItems is null or empty, nothing changes. Otherwise items is cleared
                    // and refilled. Blank or whitespace-only text restores every account. Any
                    // other text keeps accounts whose lower-cased bank name contains the
                    // lower-cased, untrimmed text, so "nor" matches North Bank but " nor" with a
                    // leading space does not.
                    if (results.values != null && allItems != null && allItems.size() > 0) {
                        items.clear();
                        if (!results.values.toString().trim().isEmpty()) {
                            for (BankAccountModel objectModel : allItems) {
                                if (objectModel.getBankName().toLowerCase().contains(results.values.toString().toLowerCase())) {
                                    items.add(objectModel);
                                }
                            }
                        }
                        else {
                            items.addAll(allItems);
                        }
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

        BankAccountModel item = items.get(position);
        BankAccountItemHolder holder;

        if (convertView == null) {

            convertView = LayoutInflater.from(activity).inflate(itemLayoutId, parent, false);
            holder = new BankAccountItemHolder();
            holder.textView = convertView.findViewById(R.id.tvContent);

            convertView.setTag(holder);
        }
        else {
            holder = (BankAccountItemHolder) convertView.getTag();
        }

        if (item != null) {
            // Shows "bank - number" when an account number is present, otherwise the bank name
            // alone.
            String text = CommonUtils.isNullOrEmpty(item.getBankAccountNumber()) ? item.getBankName() : String.format("%s - %s", item.getBankName(), item.getBankAccountNumber());
            holder.textView.setText(text);
        }

        return convertView;
    }
}
