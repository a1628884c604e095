/*
 * Maps the numeric item-type codes 1 to 4 and 10 to enum constants and to their localized label
 * strings.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.content.Context;

import vn.com.cyretro.cukcukmanager.R;

public enum ItemType {

    // Món ăn
    DISH(1, R.string.common_label_item_dish),
    // Thức uống
    DRINK(2, R.string.common_label_item_drink),
    // Combo
    COMBO(3, R.string.common_label_item_combo),
    // Khác
    OTHER(4, R.string.common_label_item_other_inventory_item),
    // Tất cả
    ALL(10, R.string.common_label_item_all);

    private int type;
    /**
     * Holds a string resource id, not a code; getValue resolves it through the given Context.
     */
    private int value;

    ItemType(int type, int value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Returns null for any code other than 1, 2, 3, 4 or 10, so callers must handle an unknown
     * code such as 5.
     */
    public static ItemType getItemType(int type) {
        ItemType itemType = null;
        switch (type) {
            case 1:
                itemType = DISH;
                break;
            case 2:
                itemType = DRINK;
                break;
            case 3:
                itemType = COMBO;
                break;
            case 4:
                itemType = OTHER;
                break;
            case 10:
                itemType = ALL;
                break;
        }
        return itemType;
    }

    public int getType() {
        return type;
    }

    public String getValue(Context context) {
        return context.getString(value);
    }

}
