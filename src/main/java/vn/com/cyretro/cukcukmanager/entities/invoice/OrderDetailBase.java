/*
 * Holds the data of one order detail line as a plain mutable bean: item and unit identity, several
 * quantity counters, price, amount and tax values, print and reprint flags, cancellation details
 * and audit dates. Each accessor reads or assigns one private field directly, with no validation,
 * derivation or cross-field checks, so every value stays exactly what a caller last set. No call
 * order is needed; until set, fields keep Java defaults: null for references, 0 for numbers and
 * false for booleans.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

import java.util.Date;

/**
 * No constructor is declared, so only the implicit no-argument one exists and the object is filled
 * through setters; the class is not final, and subclasses reach the private fields only through
 * these accessors.
 */
public class OrderDetailBase {
    private String ResenderName;
    private String OtherPrintKitchenBarID;
    private String SendKitchenBarGroupID;
    private String CancelName;
    /**
     * This flag and isSetPrintCheckOrderStatusTrue below are separate fields; neither setter
     * touches the other, so any link between them must be kept by callers.
     */
    private boolean PrintCheckOrderStatus;
    private String ReprintKitchenBarID;
    private boolean PrintStatus;
    /**
     * Any int is accepted; nothing here keeps sort orders unique or contiguous across the lines of
     * one order.
     */
    private int SortOrder;
    private String ItemID;
    private String PromotionID;
    private String PromotionName;
    /**
     * Stored as a raw int code with no range check, so an unknown value is kept as given.
     */
    private int OrderDetailStatus;
    private int ReprintCount;
    private String Description;
    private String OriginalItemID;
    private String LastChangeInfo;
    /**
     * Because the field name already starts with "is", its accessors come out as
     * isSetPrintCheckOrderStatusTrue and setSetPrintCheckOrderStatusTrue.
     */
    private boolean isSetPrintCheckOrderStatusTrue;

    private int PrintCheckOrderCount;
    private String ItemName;
    private String CancelEmployeeID;
    /**
     * The quantity fields are doubles, so fractional amounts such as 0.5 are allowed, and no
     * relation between cooking, cooked, served, returned and ordered quantities is enforced.
     */
    private double CookingQuantity;
    private int InventoryItemType;
    /**
     * The Date fields hold whatever reference the setter received; changing that Date object
     * afterwards also changes what this line reports.
     */
    private Date ModifiedDate;
    /**
     * Amount is never computed here: with Quantity 2 and UnitPrice 50, Amount stays 0 until
     * setAmount is called with a value such as 100.
     */
    private double Amount;
    private String OrderID;
    /**
     * TaxAmount is likewise independent of TaxRate and Amount; setting TaxRate alone leaves it
     * unchanged.
     */
    private double TaxAmount;
    private String CancelEmployeeName;
    private String InventoryItemAdditionID;
    private Date CreatedDate;
    private String UnitID;
    private double UnitPrice;
    private double CookedQuantity;
    private String SenderName;
    private Date SendKitchenBarDate;

    /**
     * Marked transient, so Java serialization, and serializers that honor the modifier, skip it; a
     * copy rebuilt that way starts with 0 here.
     */
    private transient int EditMode;

    private String DeviceID;
    private String ParentID;
    private String SplitOrderDescription;
    private String CreatedBy;
    private boolean AcceptExchange;
    private double ServedQuantity;
    private String CancelReasonName;
    private String ModifiedBy;
    private String CancelReasonID;
    private int TimesToSendKitchenInOrder;
    private double Quantity;
    /**
     * Unlike the other numeric fields this is a boxed Double, so it can be null to mean no rate
     * was set.
     */
    private Double TaxRate;
    private String OrderDetailID;
    private String UnitName;
    private String PrintKitchenBarID;
    /**
     * The "Is" prefix is dropped in the accessor names, which are isReprint and setReprint.
     */
    private boolean IsReprint;
    private boolean IsTakeAwayItem;
    private String TaxID;
    private double ReturnSAInvoiceQuantity;
    private double ReturnQuantity;

    public String getResenderName() {
        return ResenderName;
    }

    public void setResenderName(String resenderName) {
        ResenderName = resenderName;
    }

