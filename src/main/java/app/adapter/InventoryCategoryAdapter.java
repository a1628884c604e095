/*
 * Backs a list of inventory item categories that can be narrowed by a text query, and lets each
 * row open an edit screen. setItems stores one list as both the shown list and the full source.
 * The Filter from getFilter searches the full list; a non-empty result replaces only the shown
 * list, and every result goes to the FilterResultListener. getView reuses row views through a
 * tagged holder, whose bind draws the name, shows the edit icon for every category except one
 * fixed ID, and highlights the row matching the category chosen at construction. setItems must run
 * before the adapter is queried, because getCount and getItem read items directly.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.inventoryitem.AddInventoryItemCategoryFragment;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CrudAction;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemCategory;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

public class InventoryCategoryAdapter extends ArrayAdapter<InventoryItemCategory> implements Filterable {

    /**
     * items is what the list shows and may be a filtered subset. allItems is the full list from
     * setItems, and every filter pass searches it.
     */
    private ArrayList<InventoryItemCategory> items, allItems;
    /**
     * Category whose row gets the selected background. When it is null, bind never sets a row
     * background.
     */
    private InventoryItemCategory selectedCategory;

    private AppActivity activity;
    private FilterResultListener filterListener;

    public InventoryCategoryAdapter(AppActivity activity, InventoryItemCategory selectedCategory, FilterResultListener filterListener) {
        // The layout passed to super is not used for rows, since getView inflates its own edit
        // layout.
        super(activity, R.layout.item_choise_setting);
        this.activity = activity;
        this.selectedCategory = selectedCategory;
        this.filterListener = filterListener;
    }

    @Override
    public InventoryItemCategory getItem(int position) {
        return items.get(position);
    }

    public ArrayList<InventoryItemCategory> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // Counts the shown list, so after filtering this is the size of the subset, not of the
        // full list.
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<InventoryItemCategory> filterList = new ArrayList<>();
                // A non-empty query searches allItems. An empty query hands back the full list
                // unchanged.
                if (!CommonUtils.isNullOrEmpty(constraint.toString())) {
                    for (InventoryItemCategory category : allItems) {
                        // Categories with no code, and the category with the fixed ID, are left
                        // out of every search result even when their name matches.
                        if (!CommonUtils.isNullOrEmpty(category.getItemCategoryCode())
                                && !category.getInventoryItemCategoryID().equals("MA_123456789@Misa2016")) {
                            // Matches a case-insensitive substring of the name, of the code, or of
                            // the name after tone removal. Only the category side is stripped of
                            // tones, so the query is compared as typed.
                            if (category.getItemCategoryName().toLowerCase().contains(constraint.toString().toLowerCase())
                                    || category.getItemCategoryCode().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                    CommonUtils.removeVietnameseTones(category.getItemCategoryName()).toLowerCase().contains(constraint.toString().toLowerCase())) {
                                filterList.add(category);
                            }
                        }
                    }
                    results.values = filterList;
                    results.count = filterList.size();
                } else {
                    results.values = allItems;
                    results.count = allItems.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                if (filterResults != null) {
                    ArrayList<InventoryItemCategory> list = (ArrayList<InventoryItemCategory>) filterResults.values;
                    // Only a non-empty result replaces items. An empty or null result keeps the
                    // previous list and marks the data invalidated instead.
                    if (list != null && list.size() > 0) {
                        items = list;
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                    // The listener is told the result in both cases, including an empty list, so
                    // the caller can show its own empty state.
                    filterListener.onFilterResult(constraint, list);
                }
            }
        };
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Holds the holder of the row most recently passed to getView. It is overwritten on every call
     * and used only within that call.
     */
    private CategoryViewHolder currentHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InventoryItemCategory category = items.get(position);
        // A new row view stores its holder as the tag, so later recycles skip the findViewById
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choise_setting_edit, parent, false);
            currentHolder = new CategoryViewHolder(convertView);
            convertView.setTag(currentHolder);
        } else {
            currentHolder = (CategoryViewHolder) convertView.getTag();
        }
        currentHolder.bind(category);
        return convertView;
    }

    public void setItems(ArrayList<InventoryItemCategory> items) {
        this.items = items;
        // Both fields point at the same list object, so the full and shown lists are one until a
        // filter swaps items.
        this.allItems = items;
        notifyDataSetChanged();
    }

    private class CategoryViewHolder {

        private TextView titleView;
        private ImageView editIcon;
        private LinearLayout rootView;

        public CategoryViewHolder(View itemView) {
            titleView = itemView.findViewById(R.id.tvTitle);
            editIcon = itemView.findViewById(R.id.imgEdit);
            rootView = itemView.findViewById(R.id.lnItemChoiseRoot);
        }

        void bind(final InventoryItemCategory category) {
            titleView.setText(category.getItemCategoryName());
            // The category with this fixed ID gets no edit icon and no click handler. The listener
            // is cleared so a recycled view does not keep the previous category's handler.
            if (!category.getInventoryItemCategoryID().equals("MA_123456789@Misa2016")) {
                editIcon.setVisibility(View.VISIBLE);
                editIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Editing needs a network connection; without one only a toast is
                            // shown. Any exception while opening the editor is logged rather than
                            // thrown from the click.
                            if (CommonUtils.isNetworkConnected()) {
                                CommonUtils.hideKeyboard(activity);
                                AddInventoryItemCategoryFragment fragment = new AddInventoryItemCategoryFragment();
                                // The edit fragment gets edit mode, the category's item type and
                                // the category itself before the activity opens it.
                                fragment.setMode(CrudAction.Edit);
                                fragment.setItemType(category.getEItemType());
                                fragment.setCategory(category);
                                activity.openFragment(fragment);
                            } else {
                                CommonUtils.showToast(getContext(), activity.getString(R.string.common_msg_no_internet_to_do_action));
                            }
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }
                });
            } else {
                editIcon.setVisibility(View.GONE);
                editIcon.setOnClickListener(null);
            }

            // When selectedCategory is null the background is not touched, so a recycled row keeps
            // whatever background it had.
            if (selectedCategory != null) {
                if (category.getInventoryItemCategoryID().equals(selectedCategory.getInventoryItemCategoryID())) {
                    rootView.setBackgroundResource(R.color.menu_selected);
                } else {
                    rootView.setBackgroundResource(android.R.color.transparent);
                }
            }
        }
    }

    /**
     * Called on the UI thread after each filter pass, with the query and the resulting list, which
     * may be empty.
     */
    public interface FilterResultListener {
        void onFilterResult(CharSequence query, ArrayList<InventoryItemCategory> filterArray);
    }
}
