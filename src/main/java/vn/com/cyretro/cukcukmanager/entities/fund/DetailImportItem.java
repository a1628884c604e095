/*
 * Mutable holder for one purchase-order detail line: ids for the order, item, request, reference,
 * unit, vendor, stock and budget item, along with quantity, price, amount, VAT and discount
 * values, a note, a lot number and an expiry date. Every getter returns its field and every setter
 * stores its argument as given. No field is computed from another, so derived money values must be
 * set by callers.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

import java.util.Date;

public class DetailImportItem
{
    /**
     * Ids and codes are plain strings; none are checked for null or format.
     */
    private String PUOrderDetailID;    //id chi tiết đơn hàng mua
    private String PUOrderID;   //id đơn hàng mua
    private String InventoryItemID; //ID hàng hóa
    private String InventoryItemCode; //Mã hàng hóa
    private String InventoryItemName; //Tên hàng
    private String RefID;   //ma tham chieu
    private String RefDetailID; //mã chi tiết tham chiếu
    /**
     * PURequsetID and PURequsetDetailID are used with this spelling in their getters and setters
     * too, so renaming one means renaming all its accessors.
     */
    private String PURequsetID;
    private String PURequsetDetailID;
    /**
     * VATRate and VATAmount are separate; setting the rate to 10 does not change the amount, so 10
     * on an Amount of 100,000 still leaves VATAmount at its old value until setVATAmount(10,000)
     * is called.
     */
    private double VATRate; //thuế VAT%
    private double VATAmount; //thuế VAT
    /**
     * Quantity is a double, so fractional quantities such as 1.5 are allowed.
     */
    private double Quantity;//số lượng
    private double UnitPrice; //đơn giá
    /**
     * Amount is not computed from Quantity times UnitPrice; with Quantity 2 and UnitPrice 50,000
     * it stays whatever was last set, not 100,000.
     */
    private double Amount; //thành tiền
    private double DiscountRate;  //tỷ lệ chiết khấu
    /**
     * DicountAmount, with this spelling, is independent of DiscountRate, and each needs its own
     * setter call.
     */
    private double DicountAmount; //tiền chiết khấu
    /**
     * Defaults to 0 for a new instance.
     */
    private int SortOrder;               //Sắp xếp
    private String UnitID;   //Mã đơn vị tính
    private String VendorID;    //ID nhà cung cấp
    private String VendorCode; //Mã nhà cung cấp
    private String Note; //ghi chú
    private String BudgetItemID; //Mã khoản mục
    private String UnitName;
    private String VendorName;
    private String StockID;
    private String StockName;
    /**
     * The getter and setter share the same Date object, so changing it outside also changes this
     * line.
     */
    private Date ExpireDate;
    private String LotNo;

    public String getPUOrderDetailID()
    {
        return PUOrderDetailID;
    }

    /**
     * The parameter has the field's name, so this. is needed; without it the assignment would only
     * change the parameter.
     */
    public void setPUOrderDetailID(String PUOrderDetailID)
    {
        this.PUOrderDetailID = PUOrderDetailID;
    }

    public String getPUOrderID()
    {
        return PUOrderID;
    }

    /**
     * Same shadowing as above: this. targets the field.
     */
    public void setPUOrderID(String PUOrderID)
    {
        this.PUOrderID = PUOrderID;
    }

    public String getInventoryItemID()
    {
        return InventoryItemID;
    }

    public void setInventoryItemID(String inventoryItemID)
    {
        InventoryItemID = inventoryItemID;
    }

    public String getInventoryItemCode()
    {
        return InventoryItemCode;
    }

    public void setInventoryItemCode(String inventoryItemCode)
    {
        InventoryItemCode = inventoryItemCode;
    }

    public String getInventoryItemName()
    {
        return InventoryItemName;
    }

    public void setInventoryItemName(String inventoryItemName)
    {
        InventoryItemName = inventoryItemName;
    }

    public String getRefID()
    {
        return RefID;
    }

    public void setRefID(String refID)
    {
        RefID = refID;
    }

    public String getRefDetailID()
    {
        return RefDetailID;
    }

    public void setRefDetailID(String refDetailID)
    {
        RefDetailID = refDetailID;
    }

    public String getPURequsetID()
    {
        return PURequsetID;
    }

    /**
     * The parameter shadows the field, so the this. prefix is what stores the value.
     */
    public void setPURequsetID(String PURequsetID)
    {
        this.PURequsetID = PURequsetID;
    }

    public String getPURequsetDetailID()
    {
        return PURequsetDetailID;
    }

    /**
     * Without this. the field would stay unchanged because the parameter has the same name.
     */
    public void setPURequsetDetailID(String PURequsetDetailID)
    {
        this.PURequsetDetailID = PURequsetDetailID;
    }

    public double getVATRate()
    {
        return VATRate;
    }

    /**
     * Shadowed by the parameter; this. writes the field.
     */
    public void setVATRate(double VATRate)
    {
        this.VATRate = VATRate;
    }

    public double getVATAmount()
    {
        return VATAmount;
    }

    /**
     * Shadowed by the parameter; this. writes the field.
     */
    public void setVATAmount(double VATAmount)
    {
        this.VATAmount = VATAmount;
    }

    public double getQuantity()
    {
        return Quantity;
    }

    public void setQuantity(double quantity)
    {
        Quantity = quantity;
    }

    public double getUnitPrice()
    {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice)
    {
        UnitPrice = unitPrice;
    }

    public double getAmount()
    {
        return Amount;
    }

    public void setAmount(double amount)
    {
        Amount = amount;
    }

    public double getDiscountRate()
    {
        return DiscountRate;
    }

    public void setDiscountRate(double discountRate)
    {
        DiscountRate = discountRate;
    }

    /**
     * Keeps the Dicount spelling of its field.
     */
    public double getDicountAmount()
    {
        return DicountAmount;
    }

    public void setDicountAmount(double dicountAmount)
    {
        DicountAmount = dicountAmount;
    }

    public int getSortOrder()
    {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder)
    {
        SortOrder = sortOrder;
    }

    public String getUnitID()
    {
        return UnitID;
    }

    public void setUnitID(String unitID)
    {
        UnitID = unitID;
    }

    public String getVendorID()
    {
        return VendorID;
    }

    public void setVendorID(String vendorID)
    {
        VendorID = vendorID;
    }

    public String getVendorCode()
    {
        return VendorCode;
    }

    public void setVendorCode(String vendorCode)
    {
        VendorCode = vendorCode;
    }

    public String getNote()
    {
        return Note;
    }

    public void setNote(String note)
    {
        Note = note;
    }

    public String getBudgetItemID()
    {
        return BudgetItemID;
    }

    public void setBudgetItemID(String budgetItemID)
    {
        BudgetItemID = budgetItemID;
    }

    public String getUnitName()
    {
        return UnitName;
    }

    public void setUnitName(String unitName)
    {
        UnitName = unitName;
    }

    public String getVendorName()
    {
        return VendorName;
    }

    public void setVendorName(String vendorName)
    {
        VendorName = vendorName;
    }

    public String getStockID()
    {
        return StockID;
    }

    public void setStockID(String stockID)
    {
        StockID = stockID;
    }

    public String getStockName()
    {
        return StockName;
    }

    public void setStockName(String stockName)
    {
        StockName = stockName;
    }

    public Date getExpireDate()
    {
        return ExpireDate;
    }

    /**
     * Stores the reference as given, and null is allowed.
     */
    public void setExpireDate(Date expireDate)
    {
        ExpireDate = expireDate;
    }

    public String getLotNo()
    {
        return LotNo;
    }

    public void setLotNo(String lotNo)
    {
        LotNo = lotNo;
    }
}
