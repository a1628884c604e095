package vn.com.cyretro.cukcukmanager.common;

/**
 * Kind of an item category (InventoryItemCategory.CategoryType). A category made on the menu
 * screen is a group of dishes.
 */
public enum CategoryType {
    // Nhóm món
    GROUP_DISH(1);

    private int type;

    CategoryType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
