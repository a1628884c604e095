/*
 * Adds a list of reference IDs and a total amount to BaseNotificationData, mapped by Gson from
 * ListRefID and TotalAmount, with plain accessors and no check between the two.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationRestaurantRevenue extends BaseNotificationData {

    @SerializedName("ListRefID")
    private List<String> listRefID;

    @SerializedName("TotalAmount")
    private double totalAmount;

    public List<String> getListRefID() {
        return listRefID;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setListRefID(List<String> listRefID) {
        this.listRefID = listRefID;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
