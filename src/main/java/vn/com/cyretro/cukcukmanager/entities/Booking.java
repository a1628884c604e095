/*
 * Holds one table booking as plain mutable fields, mostly strings, with dates and times kept as
 * unparsed text and money as double. Only two members do more than get or set a single field.
 * setCustomerTel keeps NormalizedTel in step with CustomerTel by passing the number through
 * CommonUtils.formatPhoneWithCountryCode. compareTo orders bookings by FromTime, which it parses
 * through CommonUtils.parseDateTimeOrNow on each comparison. Nothing else in the class reads
 * FromTime, so its text format matters only when bookings are sorted or compared.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.Date;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;

/**
 * Natural order is by start time only, so two bookings with the same FromTime compare as equal
 * even when every other field differs.
 */
public class Booking implements Comparable<Booking>{
    private String BookingID;

    private String BookingNo;

    /**
     * BookingDate is stored separately from FromTime and plays no part in ordering.
     */
    private String BookingDate;

    /**
     * Start time as text; compareTo parses it, so sorting depends on
     * CommonUtils.parseDateTimeOrNow accepting this format.
     */
    private String FromTime;

    /**
     * ToTime is stored but never compared, so bookings with the same start and different end times
     * still compare as 0.
     */
    private String ToTime;

    private String BranchID;

    private String ModifiedDate;

    /**
     * EditMode and BookingStatus are raw ints that this class neither checks nor interprets.
     */
    private int EditMode;

    private String CreatedDate;

    /**
     * Derived from CustomerTel by setCustomerTel, and also writable directly through
     * setNormalizedTel.
     */
    private String NormalizedTel;

    private String CustomerName;

    private String CreatedBy;

    private int BookingStatus;

    private boolean IsOrderFood;

    /**
     * TimeSlotID is kept apart from FromTime and ToTime, and nothing here checks that they agree.
     */
    private String TimeSlotID;

    private int NumberOfPeople;

    private String CustomerID;

    private String CancelDescription;

    private String EmployeeID;

    private String CancelReasonID;

    private String CashierEmployeeID;

    private String AreaID;

    private String TableName;

    /**
     * TableList and DinningList are single strings, and any list structure inside them is not
     * parsed here.
     */
    private String TableList;

    private String DeviceID;

    private String TableDescription;

    private String LastSendKitchen;

    /**
     * TotalAmount and DepositAmount are doubles, so sums of them can carry binary rounding; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double TotalAmount;

    private String ModifiedBy;

    private String CustomerTel;

    private String CustomerDescription;

    private String RequestKitchenBar;

    private String RequestMeal;

    private String RequestOther;

    private boolean InventoryItemUnitPriceIncludedVAT;

    private double DepositAmount;

    private String PaymentDescription;

    private String SaleEmployeeID;

    private boolean IsArrangedTable;

    private String DinningList;

    private boolean IsChangeInforOrder;

    private boolean IsGenerate;

    private boolean IsBookedFrom5Food;

    private boolean IsBookedFromOnline;

    private String DepositRefID;

    private int DepositRefType;

    /**
     * HistoryDeposit is text, kept alongside DepositAmount with no check that the two agree.
     */
    private String HistoryDeposit;

    public String getAreaID() {
        return AreaID;
    }

    public String getBookingDate() {
        return BookingDate;
    }

    public String getBookingID() {
        return BookingID;
    }

    public String getBookingNo() {
        return BookingNo;
    }

    public int getBookingStatus() {
        return BookingStatus;
    }

    public String getBranchID() {
        return BranchID;
    }

    public String getCancelDescription() {
        return CancelDescription;
    }

    public String getCancelReasonID() {
        return CancelReasonID;
    }

