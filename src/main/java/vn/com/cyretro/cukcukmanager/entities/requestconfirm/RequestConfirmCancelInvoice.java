/*
 * Carries a request to confirm an invoice cancellation as an immutable object. Its private final
 * fields are set once, by the constructor or by Gson through the @SerializedName keys, and are
 * returned by plain getters with no conversion.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

public class RequestConfirmCancelInvoice {
    @SerializedName("RefID")
    private final String refID;
    @SerializedName("OrderNo")
    private final String orderNo;
    @SerializedName("RefNo")
    private final String refNo;
    @SerializedName("TableName")
    private final String tableName;
    @SerializedName("ReasonName")
    private final String reasonName;
    /**
     * A primitive double, so a JSON payload without TotalAmount gives 0.0 rather than null.
     */
    @SerializedName("TotalAmount")
    private final double totalAmount;
    @SerializedName("BranchID")
    private final String branchID;

    /**
     * Arguments are stored without checks, so null strings pass straight through to the getters.
     */
    public RequestConfirmCancelInvoice(String refID, String orderNo, String refNo, String tableName,
                                       String reasonName, double totalAmount, String branchID) {
        this.refID = refID;
        this.orderNo = orderNo;
        this.refNo = refNo;
        this.tableName = tableName;
        this.reasonName = reasonName;
        this.totalAmount = totalAmount;
        this.branchID = branchID;
    }

    public String getBranchID() {
        return branchID;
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

    public String getRefNo() {
        return refNo;
    }

    public String getTableName() {
        return tableName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }
}
