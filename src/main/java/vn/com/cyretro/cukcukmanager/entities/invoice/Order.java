/*
 * Holds one order of a sales invoice as a mutable bean: identifiers, table and area, customer and
 * membership, booking and deposit, payment, kitchen and timing data, each read and written through
 * its own getter and setter with no validation. Only a few methods add logic: compareOrder and
 * equals(Order) decide whether two instances describe the same order, isBooking and
 * getTableNameShowed derive their answers from BookingNo and TableName, and setTableNote turns an
 * empty note into null. Several fields are marked transient (IsSelected, EditMode,
 * IsRefreshSAInvoice, IsLoadOnServer, CreatedDate, printOrderChanged, objectClone), so serializers
 * that honour the modifier leave them out and they come back at their defaults on a fresh
 * instance. No call order is required.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

import android.text.TextUtils;

import java.util.Date;

/**
 * Uses the implicit no-argument constructor, so every reference field starts null, every number 0
 * and every boolean false, except IsRefreshSAInvoice, which starts true, and objectClone, which
 * starts as a non-null string.
 */
public class Order {
    /**
     * Identifier and name fields are plain strings with no format checks; their setters store
     * whatever they are given, null included.
     */
    private String AreaID;
    private String BranchID;
    private String OrderID;
    private String OrderNo;
    /**
     * Date fields hold the caller's java.util.Date object itself: setters store the reference and
     * getters return it unchanged, so mutating a returned Date alters this order as well.
     */
    private Date OrderDate;
    private String MealID;
    private String MealName;
    private int OrderStatus;
    /**
     * Transient selection flag, touched only by isIsSelected and setIsSelected; it is false on
     * every new instance until set.
     */
    private transient boolean IsSelected;
    private String Tel;
    private String Address;
    private String CancelReasonID;
    private String CancelReasonName;
    private String PaymentDescription;
    private String WaiterEmployeeName;
    private String CancelEmployeeName;
    private String DeliveryEmployeeName;
    private int OrderType;
    /**
     * compareOrder tests this value with ==, so two totals that differ by any rounding error make
     * the orders count as different.
     */
    private double TotalAmount;
    private String CustomerID;
    private String AreaName;
    private String EmployeeID;
    private String CancelEmployeeID;
    private String ShippingAddress;
    private String OrderStatusName;
    private String CustomerName;
    private int Priority;
    private String TableNote;
    private String ListItemCode;
    private String DinningList;
    private String DinningTableID;
    private String TableList;
    private String BeforeBookingID;
    private String EmployeeName;
    private String WaitingNumber;
    private String TableName;
    /**
     * TableNameShowed is never read or assigned here; getTableNameShowed computes its result from
     * TableName instead of returning this field.
     */
    private String TableNameShowed;
    private String DishDescription;
    /**
     * TotalMoney is stored separately from TotalAmount and nothing in this class keeps the two in
     * step.
     */
    private double TotalMoney;
    private boolean IsArrangedTable;
    private Date BookingDate;
    private String MemberCardNo;
    private Date RequestCheckoutTime;
    private String TimeSlotID;
    private double DepositAmount;
    private String EditVersion;
    private String MemberShipCode;
    private String SAInvoiceRefID;
    private String TableDescription;
    private double InvoiceRemainAmount;
    private int NumberOfPeople;
    private double DeliveryAmount;
    private String BookingNo;
    private String CreatedEmployeeID;
    private String PaymentNoteDetail;
    private String CustomerTel;
    private long MemberShipID;
    private Date ModifiedDate;
    private Date ShippingDueDate;
    private String MemberLevelName;
    private String ListItemName;
    private String PaymentNote;
    private String BookingID;
    private Date LastSendKitchen;
    private String RequestMeal;
    private String CashierEmployeeID;
    private boolean InventoryItemUnitPriceIncludedVAT;
    private int BookingStatus;
    private String SelfOrderID;
    private String ListItemNameNonUnicode;
    private String ListDinningTableID;
    private boolean IsOrderFood;
    private String DepositRefID;
    private boolean IsServedAll;
    /**
     * Transient int with no range check; setEditMode stores any value and getEditMode returns it
     * as is.
     */
    private transient int EditMode;
    private String RequestDescription;
    private Date FromTime;
    private int DepositType;
    private String RequestOther;
    private int EnableSendKitchen;
    private String CreatedBy;
    private Date ToTime;
    /**
     * Starts true, so isRefreshSAInvoice reports true until setRefreshSAInvoice(false) is called,
     * and a new instance built by a serializer that honours transient also comes back true because
     * of this initializer.
     */
    private transient boolean IsRefreshSAInvoice = true;
    private boolean IsPrintTemporary;
    private String SAInvoiceRefNo;
    private String DeviceID;
    private String ModifiedBy;
    private int DepositRefType;
    /**
     * Transient flag read through isIsLoadOnServer and written through setIsLoadOnServer; false on
     * a new instance.
     */
    private transient boolean IsLoadOnServer;
    /**
     * Lower-case field names here pair with isAllowStoreDinningInOrderTemp and
     * setAllowStoreDinningInOrderTemp, so the accessor names drop the leading "is" of the field.
     */
    private boolean isAllowStoreDinningInOrderTemp;

