/*
 * Invoice payload on BaseNotificationData holding reference IDs, a reference number and
 * cancellation details, each mapped by Gson from its annotated key.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationSAInvoice extends BaseNotificationData{

    @SerializedName("ListRefID")
    private List<String> listRefID;

    @SerializedName("CancelEmployeeName")
    private String cancelEmployeeName;
    /**
     * The wire key is CancelReason while the Java field and its accessors are spelled cancelReson,
     * and only the annotation binds them, so it must stay if the field is renamed.
     */
    @SerializedName("CancelReason")
    private String cancelReson;
    @SerializedName("RefNo")
    private String refNo;

    public String getCancelEmployeeName() {
        return cancelEmployeeName;
    }

    public String getCancelReson() {
        return cancelReson;
    }

    public List<String> getListRefID() {
        return listRefID;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setCancelEmployeeName(String cancelEmployeeName) {
        this.cancelEmployeeName = cancelEmployeeName;
    }

    public void setCancelReson(String cancelReson) {
        this.cancelReson = cancelReson;
    }

    public void setListRefID(List<String> listRefID) {
        this.listRefID = listRefID;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }
}
