/*
 * Mutable holder for one return line: quantity, unit price, amount and VAT values, along with
 * invoice, reference, unit, item, budget item and stock ids and names, a lot number, an expiry
 * date and a note. Each setter stores its argument unchanged, and no field is computed from
 * another.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

import java.util.Date;

public class DetailReturnItem
{
    /**
     * Quantity, UnitPrice and Amount are separate doubles; with Quantity 3 and UnitPrice 20,000,
     * Amount stays at its last set value rather than 60,000.
     */
    private double Quantity;  //số lượng
    private double UnitPrice; //đơn giá
    private double Amount;       //thành tiền
    /**
     * VATAmount is not derived from VATRate and Amount; both must be set by callers.
     */
    private double VATAmount; //tiền thuế VAT
    private double VATRate;   //thuế VAT%
    /**
     * Invoice and reference ids are plain strings with no null or format checks.
     */
    private String PUInvoiceID; //ID PUInvoice
    private String PUInvoiceDetailID;//ID chi tiết PUInvoice
    private String RefID;//mã tham chiếu
    private String UnitID;//Mã đơn vị tính
    private String RefDetailID;//mã chi tiết tham chiếu
    /**
     * Defaults to 0 on a new instance.
     */
    private int SortOrder; //Sắp xếp
    private String InventoryItemID;//ID mặt hàng
    private String InventoryItemCode;//Mã mặt hàng
    private String InventoryItemName;//Tên mặt hàng
    private String UnitName;//Tên đơn vị tính
    /**
     * Holds the budget item id only; its name is not stored here.
     */
    private String BudgetItemID;//Mã khoản mục thu chi
    private String StockID;//ID kho
    private String StockName;//Tên kho
    private String LotNo;
    /**
     * The accessors share the Date object, so changes made outside are seen here.
     */
    private Date ExpireDate;
    private String Note;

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

    public double getVATAmount()
    {
        return VATAmount;
    }

    /**
     * The parameter has the field's name, so this. is needed to write the field.
     */
    public void setVATAmount(double VATAmount)
    {
        this.VATAmount = VATAmount;
    }

    public double getVATRate()
    {
        return VATRate;
    }

    /**
     * Same shadowing: without this., the field would keep its old value.
     */
    public void setVATRate(double VATRate)
    {
        this.VATRate = VATRate;
    }

    public String getPUInvoiceID()
    {
        return PUInvoiceID;
    }

    /**
     * The parameter shadows the field; this. stores it.
     */
    public void setPUInvoiceID(String PUInvoiceID)
    {
        this.PUInvoiceID = PUInvoiceID;
    }

    public String getPUInvoiceDetailID()
    {
        return PUInvoiceDetailID;
    }

    /**
     * The parameter shadows the field; this. stores it.
     */
    public void setPUInvoiceDetailID(String PUInvoiceDetailID)
    {
        this.PUInvoiceDetailID = PUInvoiceDetailID;
    }

    public String getRefID()
    {
        return RefID;
    }

    public void setRefID(String refID)
    {
        RefID = refID;
    }

    public String getUnitID()
    {
        return UnitID;
    }

    public void setUnitID(String unitID)
    {
        UnitID = unitID;
    }

    public String getRefDetailID()
    {
        return RefDetailID;
    }

    public void setRefDetailID(String refDetailID)
    {
        RefDetailID = refDetailID;
    }

    public int getSortOrder()
    {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder)
    {
        SortOrder = sortOrder;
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

    public String getUnitName()
    {
        return UnitName;
    }

    public void setUnitName(String unitName)
    {
        UnitName = unitName;
    }

    public String getBudgetItemID()
    {
        return BudgetItemID;
    }

    public void setBudgetItemID(String budgetItemID)
    {
        BudgetItemID = budgetItemID;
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

    public String getLotNo()
    {
        return LotNo;
    }

    public void setLotNo(String lotNo)
    {
        LotNo = lotNo;
    }

    public Date getExpireDate()
    {
        return ExpireDate;
    }

    /**
     * Stores the reference as given; null is allowed.
     */
    public void setExpireDate(Date expireDate)
    {
        ExpireDate = expireDate;
    }

    public String getNote()
    {
        return Note;
    }

    /**
     * Stores the note as given, with no length or null check.
     */
    public void setNote(String note)
    {
        Note = note;
    }
}