    public String getOtherPrintKitchenBarID() {
        return OtherPrintKitchenBarID;
    }

    public void setOtherPrintKitchenBarID(String otherPrintKitchenBarID) {
        OtherPrintKitchenBarID = otherPrintKitchenBarID;
    }

    public String getSendKitchenBarGroupID() {
        return SendKitchenBarGroupID;
    }

    public void setSendKitchenBarGroupID(String sendKitchenBarGroupID) {
        SendKitchenBarGroupID = sendKitchenBarGroupID;
    }

    public String getCancelName() {
        return CancelName;
    }

    public void setCancelName(String cancelName) {
        CancelName = cancelName;
    }

    public boolean isPrintCheckOrderStatus() {
        return PrintCheckOrderStatus;
    }

    /**
     * Assigns only this flag; PrintCheckOrderCount and the separate isSetPrintCheckOrderStatusTrue
     * field are left as they were.
     */
    public void setPrintCheckOrderStatus(boolean printCheckOrderStatus) {
        PrintCheckOrderStatus = printCheckOrderStatus;
    }

    public String getReprintKitchenBarID() {
        return ReprintKitchenBarID;
    }

    public void setReprintKitchenBarID(String reprintKitchenBarID) {
        ReprintKitchenBarID = reprintKitchenBarID;
    }

    public boolean isPrintStatus() {
        return PrintStatus;
    }

