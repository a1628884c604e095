package vn.com.cyretro.cukcukmanager.enums;

/**
 * enum dùng cho kiểu category khi ghi lại ý kiến của bài viết
 */

public enum CategoryType {
    /**
     * Codes start at 1; the getter is getCategoryType, not getValue as in the other enums.
     */
    TYPE(1),
    STYPE(2);

    private int categoryType;

    /**
     * Đặt category type
     *
     * @param categoryType category type
     */
    CategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    /**
     * Lấy category type
     *
     * @return categoryType
     */
    public int getCategoryType() {
        return categoryType;
    }
}
