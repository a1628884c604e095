/*
 * Drives a menu item list that can be narrowed by keyword, highlights one selected item and shows
 * a loading footer for null entries. Three lists are kept: items is what the RecyclerView
 * displays, sourceItems is searched when the keyword is empty, and allItems is the full set
 * searched when a keyword is given. The filter builds a new list through InventoryItemFilters on a
 * worker thread. publishResults then replaces items, redraws the list and reports the result to
 * the FilterResultListener. getItemViewType picks the footer or item row, onCreateViewHolder
 * inflates it, and InventoryItemViewHolder.bind fills the image, name, price, self-price flag and
 * selection background.
 */
package app.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.InventoryItemFilters;
import vn.com.cyretro.cukcukmanager.common.InventoryItemType;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemObject;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;
import vn.com.cyretro.cukcukmanager.ui.base.MISAApplication;
import vn.com.cyretro.cukcukmanager.ui.inventoryitemmenu.MenuInventoryItemListFragment;

/**
 * adapter cho danh sach mon an
 *
 */
public class InventoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * View type codes returned by getItemViewType. Because they are final fields with constant
     * initializers, onCreateViewHolder can use them as switch labels.
     */
    private final int itemViewType = 1;
    private final int footerViewType = 2;
    /**
     * Fixed at construction from the country setting and the branch's VAT-inclusive price option,
     * so a later change to either only takes effect in a new adapter.
     */
    private final boolean hidePrice;
    private ItemClickListener itemClickListener;
    private Context context;
    private List<InventoryItemObject> items;    //danh sach hang hoa dang hien thi tren giao dien.

    private List<InventoryItemObject> sourceItems;  //danh sach hang hoa dung de loc
    private List<InventoryItemObject> allItems;     //toan bo danh sach hang hoa
    /**
     * bind compares this by inventory item ID; the matching row gets the selected color and is
     * scrolled to.
     */
    private InventoryItemObject selectedItem;
    /**
     * Captured in onAttachedToRecyclerView so bind can scroll to the selected row; it stays null
     * until the adapter is attached.
     */
    private RecyclerView recyclerView;
    private FilterResultListener filterCallback;
    private String searchKeyword;
    /**
     * Passed to every InventoryItemFilters call; the keyword itself comes from the filter
     * constraint.
     */
    private boolean exactMatch;

    public InventoryItemAdapter(Context context, FilterResultListener filterCallback) {
        this.context = context;
        this.filterCallback = filterCallback;
        this.hidePrice = AppSettingsManager.getCountry() == LanguageCode.GERMANY && CommonUtils.isInventoryPriceIncludingVat(MenuInventoryItemListFragment.getBranchId());
    }

    public void setSelectedItem(InventoryItemObject selectedItem) {
        this.selectedItem = selectedItem;
        // Rebinds every row, so the old selection loses its highlight and the new one gains it.
        this.notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<InventoryItemObject> items) {
        this.items = items;
        // The displayed list and the empty-keyword list become the same object, so an
        // empty-keyword filter runs over exactly what was set here.
        sourceItems = items;
    }

    public void setVisibleItems(List<InventoryItemObject> items) {
        // Changes only what is shown and leaves the empty-keyword list as it was. It does not
        // redraw, so callers notify the adapter themselves.
        this.items = items;
    }

    public void setAllItems(List<InventoryItemObject> allItems) {
        this.allItems = allItems;
    }

    public void setSearchKeyword(String value, boolean exactMatch) {
        this.searchKeyword = value;
        // The next performFiltering reads exactMatch.
        this.exactMatch = exactMatch;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                try {
                    // A non-empty keyword searches allItems, the complete set, while an empty one
                    // runs the same filter over sourceItems. Both build a fresh list, so the shown
                    // list is never changed in place here.
                    if (!CommonUtils.isNullOrEmpty(constraint.toString())) {
                        final List<InventoryItemObject> filteredItems = new ArrayList<>();
                        List<InventoryItemObject> sourceItems = allItems;
                        Collections.sort(filteredItems);
                        InventoryItemFilters.filterItemsByKeyword(constraint.toString(), sourceItems, filteredItems, exactMatch);
                        filterResults.values = filteredItems;
                        filterResults.count = filteredItems.size();
                    } else {
                        final List<InventoryItemObject> filteredItems = new ArrayList<>();
                        InventoryItemFilters.filterItemsByKeyword(constraint.toString(), sourceItems, filteredItems, exactMatch);
                        filterResults.values = filteredItems;
                        filterResults.count = filteredItems.size();
                    }
                } catch (Exception e) {
                    // On any exception the results keep null values, which publishResults passes
                    // on as a null list without touching items.
                    CommonUtils.logException(e);
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null) {
                    try {
                        // The cast holds because performFiltering only stores ArrayLists. Null
                        // values skip the update, but the callback still runs and receives null.
                        final ArrayList<InventoryItemObject> filteredItems = (ArrayList<InventoryItemObject>) results.values;
                        if (filteredItems != null) {
                            items = filteredItems;
                            notifyDataSetChanged();
                        }
                        // Runs on the main thread after items is replaced, so the listener sees
                        // the list already shown; a null filterCallback ends in a logged
                        // exception.
                        filterCallback.onFiltered(constraint, filteredItems);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        // items must be set through setItems or setVisibleItems before the RecyclerView asks for a
        // count.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // A null entry marks the loading footer; every non-null entry gets the normal item row.
        if (items.get(position) == null)
            return footerViewType;
        else if (items.get(position) instanceof InventoryItemObject)
            return itemViewType;
        else
            return itemViewType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows have nothing to bind.
        if (holder.getItemViewType() == itemViewType)
            ((InventoryItemViewHolder) holder).bind(items.get(position), position);
        else
            holder.getItemViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final RecyclerView.ViewHolder viewHolder;
        // Unknown view types fall back to the item layout in the default branch.
        switch (viewType) {
            case itemViewType:
                final View rootView = layoutInflater.inflate(R.layout.item_menu_inventory_item, parent, false);
                viewHolder = new InventoryItemViewHolder(rootView);
                break;
            case footerViewType:
                final View footerView = layoutInflater.inflate(R.layout.item_loading_footerview, parent, false);
                viewHolder = new FooterViewHolder(footerView);
                break;
            default:
                final View view = layoutInflater.inflate(R.layout.item_menu_inventory_item, parent, false);
                viewHolder = new InventoryItemViewHolder(view);
                break;
        }
        return viewHolder;
    }

    public InventoryItemObject getSelectedItem() {
        return selectedItem;
    }

    public InventoryItemObject getItemAt(int position) {
        // Returns whatever is shown at that position, which is null for the footer entry.
        return items.get(position);
    }

    public void refresh() {
        this.notifyDataSetChanged();
    }

    public List<InventoryItemObject> getItems() {
        return items;
    }

    public void setSourceItems(List<InventoryItemObject> sourceItems) {
        // Sets the list searched by an empty keyword without changing what is shown.
        this.sourceItems = sourceItems;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface FilterResultListener {
        void onFiltered(CharSequence constraint, List<InventoryItemObject> items);
    }

    private class InventoryItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView priceText;
        private TextView selfPriceText;
        private ImageView itemImage;
        private ImageView aboutImage;
        private LinearLayout rootLayout;

        InventoryItemViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.itemInventoryItemRoot);
            nameText = view.findViewById(R.id.tvInventoryItemName);
            priceText = view.findViewById(R.id.tvInventoryItemCost);
            selfPriceText = view.findViewById(R.id.tvInventoryItemSeftPrice);
            itemImage = view.findViewById(R.id.imgInventoryItem);
            aboutImage = view.findViewById(R.id.imgInventoryItemAbout);

            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's current adapter position, which the listener can map back
                    // through getItemAt; itemClickListener must be set before rows are clicked.
                    itemClickListener.onItemClick(v, getAdapterPosition());
                }
            });

            aboutImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InventoryItemObject item = (InventoryItemObject) aboutImage.getTag();
                }
            });
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        void bind(final InventoryItemObject item, int position) {
            if (item != null) {
                // The item is stored on the info icon so the icon's click handler can read which
                // item the row shows.
                aboutImage.setTag(item);
                final String imageId = item.getFileResourceID();
                if (!CommonUtils.isNullOrEmpty(imageId)) {
                    // Items with an image id load it asynchronously from a URL built from the id
                    // and extension. Rows without one get the default icon, which also replaces
                    // any image left over from a recycled row.
                    final String imageUrl = CommonUtils.buildImageUrl(imageId, item.getExtension(), false);
                    ImageLoader.getInstance().displayImage(imageUrl, itemImage, MISAApplication.buildDefaultImageOptions());
                } else {
                    itemImage.setImageResource(R.drawable.ic_menu_inventory_item_default);
                }
                nameText.setText(item.getInventoryItemName());
                final InventoryItemType type = InventoryItemType.getInventoryItemType(item.getInventoryItemType());
                // The price is blank when hidePrice is set, for group dishes, group drinks and
                // sets, and for items with no unit ID.
                if (hidePrice || type == InventoryItemType.DISH_BY_GROUP || type == InventoryItemType.DRINK_BY_GROUP || type == InventoryItemType.SET || CommonUtils.isNullOrEmpty(item.getUnitID())) {
                    priceText.setText(null);
                } else {
                    final String priceString;
                    // With a unit name the price reads "price/unit", for example a formatted price
                    // with unit "kg" gives "<price>/kg"; otherwise it shows the formatted price
                    // alone.
                    if (!CommonUtils.isNullOrEmpty(item.getUnitName()))
                        priceString = String.format("%s/%s", CommonUtils.formatUnitPrice(item.getPrice()), item.getUnitName());
                    else
                        priceString = CommonUtils.formatUnitPrice(item.getPrice());
                    priceText.setText(priceString);
                }
                if (item.isSeftPrice()) {
                    selfPriceText.setVisibility(View.VISIBLE);
                } else {
                    selfPriceText.setVisibility(View.GONE);
                }

                // Every bind sets either the selected color or the default selector, so a recycled
                // row never keeps another item's highlight; the item's ID must be non-null for
                // this comparison.
                if (selectedItem != null && item.getInventoryItemID().equals(selectedItem.getInventoryItemID())) {
                    if (recyclerView != null) {
                        // The scroll repeats each time the selected row is bound again.
                        recyclerView.scrollToPosition(position);
                    }
                    rootLayout.setBackgroundColor(InventoryItemAdapter.this.context.getResources().getColor(R.color.menu_selected));
                } else {
                    rootLayout.setBackground(InventoryItemAdapter.this.context.getResources().getDrawable(R.drawable.selector_listview));
                }
            }
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View v) {
            super(v);

        }
    }
}
