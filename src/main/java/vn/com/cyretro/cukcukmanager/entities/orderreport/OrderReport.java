/*
 * Holds the header of one sale or booking order: customer and staff identity, table naming,
 * booking window, shipping data, status codes and money totals. It is a flat record with no logic;
 * each getter returns its field and each setter overwrites it. Status and type codes are kept as
 * raw integers and dates as java.util.Date. How those dates are parsed from JSON therefore depends
 * on how the Gson instance that reads this class is configured.
 */
package vn.com.cyretro.cukcukmanager.entities.orderreport;

import java.util.Date;

/**
 * Thông tin đơn bán
 */
public class OrderReport {
    /**
     * Trạng thái đặt chỗ
     */
    private int BookingStatus;

    /**
     * Mã khách hàng
     */
    private String CustomerID;

    /**
     * Tên khách hàng
     */
    private String CustomerName;

    /**
     * Điện thoại khách hàng
     */
    private String CustomerTel;

    /**
     * Số tiền đã đặt cọc
     */
    private double DepositAmount;

    /**
     * ID Nhân viên phục vụ
     */
    private String EmployeeID;

    /**
     * Tên nhân viên
     */
    private String EmployeeName;

    /**
     * Từ ngày (đặt chỗ)
     */
    private Date FromTime;

    /**
     * Số người ăn
     */
    private int NumberOfPeople;

    /**
     * Ngày bán
     */
    private Date OrderDate;

    /**
     * ID đơn bán
     */
    private String OrderID;

    /**
     * Số hóa đơn (nếu là đơn bán hoặc đặt chỗ)
     */
    private String OrderNo;

    /**
     * Trạng thái của đơn bán
     */
    private int OrderStatus;

    /**
     * Loại bán
     */
    private int OrderType;

    /**
     * Giờ yêu cầu thanh toán
     */
    private String RequestCheckoutTime;

    /**
     * Địa chỉ cho ship
     */
    private String ShippingAddress;

    /**
     * Ngày phải ship
     */
    private Date ShippingDueDate;

    /**
     * Diễn giải bàn
     */
    private String TableDescription;

    /**
     * Danh sách bàn
     */
    private String TableList;

    /**
     * Tên bàn
     */
    private String TableName;

    /**
     * Đến ngày (đặt chỗ)
     */
    private Date ToDate;

    /**
     * Tổng tiền
     */
    private double TotalAmount;

    /**
     * Returns 0 when the JSON had no BookingStatus key, because an int field keeps its default.
     * The same holds for NumberOfPeople, OrderStatus and OrderType.
     */
    public int getBookingStatus() {
        return BookingStatus;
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

    /**
     * DepositAmount and TotalAmount are separate stored values. Nothing here subtracts the deposit
     * from the total or checks one against the other.
     */
    public double getDepositAmount() {
        return DepositAmount;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    /**
     * The booking window pairs FromTime with ToDate. Nothing here checks that the start comes
     * before the end, or that either one is set.
     */
    public Date getFromTime() {
        return FromTime;
    }

    public int getNumberOfPeople() {
        return NumberOfPeople;
    }

    /**
     * Returns the stored Date object itself, not a copy, so changing it through the result also
     * changes this order.
     */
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

    /**
     * Returns the raw integer. OrderTypeTabItem uses the OrderType enum instead, and this class
     * converts nothing between the two.
     */
    public int getOrderType() {
        return OrderType;
    }

    /**
     * Unlike the other times, this one is a String, so it is returned exactly as received with no
     * date parsing.
     */
    public String getRequestCheckoutTime() {
        return RequestCheckoutTime;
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

    /**
     * TableList is a single String rather than a list, so splitting it into several tables is left
     * to the caller.
     */
    public String getTableList() {
        return TableList;
    }

    public String getTableName() {
        return TableName;
    }

    public Date getToDate() {
        return ToDate;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setBookingStatus(int bookingStatus) {
        BookingStatus = bookingStatus;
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

    public void setDepositAmount(double depositAmount) {
        DepositAmount = depositAmount;
    }

    public void setEmployeeID(String employeeID) {
        EmployeeID = employeeID;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public void setFromTime(Date fromTime) {
        FromTime = fromTime;
    }

    public void setNumberOfPeople(int numberOfPeople) {
        NumberOfPeople = numberOfPeople;
    }

    public void setOrderDate(Date orderDate) {
        OrderDate = orderDate;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public void setRequestCheckoutTime(String requestCheckoutTime) {
        RequestCheckoutTime = requestCheckoutTime;
    }

    public void setShippingAddress(String shippingAddress) {
        ShippingAddress = shippingAddress;
    }

    public void setShippingDueDate(Date shippingDueDate) {
        ShippingDueDate = shippingDueDate;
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

    public void setToDate(Date toDate) {
        ToDate = toDate;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }
}
