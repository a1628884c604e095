/*
 * Holds one restaurant-type entry with its identifiers, display name, sort order and integer
 * category code. The nested ECategoryType converts that code to and from enum constants. The
 * constructor fills only the name, and every other field keeps its Java default (0 or null) until
 * a setter or a deserializer fills it. Nothing ties CategoryType to the enum, so callers convert
 * the code through ECategoryType.getCategoryType when they need a constant.
 */
package vn.com.cyretro.cukcukmanager.entities;

import vn.com.cyretro.cukcukmanager.customview.chipviews.ChipCategoryType;

/**
 * Loại nhà hàng
 */
public class RestaurantTypeReference {

    private int RestaurantTypeReferenceId;
    private String RestaurantTypeId;
    private int MISAEntityState;
    private String RestaurantTypeName;
    /**
     * @see RestaurantTypeReference.ECategoryType
     */
    private int CategoryType;
    private String ParentId;
    private long RestaurantId;
    private int SortOrder;
    private ChipCategoryType eCategoryType;

    /**
     * Only the name is set here, so a reference built this way has RestaurantTypeReferenceId 0 and
     * RestaurantTypeId null.
     */
    public RestaurantTypeReference(String restaurantTypeName) {
        RestaurantTypeName = restaurantTypeName;
    }

    /**
     * Returns the raw code exactly as stored, so a value other than 1 or 2 passes through
     * unchanged.
     */
    public int getCategoryType() {
        return CategoryType;
    }

    public int getMISAEntityState() {
        return MISAEntityState;
    }

    public String getParentId() {
        return ParentId;
    }

    public long getRestaurantId() {
        return RestaurantId;
    }

    public String getRestaurantTypeId() {
        return RestaurantTypeId;
    }

    public String getRestaurantTypeName() {
        return RestaurantTypeName;
    }

    public int getRestaurantTypeReferenceId() {
        return RestaurantTypeReferenceId;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setCategoryType(int categoryType) {
        CategoryType = categoryType;
    }

    public void setMISAEntityState(int MISAEntityState) {
        this.MISAEntityState = MISAEntityState;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public void setRestaurantId(long restaurantId) {
        RestaurantId = restaurantId;
    }

    public void setRestaurantTypeId(String restaurantTypeId) {
        RestaurantTypeId = restaurantTypeId;
    }

    public void setRestaurantTypeName(String restaurantTypeName) {
        RestaurantTypeName = restaurantTypeName;
    }

    public void setRestaurantTypeReferenceId(int restaurantTypeReferenceId) {
        RestaurantTypeReferenceId = restaurantTypeReferenceId;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public enum ECategoryType {
        RESTAURANT_TYPE(1), MENU_STYLE(2);

        private int value;

        ECategoryType(int value) {
            this.value = value;
        }

        /**
         * Any code other than 2 ends as RESTAURANT_TYPE: 1 matches its case, while 0 and 7 fall to
         * the default. Only 2 gives MENU_STYLE.
         */
        public static ECategoryType getCategoryType(int categoryType) {
            switch (categoryType) {
                case 1:
                    return RESTAURANT_TYPE;
                case 2:
                    return MENU_STYLE;
                default:
                    return RESTAURANT_TYPE;
            }
        }

        /**
         * Returns the code given in the constant's declaration, so
         * getCategoryType(MENU_STYLE.getValue()) gives MENU_STYLE back.
         */
        public int getValue() {
            return value;
        }
    }
}
