/*
 * Describes one branch with its identity, address, time zone, tax settings, front-end server
 * location and feature flags, all as plain fields filled through setters or one of two
 * constructors. No method derives one field from another or checks a value, so the port and time
 * zone value stay strings and dates stay unparsed text. Two fields each have a pair of setters
 * that write the same value, so callers may use either name.
 */
package vn.com.cyretro.cukcukmanager.entities;

/**
 * Field names are capitalized except the three feature flags, which start with a lowercase is; any
 * mapping that matches field names sees them exactly as spelled.
 */
public class Branch {
    /**
     * id duy nhất của branch
     */
    private String BranchID;

    /**
     * mã branch
     */
    private String BranchCode;

    /**
     * tên branch
     */
    private String BranchName;

    /**
     * địa chỉ branch
     */
    private String Address;

    /**
     * id zone (khu vực)
     */
    private String ZoneID;

    /**
     * dấu hiệu huỷ
     */
    private boolean Inactive;

    /**
     * người tạo
     */
    private String CreatedBy;

    /**
     * ngày tạo
     */
    private String CreatedDate;

    /**
     * người sửa
     */
    private String ModifiedBy;

    /**
     * ngày sửa
     */
    private String ModifiedDate;
    /**
     * EditMode is a raw int that this class neither checks nor interprets.
     */
    private int EditMode;

    /**
     * mã múi giờ
     */
    private String TimeZoneCode;

    /**
     * giá trị múi giờ
     */
    private String TimeZoneValue;
    /**
     * IsGenerate is written by both setGenerate and setIsGenerate, and read through isGenerate.
     */
    private boolean IsGenerate;

    /**
     * số điện thoại chi nhánh
     */
    private String Tel;

    /**
     * loại tính thuế áp dụng
     */
    private int ApplyTaxType;

    /**
     * Giá đã bao gồm thuế chưa
     */
    private boolean InventoryItemUnitPriceIncludedVAT;

    /**
     * IP máy fe
     */
    private String FEServerIP;

    /**
     * Port máy fe
     */
    private String FEServerPort;

    /**
     * Tên máy FE
     */
    private String FEServerName;

    /**
     * có chịu thuế ship ko
     */
    private boolean VATForShip;

    /**
     * Stored as given; this class never updates it together with SynchronizeLastDate.
     */
    private String SynchronizeUserID;

    /**
     * Ngày đồng bộ gần đây nhất
     */
    private String SynchronizeLastDate;
    /**
     * IsVirtualBranch is a plain flag, and no other field changes with it.
     */
    private boolean IsVirtualBranch;

    /**
     * có bán nhanh hay ko
     */
    private boolean isQuickService;

    /**
     * Có sử dụng đặt đồ ăn trước không
     */
    private boolean isUserOrderOnline;

    /**
     * Có sử dụng thành viên 5food không
     */
    private boolean isUseMembership5Food;

    public String getAddress() {
        return Address;
    }

    public int getApplyTaxType() {
        return ApplyTaxType;
    }

    public String getBranchCode() {
        return BranchCode;
    }

    public String getBranchID() {
        return BranchID;
    }

