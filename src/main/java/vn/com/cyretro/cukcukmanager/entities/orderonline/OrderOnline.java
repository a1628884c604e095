/*
 * Holds one online order's header as plain mutable state: money, tax and discount figures as
 * doubles, coded statuses and types as ints, identifiers and customer, address, bank and voucher
 * text as strings, and audit and due times as Date. Nothing is computed or validated: each getter
 * returns its field as stored and each setter overwrites it, so totals agree with each other only
 * if whoever fills the object keeps them so. GetOrderOnlineDetailResponse carries it as its Master
 * next to the list of OrderOnlineDetail lines, and Gson fills it from JSON.
 */
package vn.com.cyretro.cukcukmanager.entities.orderonline;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * No constructor is declared, so Java supplies the no-argument one; a new instance, or one built
 * from JSON lacking a key, holds 0.0 in each double, 0 in each int and null in each String and
 * Date.
 */
public class OrderOnline {
    /**
     * Tổng thành tiền
     */
    private double Amount;
    /**
     * Only two fields here carry SerializedName; every other field's JSON key comes from Gson's
     * field naming policy, which by default is the field name itself, so renaming such a field
     * changes the key it is read from.
     */
    private String BankAccountID;
    private String BankAccountNumber;
    private String BankName;
    private String BranchID;
    /**
     * The reason ID and reason name are set independently, so changing one never updates the
     * other; an ID of 0 cannot be told apart from a missing value, since 0 is the int default.
     */
    private int CancelReasonID;
    private String CancelReasonName;
    private String CardID;
    private String CardName;
    /**
     * CardType, like the other int codes here, accepts any int; this class defines no allowed
     * values for it.
     */
    private int CardType;
    /**
     * Trạng thái xác nhận đơn hàng
     */
    private int ConfirmStatus;
    /**
     * Mã coupon
     * CouponCode
     */

    private String CouponCode;
    /**
     * Coupon amount, percent and type are independent fields; nothing here picks one according to
     * the type or checks that the percent lies in any range.
     */
    private double CouponDiscountAmount;
    private double CouponDiscountPercent;
    private int CouponDiscountType;
    /**
     * CreatedBy
     * Người tạo
     */
    private String CreatedBy;
    /**
     * CreatedDate
     * Ngày tạo
     */
    private Date CreatedDate;
    /**
     * CustomerEmail
     * Email khách hàng
     */
    private String CustomerEmail;
    /**
     * CustomerID
     * Mã Khách hàng
     */
    private String CustomerID;

    /**
     * CustomerName
     * Tên khách hàng
     */
    private String CustomerName;
    /**
     * CustomerTel
     * SĐT người mua
     */
    private String CustomerTel;

    /**
     * Money is held in double, so sums carry binary rounding: adding 0.1 and 0.2 gives
     * 0.30000000000000004, and comparing totals needs rounding or a tolerance.
     */
    private double DeliveryAmount;
    /**
     * DeliveryPartner
     * Đơn vị vận chuyển
     */
    private String DeliveryPartner;
    /**
     * The delivery tax amount is stored, not derived from DeliveryAmount and DeliveryTaxRate, so
     * changing either of those leaves this value as it was.
     */
    private double DeliveryTaxAmount;
    private double DeliveryTaxRate;
    private double DepositAmount;
    /**
     * DepositRefID is a bare string; this class does not look up or check what it refers to.
     */
    private String DepositRefID;
    /**
     * DiscountAmount
     * Chiết khấu tổng đơn hàng
     */
    private double DiscountAmount;
    /**
     * District
     * Quận/Huyện
     */
    private String District;
    /**
     * OrderOnlineDetail has a field with this same name; nothing in either class keeps the two in
     * step.
     */
    private String InventoryItemAdditionID;
    /**
     * ModifiedBy
     * Người sửa
     */
    private String ModifiedBy;
    /**
     * ModifiedDate
     * Ngày sửa
     */
    private Date ModifiedDate;
    /**
     * OrderDate
     * Ngày đặt đơn hàng
     */
    private Date OrderDate;
    /**
     * OrderID is kept apart from OrderOnlineID; both are free strings and no setter checks their
     * format, emptiness or uniqueness.
     */
    private String OrderID;
    /**
     * OrderNote
     * Ghi chú của đơn hàng
     */
    private String OrderNote;
    /**
     * OrderOnlineCode
     * Mã đơn hàng
     */
    private String OrderOnlineCode;
    /**
     * OrderOnlineID
     * Id đơn hàng
     */
    private String OrderOnlineID;

    /**
     * OrderOnlineType
     * Loại đơn hàng
     */
    @SerializedName("OrderOnlineType")
    private int OrderOnlineType;

