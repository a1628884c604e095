/*
 * Feeds an ExpandableListView with menu inventory items as groups and each item's inventory item
 * categories as children. Group rows show an icon picked by item type, the type name and an expand
 * indicator; child rows show the category name. Both row kinds use the view-holder pattern: a
 * holder is created and stored as the view tag on first inflation, then fetched from the tag when
 * the list recycles a view. setItems must run before the list first asks for counts, and it does
 * not refresh the view by itself.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.ItemType;
import vn.com.cyretro.cukcukmanager.entities.InventoryItemCategory;
import vn.com.cyretro.cukcukmanager.entities.MenuInventoryItem;

public class MenuInventoryAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<MenuInventoryItem> menuItems;
    /**
     * Scratch references reused by getGroupView and getChildView; each call overwrites them with
     * the holder of the view it is binding.
     */
    private GroupViewHolder groupHolder;
    private ChildViewHolder childHolder;

    public MenuInventoryAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<MenuInventoryItem> menuItems) {
        this.menuItems = menuItems;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return menuItems.get(groupPosition).getInventoryItemCategoryChildList().get(childPosition);
    }

    /**
     * Every group and child returns id 0, in line with hasStableIds returning false, so the list
     * does not rely on ids to track rows.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);

            view = layoutInflater.inflate(R.layout.item_menu_inventory_child, parent, false);

            childHolder = new ChildViewHolder(view);
            view.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) view.getTag();
        }

        // Reads the same nested list as getChild, so the child position must stay below
        // getChildrenCount for this group.
        childHolder.bind(menuItems.get(groupPosition).getInventoryItemCategoryChildList().get(childPosition));

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as no children, so such a group expands into no rows.
        if (menuItems.get(groupPosition).getInventoryItemCategoryChildList() == null) return 0;
        return menuItems.get(groupPosition).getInventoryItemCategoryChildList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return menuItems.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return menuItems.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);

            view = layoutInflater.inflate(R.layout.item_menu_inventory_header, parent, false);

            groupHolder = new GroupViewHolder(view);
            view.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) view.getTag();
        }

        MenuInventoryItem menuItem = menuItems.get(groupPosition);
        groupHolder.bind(menuItem, isExpanded);

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Children report themselves as selectable so the list delivers child click events.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        private ImageView imageIcon, expandIndicator;
        private TextView nameText;

        GroupViewHolder(View itemView) {
            imageIcon = itemView.findViewById(R.id.imgMenuInventoryItem);
            expandIndicator = itemView.findViewById(R.id.imgIndicatorBound);
            nameText = itemView.findViewById(R.id.tvMenuInventoryItemName);
        }

        void bind(MenuInventoryItem item, boolean isExpanded) {
            // Checks the item type against each known ItemType in turn and shows the drawable for
            // the one that matches.
            if (item.getEItemType() == ItemType.DISH) {
                imageIcon.setImageResource(R.drawable.ic_dishes_menu_inventory_item);
            } else if (item.getEItemType() == ItemType.DRINK) {
                imageIcon.setImageResource(R.drawable.ic_drink_menu_inventory_item);
            } else if (item.getEItemType() == ItemType.COMBO) {
                imageIcon.setImageResource(R.drawable.ic_combo_menu_inventory_item);
            } else if (item.getEItemType() == ItemType.OTHER) {
                imageIcon.setImageResource(R.drawable.ic_other_menu_inventory_item);
            } else if (item.getEItemType() == ItemType.ALL) {
                imageIcon.setImageResource(R.drawable.ic_all_menu_inventory_item);
            }
            // The indicator is hidden for a group with no children; otherwise it shows the
            // expand-less icon when open and the expand-more icon when closed. For example, an
            // open group with 3 categories shows expand-less.
            if (item.getInventoryItemCategoryChildList() == null || item.getInventoryItemCategoryChildList().size() == 0) {
                expandIndicator.setVisibility(View.GONE);
            } else {
                expandIndicator.setVisibility(View.VISIBLE);

                if (isExpanded) {
                    expandIndicator.setImageResource(R.drawable.ic_expand_less_gray);
                } else {
                    expandIndicator.setImageResource(R.drawable.ic_expand_more_gray);
                }
            }

            nameText.setText(item.getInventoryItemTypeName());
        }
    }

    class ChildViewHolder {
        private TextView titleText;

        ChildViewHolder(View itemView) {
            titleText = itemView.findViewById(R.id.tvTitleInventoryItemChild);
        }

        void bind(InventoryItemCategory item) {
            titleText.setText(item.getItemCategoryName());
        }
    }
}
