package vn.com.cyretro.cukcukmanager.entities.fund;

import java.util.Date;

/**
 * Danh sách chi tiết của phiếu thu
 */
public class ReceiptDetail {

    /**
     * Every setter in this class stores its argument as given and nothing is checked or
     * recomputed. Amount, DicountAmount and VATAmount keep their last set values even after
     * Quantity, UnitPrice, DiscountRate or VATRate change. Numeric fields that were never set read
     * as 0.
     */
    private double Amount;  //Thành tiền
    private String BudgetItemID;    //id Khoản mục chi
    private String BudgetItemName;  //tên Khoản mục chi
    private String Description;     //Diễn Giải
    /**
     * The field and its accessors are spelled DicountAmount, so a search for DiscountAmount will
     * not find them.
     */
    private double DicountAmount;   //Số tiền chiết khấu

    private double DiscountRate;    //Tỉ lệ chiết khấu (%)
    /**
     * EditMode is a raw int with no range check, and a row that never had it set holds 0.
     */
    private int EditMode;   //Trạng thái sửa
    private String EditVersion; //Phiên bản sửa
    /**
     * ExpireDate is null until it is set.
     */
    private Date ExpireDate;    //Hạn SD
    private String InventoryItemCode;   //Mã hàng hóa
    private String InventoryItemID; //ID Hàng hóa
    private String InventoryItemName;   //Tên Hàng hóa
    private String LotNo;   //Số Lot(Cũng được dùng để lưu số xe khi mua xe ô tô)
    private String Note;    //Cũng được dùng để lưu số máy khi mua xe ô tô

    private String PUInvoiceDetailID;   //ID bảng chi tiết mua hàng
    private String PUInvoiceID; //ID mua hàng
    private String PUOrderDetailID; //ID bảng chi tiết dịch vụ
    private String PUOrderID;   //ID bảng dịch vụ
    private String PURequsetDetailID;   //ID bảng chi tiết yêu cầu mua hàng
    private String PURequsetID; //ID bảng yêu cầu mua hàng
    private double Quantity;    //Số lượng
    private String RefDetailID; //ID bảng chứng từ tham chiếu
    private String RefID;   //ID bảng chúng từ tham chiếu

    /**
     * SortOrder is only stored here and the class orders nothing by it. Rows that were never given
     * a value all share 0.
     */
    private int SortOrder; //Số thứ tự (Bắt đầu từ 0)
    private String StockID; //ID Kho
    private String StockName;   //Tên Kho
    private String UnitID;   //ID Đơn vị tính
    private String UnitName;   //Đơn vị tính
    /**
     * Money and rate fields are doubles, so a value such as 0.1 is held approximately. Sums over
     * many lines can differ from the exact decimal result in the last digits.
     */
    private double UnitPrice;    //Đơn giá
    private double VATAmount;    //Tiền thuế GTGT

    private double VATRate; //Thuế suất
    private String VendorCode;  //Mã nhà cung cấp
    private String VendorID; //ID Nhà cung cấp
    private String VendorName; //tên Nhà cung cấp

    public double getAmount() {
        return Amount;
    }

    public String getBudgetItemID() {
        return BudgetItemID;
    }

    public String getBudgetItemName() {
        return BudgetItemName;
    }

    public String getDescription() {
        return Description;
    }

    public double getDicountAmount() {
        return DicountAmount;
    }

    public double getDiscountRate() {
        return DiscountRate;
    }

    public int getEditMode() {
        return EditMode;
    }

    public String getEditVersion() {
        return EditVersion;
    }

    /**
     * Returns the stored Date object itself, not a copy, so changing the result changes this row.
     */
    public Date getExpireDate() {
        return ExpireDate;
    }

    public String getInventoryItemCode() {
        return InventoryItemCode;
    }

    public String getInventoryItemID() {
        return InventoryItemID;
    }

    public String getInventoryItemName() {
        return InventoryItemName;
    }

    public String getLotNo() {
        return LotNo;
    }

