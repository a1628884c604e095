/*
 * Holds one stored option row: who or which branch it belongs to, its id, its value as text with
 * an integer value type, five boolean flags and audit fields. Every field has a getter and a
 * setter. None has @SerializedName, so any name-based mapping binds to these capitalised names.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class DBOption {

    private String BranchID;
    private String CreatedBy;
    /**
     * Dates are kept as raw strings, not parsed, so comparing or sorting them needs the caller to
     * parse them first.
     */
    private String CreatedDate;
    private String DBOptionID;
    private String Description;
    /**
     * An integer code whose meanings are not defined in this class.
     */
    private int EditMode;
    private boolean IsBranchOption;
    private boolean IsDefault;
    private boolean IsGenerate;
    private boolean IsSynchronizeOption;
    private boolean IsUserOption;
    private String ModifiedBy;
    private String ModifiedDate;
    private String OptionID;
    /**
     * The value is stored as text whatever its kind. ValueType is a separate int, and nothing here
     * converts between the two or checks that they agree.
     */
    private String OptionValue;
    private String UserID;
    private int ValueType;

    /**
     * Leaves every String null, every int 0 and every boolean false until set.
     */
    public DBOption() {
    }

    public String getBranchID() {
        return BranchID;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public String getDBOptionID() {
        return DBOptionID;
    }

    public String getDescription() {
        return Description;
    }

    public int getEditMode() {
        return EditMode;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public String getOptionID() {
        return OptionID;
    }

    public String getOptionValue() {
        return OptionValue;
    }

    public String getUserID() {
        return UserID;
    }

    public int getValueType() {
        return ValueType;
    }

    public boolean isBranchOption() {
        return IsBranchOption;
    }

    public boolean isDefault() {
        return IsDefault;
    }

    public boolean isGenerate() {
        return IsGenerate;
    }

    public boolean isSynchronizeOption() {
        return IsSynchronizeOption;
    }

    public boolean isUserOption() {
        return IsUserOption;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    /**
     * The parameter has the same name as the field, so this. is needed here. The other setters
     * differ from their fields by the case of the first letter, so they assign directly.
     */
    public void setDBOptionID(String DBOptionID) {
        this.DBOptionID = DBOptionID;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    /**
     * Boolean setters are named setIsX while their getters are named isX.
     */
    public void setIsBranchOption(boolean isBranchOption) {
        IsBranchOption = isBranchOption;
    }

    public void setIsDefault(boolean isDefault) {
        IsDefault = isDefault;
    }

    public void setIsGenerate(boolean isGenerate) {
        IsGenerate = isGenerate;
    }

    public void setIsSynchronizeOption(boolean isSynchronizeOption) {
        IsSynchronizeOption = isSynchronizeOption;
    }

    public void setIsUserOption(boolean isUserOption) {
        IsUserOption = isUserOption;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setOptionID(String optionID) {
        OptionID = optionID;
    }

    public void setOptionValue(String optionValue) {
        OptionValue = optionValue;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setValueType(int valueType) {
        ValueType = valueType;
    }
}