    /**
     * Read by isNotSavePrepay and written by setNotSavePrepay; false until set.
     */
    private boolean isNotSavePrepay;

    /**
     * Package-private and transient, so classes in the same package can read or write it without
     * the accessors.
     */
    transient String printOrderChanged;

    /**
     * Returns the stored flag written by setIsBooking, which differs from isBooking(): that one
     * ignores this flag and looks only at BookingNo. The two can give different answers, e.g.
     * after setIsBooking(true) with BookingNo null, IsBooking() returns true while isBooking()
     * returns false.
     */
    public boolean IsBooking() {
        return IsBooking;
    }

    private boolean IsBooking;

    /**
     * Matches only when OrderID is equal, TotalAmount is exactly equal, both table names are
     * non-null and equal ignoring case, and NumberOfPeople is equal. Example: IDs "X", totals
     * 150000.0, tables "A1" and "a1", 4 people each gives true; if either TableName is null the
     * result is false even when everything else matches. A null OrderID on this object or a null
     * argument throws NullPointerException.
     */
    public boolean compareOrder(Order order) {
        return OrderID.equals(order.getOrderID())
                && TotalAmount == order.getTotalAmount() && TableName != null
                && order.getTableName() != null
                && TableName.equalsIgnoreCase(order.getTableName())
                && NumberOfPeople == order.getNumberOfPeople();
    }

    /**
     * Compares only OrderID, so two instances with the same ID but different totals or tables are
     * reported equal. The parameter type is Order, not Object, so this method is chosen only when
     * the argument's static type is Order. A null OrderID on this object or a null argument throws
     * NullPointerException.
     */
    public boolean equals(Order order) {
        return OrderID.equals(order.getOrderID());
    }


    public String getAddress() {
        return Address;
    }

    public String getAreaID() {
        return AreaID;
    }

    public String getAreaName() {
        return AreaName;
    }

    public String getBeforeBookingID() {
        return BeforeBookingID;
    }

