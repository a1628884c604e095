/*
 * Holds the state of one sales invoice or order as a mutable bean built with the implicit
 * no-argument constructor, so every number starts at zero, every flag at false and every object
 * reference at null until a setter runs. Most members store and return a field unchanged, but a
 * few derive their result on each call: the pre-tip total, the amount before VAT (which asks
 * AppSettingsManager and CommonUtils about the invoice's branch), the displayed table name and the
 * negative-invoice test. Three integer codes (order type, edit mode and payment status) each pair
 * with an enum view that is resolved lazily from the integer and cached in a second field.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

import android.text.TextUtils;

import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.enums.invoice.EditMode2;
import vn.com.cyretro.cukcukmanager.enums.invoice.OrderType;
import vn.com.cyretro.cukcukmanager.enums.invoice.PaymentStatus;

/**
 * Mutable invoice record whose setters do no validation, so any value, including negative amounts
 * and null references, is stored as given; only the enum setters and the derived getters add
 * behaviour beyond plain field access.
 */
public class SAInvoice {

    private String RefID;
    private String RefNo;
    private Date RefDate;
    private int RefType;
    private String JournalMemo;

    private String OrderID;
    private String OrderNo;
    private Date OrderDate;
    private String SADescription;
    /**
     * Integer order-type code; EOrderType below is its enum form, filled from this value by
     * getEOrderType only while the enum field is still null.
     */
    private int OrderType;
    /**
     * Cached enum view of OrderType; null until getEOrderType resolves it or setEOrderType assigns
     * it, after which getEOrderType returns this cached value as is.
     */
    private OrderType EOrderType;
    private int OrderStatus;

    /**
     * Numeric membership identifier, a field separate from the String MembershipId further down;
     * no code in this class copies one into the other, so each must be set and read through its
     * own accessors.
     */
    private long MemberShipID;
    /**
     * Distinct from the MembershipCode field declared later (different capitalisation); the two
     * have separate getters and setters and are never linked here.
     */
    private String MemberShipCode;
    private String MemberShipCardName;
    private String MemberLevelName;
    private String CustomerID;
    private String CustomerName;
    private String CustomerTel;
    private String Address;
    private String AreaName;
    private String ShippingAddress;

    /**
     * Gross amount that getTotalAmountBeforeVAT starts from before subtracting
     * PromotionItemsAmount and PromotionAmount.
     */
    private double Amount;
    private double AmountAfterTax;
    private double SaleAmount;
    private double DiscountAmount;

    private double RoundingAmount;
    /**
     * Item-level promotion total; getTotalAmountBeforeVAT subtracts it from Amount together with
     * PromotionAmount.
     */
    private double PromotionItemsAmount;
    private double TipAmount;
    /**
     * Added to the before-VAT amount only when AppSettingsManager reports the service fee as taxed
     * for this invoice's branch.
     */
    private double ServiceAmount;
    /**
     * Added to the before-VAT amount only when CommonUtils.isVatForShip returns true for this
     * invoice's branch.
     */
    private double DeliveryAmount;
    private String DeliveryEmployeeID;
    private String DeliveryEmployeeName;
    private double DeliveryPromotionAmount;
    private double PromotionAmount;
    private double OtherPromotionAmount;
    private double PLTAmount;
    private double VATPLTAmount;
    private double DepositAmount;
    private double ReturnAmount;
    private double TotalAmountInvoice;
    private double VATAmount;
    /**
     * Read by getTotalAmountPreTip and by isNegativeInvoiceAmount, where any value below zero
     * counts toward a negative invoice.
     */
    private double TotalAmount;
    /**
     * Integer edit-mode code paired with the cached EEditMode enum below; setEEditMode writes
     * both, setEditMode writes only this integer.
     */
    private int EditMode;
    private EditMode2 EEditMode;
    private String WaitingNumber;
    /**
     * Integer payment-status code paired with EPaymentStatus; setEPaymentStatus keeps both in
     * step, while setPaymentStatus changes only this integer.
     */
    private int PaymentStatus;
    private PaymentStatus EPaymentStatus;
    private String PaymentNote;
    private String TableList;
    private String TableName;
    private String TableNameShowed;
    private String MembershipCode;
    /**
     * String membership identifier, unrelated in this class to the long MemberShipID field above.
     */
    private String MembershipId;
    private Date ModifiedDate;
    private double ReceiveAmount;

