package vn.com.cyretro.cukcukmanager.enums.invoice;

/**
 * Phân loại của hàng trong kho
 */

public enum InventoryItemType{
    //Món ăn
    DISH(1),
    //Món ăn cấu thành từ nguyên liệu
    DISH_BY_MATERIAL(2),
    //Món ăn cấu thành từ nhóm
    DISH_BY_GROUP(3),
    //Combo
    COMBO(4),
    //Thức uống đóng chai
    DRINK_BOTTLED(5),
    //Thức uống được pha chế
    CONCOCTION(6),
    //Dịch vụ
    OTHER(7),
    //Nguyên liệu
    MATERIAL(8),
    //Thức uống theo size,...
    OTHER_DIFFERENT(9),
    // Thức uống theo Nhóm (Draff)(Size)
    DRINK_BY_GROUP(10),
    /**
     * DRINK is the only negative code, and getInventoryItemType never produces it; passing -1
     * returns DISH.
     */
    DRINK(-1),
    //Thiết bị:
    SET(13);


    private final int value;

    InventoryItemType(int value) {
        this.value = value;
    }

    /**
     * Codes 11, 12, -1 and any other unlisted value fall back to DISH. Above 10, only 13 is
     * decoded, to SET.
     */
    public static InventoryItemType getInventoryItemType(int input){
        switch (input) {
            case 1:
                return DISH;
            case 2:
                return DISH_BY_MATERIAL;
            case 3:
                return DISH_BY_GROUP;
            case 4:
                return COMBO;
            case 5:
                return DRINK_BOTTLED;
            case 6:
                return CONCOCTION;
            case 7:
                return OTHER;
            case 8:
                return MATERIAL;
            case 9:
                return OTHER_DIFFERENT;
            case 10:
                return DRINK_BY_GROUP;
            case 13:
                return SET;
            default:
                return DISH;
        }
    }

    public int getValue() {
        return value;
    }
}
