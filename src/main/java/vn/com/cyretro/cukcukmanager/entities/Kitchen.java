/*
 * Holds one kitchen record as a plain mutable bean. Every field starts at Java's default (null, 0
 * or false) and changes only through its setter, with no checks or derived values. If instances
 * are filled by Gson, which by default matches JSON keys to field names, the capitalized field
 * names are the keys read and written, so renaming a field changes that mapping.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class Kitchen {
    private String BranchID;
    private String ColorCode;
    private String CreatedBy;
    /**
     * The created and modified timestamps are kept as raw strings, and nothing here parses or
     * validates them, so comparing them gives string order, not time order.
     */
    private String CreatedDate;
    private String Description;
    /**
     * EditMode, KitchenDevice and KitchenType are bare ints with no range check, and this class
     * defines no allowed values for them.
     */
    private int EditMode;
    private boolean Inactive;
    private boolean IsGenerate;
    private int KitchenDevice;
    private String KitchenID;
    private String KitchenName;
    private int KitchenType;
    private String KitchenTypeName;
    private String ModifiedBy;
    private String ModifiedDate;

    public String getBranchID() {
        return BranchID;
    }

    public String getColorCode() {
        return ColorCode;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public String getDescription() {
        return Description;
    }

    public int getEditMode() {
        return EditMode;
    }

    public int getKitchenDevice() {
        return KitchenDevice;
    }

    public String getKitchenID() {
        return KitchenID;
    }

    public String getKitchenName() {
        return KitchenName;
    }

    public int getKitchenType() {
        return KitchenType;
    }

    public String getKitchenTypeName() {
        return KitchenTypeName;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    /**
     * Reads IsGenerate, but the setter is named setIsGenerate, so a bean tool that pairs is/set
     * names will not treat the two as one property.
     */
    public boolean isGenerate() {
        return IsGenerate;
    }

    public boolean isInactive() {
        return Inactive;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setColorCode(String colorCode) {
        ColorCode = colorCode;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public void setInactive(boolean inactive) {
        Inactive = inactive;
    }

    public void setIsGenerate(boolean generate) {
        IsGenerate = generate;
    }

    public void setKitchenDevice(int kitchenDevice) {
        KitchenDevice = kitchenDevice;
    }

    public void setKitchenID(String kitchenID) {
        KitchenID = kitchenID;
    }

    public void setKitchenName(String kitchenName) {
        KitchenName = kitchenName;
    }

    public void setKitchenType(int kitchenType) {
        KitchenType = kitchenType;
    }

    public void setKitchenTypeName(String kitchenTypeName) {
        KitchenTypeName = kitchenTypeName;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }
}