    private Date ShippingDate;
    private String RequestDescription;

    private double PromotionRate;
    private double TotalVoucherAmount;
    private double TotalItemAmount;
    private double TotalItemAmountAfterTax;
    /**
     * Tip portion included in TotalAmount; getTotalAmountPreTip subtracts it to give the total
     * without the tip.
     */
    private double DetailTipPresentAmount;
    private String Tel;
    private int DepositRefType;
    private String DepositRefID;
    private String PromotionID;
    private String PromotionName;
    private int UsedPoint;
    private int AddPoint;
    private int AvailablePoint;
    private String MemberCard;
    private String CreatedBy;
    private String FullName;
    private String SourceEditDeleteRefNo;
    private double RemainAmount;
    private String EmployeeID;
    private String CancelReason;
    private String CancelBy;
    private String CashierName;
    /**
     * Reference to a related invoice; isNegativeInvoiceAmount returns true only when
     * CommonUtils.isEmptyGuid rejects this value as empty.
     */
    private String CouponCode;
    private String CouponID;
    private int NumberOfPeople;
    /**
     * Branch key passed to the settings lookups in getTotalAmountBeforeVAT, so it should be set
     * before that method is called; a null value is passed through unchanged.
     */
    private String BranchID;
    private String DeviceID;
    private double VATRate;
    /**
     * Boxed Double, unlike VATRate and ServiceRate, so it stays null until set; unboxing the
     * getter's result before a set throws NullPointerException.
     */
    private Double DeliveryTaxRate;
    private double ServiceRate;
    /**
     * Also a boxed Double that may be null, whereas the primitive ServiceRate defaults to 0.0.
     */
    private Double ServiceTaxRate;
    private String ShiftRecordID;
    private Date ShippingDueDate;

    private String ReferenceRefNo;
    private String ReferenceRefID;
    private String PaymentNoteDetail;
    private Date CreatedDate;
    private String ModifiedBy;
    private String ServiceEmployeeName;
    private String AreaID;
    private boolean isSelected;

    private String WaiterEmployeeID;
    private String WaiterEmployeeName;
    private boolean isPrintEntertainment;
    private int SalePolicyType;
    private String CreateInvoiceDate;
    private String TimeSlotID;
    /**
     * Print counter, starting at 0, that increasePrintCount raises by one per call and
     * setPrintCount overwrites.
     */
    private int PrintCount;
    private boolean IsEditSAInvoice;
    private boolean IsTakeAwayItem;
    private boolean IsRefreshSAInvoice;
    private boolean IsReceiveCashWithPromotion;
    /**
     * Cancellation flag; it makes isNegativeInvoiceAmount true only together with a non-empty
     * ReferenceRefID.
     */
    private boolean IsCancelInvoice;
    private boolean IsApplyTaxWhenRequire;
    private boolean IsApplyServiceFeeWhenRequire;
    private boolean InventoryItemUnitPriceIncludedVAT;

    /**
     * Marked transient, so serializers that honour the modifier, Java's built-in serialization
     * among them, leave this detail list out; it stays null until setOrderDetailRecipesList is
     * called.
     */
    private transient List<OrderDetail> orderDetailRecipesList;

    public String getRefID() {
        return RefID;
    }

