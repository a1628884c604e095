package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

/**
 * thông tin cho màn hình xác nhận giảm giá/giảm giá hóa đơn
 */
public class RequestConfirmDiscountInvoice {
    @SerializedName("RefID")
    private final String refID;
    @SerializedName("OrderNo")
    private final String orderNo;
    @SerializedName("InvoiceNo")
    private final String invoiceNo;
    @SerializedName("TableName")
    private final String tableName;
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
     * @param refID      giảm giá đối với bill đã thanh toán
     * @param orderNo    mã hóa đơn
     * @param invoiceNo  mã phiếu kế toán
     * @param tableName  tên bàn
     * @param reasonName lý do giảm giá
     */
    public RequestConfirmDiscountInvoice(String refID, String orderNo, String invoiceNo, String tableName, String reasonName) {
        this.refID = refID;
        this.orderNo = orderNo;
        this.invoiceNo = invoiceNo;
        this.tableName = tableName;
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

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getOrderNo() {
        return orderNo;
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

    /**
     * Takes a primitive, so this setter cannot set the field back to null.
     */
    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }
}
