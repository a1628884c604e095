/*
 * Adds two Gson-mapped fields, EmployeeName and ListItems, to BaseNotificationData; the fields are
 * package-private, so classes in this package can reach them without the accessors.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationMaterialOutOfStock extends BaseNotificationData{
    @SerializedName("EmployeeName")
    String EmployeeName;
    @SerializedName("ListItems")
    List<MaterialOutOfStockNotification> ListItems;

    public String getEmployeeName() {
        return EmployeeName;
    }

    public List<MaterialOutOfStockNotification> getListItems() {
        return ListItems;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public void setListItems(List<MaterialOutOfStockNotification> listItems) {
        ListItems = listItems;
    }
}