    public void setRefID(String refID) {
        RefID = refID;
    }

    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String refNo) {
        RefNo = refNo;
    }

    public Date getRefDate() {
        return RefDate;
    }

    public void setRefDate(Date refDate) {
        RefDate = refDate;
    }

    public int getRefType() {
        return RefType;
    }

    public void setRefType(int refType) {
        RefType = refType;
    }

    public String getJournalMemo() {
        return JournalMemo;
    }

    public void setJournalMemo(String journalMemo) {
        JournalMemo = journalMemo;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public Date getOrderDate() {
        return OrderDate;
    }

    public void setOrderDate(Date orderDate) {
        OrderDate = orderDate;
    }

    public String getSADescription() {
        return SADescription;
    }

    public void setSADescription(String SADescription) {
        this.SADescription = SADescription;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public long getMemberShipID() {
        return MemberShipID;
    }

    public void setMemberShipID(long memberShipID) {
        MemberShipID = memberShipID;
    }

    public String getMemberShipCode() {
        return MemberShipCode;
    }

    public void setMemberShipCode(String memberShipCode) {
        MemberShipCode = memberShipCode;
    }

    public String getMemberShipCardName() {
        return MemberShipCardName;
    }

    public void setMemberShipCardName(String memberShipCardName) {
        MemberShipCardName = memberShipCardName;
    }

    public String getMemberLevelName() {
        return MemberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        MemberLevelName = memberLevelName;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerTel() {
        return CustomerTel;
    }

    public void setCustomerTel(String customerTel) {
        CustomerTel = customerTel;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public double getSaleAmount() {
        return SaleAmount;
    }

    public void setSaleAmount(double saleAmount) {
        SaleAmount = saleAmount;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    /**
     * Computed on every call from the two stored fields, so it always reflects the latest setters;
     * for example TotalAmount 150000 and DetailTipPresentAmount 10000 give 140000, and with no tip
     * set the result equals TotalAmount.
     */
    public double getTotalAmountPreTip() {
        return TotalAmount - DetailTipPresentAmount;
    }

    public double getTotalAmountInvoice() {
        return TotalAmountInvoice;
    }

    public void setTotalAmountInvoice(double totalAmountInvoice) {
        TotalAmountInvoice = totalAmountInvoice;
    }

    public double getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        DiscountAmount = discountAmount;
    }

    public int getEditMode() {
        return EditMode;
    }

    /**
     * Stores only the integer; if getEEditMode has already cached an enum, that cached value is
     * kept and returned afterwards.
     */
    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    /**
     * Resolves the enum from the integer EditMode on the first call while EEditMode is null and
     * caches it; later calls return the cached enum without looking at EditMode again.
     */
    public EditMode2 getEEditMode() {
        if (EEditMode == null) {
            EEditMode = EditMode2.getEditMode(EditMode);
        }
        return EEditMode;
    }

    public void setEEditMode(EditMode2 eEditMode) {
        EEditMode = eEditMode;
        // Copies the enum's value back into the integer field so getEditMode agrees with the enum;
        // the argument must be non-null because getValue() is called on it.
        EditMode = eEditMode.getValue();
    }

    public OrderType getEOrderType() {
        if (EOrderType == null) {
            // The type is written fully qualified because inside this class the simple name
            // OrderType refers to the int field, which obscures the enum type of the same name in
            // an expression.
            EOrderType = vn.com.cyretro.cukcukmanager.enums.invoice.OrderType.getOrderType(OrderType);
        }
        return EOrderType;
    }

    public void setEOrderType(OrderType eOrderType) {
        EOrderType = eOrderType;
        // Keeps the integer OrderType equal to the enum's value; a null argument throws
        // NullPointerException here, after EOrderType has already been set to null.
        OrderType = eOrderType.getValue();
    }

    public String getWaitingNumber() {
        return WaitingNumber;
    }

    public void setWaitingNumber(String waitingNumber) {
        WaitingNumber = waitingNumber;
    }

    public int getPaymentStatus() {
        return PaymentStatus;
    }

    /**
     * Changes only the integer; a previously cached EPaymentStatus is not cleared.
     */
    public void setPaymentStatus(int paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    public PaymentStatus getEPaymentStatus() {
        if (EPaymentStatus == null) {
            // Fully qualified for the same reason as in getEOrderType: the int field PaymentStatus
            // obscures the enum type's simple name inside this method.
            EPaymentStatus = vn.com.cyretro.cukcukmanager.enums.invoice.PaymentStatus.getPaymentStatus(PaymentStatus);
        }
        return EPaymentStatus;
    }

    public void setEPaymentStatus(PaymentStatus paymentStatus) {
        EPaymentStatus = paymentStatus;
        // Writes the enum's value into the integer field so both views match; a non-null argument
        // is required.
        PaymentStatus = paymentStatus.getValue();
    }

    public String getPaymentNote() {
        return PaymentNote;
    }

    public void setPaymentNote(String paymentNote) {
        PaymentNote = paymentNote;
    }

    /**
     * Derived from TableName: returns it when TextUtils.isEmpty is false, otherwise null, so both
     * a null and an empty name come back as null and callers never receive an empty string.
     */
    public String getTableNameShowed() {
        if (!TextUtils.isEmpty(TableName)) {
            return TableName;
        }
        return null;
    }

    public void setTableNameShowed(String tableNameShowed) {
        TableNameShowed = tableNameShowed;
    }

    public String getTableName() {
        return TableName;
    }

    public void setTableName(String tableName) {
        TableName = tableName;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getMembershipCode() {
        return MembershipCode;
    }

    public void setMembershipCode(String membershipCode) {
        MembershipCode = membershipCode;
    }

    public String getMembershipId() {
        return MembershipId;
    }

    public void setMembershipId(String membershipId) {
        MembershipId = membershipId;
    }

    public double getAmountAfterTax() {
        return AmountAfterTax;
    }

    public void setAmountAfterTax(double amountAfterTax) {
        AmountAfterTax = amountAfterTax;
    }

    public double getTipAmount() {
        return TipAmount;
    }

    public void setTipAmount(double tipAmount) {
        TipAmount = tipAmount;
    }

    public double getServiceAmount() {
        return ServiceAmount;
    }

    public void setServiceAmount(double serviceAmount) {
        ServiceAmount = serviceAmount;
    }

    public double getPromotionAmount() {
        return PromotionAmount;
    }

    public void setPromotionAmount(double promotionAmount) {
        PromotionAmount = promotionAmount;
    }

    public double getOtherPromotionAmount() {
        return OtherPromotionAmount;
    }

    public void setOtherPromotionAmount(double otherPromotionAmount) {
        OtherPromotionAmount = otherPromotionAmount;
    }

    public double getPLTAmount() {
        return PLTAmount;
    }

    public void setPLTAmount(double PLTAmount) {
        this.PLTAmount = PLTAmount;
    }

    public double getVATPLTAmount() {
        return VATPLTAmount;
    }

    public void setVATPLTAmount(double VATPLTAmount) {
        this.VATPLTAmount = VATPLTAmount;
    }

    public double getDepositAmount() {
        return DepositAmount;
    }

    public void setDepositAmount(double depositAmount) {
        DepositAmount = depositAmount;
    }

    public double getReturnAmount() {
        return ReturnAmount;
    }

    public void setReturnAmount(double returnAmount) {
        ReturnAmount = returnAmount;
    }

    public double getReceiveAmount() {
        return ReceiveAmount;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setReceiveAmount(double receiveAmount) {
        ReceiveAmount = receiveAmount;
    }

    public double getRoundingAmount() {
        return RoundingAmount;
    }

    public void setRoundingAmount(double roundingAmount) {
        RoundingAmount = roundingAmount;
    }

    /**
     * Lấy tổng số tiền trước thuế
     */
    public double getTotalAmountBeforeVAT() {
        // Worked example: Amount 200, PromotionItemsAmount 20 and PromotionAmount 30 give 150 at
        // this point; a taxed service fee of 10 raises it to 160, and taxed delivery of 15 brings
        // the result to 175.
        double otherPromotionAmountTotal = PromotionItemsAmount + PromotionAmount;
        double totalAmountBeforeVAT = Amount - otherPromotionAmountTotal;
        // The service fee joins the taxable base only when the branch's settings say it is taxed;
        // otherwise ServiceAmount is left out entirely.
        if (AppSettingsManager.getInstance().isServiceFeeTaxed(getBranchID())) {
            totalAmountBeforeVAT += ServiceAmount;
        }
        // This check is independent of the service-fee check, so either, both or neither amount
        // can be added; each lookup runs on every call, so the result follows the current
        // settings.
        if (CommonUtils.isVatForShip(getBranchID())) {
            totalAmountBeforeVAT += DeliveryAmount;
        }
        // With both settings off the result is just Amount minus the two promotion totals, and it
        // can be negative if the promotions exceed Amount.
        return totalAmountBeforeVAT;
    }

    public double getDeliveryAmount() {
        return DeliveryAmount;
    }

    public void setDeliveryAmount(double deliveryAmount) {
        DeliveryAmount = deliveryAmount;
    }

    public String getDeliveryEmployeeID() {
        return DeliveryEmployeeID;
    }

    public void setDeliveryEmployeeID(String deliveryEmployeeID) {
        DeliveryEmployeeID = deliveryEmployeeID;
    }

    public String getDeliveryEmployeeName() {
        return DeliveryEmployeeName;
    }

    public void setDeliveryEmployeeName(String deliveryEmployeeName) {
        DeliveryEmployeeName = deliveryEmployeeName;
    }

    public double getDeliveryPromotionAmount() {
        return DeliveryPromotionAmount;
    }

    public void setDeliveryPromotionAmount(double deliveryPromotionAmount) {
        DeliveryPromotionAmount = deliveryPromotionAmount;
    }

    public Date getShippingDate() {
        return ShippingDate;
    }

    public void setShippingDate(Date shippingDate) {
        ShippingDate = shippingDate;
    }

    public Date getShippingDueDate() {
        return ShippingDueDate;
    }

    public void setShippingDueDate(Date shippingDueDate) {
        ShippingDueDate = shippingDueDate;
    }

    public String getRequestDescription() {
        return RequestDescription;
    }

    public void setRequestDescription(String requestDescription) {
        RequestDescription = requestDescription;
    }

    public double getPromotionRate() {
        return PromotionRate;
    }

    public void setPromotionRate(double promotionRate) {
        PromotionRate = promotionRate;
    }

    public double getTotalVoucherAmount() {
        return TotalVoucherAmount;
    }

    public void setTotalVoucherAmount(double totalVoucherAmount) {
        TotalVoucherAmount = totalVoucherAmount;
    }

    public String getTableList() {
        return TableList;
    }

    public void setTableList(String tableList) {
        TableList = tableList;
    }

    public double getTotalItemAmount() {
        return TotalItemAmount;
    }

    public void setTotalItemAmount(double totalItemAmount) {
        TotalItemAmount = totalItemAmount;
    }

    public double getTotalItemAmountAfterTax() {
        return TotalItemAmountAfterTax;
    }

    public void setTotalItemAmountAfterTax(double totalItemAmountAfterTax) {
        TotalItemAmountAfterTax = totalItemAmountAfterTax;
    }

    /**
     * Returns the stored list reference itself, or null when nothing has been set, so changes made
     * through the returned list affect this invoice.
     */
    public List<OrderDetail> getOrderDetailRecipesList() {
        return orderDetailRecipesList;
    }

    public void setOrderDetailRecipesList(List<OrderDetail> orderDetailRecipesList) {
        this.orderDetailRecipesList = orderDetailRecipesList;
    }

    /**
     * The value returned here is what getTotalAmountPreTip subtracts from TotalAmount.
     */
    public double getDetailTipPresentAmount() {
        return DetailTipPresentAmount;
    }

    public void setDetailTipPresentAmount(double detailTipPresentAmount) {
        DetailTipPresentAmount = detailTipPresentAmount;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public int getDepositRefType() {
        return DepositRefType;
    }

    public void setDepositRefType(int depositRefType) {
        DepositRefType = depositRefType;
    }

    public String getDepositRefID() {
        return DepositRefID;
    }

    public void setDepositRefID(String depositRefID) {
        DepositRefID = depositRefID;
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

    public int getUsedPoint() {
        return UsedPoint;
    }

    public void setUsedPoint(int usedPoint) {
        UsedPoint = usedPoint;
    }

    public int getAddPoint() {
        return AddPoint;
    }

    public void setAddPoint(int addPoint) {
        AddPoint = addPoint;
    }

    public String getMemberCard() {
        return MemberCard;
    }

    public void setMemberCard(String memberCard) {
        MemberCard = memberCard;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getSourceEditDeleteRefNo() {
        return SourceEditDeleteRefNo;
    }

    public void setSourceEditDeleteRefNo(String sourceEditDeleteRefNo) {
        SourceEditDeleteRefNo = sourceEditDeleteRefNo;
    }

    public double getRemainAmount() {
        return RemainAmount;
    }

    public void setRemainAmount(double remainAmount) {
        RemainAmount = remainAmount;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public void setEmployeeID(String employeeID) {
        EmployeeID = employeeID;
    }

    public String getCancelReason() {
        return CancelReason;
    }

    public void setCancelReason(String cancelReason) {
        CancelReason = cancelReason;
    }

    public String getCashierName() {
        return CashierName;
    }

    public void setCashierName(String cashierName) {
        CashierName = cashierName;
    }

    public String getCouponCode() {
        return CouponCode;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    public String getCouponID() {
        return CouponID;
    }

    public void setCouponID(String couponID) {
        CouponID = couponID;
    }

    public int getNumberOfPeople() {
        return NumberOfPeople;
    }

    public void setNumberOfPeople(int numberOfPeople) {
        NumberOfPeople = numberOfPeople;
    }

    public int getAvailablePoint() {
        return AvailablePoint;
    }

    public void setAvailablePoint(int availablePoint) {
        AvailablePoint = availablePoint;
    }

    public String getBranchID() {
        return BranchID;
    }

    /**
     * Changing the branch changes which settings getTotalAmountBeforeVAT consults on its next
     * call.
     */
    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public double getVATRate() {
        return VATRate;
    }

    public void setVATRate(double VATRate) {
        this.VATRate = VATRate;
    }

    public double getVATAmount() {
        return VATAmount;
    }

    public void setVATAmount(double VATAmount) {
        this.VATAmount = VATAmount;
    }

    public Double getDeliveryTaxRate() {
        return DeliveryTaxRate;
    }

    public void setDeliveryTaxRate(Double taxRate) {
        DeliveryTaxRate = taxRate;
    }

    public double getServiceRate() {
        return ServiceRate;
    }

    public void setServiceRate(double serviceRate) {
        ServiceRate = serviceRate;
    }

    public Double getServiceTaxRate() {
        return ServiceTaxRate;
    }

    public void setServiceTaxRate(Double serviceTaxRate) {
        ServiceTaxRate = serviceTaxRate;
    }

    public String getShiftRecordID() {
        return ShiftRecordID;
    }

    public void setShiftRecordID(String shiftRecordID) {
        ShiftRecordID = shiftRecordID;
    }

    public boolean isCancelInvoice() {
        return IsCancelInvoice;
    }

    /**
     * Setting this to true can make isNegativeInvoiceAmount true, but only when ReferenceRefID is
     * also non-empty.
     */
    public void setCancelInvoice(boolean cancelInvoice) {
        IsCancelInvoice = cancelInvoice;
    }

    public String getCancelBy() {
        return CancelBy;
    }

    public void setCancelBy(String cancelBy) {
        CancelBy = cancelBy;
    }

    public String getReferenceRefNo() {
        return ReferenceRefNo;
    }

    public void setReferenceRefNo(String referenceRefNo) {
        ReferenceRefNo = referenceRefNo;
    }

    public String getReferenceRefID() {
        return ReferenceRefID;
    }

    /**
     * The reference checked by isNegativeInvoiceAmount; with an empty value that test returns
     * false whatever the amounts or cancel flag.
     */
    public void setReferenceRefID(String referenceRefID) {
        ReferenceRefID = referenceRefID;
    }

    public String getPaymentNoteDetail() {
        return PaymentNoteDetail;
    }

    public void setPaymentNoteDetail(String paymentNoteDetail) {
        PaymentNoteDetail = paymentNoteDetail;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public String getAreaID() {
        return AreaID;
    }

    public void setAreaID(String areaID) {
        AreaID = areaID;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getShippingAddress() {
        return ShippingAddress;
    }

    public void setShippingAddress(String shippingAddress) {
        ShippingAddress = shippingAddress;
    }

    public String getWaiterEmployeeID() {
        return WaiterEmployeeID;
    }

    public void setWaiterEmployeeID(String waiterEmployeeID) {
        WaiterEmployeeID = waiterEmployeeID;
    }

    public String getWaiterEmployeeName() {
        return WaiterEmployeeName;
    }

    public void setWaiterEmployeeName(String waiterEmployeeName) {
        WaiterEmployeeName = waiterEmployeeName;
    }

    public String getServiceEmployeeName() {
        return ServiceEmployeeName;
    }

    public void setServiceEmployeeName(String ServiceEmployeeName) {
        this.ServiceEmployeeName = ServiceEmployeeName;
    }

    public boolean isPrintEntertainment() {
        return isPrintEntertainment;
    }

    public void setPrintEntertainment(boolean isPrintEntertainment) {
        this.isPrintEntertainment = isPrintEntertainment;
    }

    public int getSalePolicyType() {
        return SalePolicyType;
    }

    public void setSalePolicyType(int salePolicyType) {
        SalePolicyType = salePolicyType;
    }

    public String getCreateInvoiceDate() {
        return CreateInvoiceDate;
    }

    public void setCreateInvoiceDate(String createInvoiceDate) {
        CreateInvoiceDate = createInvoiceDate;
    }

    public String getTimeSlotID() {
        return TimeSlotID;
    }

    public void setTimeSlotID(String timeSlotID) {
        TimeSlotID = timeSlotID;
    }

    public boolean isEditSAInvoice() {
        return IsEditSAInvoice;
    }

    public void setEditSAInvoice(boolean editSAInvoice) {
        IsEditSAInvoice = editSAInvoice;
    }

    public boolean isTakeAwayItem() {
        return IsTakeAwayItem;
    }

    public void setTakeAwayItem(boolean takeAwayItem) {
        IsTakeAwayItem = takeAwayItem;
    }

    public boolean isRefreshSAInvoice() {
        return IsRefreshSAInvoice;
    }

    public void setRefreshSAInvoice(boolean refreshSAInvoice) {
        IsRefreshSAInvoice = refreshSAInvoice;
    }

    public boolean isReceiveCashWithPromotion() {
        return IsReceiveCashWithPromotion;
    }

    public void setReceiveCashWithPromotion(boolean receiveCashWithPromotion) {
        IsReceiveCashWithPromotion = receiveCashWithPromotion;
    }

    public double getPromotionItemsAmount() {
        return PromotionItemsAmount;
    }

    public void setPromotionItemsAmount(double promotionItemsAmount) {
        PromotionItemsAmount = promotionItemsAmount;
    }

    /**
     * True only when ReferenceRefID passes the non-empty check and at least one of three holds:
     * the cancel flag is set, TotalAmount is below zero, or DiscountAmount is below zero; for
     * example TotalAmount -50000 with a reference gives true, while a cancelled invoice with an
     * empty reference gives false.
     */
    public boolean isNegativeInvoiceAmount() {
        return (IsCancelInvoice
                || TotalAmount < 0
                || DiscountAmount < 0)
                && !CommonUtils.isEmptyGuid(ReferenceRefID);
    }

    /**
     * Plain post-increment with no upper bound or synchronisation.
     */
    public void increasePrintCount() {
        PrintCount++;
    }

    public int getPrintCount() {
        return PrintCount;
    }

    /**
     * Overwrites the counter directly, so it can also reset the count that increasePrintCount has
     * built up.
     */
    public void setPrintCount(int printCount) {
        PrintCount = printCount;
    }

    public boolean isApplyTaxWhenRequire() {
        return IsApplyTaxWhenRequire;
    }

    public void setApplyTaxWhenRequire(boolean applyTaxWhenRequire) {
        IsApplyTaxWhenRequire = applyTaxWhenRequire;
    }

    public boolean isApplyServiceFeeWhenRequire() {
        return IsApplyServiceFeeWhenRequire;
    }

    public void setApplyServiceFeeWhenRequire(boolean applyServiceFeeWhenRequire) {
        IsApplyServiceFeeWhenRequire = applyServiceFeeWhenRequire;
    }

    /**
     * Stored flag only; none of the amount calculations in this class read it.
     */
    public boolean isInventoryItemUnitPriceIncludedVAT() {
        return InventoryItemUnitPriceIncludedVAT;
    }

    public void setInventoryItemUnitPriceIncludedVAT(boolean inventoryItemUnitPriceIncludedVAT) {
        this.InventoryItemUnitPriceIncludedVAT = inventoryItemUnitPriceIncludedVAT;
    }
}
