/*
 * Product category kinds (dish, drink, favorite, combo, other, special) with fixed codes 1 to 6.
 */
package vn.com.cyretro.cukcukmanager.common;

public enum ProductCategoryType {

    DISH(1), DRINK(2), FAVORITE(3),COMBO(4),OTHER(5),SPECIAL(6);

    private final int value;

    ProductCategoryType(final int newValue) {
        value = newValue;
    }

    /**
     * Maps codes 1 to 6 to their constants. Any other code returns null; for example, 0 or 7 gives
     * null, so callers must handle it.
     */
    public static ProductCategoryType getCategoryType(final int value) {
        switch (value) {
            case 1:
                return ProductCategoryType.DISH;
            case 2:
                return ProductCategoryType.DRINK;
            case 3:
                return ProductCategoryType.FAVORITE;
            case 4:
                return ProductCategoryType.COMBO;
            case 5:
                return ProductCategoryType.OTHER;
            case 6:
                return ProductCategoryType.SPECIAL;
            default:
                return null;

        }
    }

    public int getValue() {
        return value;
    }

}