    public Date getBookingDate() {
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

    public String getCancelEmployeeID() {
        return CancelEmployeeID;
    }

    public String getCancelEmployeeName() {
        return CancelEmployeeName;
    }

    public String getCancelReasonID() {
        return CancelReasonID;
    }

    public String getCancelReasonName() {
        return CancelReasonName;
    }

    public String getCashierEmployeeID() {
        return CashierEmployeeID;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public String getCreatedEmployeeID() {
        return CreatedEmployeeID;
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

    public String getDeliveryEmployeeName() {
        return DeliveryEmployeeName;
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

    public int getDepositType() {
        return DepositType;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public String getDinningList() {
        return DinningList;
    }

    public String getDinningTableID() {
        return DinningTableID;
    }

    public String getDishDescription() {
        return DishDescription;
    }

    /**
     * Returns the transient edit mode exactly as last set, or 0 on a new instance.
     */
    public int getEditMode() {
        return EditMode;
    }

    public String getEditVersion() {
        return EditVersion;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public int getEnableSendKitchen() {
        return EnableSendKitchen;
    }

    public Date getFromTime() {
        return FromTime;
    }

    public double getInvoiceRemainAmount() {
        return InvoiceRemainAmount;
    }

    public boolean getIsArrangedTable() {
        return IsArrangedTable;
    }

    /**
     * Returns the value stored by setLastChangeInfo; null until set.
     */
    public String getLastChangeInfo() {
        return LastChangeInfo;
    }

    /**
     * Declared between methods but still an ordinary non-transient instance field.
     */
    private String LastChangeInfo;

    public Date getLastSendKitchen() {
        return LastSendKitchen;
    }

    public String getListDinningTableID() {
        return ListDinningTableID;
    }

    public String getListItemCode() {
        return ListItemCode;
    }

    public String getListItemName() {
        return ListItemName;
    }

    public String getListItemNameNonUnicode() {
        return ListItemNameNonUnicode;
    }

    public String getMealID() {
        return MealID;
    }

    public String getMealName() {
        return MealName;
    }

    public String getMemberCardNo() {
        return MemberCardNo;
    }

    public String getMemberLevelName() {
        return MemberLevelName;
    }

    public String getMemberShipCode() {
        return MemberShipCode;
    }

    public long getMemberShipID() {
        return MemberShipID;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public int getNumberOfPeople() {
        return NumberOfPeople;
    }


    /**
     * Returns the transient objectClone string, which is non-null until setObjectClone stores
     * null.
     */
    public String getObjectClone() {
        return objectClone;
    }

    public Date getOrderDate() {
        return OrderDate;
    }

    public String getOrderID() {
        return OrderID;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public String getOrderStatusName() {
        return OrderStatusName;
    }

    public int getOrderType() {
        return OrderType;
    }

    public String getPaymentDescription() {
        return PaymentDescription;
    }

    public String getPaymentNote() {
        return PaymentNote;
    }

    public String getPaymentNoteDetail() {
        return PaymentNoteDetail;
    }

    /**
     * Returns the transient printOrderChanged text; null until set, since the field has no
     * initializer.
     */
    public String getPrintOrderChanged() {
        return printOrderChanged;
    }

    public int getPriority() {
        return Priority;
    }

    public Date getRequestCheckoutTime() {
        return RequestCheckoutTime;
    }

    public String getRequestDescription() {
        return RequestDescription;
    }

    public String getRequestMeal() {
        return RequestMeal;
    }

    public String getRequestOther() {
        return RequestOther;
    }

    public String getSAInvoiceRefID() {
        return SAInvoiceRefID;
    }

    public String getSAInvoiceRefNo() {
        return SAInvoiceRefNo;
    }

    public String getSelfOrderID() {
        return SelfOrderID;
    }

    public String getShippingAddress() {
        return ShippingAddress;
    }

    public Date getShippingDueDate() {
        return ShippingDueDate;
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

    /**
     * TextUtils.isEmpty treats both null and a zero-length string as empty, so TableName "B2"
     * returns "B2" while null or "" both return null; the TableNameShowed field plays no part.
     */
    public String getTableNameShowed() {
        if (!TextUtils.isEmpty(TableName)) {
            return TableName;
        }
        return null;
    }

    public String getTableNote() {
        return TableNote;
    }

    public String getTel() {
        return Tel;
    }

    public String getTimeSlotID() {
        return TimeSlotID;
    }

    public Date getToTime() {
        return ToTime;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public String getWaiterEmployeeName() {
        return WaiterEmployeeName;
    }

    public String getWaitingNumber() {
        return WaitingNumber;
    }

    public boolean isAllowStoreDinningInOrderTemp() {
        return isAllowStoreDinningInOrderTemp;
    }

    /**
     * Derives the answer from BookingNo alone: null or "" gives false, any other text, even a
     * single space, gives true. The IsBooking field set by setIsBooking is not consulted.
     */
    public boolean isBooking() {
        return BookingNo != null && !BookingNo.equals("");
    }

    public boolean isChangeInforOrder() {
        return IsChangeInforOrder;
    }

    public boolean isEditSAInvoice() {
        return IsEditSAInvoice;
    }

    public boolean isInventoryItemUnitPriceIncludedVAT() {
        return InventoryItemUnitPriceIncludedVAT;
    }

    /**
     * The doubled "is" comes from the field name IsLoadOnServer; the method returns that transient
     * flag unchanged.
     */
    public boolean isIsLoadOnServer() {
        return IsLoadOnServer;
    }

    public boolean isIsSelected() {
        return IsSelected;
    }

    public boolean isNotSavePrepay() {
        return isNotSavePrepay;
    }

    public boolean isOrderFood() {
        return IsOrderFood;
    }

    public boolean isPrintTemporary() {
        return IsPrintTemporary;
    }

    /**
     * Returns true on a new instance because of the field initializer.
     */
    public boolean isRefreshSAInvoice() {
        return IsRefreshSAInvoice;
    }

    public boolean isServedAll() {
        return IsServedAll;
    }

    /**
     * Reads IsSplitOrder, declared near the end of the class; false until setSplitOrder(true).
     */
    public boolean isSplitOrder() {
        return IsSplitOrder;
    }

    /**
     * Setter
     */
    public void setAddress(String address) {
        Address = address;
    }

    public void setAllowStoreDinningInOrderTemp(boolean allowStoreDinningInOrderTemp) {
        isAllowStoreDinningInOrderTemp = allowStoreDinningInOrderTemp;
    }

    public void setAreaID(String areaID) {
        AreaID = areaID;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public void setBeforeBookingID(String beforeBookingID) {
        BeforeBookingID = beforeBookingID;
    }

    public void setBookingDate(Date bookingDate) {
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

    public void setCancelEmployeeID(String cancelEmployeeID) {
        CancelEmployeeID = cancelEmployeeID;
    }

    public void setCancelEmployeeName(String cancelEmployeeName) {
        CancelEmployeeName = cancelEmployeeName;
    }

    public void setCancelReasonID(String cancelReasonID) {
        CancelReasonID = cancelReasonID;
    }

    public void setCancelReasonName(String cancelReasonName) {
        CancelReasonName = cancelReasonName;
    }

    public void setCashierEmployeeID(String cashierEmployeeID) {
        CashierEmployeeID = cashierEmployeeID;
    }

    /**
     * Writes IsChangeInforOrder, which isChangeInforOrder reads back; declared near the end of the
     * class.
     */
    public void setChangeInforOrder(boolean changeInforOrder) {
        IsChangeInforOrder = changeInforOrder;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    /**
     * Stores into the transient CreatedDate, so this date is left out by serializers that honour
     * the modifier, unlike OrderDate or ModifiedDate.
     */
    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public void setCreatedEmployeeID(String createdEmployeeID) {
        CreatedEmployeeID = createdEmployeeID;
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

    public void setDeliveryEmployeeName(String deliveryEmployeeName) {
        DeliveryEmployeeName = deliveryEmployeeName;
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

    public void setDepositType(int depositType) {
        DepositType = depositType;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public void setDinningList(String dinningList) {
        DinningList = dinningList;
    }

    public void setDinningTableID(String dinningTableID) {
        DinningTableID = dinningTableID;
    }

    public void setDishDescription(String dishDescription) {
        DishDescription = dishDescription;
    }

    /**
     * No range check: any int is kept.
     */
    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    /**
     * Writes IsEditSAInvoice, read back by isEditSAInvoice.
     */
    public void setEditSAInvoice(boolean editSAInvoice) {
        IsEditSAInvoice = editSAInvoice;
    }

    public void setEditVersion(String editVersion) {
        EditVersion = editVersion;
    }

    public void setEmployeeID(String employeeID) {
        EmployeeID = employeeID;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    /**
     * set gui len bep cho don hang
     */
    public void setEnableSendKitchen(int enableSendKitchen) {
        EnableSendKitchen = enableSendKitchen;
    }

    public void setFromTime(Date fromTime) {
        FromTime = fromTime;
    }

    public void setInventoryItemUnitPriceIncludedVAT(boolean inventoryItemUnitPriceIncludedVAT) {
        InventoryItemUnitPriceIncludedVAT = inventoryItemUnitPriceIncludedVAT;
    }

    public void setInvoiceRemainAmount(double invoiceRemainAmount) {
        InvoiceRemainAmount = invoiceRemainAmount;
    }

    public void setIsArrangedTable(boolean isArrangedTable) {
        IsArrangedTable = isArrangedTable;
    }

    /**
     * Only IsBooking() reads this flag; isBooking() keeps deciding from BookingNo regardless of
     * what is stored here.
     */
    public void setIsBooking(boolean booking) {
        IsBooking = booking;
    }

    public void setIsLoadOnServer(boolean isLoadOnServer) {
        IsLoadOnServer = isLoadOnServer;
    }

    /**
     * Sets the transient selection flag; it is not carried over by serializers that honour
     * transient.
     */
    public void setIsSelected(boolean isSelected) {
        IsSelected = isSelected;
    }

    public void setLastChangeInfo(String lastChangeInfo) {
        LastChangeInfo = lastChangeInfo;
    }

    public void setLastSendKitchen(Date lastSendKitchen) {
        LastSendKitchen = lastSendKitchen;
    }

    public void setListDinningTableID(String listDinningTableID) {
        ListDinningTableID = listDinningTableID;
    }

    public void setListItemCode(String listItemCode) {
        ListItemCode = listItemCode;
    }

    public void setListItemName(String listItemName) {
        ListItemName = listItemName;
    }

    public void setListItemNameNonUnicode(String listItemNameNonUnicode) {
        ListItemNameNonUnicode = listItemNameNonUnicode;
    }

    public void setMealID(String mealID) {
        MealID = mealID;
    }

    public void setMealName(String mealName) {
        MealName = mealName;
    }

    public void setMemberCardNo(String memberCardNo) {
        MemberCardNo = memberCardNo;
    }

    public void setMemberLevelName(String memberLevelName) {
        MemberLevelName = memberLevelName;
    }

    public void setMemberShipCode(String memberShipCode) {
        MemberShipCode = memberShipCode;
    }

    public void setMemberShipID(long memberShipID) {
        MemberShipID = memberShipID;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setNotSavePrepay(boolean notSavePrepay) {
        isNotSavePrepay = notSavePrepay;
    }

    public void setNumberOfPeople(int numberOfPeople) {
        NumberOfPeople = numberOfPeople;
    }


    /**
     * Accepts null, which replaces the non-null starting value, so getObjectClone can return null
     * afterwards.
     */
    public void setObjectClone(String objectClone) {
        this.objectClone = objectClone;
    }

    public void setOrderDate(Date orderDate) {
        OrderDate = orderDate;
    }

    public void setOrderFood(boolean orderFood) {
        IsOrderFood = orderFood;
    }

    /**
     * set id cho order
     */
    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public void setOrderStatusName(String orderStatusName) {
        OrderStatusName = orderStatusName;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public void setPaymentDescription(String paymentDescription) {
        PaymentDescription = paymentDescription;
    }

    public void setPaymentNote(String paymentNote) {
        PaymentNote = paymentNote;
    }

    public void setPaymentNoteDetail(String paymentNoteDetail) {
        PaymentNoteDetail = paymentNoteDetail;
    }

    /**
     * Overwrites the package-private transient text; passing null clears it.
     */
    public void setPrintOrderChanged(String printOrderChanged) {
        this.printOrderChanged = printOrderChanged;
    }

    public void setPrintTemporary(boolean printTemporary) {
        IsPrintTemporary = printTemporary;
    }

    public void setPriority(int priority) {
        Priority = priority;
    }

    /**
     * Passing false is the only way to turn off the flag that starts true.
     */
    public void setRefreshSAInvoice(boolean refreshSAInvoice) {
        IsRefreshSAInvoice = refreshSAInvoice;
    }

    public void setRequestCheckoutTime(Date requestCheckoutTime) {
        RequestCheckoutTime = requestCheckoutTime;
    }

    public void setRequestDescription(String requestDescription) {
        RequestDescription = requestDescription;
    }

    public void setRequestMeal(String requestMeal) {
        RequestMeal = requestMeal;
    }

    public void setRequestOther(String requestOther) {
        RequestOther = requestOther;
    }

    public void setSAInvoiceRefID(String SAInvoiceRefID) {
        this.SAInvoiceRefID = SAInvoiceRefID;
    }

    public void setSAInvoiceRefNo(String SAInvoiceRefNo) {
        this.SAInvoiceRefNo = SAInvoiceRefNo;
    }

    public void setSelfOrderID(String selfOrderID) {
        SelfOrderID = selfOrderID;
    }

    public void setServedAll(boolean servedAll) {
        IsServedAll = servedAll;
    }

    public void setShippingAddress(String shippingAddress) {
        ShippingAddress = shippingAddress;
    }

    public void setShippingDueDate(Date shippingDueDate) {
        ShippingDueDate = shippingDueDate;
    }

    public void setSplitOrder(boolean splitOrder) {
        IsSplitOrder = splitOrder;
    }

    public void setTableDescription(String tableDescription) {
        TableDescription = tableDescription;
    }

    public void setTableList(String tableList) {
        TableList = tableList;
    }

    /**
     * Changing the table name also changes what getTableNameShowed returns and whether
     * compareOrder can match, since both read TableName.
     */
    public void setTableName(String tableName) {
        TableName = tableName;
    }

    public void setTableNote(String tableNote) {
        // Normalizes an empty note to null so callers see only null or non-empty text: "" stores
        // null, "Window seat" is stored unchanged. A string of spaces is not empty and is kept.
        TableNote = tableNote == null || tableNote.isEmpty() ? null : tableNote;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public void setTimeSlotID(String timeSlotID) {
        TimeSlotID = timeSlotID;
    }

    public void setToTime(Date toTime) {
        ToTime = toTime;
    }

    /**
     * compareOrder compares this value with ==, so setting 100.0 on one order and 100.00000001 on
     * another makes them not match.
     */
    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public void setWaiterEmployeeName(String waiterEmployeeName) {
        WaiterEmployeeName = waiterEmployeeName;
    }

    public void setWaitingNumber(String waitingNumber) {
        WaitingNumber = waitingNumber;
    }

    /**
     * These three booleans are non-transient fields declared after the methods; they start false
     * and are read by isChangeInforOrder, isEditSAInvoice and isSplitOrder.
     */
    private boolean IsChangeInforOrder;
    private boolean IsEditSAInvoice;
    private boolean IsSplitOrder;

    /**
     * Transient, unlike the other dates, so it is not kept by serializers that honour the modifier
     * and is null on a fresh instance until setCreatedDate runs.
     */
    private transient Date CreatedDate;

    /**
     * Package-private and transient; the initializer makes getObjectClone return a non-null string
     * on any instance built through the constructor.
     */
    transient String objectClone = "";
}