    public void setPrintStatus(boolean printStatus) {
        PrintStatus = printStatus;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public String getItemID() {
        return ItemID;
    }

    public void setItemID(String itemID) {
        ItemID = itemID;
    }

    public String getPromotionID() {
        return PromotionID;
    }

    public void setPromotionID(String promotionID) {
        PromotionID = promotionID;
    }

    public String getPromotionName() {
        return PromotionName;
    }

    public void setPromotionName(String promotionName) {
        PromotionName = promotionName;
    }

    public int getOrderDetailStatus() {
        return OrderDetailStatus;
    }

    public void setOrderDetailStatus(int orderDetailStatus) {
        OrderDetailStatus = orderDetailStatus;
    }

    public int getReprintCount() {
        return ReprintCount;
    }

    /**
     * Plain assignment; no counter is incremented, so callers that reprint must set the new count
     * themselves.
     */
    public void setReprintCount(int reprintCount) {
        ReprintCount = reprintCount;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getOriginalItemID() {
        return OriginalItemID;
    }

    public void setOriginalItemID(String originalItemID) {
        OriginalItemID = originalItemID;
    }

    public String getLastChangeInfo() {
        return LastChangeInfo;
    }

    public void setLastChangeInfo(String lastChangeInfo) {
        LastChangeInfo = lastChangeInfo;
    }

    public boolean isSetPrintCheckOrderStatusTrue() {
        return isSetPrintCheckOrderStatusTrue;
    }

    /**
     * Writes the field isSetPrintCheckOrderStatusTrue, not PrintCheckOrderStatus.
     */
    public void setSetPrintCheckOrderStatusTrue(boolean setPrintCheckOrderStatusTrue) {
        isSetPrintCheckOrderStatusTrue = setPrintCheckOrderStatusTrue;
    }

    public int getPrintCheckOrderCount() {
        return PrintCheckOrderCount;
    }

    public void setPrintCheckOrderCount(int printCheckOrderCount) {
        PrintCheckOrderCount = printCheckOrderCount;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getCancelEmployeeID() {
        return CancelEmployeeID;
    }

    public void setCancelEmployeeID(String cancelEmployeeID) {
        CancelEmployeeID = cancelEmployeeID;
    }

    public double getCookingQuantity() {
        return CookingQuantity;
    }

    public void setCookingQuantity(double cookingQuantity) {
        CookingQuantity = cookingQuantity;
    }

    public int getInventoryItemType() {
        return InventoryItemType;
    }

    public void setInventoryItemType(int inventoryItemType) {
        InventoryItemType = inventoryItemType;
    }

    /**
     * Returns the stored Date reference itself, so a caller that mutates it alters this object's
     * state.
     */
    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public double getAmount() {
        return Amount;
    }

    /**
     * Accepts any double, including negatives, with no rounding.
     */
    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public double getTaxAmount() {
        return TaxAmount;
    }

    public void setTaxAmount(double taxAmount) {
        TaxAmount = taxAmount;
    }

    public String getCancelEmployeeName() {
        return CancelEmployeeName;
    }

    public void setCancelEmployeeName(String cancelEmployeeName) {
        CancelEmployeeName = cancelEmployeeName;
    }

    public String getInventoryItemAdditionID() {
        return InventoryItemAdditionID;
    }

    public void setInventoryItemAdditionID(String inventoryItemAdditionID) {
        InventoryItemAdditionID = inventoryItemAdditionID;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    /**
     * Stores the caller's Date reference as is; null clears the value.
     */
    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public String getUnitID() {
        return UnitID;
    }

    public void setUnitID(String unitID) {
        UnitID = unitID;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    public double getCookedQuantity() {
        return CookedQuantity;
    }

    public void setCookedQuantity(double cookedQuantity) {
        CookedQuantity = cookedQuantity;
    }

    public String getSenderName() {
        return SenderName;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public Date getSendKitchenBarDate() {
        return SendKitchenBarDate;
    }

    public void setSendKitchenBarDate(Date sendKitchenBarDate) {
        SendKitchenBarDate = sendKitchenBarDate;
    }

    /**
     * Holds the value for the current object only, since the field is transient and a serialized
     * copy does not keep it.
     */
    public int getEditMode() {
        return EditMode;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public String getSplitOrderDescription() {
        return SplitOrderDescription;
    }

    public void setSplitOrderDescription(String splitOrderDescription) {
        SplitOrderDescription = splitOrderDescription;
    }

    public boolean isAcceptExchange() {
        return AcceptExchange;
    }

    public void setAcceptExchange(boolean acceptExchange) {
        AcceptExchange = acceptExchange;
    }

    public double getServedQuantity() {
        return ServedQuantity;
    }

    public void setServedQuantity(double servedQuantity) {
        ServedQuantity = servedQuantity;
    }

    public String getCancelReasonName() {
        return CancelReasonName;
    }

    public void setCancelReasonName(String cancelReasonName) {
        CancelReasonName = cancelReasonName;
    }

    public String getCancelReasonID() {
        return CancelReasonID;
    }

    public void setCancelReasonID(String cancelReasonID) {
        CancelReasonID = cancelReasonID;
    }

    public double getQuantity() {
        return Quantity;
    }

    /**
     * Does not update Amount, TaxAmount or any of the other quantity fields.
     */
    public void setQuantity(double quantity) {
        Quantity = quantity;
    }

    /**
     * Returns null when no rate was set; assigning the result to a primitive double then throws a
     * NullPointerException on unboxing.
     */
    public Double getTaxRate() {
        return TaxRate;
    }

    /**
     * Null is accepted and stored.
     */
    public void setTaxRate(Double taxRate) {
        TaxRate = taxRate;
    }

    public String getOrderDetailID() {
        return OrderDetailID;
    }

    public void setOrderDetailID(String orderDetailID) {
        OrderDetailID = orderDetailID;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public String getPrintKitchenBarID() {
        return PrintKitchenBarID;
    }

    public void setPrintKitchenBarID(String printKitchenBarID) {
        PrintKitchenBarID = printKitchenBarID;
    }

    public boolean isReprint() {
        return IsReprint;
    }

    /**
     * Sets the IsReprint field; ReprintCount and ReprintKitchenBarID are not touched.
     */
    public void setReprint(boolean reprint) {
        IsReprint = reprint;
    }

    public String getTaxID() {
        return TaxID;
    }

    public void setTaxID(String taxID) {
        TaxID = taxID;
    }

    public double getReturnSAInvoiceQuantity() {
        return ReturnSAInvoiceQuantity;
    }

    /**
     * Kept separate from ReturnQuantity below; neither setter changes the other.
     */
    public void setReturnSAInvoiceQuantity(double returnSAInvoiceQuantity) {
        ReturnSAInvoiceQuantity = returnSAInvoiceQuantity;
    }

    public double getReturnQuantity() {
        return ReturnQuantity;
    }

    public void setReturnQuantity(double returnQuantity) {
        ReturnQuantity = returnQuantity;
    }
}
