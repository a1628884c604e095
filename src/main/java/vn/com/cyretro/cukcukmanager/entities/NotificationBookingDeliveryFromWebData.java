/*
 * Carries the data of an online order notification. Gson's @SerializedName maps JSON keys such as
 * "CustomerName" to camelCase fields. The class also builds a short summary of the ordered items.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationBookingDeliveryFromWebData extends BaseNotificationData {
    @SerializedName("CancelReason")
    private String cancelReason;
    @SerializedName("ConfirmStatus")
    private int confirmStatus;
    @SerializedName("CustomerName")
    private String customerName;
    @SerializedName("EmployeeName")
    private String employeeName;
    @SerializedName("ListItem")
    private List<String> listItem;
    @SerializedName("OrderOnlineID")
    private String orderOnlineID;
    @SerializedName("OrderOnlineType")
    private int orderOnlineType;
    /**
     * totalAmount is a double read as given, and buildStringItem does not use it.
     */
    @SerializedName("TotalAmount")
    private double totalAmount;

    /**
     * Builds the item summary. Null or empty gives "", more than three items give the first three
     * joined by ", " plus "...", and one to three items give listItem.toString(). For
     * ["A","B","C","D"] the result is "A, B, C...", while ["A","B"] in an ArrayList gives "[A, B]"
     * with brackets, since only the long case joins items by hand. Exactly three items take the
     * toString path.
     */
    public String buildStringItem() {
        if ((listItem == null) || listItem.isEmpty()) {
            return "";
        }

        if (listItem.size() > 3) {
            return listItem.get(0) + ", " + listItem.get(1) + ", " + listItem.get(2) + "...";
        }

        return listItem.toString();
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public int getConfirmStatus() {
        return confirmStatus;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public List<String> getListItem() {
        return listItem;
    }

    public String getOrderOnlineID() {
        return orderOnlineID;
    }

    public int getOrderOnlineType() {
        return orderOnlineType;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setConfirmStatus(int confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setListItem(List<String> listItem) {
        this.listItem = listItem;
    }

    public void setOrderOnlineID(String orderOnlineID) {
        this.orderOnlineID = orderOnlineID;
    }

    public void setOrderOnlineType(int orderOnlineType) {
        this.orderOnlineType = orderOnlineType;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