    /**
     * PLTAmount and VATPLTAmount are plain doubles with no tie to TaxRate or TaxAmount in this
     * class.
     */
    private double PLTAmount;
    /**
     * PaymentAmount
     * Số tiền thanh toán
     */
    private double PaymentAmount;
    /**
     * The annotation names the same key as the field, which pins the JSON key to PaymentStatus
     * even if a non-default naming policy is set on Gson.
     */
    @SerializedName("PaymentStatus")
    private int PaymentStatus;
    /**
     * PaymentType
     * Hình thức thanh toán
     */
    private int PaymentType;

    /**
     * ProvinceOrCity
     * Tỉnh/Thành phố
     */
    private String ProvinceOrCity;

    /**
     * ShippingAddress
     * Địa chỉ
     */
    private String ShippingAddress;

    /**
     * Stays null when the JSON has no value for it; how text becomes a Date depends on the Gson
     * setup in use.
     */
    private Date ShippingDueDate;

    /**
     * The shipping time type is an int code with no allowed set here; 0 is also what an absent
     * value leaves.
     */
    private int ShippingTimeType;
    /**
     * TaxAmount
     * Thuế
     */

    private double TaxAmount;

    /**
     * TaxRate
     * Tỉ lệ thuế
     */

    private double TaxRate;

    /**
     * TotalAmount
     * Tổng tiền
     */

    private double TotalAmount;

    private double VATPLTAmount;
    /**
     * VoucherAmount and VoucherCode are set separately, so a code can sit beside a 0.0 amount, or
     * an amount beside a null code.
     */
    private double VoucherAmount;
    private String VoucherCode;
    /**
     * WardOrCommune, District and ProvinceOrCity are separate strings; none is parsed from or
     * joined into ShippingAddress here.
     */
    private String WardOrCommune;


    /**
     * Amount is returned as stored and never recomputed from the detail lines, so after a line
     * changes it can differ from the sum of their price times quantity until it is set again.
     */
    public double getAmount() {
        return Amount;
    }

    public String getBankAccountID() {
        return BankAccountID;
    }

    public String getBankAccountNumber() {
        return BankAccountNumber;
    }

    public String getBankName() {
        return BankName;
    }

    public String getBranchID() {
        return BranchID;
    }

    public int getCancelReasonID() {
        return CancelReasonID;
    }

    public String getCancelReasonName() {
        return CancelReasonName;
    }

    public String getCardID() {
        return CardID;
    }

    public String getCardName() {
        return CardName;
    }

    public int getCardType() {
        return CardType;
    }

    public int getConfirmStatus() {
        return ConfirmStatus;
    }

    public String getCouponCode() {
        return CouponCode;
    }

    public double getCouponDiscountAmount() {
        return CouponDiscountAmount;
    }

    public double getCouponDiscountPercent() {
        return CouponDiscountPercent;
    }