    public String getNote() {
        return Note;
    }

    public String getPUInvoiceDetailID() {
        return PUInvoiceDetailID;
    }

    public String getPUInvoiceID() {
        return PUInvoiceID;
    }

    public String getPUOrderDetailID() {
        return PUOrderDetailID;
    }

    public String getPUOrderID() {
        return PUOrderID;
    }

    public String getPURequsetDetailID() {
        return PURequsetDetailID;
    }

    public String getPURequsetID() {
        return PURequsetID;
    }

    public double getQuantity() {
        return Quantity;
    }

    public String getRefDetailID() {
        return RefDetailID;
    }

    public String getRefID() {
        return RefID;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public String getStockID() {
        return StockID;
    }

    public String getStockName() {
        return StockName;
    }

    public String getUnitID() {
        return UnitID;
    }

    public String getUnitName() {
        return UnitName;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public double getVATAmount() {
        return VATAmount;
    }

    public double getVATRate() {
        return VATRate;
    }

    public String getVendorCode() {
        return VendorCode;
    }

    public String getVendorID() {
        return VendorID;
    }

    public String getVendorName() {
        return VendorName;
    }


    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setBudgetItemID(String budgetItemID) {
        BudgetItemID = budgetItemID;
    }

    public void setBudgetItemName(String budgetItemName) {
        BudgetItemName = budgetItemName;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDicountAmount(double dicountAmount) {
        DicountAmount = dicountAmount;
    }

    public void setDiscountRate(double discountRate) {
        DiscountRate = discountRate;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public void setEditVersion(String editVersion) {
        EditVersion = editVersion;
    }

    /**
     * Keeps the caller's Date object, so later changes made to it by the caller show up in this
     * row.
     */
    public void setExpireDate(Date expireDate) {
        ExpireDate = expireDate;
    }

    public void setInventoryItemCode(String inventoryItemCode) {
        InventoryItemCode = inventoryItemCode;
    }

    public void setInventoryItemID(String inventoryItemID) {
        InventoryItemID = inventoryItemID;
    }

    public void setInventoryItemName(String inventoryItemName) {
        InventoryItemName = inventoryItemName;
    }

    public void setLotNo(String lotNo) {
        LotNo = lotNo;
    }

    public void setNote(String note) {
        Note = note;
    }

    public void setPUInvoiceDetailID(String PUInvoiceDetailID) {
        this.PUInvoiceDetailID = PUInvoiceDetailID;
    }

    public void setPUInvoiceID(String PUInvoiceID) {
        this.PUInvoiceID = PUInvoiceID;
    }

    public void setPUOrderDetailID(String PUOrderDetailID) {
        this.PUOrderDetailID = PUOrderDetailID;
    }

    public void setPUOrderID(String PUOrderID) {
        this.PUOrderID = PUOrderID;
    }

    public void setPURequsetDetailID(String PURequsetDetailID) {
        this.PURequsetDetailID = PURequsetDetailID;
    }

    public void setPURequsetID(String PURequsetID) {
        this.PURequsetID = PURequsetID;
    }

    public void setQuantity(double quantity) {
        Quantity = quantity;
    }

    public void setRefDetailID(String refDetailID) {
        RefDetailID = refDetailID;
    }

    public void setRefID(String refID) {
        RefID = refID;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public void setStockID(String stockID) {
        StockID = stockID;
    }

    public void setStockName(String stockName) {
        StockName = stockName;
    }

    public void setUnitID(String unitID) {
        UnitID = unitID;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    public void setVATAmount(double VATAmount) {
        this.VATAmount = VATAmount;
    }

    public void setVATRate(double VATRate) {
        this.VATRate = VATRate;
    }

    public void setVendorCode(String vendorCode) {
        VendorCode = vendorCode;
    }

    public void setVendorID(String vendorID) {
        VendorID = vendorID;
    }

    public void setVendorName(String vendorName) {
        VendorName = vendorName;
    }
}
