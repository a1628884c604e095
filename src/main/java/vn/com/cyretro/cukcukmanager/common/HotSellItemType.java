package vn.com.cyretro.cukcukmanager.common;

import android.content.Context;

import vn.com.cyretro.cukcukmanager.R;

/**
 * Class mô tả kiểu hàng hóa được bán HotSell
 */
public enum HotSellItemType
{
    /**
     * Các kiểu hàng được bán Hotsell
     * type: giá trị hotsell tương ứng
     * value: giá trị đã dịch
     */
    DISH(1, R.string.common_label_item_dish),
    DRINK(5, R.string.common_label_item_drink),
    COMBO(4, R.string.common_label_item_combo),
    OTHER_ITEMS(7, R.string.common_label_item_other_inventory_item),
    /**
     * ALL uses -1, which is not an item code, and is also the fallback for unknown codes.
     */
    ALL(-1, R.string.common_label_item_all);

    /**
     * Trường lưu giá trị của kiểu hàng hóa
     */
    private int type;

    /**
     * Trường lưu id mã nguồn giá trị đã dịch của kiểu hàng hóa
     */
    private int value;

    /**
     * Constructor class
     */
    HotSellItemType(int type, int value)
    {
        this.type = type;
        this.value = value;
    }

    /**
     * Tìm kiểu hàng hóa HotSell tương ứng với giá trị type
     *
     * @param type: type cần tìm
     * @return kiểu hàng hóa tương ứng nếu tìm thấy
     */
    public static HotSellItemType getItemHotSellType(int type)
    {
        // Codes 1, 4, 5 and 7 are the same numbers as DISH, COMBO, DRINK_BOTTLED and OTHER in
        // InventoryItemType. Any other code gives ALL, so this never returns null.
        switch (type)
        {
            case 1:
                return DISH;
            case 5:
                return DRINK;
            case 4:
                return COMBO;
            case 7:
                return OTHER_ITEMS;
            default:
                return ALL;
        }
    }

    /**
     * Lấy giá trị type
     *
     * @return giá trị type
     */
    public int getType()
    {
        return type;
    }

    /**
     * Lấy giá trị đã dịch của kiểu hàng hóa
     *
     * @return giá trị đã dịch của kiểu hàng hóa
     */
    public String getValue(Context context)
    {
        // Resolved on each call, so the text follows the context's current locale.
        return context.getString(this.value);
    }
}
