/*
 * Holds one restaurant option as a row: the restaurant and branch it belongs to, an option key,
 * its value as text, a value type and an entity state, with getters and setters only.
 */
package vn.com.cyretro.cukcukmanager.entities;

/**
 * @class RestaurantDBOption: chứa các tùy chọn của nhà hàng
 */
public class RestaurantDBOption {
    /**
     * Id nhà hàng
     */
    private Long RestaurantId;
    /**
     * Id tùy chọn thao tác
     */
    private String OptionId;
    /**
     * Id tùy chọn trên db
     */
    private int RestaurantDBOptionId;
    /**
     * giá trị tùy chọn
     */
    private String OptionValue;
    /**
     * mô tả
     */
    private String Description;
    /**
     * ValueType is stored beside OptionValue, but nothing here converts or checks the text against
     * it, so callers parse OptionValue themselves.
     */
    private int ValueType;
    private String CompanyCode;
    private String BranchId;
    /**
     * MISAEntityState is an int that starts at 0 and changes only through its setter.
     */
    private int MISAEntityState;


    public String getBranchId() {
        return BranchId;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public String getDescription() {
        return Description;
    }

    public int getMISAEntityState() {
        return MISAEntityState;
    }

    public String getOptionId() {
        return OptionId;
    }

    public String getOptionValue() {
        return OptionValue;
    }

    public int getRestaurantDBOptionId() {
        return RestaurantDBOptionId;
    }

    /**
     * Returns the boxed Long, which is null until set; assigning it to a long on an unset option
     * throws NullPointerException.
     */
    public Long getRestaurantId() {
        return RestaurantId;
    }

    public int getValueType() {
        return ValueType;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setMISAEntityState(int MISAEntityState) {
        this.MISAEntityState = MISAEntityState;
    }

    public void setOptionId(String optionId) {
        OptionId = optionId;
    }

    public void setOptionValue(String optionValue) {
        OptionValue = optionValue;
    }

    public void setRestaurantDBOptionId(int restaurantDBOptionId) {
        RestaurantDBOptionId = restaurantDBOptionId;
    }

    public void setRestaurantId(Long restaurantId) {
        RestaurantId = restaurantId;
    }

    public void setValueType(int valueType) {
        ValueType = valueType;
    }
}