    public int getCouponDiscountType() {
        return CouponDiscountType;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    /**
     * Returns the stored Date object itself, not a copy, so a caller that calls setTime on it
     * changes this order's creation time too.
     */
    public Date getCreatedDate() {
        return CreatedDate;
    }

    public String getCustomerEmail() {
        return CustomerEmail;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public String getCustomerTel() {
        return CustomerTel;
    }

    public double getDeliveryAmount() {
        return DeliveryAmount;
    }

    public String getDeliveryPartner() {
        return DeliveryPartner;
    }

    public double getDeliveryTaxAmount() {
        return DeliveryTaxAmount;
    }

    public double getDeliveryTaxRate() {
        return DeliveryTaxRate;
    }

    public double getDepositAmount() {
        return DepositAmount;
    }

    public String getDepositRefID() {
        return DepositRefID;
    }

    public double getDiscountAmount() {
        return DiscountAmount;
    }

    public String getDistrict() {
        return District;
    }

    public String getInventoryItemAdditionID() {
        return InventoryItemAdditionID;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public Date getOrderDate() {
        return OrderDate;
    }

    public String getOrderID() {
        return OrderID;
    }

    public String getOrderNote() {
        return OrderNote;
    }

    public String getOrderOnlineCode() {
        return OrderOnlineCode;
    }

    public String getOrderOnlineID() {
        return OrderOnlineID;
    }

    public int getOrderOnlineType() {
        return OrderOnlineType;
    }

    public double getPLTAmount() {
        return PLTAmount;
    }

    public double getPaymentAmount() {
        return PaymentAmount;
    }

    public int getPaymentStatus() {
        return PaymentStatus;
    }

    public int getPaymentType() {
        return PaymentType;
    }

    public String getProvinceOrCity() {
        return ProvinceOrCity;
    }

    public String getShippingAddress() {
        return ShippingAddress;
    }

    public Date getShippingDueDate() {
        return ShippingDueDate;
    }

    public int getShippingTimeType() {
        return ShippingTimeType;
    }

    public double getTaxAmount() {
        return TaxAmount;
    }

    public double getTaxRate() {
        return TaxRate;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public double getVATPLTAmount() {
        return VATPLTAmount;
    }

    public double getVoucherAmount() {
        return VoucherAmount;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    public String getWardOrCommune() {
        return WardOrCommune;
    }

    /**
     * Setters store whatever they receive, including negative values, NaN or null, and recompute
     * no other field.
     */
    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setBankAccountID(String bankAccountID) {
        BankAccountID = bankAccountID;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        BankAccountNumber = bankAccountNumber;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setCancelReasonID(int cancelReasonID) {
        CancelReasonID = cancelReasonID;
    }

    public void setCancelReasonName(String cancelReasonName) {
        CancelReasonName = cancelReasonName;
    }

    public void setCardID(String cardID) {
        CardID = cardID;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    public void setCardType(int cardType) {
        CardType = cardType;
    }

    public void setConfirmStatus(int confirmStatus) {
        ConfirmStatus = confirmStatus;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    public void setCouponDiscountAmount(double couponDiscountAmount) {
        CouponDiscountAmount = couponDiscountAmount;
    }

    public void setCouponDiscountPercent(double couponDiscountPercent) {
        CouponDiscountPercent = couponDiscountPercent;
    }

    public void setCouponDiscountType(int couponDiscountType) {
        CouponDiscountType = couponDiscountType;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    /**
     * Keeps the caller's Date reference, so later changes to that object show through this order.
     */
    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public void setCustomerEmail(String customerEmail) {
        CustomerEmail = customerEmail;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public void setCustomerTel(String customerTel) {
        CustomerTel = customerTel;
    }

    public void setDeliveryAmount(double deliveryAmount) {
        DeliveryAmount = deliveryAmount;
    }

    public void setDeliveryPartner(String deliveryPartner) {
        DeliveryPartner = deliveryPartner;
    }

    public void setDeliveryTaxAmount(double deliveryTaxAmount) {
        DeliveryTaxAmount = deliveryTaxAmount;
    }

    public void setDeliveryTaxRate(double deliveryTaxRate) {
        DeliveryTaxRate = deliveryTaxRate;
    }

    public void setDepositAmount(double depositAmount) {
        DepositAmount = depositAmount;
    }

    public void setDepositRefID(String depositRefID) {
        DepositRefID = depositRefID;
    }

    public void setDiscountAmount(double discountAmount) {
        DiscountAmount = discountAmount;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public void setInventoryItemAdditionID(String inventoryItemAdditionID) {
        InventoryItemAdditionID = inventoryItemAdditionID;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setOrderDate(Date orderDate) {
        OrderDate = orderDate;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public void setOrderNote(String orderNote) {
        OrderNote = orderNote;
    }

    public void setOrderOnlineCode(String orderOnlineCode) {
        OrderOnlineCode = orderOnlineCode;
    }

    public void setOrderOnlineID(String orderOnlineID) {
        OrderOnlineID = orderOnlineID;
    }

    public void setOrderOnlineType(int orderOnlineType) {
        OrderOnlineType = orderOnlineType;
    }

    public void setPLTAmount(double PLTAmount) {
        // The parameter has the field's exact name and hides it, so this. is needed; without it
        // the value would be assigned to the parameter and the field would stay unchanged.
        this.PLTAmount = PLTAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        PaymentAmount = paymentAmount;
    }

    public void setPaymentStatus(int paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    public void setPaymentType(int paymentType) {
        PaymentType = paymentType;
    }

    public void setProvinceOrCity(String provinceOrCity) {
        ProvinceOrCity = provinceOrCity;
    }

    public void setShippingAddress(String shippingAddress) {
        ShippingAddress = shippingAddress;
    }

    public void setShippingDueDate(Date shippingDueDate) {
        ShippingDueDate = shippingDueDate;
    }

    public void setShippingTimeType(int shippingTimeType) {
        ShippingTimeType = shippingTimeType;
    }

    public void setTaxAmount(double taxAmount) {
        TaxAmount = taxAmount;
    }

    /**
     * Changing the rate leaves TaxAmount and TotalAmount untouched; for example, moving TaxRate
     * from 8 to 10 keeps the old TaxAmount until setTaxAmount is called.
     */
    public void setTaxRate(double taxRate) {
        TaxRate = taxRate;
    }

    /**
     * Overwrites the total alone; Amount, the discounts, the taxes and PaymentAmount keep their
     * earlier values.
     */
    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public void setVATPLTAmount(double VATPLTAmount) {
        // As in setPLTAmount, the shadowing parameter makes this. necessary for the field to be
        // written.
        this.VATPLTAmount = VATPLTAmount;
    }

    public void setVoucherAmount(double voucherAmount) {
        VoucherAmount = voucherAmount;
    }

    public void setVoucherCode(String voucherCode) {
        VoucherCode = voucherCode;
    }

    public void setWardOrCommune(String wardOrCommune) {
        WardOrCommune = wardOrCommune;
    }
}
