package vn.com.cyretro.cukcukmanager.enums;

/**
 * Hành động: thêm, sửa, xóa
 *
 */
public enum EditAction {
    /**
     * Codes 0 to 4 are fixed per constant and follow declaration order; there is no lookup from a
     * number back to a constant.
     */
    None(0),
    Add(1),
    Update(2),
    Delete(3),
    Duplicate(4);

    private int value;

    /**
     * Đặt hành động
     *
     * @param value hành động
     */
    EditAction(int value) {
        this.value = value;
    }

    /**
     * Lấy hành động
     *
     * @return hành động
     */
    public int getValue() {
        return value;
    }
}
