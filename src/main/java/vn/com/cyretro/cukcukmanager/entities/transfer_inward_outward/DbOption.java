/*
 * Holds one stored option: its ID, value, value type, branch ID and whether it applies per branch,
 * with final getters and setters.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

public final class DbOption {

    private String BranchID;
    /**
     * Boxed Boolean, so it can be null; unboxing getIsBranchOption then throws
     * NullPointerException.
     */
    private Boolean IsBranchOption;
    private String OptionID;
    /**
     * The value is kept as text next to ValueType; nothing here converts it or checks it against
     * that type.
     */
    private String OptionValue;
    private String ValueType;

    public final String getBranchID() {
        return this.BranchID;
    }

    public final Boolean getIsBranchOption() {
        return this.IsBranchOption;
    }

    public final String getOptionID() {
        return this.OptionID;
    }

    public final String getOptionValue() {
        return this.OptionValue;
    }

    public final String getValueType() {
        return this.ValueType;
    }

    public final void setBranchID(String branchID) {
        this.BranchID = branchID;
    }

    public final void setIsBranchOption(Boolean isBranchOption) {
        this.IsBranchOption = isBranchOption;
    }

    public final void setOptionID(String optionID) {
        this.OptionID = optionID;
    }

    public final void setOptionValue(String optionValue) {
        this.OptionValue = optionValue;
    }

    public final void setValueType(String valueType) {
        this.ValueType = valueType;
    }
}