    public String getBranchName() {
        return BranchName;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public int getEditMode() {
        return EditMode;
    }

    public String getFEServerIP() {
        return FEServerIP;
    }

    public String getFEServerName() {
        return FEServerName;
    }

    public String getFEServerPort() {
        return FEServerPort;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public String getSynchronizeLastDate() {
        return SynchronizeLastDate;
    }

    public String getSynchronizeUserID() {
        return SynchronizeUserID;
    }

    public String getTel() {
        return Tel;
    }

    public String getTimeZoneCode() {
        return TimeZoneCode;
    }

    public String getTimeZoneValue() {
        return TimeZoneValue;
    }

    public String getZoneID() {
        return ZoneID;
    }

    public boolean isGenerate() {
        return IsGenerate;
    }

    public boolean isInactive() {
        return Inactive;
    }

    public boolean isInventoryItemUnitPriceIncludedVAT() {
        return InventoryItemUnitPriceIncludedVAT;
    }

    public boolean isQuickService() {
        return isQuickService;
    }

    public boolean isUseMembership5Food() {
        return isUseMembership5Food;
    }

    public boolean isUserOrderOnline() {
        return isUserOrderOnline;
    }

    public boolean isVATForShip() {
        return VATForShip;
    }

    public boolean isVirtualBranch() {
        return IsVirtualBranch;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * ApplyTaxType is a raw int, and this class attaches no meaning to its values.
     */
    public void setApplyTaxType(int applyTaxType) {
        ApplyTaxType = applyTaxType;
    }

    public void setBranchCode(String branchCode) {
        BranchCode = branchCode;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    /**
     * FEServerIP, FEServerName and FEServerPort are kept as independent strings. The port is not
     * parsed to a number, so an invalid value shows up only where it is used.
     */
    public void setFEServerIP(String FEServerIP) {
        this.FEServerIP = FEServerIP;
    }

    public void setFEServerName(String FEServerName) {
        this.FEServerName = FEServerName;
    }

    public void setFEServerPort(String FEServerPort) {
        this.FEServerPort = FEServerPort;
    }

    /**
     * Has the same effect as setIsGenerate, since both write IsGenerate; changing one without the
     * other would make the two names disagree.
     */
    public void setGenerate(boolean generate) {
        IsGenerate = generate;
    }

    public void setInactive(boolean inactive) {
        Inactive = inactive;
    }

    /**
     * This VAT-included flag is separate from the field of the same name on Booking, and nothing
     * links the two.
     */
    public void setInventoryItemUnitPriceIncludedVAT(boolean inventoryItemUnitPriceIncludedVAT) {
        InventoryItemUnitPriceIncludedVAT = inventoryItemUnitPriceIncludedVAT;
    }

    public void setIsGenerate(boolean isGenerate) {
        IsGenerate = isGenerate;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setQuickService(boolean isQuickService) {
        this.isQuickService = isQuickService;
    }

    /**
     * SynchronizeLastDate is text and is not parsed or compared here.
     */
    public void setSynchronizeLastDate(String synchronizeLastDate) {
        SynchronizeLastDate = synchronizeLastDate;
    }

    public void setSynchronizeUserID(String synchronizeUserID) {
        SynchronizeUserID = synchronizeUserID;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public void setTimeZoneCode(String timeZoneCode) {
        TimeZoneCode = timeZoneCode;
    }

    /**
     * The time zone value is stored as text and is not checked against TimeZoneCode.
     */
    public void setTimeZoneValue(String timeZoneValue) {
        TimeZoneValue = timeZoneValue;
    }

    public void setUseMembership5Food(boolean isUseMembership5Food) {
        this.isUseMembership5Food = isUseMembership5Food;
    }

    /**
     * setUseOrderOnline and setUserOrderOnline both write isUserOrderOnline, and whichever runs
     * last wins.
     */
    public void setUseOrderOnline(boolean isUserOrderOnline) {
        this.isUserOrderOnline = isUserOrderOnline;
    }

    public void setUserOrderOnline(boolean isUserOrderOnline) {
        this.isUserOrderOnline = isUserOrderOnline;
    }

    public void setVATForShip(boolean VATForShip) {
        this.VATForShip = VATForShip;
    }

    public void setVirtualBranch(boolean virtualBranch) {
        IsVirtualBranch = virtualBranch;
    }

    public void setZoneID(String zoneID) {
        ZoneID = zoneID;
    }

    /**
     * Leaves every string null, every flag false and every int 0, so callers must fill BranchID
     * before relying on it.
     */
    public Branch() {
    }

    /**
     * Sets only the ID, name and address, and all other fields keep their defaults; for example,
     * isInactive() returns false and getTel() returns null.
     */
    public Branch(String branchID, String branchName, String branchAddress) {
        BranchID = branchID;
        BranchName = branchName;
        Address = branchAddress;
    }
}
