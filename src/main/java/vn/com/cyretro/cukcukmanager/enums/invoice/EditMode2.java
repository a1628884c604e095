package vn.com.cyretro.cukcukmanager.enums.invoice;

/**
 * Trạng thái của bản ghi
 */
public enum EditMode2{
    //Không là gì cả
    NONE(0),
    //Thêm mới
    ADD(1),
    //Sửa
    EDIT(2),
    //Xóa
    DELETE(3),
    //Nhân bản
    DUPLICATE(4);

    private final int value;

    EditMode2(int value) {
        this.value = value;
    }

    /**
     * Codes 1 to 4 map to their action. Both 0 and any unknown code give NONE, so a bad code never
     * raises an error.
     */
    public static EditMode2 getEditMode(int input) {
        switch (input) {

            case 1:
                return ADD;
            case 2:
                return EDIT;
            case 3:
                return DELETE;
            case 4:
                return DUPLICATE;
            case 0:
            default:
                return NONE;
        }
    }

    public int getValue() {
        return value;
    }
}
