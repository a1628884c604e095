/*
 * Maps stored integer codes to chip category kinds and back through getValue.
 */
package vn.com.cyretro.cukcukmanager.customview.chipviews;

/**
 * Semantic access for chip category type
 *
 */
public enum ChipCategoryType {
    RESTAURANT_TYPE(1),
    MENU_STYLE(2);

    private int value;

    ChipCategoryType(int categoryType) {
        value = categoryType;
    }

    /**
     * Any code other than 1 or 2 falls back to RESTAURANT_TYPE, so 0 and 7 both give
     * RESTAURANT_TYPE.
     */
    public static ChipCategoryType getCategoryType(int type){
        switch (type){
            case 1:
                return RESTAURANT_TYPE;
            case 2:
                return MENU_STYLE;
            default:
                return RESTAURANT_TYPE;
        }
    }

    public int getValue(){
        return value;
    }

}
