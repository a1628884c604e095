package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * tạo thông tin cho màn hình xác nhận sửa giờ vào của món ăn tính giờ
 */
public class RequestConfirmEditItemByTime {
    @SerializedName("RefID")
    private final String refID;
    @SerializedName("OrderNo")
    private final String orderNo;
    @SerializedName("TableName")
    private final String tableName;
    @SerializedName("InventoryItemName")
    private final String inventoryItemName;
    /**
     * Both dates are stored by reference without a copy. A caller that later changes its Date
     * object changes this request too.
     */
    @SerializedName("OldCheckInTime")
    private final Date oldCheckInTime;
    @SerializedName("NewCheckInTime")
    private final Date newCheckInTime;
    /**
     * This is the price and unit of a single unit, kept together so the screen can show both with
     * the old and new times.
     */
    @SerializedName("UnitPrice")
    private final double unitPrice;
    @SerializedName("UnitName")
    private final String unitName;


    /**
     * khởi tạo
     *
     * @param refID             giờ vào của bill đã thanh toán
     * @param orderNo           mã hóa đơn
     * @param tableName         tên bàn
     * @param inventoryItemName tên món hàng
     * @param oldCheckInTime    thời gian cũ
     * @param newCheckInTime    thời gian mới
     * @param unitPrice         đơn giá theo lẻ
     * @param unitName          đơn vị tính theo lẻ
     */
    public RequestConfirmEditItemByTime(String refID, String orderNo, String tableName, String inventoryItemName, Date oldCheckInTime, Date newCheckInTime, double unitPrice, String unitName) {
        this.refID = refID;
        this.orderNo = orderNo;
        this.tableName = tableName;
        this.inventoryItemName = inventoryItemName;
        this.oldCheckInTime = oldCheckInTime;
        this.newCheckInTime = newCheckInTime;
        this.unitPrice = unitPrice;
        this.unitName = unitName;
    }

    public String getInventoryItemName() {
        return inventoryItemName;
    }

    public Date getNewCheckInTime() {
        return newCheckInTime;
    }

    public Date getOldCheckInTime() {
        return oldCheckInTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRefID() {
        return refID;
    }

    public String getTableName() {
        return tableName;
    }

    public String getUnitName() {
        return unitName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }
}
