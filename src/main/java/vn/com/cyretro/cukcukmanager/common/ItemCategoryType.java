package vn.com.cyretro.cukcukmanager.common;

/**
 * Flag IsItemCategory of a revenue row: CO (1) the row is an item category, KHONG (0) it is an
 * item type.
 */
public enum ItemCategoryType {
    KHONG(0), CO(1);

    ItemCategoryType(int type) {
        this.type = type;
    }

    private final int type;

    public int getType() {
        return type;
    }
}
