/*
 * Holds one notification record as a plain bean extending ItemNotification, where each field is
 * set and read through a matching accessor pair with no logic, validation or copying. Timestamps
 * are java.util.Date, the recipient list is typed as NotificationUser, and an optional
 * RequestConfirmNotificationData payload travels alongside.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.ArrayList;
import java.util.Date;

import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmNotificationData;
import vn.com.cyretro.ismaclibrary.notification.ItemNotification;

public class NotificationData extends ItemNotification{
    private String BranchID;
    private Date CreatedDate ;
    private String Data ;
    /**
     * Read state is a primitive, so it is false until setRead is called.
     */
    private boolean IsRead;
    private Date ModifiedDate;
    private String NotificationDataID;
    private int NotificationType;
    private String NotificationUserID;
    private String ObjectId;
    /**
     * This is a primitive long, so an unset value reads as 0 rather than null.
     */
    private long RestaurantId;
    private ArrayList<NotificationUser> Users;
    /**
     * Reached only through getRequestConfirm and setRequestConfirm, whose names differ from the
     * field's, and stays null until that setter is called.
     */
    private RequestConfirmNotificationData request;

    public String getBranchID() {
        return BranchID;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public String getData() {
        return Data;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public String getNotificationDataID() {
        return NotificationDataID;
    }



    public int getNotificationType() {
        return NotificationType;
    }

    public String getNotificationUserID() {
        return NotificationUserID;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public RequestConfirmNotificationData getRequestConfirm() {
        return request;
    }

    public long getRestaurantId() {
        return RestaurantId;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this object's
     * recipients; it is null if setUsers was never called.
     */
    public ArrayList<NotificationUser> getUsers() {
        return Users;
    }

    public boolean isRead() {
        return IsRead;
    }

    public void setBranchID(String BranchID) {
        this.BranchID = BranchID;
    }

    public void setCreatedDate(Date CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public void setData(String Data) {
        this.Data = Data;
    }


    public void setModifiedDate(Date ModifiedDate) {
        this.ModifiedDate = ModifiedDate;
    }

    public void setNotificationDataID(String NotificationDataID) {
        this.NotificationDataID = NotificationDataID;
    }

    public void setNotificationType(int NotificationType) {
        this.NotificationType = NotificationType;
    }

    public void setNotificationUserID(String NotificationUserID) {
        this.NotificationUserID = NotificationUserID;
    }

    public void setObjectId(String ObjectId) {
        this.ObjectId = ObjectId;
    }

    public void setRead(boolean IsRead) {
        this.IsRead = IsRead;
    }

    public void setRequestConfirm(RequestConfirmNotificationData request) {
        this.request = request;
    }

    public void setRestaurantId(long RestaurantId) {
        this.RestaurantId = RestaurantId;
    }

    public void setUsers(ArrayList<NotificationUser> users) {
        Users = users;
    }
}
