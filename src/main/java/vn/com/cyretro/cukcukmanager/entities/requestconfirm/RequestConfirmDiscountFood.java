package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

/**
 * thông tin cho màn hình xác nhận giảm giá/giảm giá từng món
 */
public class RequestConfirmDiscountFood {
    @SerializedName("RefID")
    private final String refID;
    @SerializedName("OrderNo")
    private final String orderNo;
    @SerializedName("InvoiceNo")
    private final String invoiceNo;
    @SerializedName("TableName")
    private final String tableName;
    @SerializedName("InventoryItemName")
    private final String inventoryItemName;
    @SerializedName("Quantity")
    private final double quantity;
    @SerializedName("Price")
    private final double price;
    @SerializedName("UnitName")
    private final String unitName;
    @SerializedName("ReasonName")
    private final String reasonName;
    /**
     * The discount fields are boxed and the constructor leaves them unset, so they stay null until
     * a setter runs. By default Gson leaves null fields out of the JSON.
     */
    @SerializedName("DiscountAmount")
    private Double discountAmount;
    @SerializedName("DiscountRate")
    private Double discountRate;
    /**
     * khơi tạo
     *
     * @param refID             giảm giá đối với bill đã thanh toán
     * @param orderNo           mã hóa đơn
     * @param invoiceNo         mã phiếu kế toán
     * @param tableName         tên bàn
     * @param inventoryItemName tên món hàng
     * @param quantity          số lượng
     * @param price             đơn giá
     * @param unitName          đơn vị tính
     * @param reasonName        lý do giảm giá
     */
    public RequestConfirmDiscountFood(String refID, String orderNo, String invoiceNo, String tableName, String inventoryItemName, double quantity, double price, String unitName, String reasonName) {
        this.refID = refID;
        this.orderNo = orderNo;
        this.invoiceNo = invoiceNo;
        this.tableName = tableName;
        this.inventoryItemName = inventoryItemName;
        this.quantity = quantity;
        this.price = price;
        this.unitName = unitName;
        this.reasonName = reasonName;
    }

    /**
     * May return null. Unboxing the result into a double without a check throws
     * NullPointerException.
     */
    public Double getDiscountAmount() {
        return discountAmount;
    }

    public Double getDiscountRate() {
        return discountRate;
    }

    public String getInventoryItemName() {
        return inventoryItemName;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getPrice() {
        return price;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getReasonName() {
        return reasonName;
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

    /**
     * Takes a primitive, so this setter can give the field a value but never set it back to null.
     */
    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }
}