    public String getCashierEmployeeID() {
        return CashierEmployeeID;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public String getCustomerDescription() {
        return CustomerDescription;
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

    public double getDepositAmount() {
        return DepositAmount;
    }

    public String getDepositRefID() {
        return DepositRefID;
    }

    public int getDepositRefType() {
        return DepositRefType;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public String getDinningList() {
        return DinningList;
    }

    public int getEditMode() {
        return EditMode;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public String getFromTime() {
        return FromTime;
    }

    public String getHistoryDeposit() {
        return HistoryDeposit;
    }

    public String getLastSendKitchen() {
        return LastSendKitchen;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public String getNormalizedTel() {
        return NormalizedTel;
    }

    public int getNumberOfPeople() {
        return NumberOfPeople;
    }

    public String getPaymentDescription() {
        return PaymentDescription;
    }

    public String getRequestKitchenBar() {
        return RequestKitchenBar;
    }

    public String getRequestMeal() {
        return RequestMeal;
    }

    public String getRequestOther() {
        return RequestOther;
    }

    public String getSaleEmployeeID() {
        return SaleEmployeeID;
    }

    public String getTableDescription() {
        return TableDescription;
    }

    public String getTableList() {
        return TableList;
    }

    public String getTableName() {
        return TableName;
    }

    public String getTimeSlotID() {
        return TimeSlotID;
    }

    public String getToTime() {
        return ToTime;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public boolean isArrangedTable() {
        return IsArrangedTable;
    }

    public boolean isBookedFrom5Food() {
        return IsBookedFrom5Food;
    }

    public boolean isBookedFromOnline() {
        return IsBookedFromOnline;
    }

    public boolean isChangeInforOrder() {
        return IsChangeInforOrder;
    }

    public boolean isGenerate() {
        return IsGenerate;
    }

    public boolean isInventoryItemUnitPriceIncludedVAT() {
        return InventoryItemUnitPriceIncludedVAT;
    }

    public boolean isOrderFood() {
        return IsOrderFood;
    }

    public void setAreaID(String areaID) {
        AreaID = areaID;
    }

    public void setBookedFrom5Food(boolean bookedFrom5Food) {
        IsBookedFrom5Food = bookedFrom5Food;
    }

    public void setBookedFromOnline(boolean bookedFromOnline) {
        IsBookedFromOnline = bookedFromOnline;
    }

    public void setBookingDate(String bookingDate) {
        BookingDate = bookingDate;
    }

    public void setBookingID(String bookingID) {
        BookingID = bookingID;
    }

    public void setBookingNo(String bookingNo) {
        BookingNo = bookingNo;
    }

    public void setBookingStatus(int bookingStatus) {
        BookingStatus = bookingStatus;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setCancelDescription(String cancelDescription) {
        CancelDescription = cancelDescription;
    }

    public void setCancelReasonID(String cancelReasonID) {
        CancelReasonID = cancelReasonID;
    }

    public void setCashierEmployeeID(String cashierEmployeeID) {
        CashierEmployeeID = cashierEmployeeID;
    }

    public void setChangeInforOrder(boolean changeInforOrder) {
        IsChangeInforOrder = changeInforOrder;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public void setCustomerDescription(String customerDescription) {
        CustomerDescription = customerDescription;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    /**
     * Writes both phone fields at once, so after this call NormalizedTel reflects the new
     * CustomerTel. A later setNormalizedTel can still overwrite it, and a setNormalizedTel made
     * before this call is replaced. Code that assigns CustomerTel any other way, such as filling
     * fields by reflection, does not trigger the normalization.
     */
    public void setCustomerTel(String customerTel) {
        CustomerTel = customerTel;
        // Whatever formatPhoneWithCountryCode returns, including for a null or empty number, is
        // stored as is.
        NormalizedTel = CommonUtils.formatPhoneWithCountryCode(customerTel);
    }

    public void setDepositAmount(double depositAmount) {
        DepositAmount = depositAmount;
    }

    public void setDepositRefID(String depositRefID) {
        DepositRefID = depositRefID;
    }

    public void setDepositRefType(int depositRefType) {
        DepositRefType = depositRefType;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public void setDinningList(String dinningList) {
        DinningList = dinningList;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public void setEmployeeID(String employeeID) {
        EmployeeID = employeeID;
    }

    public void setFromTime(String fromTime) {
        FromTime = fromTime;
    }

    public void setHistoryDeposit(String historyDeposit) {
        HistoryDeposit = historyDeposit;
    }

    public void setInventoryItemUnitPriceIncludedVAT(boolean inventoryItemUnitPriceIncludedVAT) {
        InventoryItemUnitPriceIncludedVAT = inventoryItemUnitPriceIncludedVAT;
    }

    /**
     * The setters for IsArrangedTable, IsGenerate and IsOrderFood keep the Is prefix while their
     * getters drop it, so code that pairs accessors by JavaBeans naming does not match them.
     */
    public void setIsArrangedTable(boolean isArrangedTable) {
        IsArrangedTable = isArrangedTable;
    }

    public void setIsGenerate(boolean isGenerate) {
        IsGenerate = isGenerate;
    }

    public void setIsOrderFood(boolean isOrderFood) {
        IsOrderFood = isOrderFood;
    }

    public void setLastSendKitchen(String lastSendKitchen) {
        LastSendKitchen = lastSendKitchen;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setNormalizedTel(String normalizedTel) {
        NormalizedTel = normalizedTel;
    }

    public void setNumberOfPeople(int numberOfPeople) {
        NumberOfPeople = numberOfPeople;
    }

    public void setPaymentDescription(String paymentDescription) {
        PaymentDescription = paymentDescription;
    }

    public void setRequestKitchenBar(String requestKitchenBar) {
        RequestKitchenBar = requestKitchenBar;
    }

    public void setRequestMeal(String requestMeal) {
        RequestMeal = requestMeal;
    }

    public void setRequestOther(String requestOther) {
        RequestOther = requestOther;
    }

    public void setSaleEmployeeID(String saleEmployeeID) {
        SaleEmployeeID = saleEmployeeID;
    }

    public void setTableDescription(String tableDescription) {
        TableDescription = tableDescription;
    }

    public void setTableList(String tableList) {
        TableList = tableList;
    }

    public void setTableName(String tableName) {
        TableName = tableName;
    }

    public void setTimeSlotID(String timeSlotID) {
        TimeSlotID = timeSlotID;
    }

    public void setToTime(String toTime) {
        ToTime = toTime;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    /**
     * Parses both FromTime values afresh on every call, so a change made through setFromTime takes
     * effect at the next comparison. Sorting n bookings costs on the order of n log n pairs of
     * parses.
     */
    @Override
    public int compareTo(Booking o) {
        // What parseDateTimeOrNow yields for a null or unreadable FromTime decides where such
        // bookings fall relative to well-formed ones.
        Date bookingTime1 = CommonUtils.parseDateTimeOrNow(this.getFromTime());
        Date bookingTime2 = CommonUtils.parseDateTimeOrNow(o.getFromTime());
        // Maps Date.compareTo onto exactly -1, 0 or 1. For example, a booking starting at 18:00
        // against one starting at 19:30 on the same day gives -1, so ascending sorts put earlier
        // bookings first. Ties return 0, and a stable sort such as Collections.sort then keeps
        // tied bookings in their input order.
        if (bookingTime1.compareTo(bookingTime2) == 0)
            return 0;
        else if (bookingTime1.compareTo(bookingTime2) > 0)
            return 1;
        else
            return -1;
    }
}
