package vn.com.cyretro.cukcukmanager.enums;

/**
 * Các trạng thái khác nhau của màn hình chỉnh sửa
 */

public enum ModifyState {
    /**
     * Values follow declaration order, 0 to 3, so they equal ordinal(); there is no reverse
     * lookup.
     */
    ADD(0),
    DELETE(1),
    EDIT(2),
    UN_EDIT(3);

    /**
     * Giá trị từng màn hình
     */
    private int value;

    /**
     * Đặt giá trị cho đối tượng
     *
     * @param value giá trị cần đặt cho màn hình
     */
    ModifyState(int value) {
        this.value = value;
    }

    /**
     * Lấy giá trị của đối tượng
     *
     * @return value
     */
    public int getValue() {
        return value;
    }
}
