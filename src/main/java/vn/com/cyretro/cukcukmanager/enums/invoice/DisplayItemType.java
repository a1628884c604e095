package vn.com.cyretro.cukcukmanager.enums.invoice;

/**
 * Cách hiển thị tên hàng hóa trên hóa đơn
 */
public enum DisplayItemType {
    //Tên hàng
    DISPLAY_ITEM_NAME(1),
    //Mã hàng
    DISPLAY_ITEM_CODE(2),
    //Mã hàng và tên hàng
    DISPLAY_ITEM_CODE_AND_NAME(3);

    private final int value;

    DisplayItemType(int value) {
        this.value = value;
    }

    /**
     * Converts a stored code into a display mode. Any code other than 1 to 3, including 0, falls
     * back to showing the item name only.
     */
    public static DisplayItemType getDisplayItemType(int input) {
        switch (input) {
            case 1:
                return DisplayItemType.DISPLAY_ITEM_NAME;
            case 2:
                return DisplayItemType.DISPLAY_ITEM_CODE;
            case 3:
                return DisplayItemType.DISPLAY_ITEM_CODE_AND_NAME;
            default:
                return DisplayItemType.DISPLAY_ITEM_NAME;

        }
    }

    public int getValue() {
        return value;
    }
}
