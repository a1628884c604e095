package vn.com.cyretro.cukcukmanager.common;

import android.content.Context;

import vn.com.cyretro.cukcukmanager.R;

/**
 * Class kiểu hàng hóa
 */
public enum InventoryItemType
{
    /**
     * Các giá trị tương ứng với các kiểu hàng hóa mà CukCuk sử dụng
     * type: giá trị tương ứng trên server
     * name: id của string resource tương ứng
     */
    DISH(1, R.string.inventory_label_foods),
    DISH_BY_MATERIAL(2, R.string.inventory_label_food_by_material),
    DISH_BY_GROUP(3, R.string.inventory_label_food_by_group),
    COMBO(4, R.string.inventory_label_combo),
    DRINK_BOTTLED(5, R.string.inventory_label_drink_bottled),
    CONCOCTION(6, R.string.inventory_label_drink_concoction),
    OTHER(7, R.string.common_label_other),
    MATERIAL(8, R.string.inventory_label_material),
    OTHER_DIFFERENT(9, R.string.inventory_label_other_items),
    DRINK_BY_GROUP(10, R.string.inventory_label_drink_by_group),
    /**
     * No constant uses 11 or 12. A new constant also needs a case in getInventoryItemType.
     */
    SET(13, R.string.inventory_label_set);

    /**
     * Trường lưu giá trị mà CukCuk sử dụng để mô tả kiểu hàng hóa
     */
    private int type;

    /**
     * Trường lưu id của string resource để hiển thị kiểu hàng hóa
     */
    private int name;

    /**
     * Contructor của InventoryItemType
     */
    InventoryItemType(int type, int name)
    {
        this.type = type;
        this.name = name;
    }

    /**
     * Trả về giá trị mô tả frontend tương ứng với mã
     */
    public static InventoryItemType getInventoryItemType(int type)
    {
        // Unknown codes, including 11 and 12, return null, so callers must check the result.
        switch (type)
        {
            case 1:
                return InventoryItemType.DISH;
            case 2:
                return InventoryItemType.DISH_BY_MATERIAL;
            case 3:
                return InventoryItemType.DISH_BY_GROUP;
            case 4:
                return InventoryItemType.COMBO;
            case 5:
                return InventoryItemType.DRINK_BOTTLED;
            case 6:
                return InventoryItemType.CONCOCTION;
            case 7:
                return InventoryItemType.OTHER;
            case 8:
                return InventoryItemType.MATERIAL;
            case 9:
                return InventoryItemType.OTHER_DIFFERENT;
            case 10:
                return InventoryItemType.DRINK_BY_GROUP;
            case 13:
                return InventoryItemType.SET;
        }
        return null;
    }

    /**
     * Lấy string resource đã localized của kiểu hàng tương ứng
     *
     * @return string resource đã localized của kiểu hàng tương ứng
     */
    public String getName(Context context)
    {
        // name is a string resource id, resolved on each call for the context's current locale.
        return context.getString(name);
    }

    /**
     * Lấy giá trị có ý nghĩa của kiểu hàng tương ứng
     *
     * @return giá trị có ý nghĩa của kiểu hàng tương ứng
     */
    public int getType()
    {
        return type;
    }
}
